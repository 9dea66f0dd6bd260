package com.lorvimex.model.sudoku.rulemanagement;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.Field;

import java.util.LinkedList;
import java.util.List;

/**
 * This rule ensures that a {@link Field} follows the sudoku rule of no
 * {@link Cell} having the same value in the same dependency group than another
 * {@link Cell}.
 */
public final class NoDuplicatesRule extends RuleDecorator {

	private static final long serialVersionUID = 4092324830031527579L;

	/**
	 * Creates a new instance of {@link NoDuplicatesRule}. It requires another
	 * rule getting decorated by this rule.
	 * 
	 * @param newBaseRule the rule to be decorated.
	 */
	public NoDuplicatesRule(Rule newBaseRule) {
		super(newBaseRule);
	}

	/**
	 * Returns a list of valid values for the dependency group in relation to
	 * the passed {@link Cell} and the passed {@link Field}.
	 * 
	 * @param field the field containing all the cells.
	 * @param group the dependency group the cell is in.
	 * @param cell the to be analyzed cell.
	 * @return the list of valid values.
	 */
	@Override
	public List<Integer> getValidValues(Field<Cell> field, DependencyGroup group, Cell cell) {
		// contains uses equals. DataCell does not override it, so a DataCell must be the very
		// object held by the field.
		if (field == null || group == null || cell == null || !field.getCells().contains(cell)) {
			throw new IllegalArgumentException();
		}

		// The base rule's list is copied because UpperLimitRule returns a shared unmodifiable
		// list, and remove would throw on it.
		List<Integer> validValues = new LinkedList<Integer>(this.getDecoratedRule().getValidValues(field, group, cell));

		// remove the values of other set cells in the same group
		for (Cell other : group.getCells(field)) {
			// The identity check skips only the analysed cell itself, so its own current value
			// stays valid.
			if (other != cell && other.isSet()) {
				// Boxing selects remove(Object), which drops the value. The int overload would
				// remove by position. For example, base [1..9] with 3 and 7 set elsewhere leaves
				// [1,2,4,5,6,8,9].
				validValues.remove(new Integer(other.getValue()));
			}
		}

		return validValues;
	}

}

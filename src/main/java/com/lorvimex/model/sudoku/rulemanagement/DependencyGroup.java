package com.lorvimex.model.sudoku.rulemanagement;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.Field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dependency group represents a group of cell indices that are checked by
 * a common {@link Rule}.
 */
public class DependencyGroup implements Serializable {

	private static final long serialVersionUID = -5880127787614777904L;

	private Rule rule;
	private List<Integer> indices;

	/**
	 * Creates a new instance of {@link DependencyGroup}. The parameters must
	 * not be null.
	 * 
	 * @param newRule to be set.
	 * @param newIndices to be set.
	 * @throws IllegalArgumentException if either parameter is null.
	 */
	public DependencyGroup(Rule newRule, List<Integer> newIndices) throws IllegalArgumentException {
		if (newRule == null || newIndices == null) {
			throw new IllegalArgumentException();
		} else {

			// defensive programming
			this.indices = new ArrayList<Integer>(newIndices);

			this.rule = newRule;
		}
	}

	/**
	 * Getter for the associated rule.
	 * 
	 * @return the rule.
	 */
	public Rule getRule() {
		return this.rule;
	}

	/**
	 * Returns the cells of the passed field at the indices of this group.
	 * 
	 * @param field containing the cells.
	 * @return the cells of this group.
	 * @throws IllegalArgumentException if field is null or an index is illegal.
	 */
	public List<Cell> getCells(Field<Cell> field) throws IllegalArgumentException {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		// The result follows the order of the indices. A repeated index yields the same cell
		// twice.
		List<Cell> cells = new ArrayList<Cell>(this.indices.size());
		for (Integer index : this.indices) {
			// A Field of a narrower cell type must be passed through Field.convert() first. An
			// out-of-range index throws here.
			cells.add(field.getCell(index));
		}

		return cells;
	}

	/**
	 * Getter for the indices of the dependency group.
	 * 
	 * @return the indices.
	 */
	List<Integer> getIndices() {
		// Package-private read-only view, used by DependencyManager to look up groups.
		return Collections.unmodifiableList(this.indices);
	}

}

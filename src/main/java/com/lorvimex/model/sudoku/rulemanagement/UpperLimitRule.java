package com.lorvimex.model.sudoku.rulemanagement;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This rule indicates that every {@link Cell} can have a value between 1 and a
 * given upper limit.
 * 
 */
public class UpperLimitRule implements Rule {

	private static final long serialVersionUID = -8736050171681078014L;

	private List<Integer> bufferedValidValueList;

	/**
	 * Creates a new instance of {@link UpperLimitRule}. It sets the upper limit
	 * and buffers the allowed value list.
	 * 
	 * @param upperLimit of cell value.
	 * @throws IllegalArgumentException if upperLimit is less than one.
	 */
	public UpperLimitRule(int upperLimit) {
		if (upperLimit < 1) {
			throw new IllegalArgumentException();
		} else {
			// allocate value array
			this.bufferedValidValueList = new ArrayList<Integer>(upperLimit);
			// fill value array
			for (int i = 1; i <= upperLimit; i++) {
				this.bufferedValidValueList.add(new Integer(i));
			}
			this.bufferedValidValueList = Collections.unmodifiableList(this.bufferedValidValueList);
		}
	}

	/**
	 * Returns a list of the valid values between 1 and the upper limit.
	 * 
	 * @param field the field containing all the cells.
	 * @param group the dependency group the cell is in.
	 * @param cell the to be analyzed cell.
	 * @return the list of valid values.
	 */
	@Override
	public List<Integer> getValidValues(Field<Cell> field, DependencyGroup group, Cell cell) {
		// The arguments are ignored, and the same unmodifiable list is returned on every call.
		// Callers must copy it before changing it.
		return this.bufferedValidValueList;
	}

}

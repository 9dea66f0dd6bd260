package com.lorvimex.model.sudoku.rulemanagement;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.Field;

import java.io.Serializable;
import java.util.List;

/**
 * A {@link Rule} is an algorithm which takes a {@link Field} and a subgroup of
 * the given {@link Field} and returns all valid cell values for the passed cell
 * parameter.
 */
public interface Rule extends Serializable {

	/**
	 * Returns a list of valid values for the passed field, group and
	 * cell.
	 * 
	 * A rules job is to reduce the valid cell value range based on a subgroup
	 * of related cells indicated by the dependency group.
	 * 
	 * @param field that the cell and the dependency group are in.
	 * @param group that the cell is analyzed by.
	 * @param cell to be analyzed.
	 * @return a list of valid cell values.
	 */
	public List<Integer> getValidValues(Field<Cell> field, DependencyGroup group, Cell cell);

}

package com.lorvimex.model.sudoku;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.Field;
import com.lorvimex.model.sudoku.rulemanagement.DependencyGroup;
import com.lorvimex.model.sudoku.rulemanagement.DependencyManager;

import java.io.Serializable;

/**
 * Represents a fully designed sudoku state including the {@link Field},
 * {@link DependencyManager}.
 */
public final class Sudoku<T extends Cell> implements Serializable, Cloneable {

	private static final long serialVersionUID = 6899839274929615372L;
	
	private final Field<T> field;
	private final DependencyManager dependencyManager;

	/**
	 * Creates a new instance of {@link Sudoku}. The parameters may not be null.
	 * 
	 * @param newField to be set as the field.
	 * @param newDependencyManager to be set as the dependency manager.
	 * @throws IllegalArgumentException if either parameter is null.
	 */
	public Sudoku(Field<T> newField, DependencyManager newDependencyManager) throws IllegalArgumentException {
		// Both parts are required because clone() and the getters dereference them without checks.
		if (newField == null || newDependencyManager == null) {
			throw new IllegalArgumentException();
		} else {
			this.field = newField;
			this.dependencyManager = newDependencyManager;
		}
	}

	/**
	 * Getter for the field.
	 * 
	 * @return the field.
	 */
	public Field<T> getField() {
		return this.field;
	}

	/**
	 * Getter for the dependency manager.
	 * 
	 * @return the dependency manager.
	 */
	public DependencyManager getDependencyManager() {
		return this.dependencyManager;
	}

	/**
	 * Returns whether the value of the passed cell breaks the rule of one of
	 * its dependency groups. An empty cell is never in conflict.
	 * 
	 * @param cell of this sudoku's field (the very object, not a copy).
	 * @return true if the cell's value is in conflict, false else.
	 */
	public boolean isInConflict(T cell) {
		if (cell.isSet()) {
			Field<Cell> cells = this.field.convert();
			for (DependencyGroup group : this.dependencyManager.getDependencyGroupsOfCell(cell)) {
				if (!group.getRule().getValidValues(cells, group, cell).contains(cell.getValue())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns whether the field is filled and no cell is in conflict.
	 * 
	 * @return true if the sudoku is solved, false else.
	 */
	public boolean isSolved() {
		if (!this.field.isFilled()) {
			return false;
		}
		for (T cell : this.field.getCells()) {
			if (this.isInConflict(cell)) {
				return false;
			}
		}
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Sudoku<T> clone() {
		// The field is deep-copied, cell by cell, but the dependency manager is shared by
		// reference. Changing a value in the clone leaves this sudoku untouched.
		return new Sudoku<T>(this.field.clone(), this.dependencyManager);
	}

}

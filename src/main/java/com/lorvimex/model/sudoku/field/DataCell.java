package com.lorvimex.model.sudoku.field;

/**
 * Represents a basic cell which may contain a value. By default, this cell is
 * not set. It contains the value of {@link DataCell#NOT_SET} until set.
 */
public final class DataCell implements Cell {

	private static final long serialVersionUID = 7952639650027214265L;

	/**
	 * Zero means "empty", so the playable values start at 1 (see UpperLimitRule).
	 */
	public static final int NOT_SET = 0;

	private int index;
	private int value;
	private boolean initial;

	/**
	 * Creates a new instance of {@link DataCell} and sets it's value to
	 * {@link DataCell#NOT_SET}.
	 * 
	 * @param index to be set.
	 * @param initial to be set.
	 * @throws IllegalArgumentException if index is less than 0
	 */
	public DataCell(int index, boolean initial) {
		// Zero is a legal index. Only negative indices are rejected.
		if (index < 0) {
			throw new IllegalArgumentException();
		} else {
			this.value = NOT_SET;
			this.index = index;
			this.initial = initial;
		}
	}

	/**
	 * Getter for the value.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int getValue() {
		return this.value;
	}

	/**
	 * Getter for the index.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int getIndex() {
		return this.index;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isInitial() {
		return this.initial;
	}

	/**
	 * Setter for the value.
	 * 
	 * @param newValue the new value to be set.
	 * @throws IllegalArgumentException if value is less than zero.
	 */
	public void setValue(int newValue) {
		// Zero is accepted, so setValue(NOT_SET) clears the cell. No upper bound is checked here;
		// the value range comes from the rules.
		if (newValue < 0) {
			throw new IllegalArgumentException("Illegal cell value");
		} else {
			this.value = newValue;
		}
	}

	/**
	 * Setter for the boolean field initial.
	 * 
	 * @param newInitialState to be set.
	 */
	public void setInitial(boolean newInitialState) {
		this.initial = newInitialState;
	}

	/**
	 * Returns whether the cell is set.
	 * 
	 * @return true if the cell is set, false else.
	 */
	@Override
	public boolean isSet() {
		return this.value != NOT_SET;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataCell clone() {
		DataCell clone = new DataCell(this.index, this.initial);
		// An unset clone already holds NOT_SET from its constructor, so only a set value needs
		// copying.
		if (this.value != NOT_SET) {
			clone.setValue(this.value);
		}
		return clone;
	}

}

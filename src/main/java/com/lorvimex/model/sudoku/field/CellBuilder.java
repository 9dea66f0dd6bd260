package com.lorvimex.model.sudoku.field;

/**
 * Represents a builder which builds instances of the type {@link Cell}.
 */
public interface CellBuilder<T extends Cell> {

	/**
	 * Builds and returns a new instance of the type {@link Cell}
	 * 
	 * @param index of the cell instance to be set.
	 * @return an instance of {@link Cell}.
	 * @throws IllegalArgumentException if the index is illegal.
	 */
	T buildCell(int index) throws IllegalArgumentException;

}

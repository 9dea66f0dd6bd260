package com.lorvimex.model.sudoku.field;

import java.io.Serializable;

/**
 * Represents a basic cell implementing all minimum data requirements. 
 */
public interface Cell extends Serializable, Cloneable {

	/**
	 * Getter for the index.
	 * 
	 * @return the index.
	 */
	public int getIndex();

	/**
	 * Getter for the value.
	 * 
	 * @return the value.
	 */
	public int getValue();

	/**
	 * Returns whether the cell was set initially. 
	 * 
	 * @return true if the cell was set initially, false else.
	 */
	public boolean isInitial();

	/**
	 * Returns whether the cell is set.
	 * 
	 * @return true if the cell is set, false else.
	 */
	public boolean isSet();
	
	/**
	 * Redeclared here so callers can clone through the interface without reflection.
	 * Implementations may narrow the return type, as DataCell does.
	 */
	Object clone();

}

package com.lorvimex.model.sudoku.field;

import java.io.Serializable;

/**
 * Represents a 1-dimensional slot array which has a width and a height and it's
 * slots are translated into chronological indexes.
 * 
 * Every index is getable by passing it's x and y coordinate.
 * 
 * Note: the x-axis grows to the right and the y-axis grows from top to bottom.
 */
public interface FieldStructure extends Serializable {

	/**
	 * Returns the height of the field.
	 * 
	 * @return the height.
	 */
	public int getHeight();

	/**
	 * Returns the index for the passed coordinates.
	 * 
	 * @param x coordinate of the index.
	 * @param y coordinate of the index.
	 * @return the index for the passed coordinates.
	 * @throws IllegalArgumentException if the coordinates are illegal.
	 */
	public int getIndex(int x, int y) throws IllegalArgumentException;

	/**
	 * Returns the number of slots in the field that are used in this structure
	 * turn.
	 * 
	 * @return the number of slots in the field that are used.
	 * @throws IllegalArgumentException thrown if an exception occurs.
	 */
	public int getUsedSlotCount() throws IllegalArgumentException;

	/**
	 * Getter for the width of the field.
	 * 
	 * @return field's width.
	 */
	public int getWidth();

	/**
	 * Returns a boolean indicating whether the slot at the passed coordinates
	 * is used.
	 * 
	 * @param x coordinate of the slot.
	 * @param y coordinate of the slot.
	 * @return true if the slot is used, else false.
	 * @throws IllegalArgumentException if the coordinates are illegal.
	 */
	public boolean isSlotUsed(int x, int y) throws IllegalArgumentException;

}

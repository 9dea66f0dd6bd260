package com.lorvimex.model.sudoku.field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a {@link Cell} matrix that follows a given {@link FieldStructure}
 * .
 */
public final class Field<T extends Cell> implements Cloneable, Serializable {

	private static final long serialVersionUID = -2097355744839829536L;

	private List<T> cells;
	private FieldStructure structure;

	/**
	 * Creates a new instance of Field.
	 * 
	 * The parameters may not be null.
	 * 
	 * @param newCells to be set as the list of cells.
	 * @param newStructure to be set as the fields structure.
	 * @throws IllegalArgumentException if either parameter is null.
	 */
	Field(List<T> newCells, FieldStructure newStructure) throws IllegalArgumentException {
		if (newCells == null || newStructure == null) {
			throw new IllegalArgumentException();
		} else {
			// The list is kept without a copy. The caller must not change it afterwards, or the
			// field changes with it.
			this.cells = newCells;
			this.structure = newStructure;
		}
	}

	/**
	 * Returns whether there is an empty cell.
	 * 
	 * @return true if there is no empty cell, false else.
	 */
	public boolean isFilled() {
		for (T cell : this.cells) {
			if (!cell.isSet()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Getter for the {@link Cell} at the passed position as a pair of
	 * coordinates.
	 * 
	 * @param x the column coordinate of the requested {@link Cell}.
	 * @param y the row coordinate of the requested {@link Cell}.
	 * @return the {@link Cell} at the passed coordinates.
	 * @throws IllegalArgumentException if the passed coordinates are illegal.
	 */
	public T getCell(int x, int y) throws IllegalArgumentException {
		// Bounds are left to structure.getIndex, which is expected to reject illegal coordinates.
		return this.cells.get(this.structure.getIndex(x, y));
	}

	/**
	 * Getter for the {@link Cell} at the index.
	 * 
	 * @param index of the requested {@link Cell}.
	 * @return the {@link Cell} at the passed index.
	 * @throws IllegalArgumentException if the index is illegal.
	 */
	public T getCell(int index) throws IllegalArgumentException {
		// The bound is the structure's used slot count, not the list size. The two match when the
		// field comes from FieldBuilder.
		if (index < 0 || index >= this.structure.getUsedSlotCount()) {
			throw new IllegalArgumentException("Illegal index");
		} else {
			return this.cells.get(index);
		}
	}

	/**
	 * Getter for the {@link FieldStructure} of the {@link Field}.
	 * 
	 * @return the {@link FieldStructure}
	 */
	public FieldStructure getStructure() {
		return this.structure;
	}

	/**
	 * Getter for the list of {@link Cell}s.
	 * 
	 * @return the list of {@link Cell}s.
	 */
	public List<T> getCells() {
		// Read-only view of the list only. The cells themselves stay mutable through it.
		return Collections.unmodifiableList(this.cells);
	}

	/**
	 * Returns a clone of the {@link Field}.
	 * 
	 * @return the clone of {@link Field}.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Field<T> clone() {
		// Each cell is cloned, so the copy shares no mutable cells with this field. The structure
		// is shared.
		List<Cell> cloneCells = new ArrayList<Cell>(this.cells.size());
		for (T cell : this.cells) {
			cloneCells.add((Cell) cell.clone());
		}
		// The unchecked cast relies on each cell's clone() returning the same runtime type as the
		// original.
		return new Field<T>((List<T>) cloneCells, this.structure);
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	public Field<Cell> convert() {
		// This is a new list holding the same cell objects, not clones. Changes to cells show
		// through both fields. It exists to satisfy the Field<Cell> parameters of the rule API.
		ArrayList<Cell> cellList = new ArrayList<Cell>(this.cells.size());
		cellList.addAll(this.cells);
		return new Field<Cell>(cellList, this.structure);
	}

}

package com.lorvimex.model.sudoku.field;

/**
 * A builder building cells of the type {@link DataCell}.
 */
public class DataCellBuilder implements CellBuilder<DataCell> {

	/**
	 * Builds an new instance of {@link DataCell}.
	 * 
	 * {@inheritDoc }
	 */
	@Override
	public DataCell buildCell(int index) throws IllegalArgumentException {
		// Cells built here are never initial. Callers mark givens afterwards through setInitial.
		return new DataCell(index, false);
	}

}

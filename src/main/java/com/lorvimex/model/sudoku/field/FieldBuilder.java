package com.lorvimex.model.sudoku.field;

import java.util.ArrayList;
import java.util.List;

/**
 * This builder builds new instances of Field based on a given
 * {@link FieldStructure} and a {@link CellBuilder}
 * 
 */
public class FieldBuilder<T extends Cell> {

	public Field<T> build(FieldStructure structure, CellBuilder<T> builder) throws IllegalArgumentException {
		if (structure == null || builder == null) {
			throw new IllegalArgumentException();
		} else {
			// The capacity equals the used slot count, which is the number of cells added below.
			List<T> cellList = new ArrayList<T>(structure.getUsedSlotCount());
			
			int index = 0;
			// Slots are visited column by column, with x outer and y inner. Used slots get
			// consecutive indices 0..n-1 in that order.
			for (int x = 0; x < structure.getWidth(); x++) {
				for (int y = 0; y < structure.getHeight(); y++) {
					if (structure.isSlotUsed(x, y)) {
						cellList.add(builder.buildCell(index));
						index++;
					}
				}
			}
			
			// The raw Field is needed because the constructor is package-private and generic over
			// T.
			return new Field(cellList, structure);
		}
	}

}

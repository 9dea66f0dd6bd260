/*
 * Checks that getCell(x, y), getCell by the structure's index and the cell list all name the same
 * cell object, and that coordinates outside 0 to 8 throw.
 */
package com.lorvimex.model.sudoku.field;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class FieldTest {

	@Test
	public void getCellFollowsTheStructuresIndexAndRejectsIllegalCoordinates() {
		SquareStructure structure = new SquareStructure(9);
		Field<DataCell> field = new FieldBuilder<DataCell>().build(structure, new DataCellBuilder());
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 9; y++) {
				assertSame(field.getCell(structure.getIndex(x, y)), field.getCell(x, y));
			}
		}
		// Index 2 * 9 + 5 = 23 for (2, 5): the list holds nine consecutive cells for each x.
		assertSame(field.getCells().get(2 * 9 + 5), field.getCell(2, 5));
		assertThrows(IllegalArgumentException.class, () -> field.getCell(9, 0));
		assertThrows(IllegalArgumentException.class, () -> field.getCell(0, -1));
	}

}

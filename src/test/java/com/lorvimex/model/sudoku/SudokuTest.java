/*
 * Checks the sudoku model: freshly built 9 and 16 puzzles, the solved and conflict checks on a
 * filled grid, and a cell's dependency groups, row rule and clone. fill() writes the base pattern,
 * a known valid grid, so a test can start from a solved board and break it in one cell.
 */
package com.lorvimex.model.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.DataCell;
import com.lorvimex.model.sudoku.field.Field;
import com.lorvimex.model.sudoku.rulemanagement.DependencyGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SudokuTest {

	/** Fills every cell with the base pattern, a valid full grid. */
	private static void fill(Sudoku<DataCell> sudoku, int box) {
		int size = box * box;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				// For box 3, cell (0, 4) gets (3 * 1 + 1 + 0) % 9 + 1 = 5 and cell (7, 4) gets (3
				// + 1 + 7) % 9 + 1 = 3; each row is a shifted sequence, and each column and each
				// box hits every value once.
				sudoku.getField().getCell(x, y).setValue((box * (y % box) + y / box + x) % size + 1);
			}
		}
	}

	@Test
	public void newPuzzlesHaveGivensAndBlanksAndNoConflict() {
		for (int size : new int[] { 9, 16 }) {
			long start = System.nanoTime();
			Sudoku<DataCell> sudoku = new SudokuBuilder().build(size);
			if (size == 16) {
				// Only the 16 build is timed, and it must finish within one second.
				assertTrue(System.nanoTime() - start < 1_000_000_000L);
			}
			int givens = 0;
			for (DataCell cell : sudoku.getField().getCells()) {
				// In a new puzzle, exactly the set cells are givens.
				assertEquals(cell.isSet(), cell.isInitial());
				assertTrue(cell.getValue() <= size);
				assertFalse(sudoku.isInConflict(cell));
				givens += cell.isSet() ? 1 : 0;
			}
			assertTrue(givens > 0 && givens < size * size);
			assertFalse(sudoku.isSolved());
		}
	}

	@Test
	public void aCompleteBoardWithoutConflictIsSolvedAndADuplicateInARowIsAConflict() {
		Sudoku<DataCell> sudoku = new SudokuBuilder().build(9);
		fill(sudoku, 3);
		assertTrue(sudoku.isSolved());
		// Both cells are in row 4, but columns 0 and 7 lie in different boxes.
		DataCell first = sudoku.getField().getCell(0, 4);
		DataCell other = sudoku.getField().getCell(7, 4);
		// other's column and box are unchanged, so its conflict comes from the row alone
		first.setValue(other.getValue());
		assertTrue(sudoku.isInConflict(first));
		assertTrue(sudoku.isInConflict(other));
		assertFalse(sudoku.isSolved());
	}

	@Test
	public void rulesAndGroupsOfTheModel() {
		Sudoku<DataCell> sudoku = new SudokuBuilder().build(9);
		for (DataCell cell : sudoku.getField().getCells()) {
			cell.setValue(DataCell.NOT_SET);
		}
		Field<DataCell> field = sudoku.getField();
		DataCell cell = field.getCell(4, 4);
		List<DependencyGroup> groups = sudoku.getDependencyManager().getDependencyGroupsOfCell(cell);
		assertEquals(3, groups.size());
		for (DependencyGroup group : groups) {
			assertEquals(9, group.getCells(field.convert()).size());
			assertTrue(group.getCells(field.convert()).contains(cell));
		}
		// row 4: 3 and 7 set elsewhere, the cell's own value stays valid
		field.getCell(0, 4).setValue(3);
		field.getCell(8, 4).setValue(7);
		cell.setValue(5);
		DependencyGroup row = null;
		for (DependencyGroup group : groups) {
			// Of the three groups of (4, 4), only its row also holds (0, 4); column 4 and the box
			// of columns 3 to 5 do not.
			if (group.getCells(field.convert()).contains(field.getCell(0, 4))) {
				row = group;
			}
		}
		Field<Cell> cells = field.convert();
		assertEquals(Arrays.asList(1, 2, 4, 5, 6, 8, 9), row.getRule().getValidValues(cells, row, cell));

		// Changing the clone's centre cell leaves the original at 5, so the clone has its own
		// cells.
		Sudoku<DataCell> clone = sudoku.clone();
		clone.getField().getCell(4, 4).setValue(9);
		assertEquals(5, cell.getValue());
		assertEquals(9, clone.getField().getCell(4, 4).getValue());
	}

}

package com.lorvimex.model.sudoku;

import com.lorvimex.model.sudoku.field.DataCell;
import com.lorvimex.model.sudoku.field.DataCellBuilder;
import com.lorvimex.model.sudoku.field.Field;
import com.lorvimex.model.sudoku.field.FieldBuilder;
import com.lorvimex.model.sudoku.field.FieldStructure;
import com.lorvimex.model.sudoku.field.SquareStructure;
import com.lorvimex.model.sudoku.rulemanagement.DependencyGroup;
import com.lorvimex.model.sudoku.rulemanagement.DependencyManager;
import com.lorvimex.model.sudoku.rulemanagement.NoDuplicatesRule;
import com.lorvimex.model.sudoku.rulemanagement.UpperLimitRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds new classic {@link Sudoku}s of size n (n a square, e.g. 9 or 16) with
 * boxes of √n × √n and a random puzzle. The puzzle is a shuffled full grid of
 * which a share of the cells stays as givens; its solution need not be unique.
 */
public class SudokuBuilder {

	/**
	 * The share of cells kept as givens.
	 */
	private static final double GIVEN_SHARE = 0.45;

	private final Random random = new Random();

	/**
	 * Builds a new sudoku with a random puzzle.
	 * 
	 * @param size the number of rows, columns and boxes, a square number.
	 * @return the new sudoku.
	 * @throws IllegalArgumentException if size is not a square number above one.
	 */
	public Sudoku<DataCell> build(int size) throws IllegalArgumentException {
		int box = (int) Math.round(Math.sqrt(size));
		if (size < 4 || box * box != size) {
			throw new IllegalArgumentException();
		}
		FieldStructure structure = new SquareStructure(size);
		Field<DataCell> field = new FieldBuilder<DataCell>().build(structure, new DataCellBuilder());

		// one group per row, column and box; group i of the boxes starts at column (i % box) * box,
		// row (i / box) * box
		List<DependencyGroup> groups = new ArrayList<DependencyGroup>(3 * size);
		for (int i = 0; i < size; i++) {
			List<Integer> row = new ArrayList<Integer>(size);
			List<Integer> column = new ArrayList<Integer>(size);
			List<Integer> square = new ArrayList<Integer>(size);
			for (int k = 0; k < size; k++) {
				row.add(structure.getIndex(k, i));
				column.add(structure.getIndex(i, k));
				square.add(structure.getIndex(i % box * box + k % box, i / box * box + k / box));
			}
			groups.add(new DependencyGroup(new NoDuplicatesRule(new UpperLimitRule(size)), row));
			groups.add(new DependencyGroup(new NoDuplicatesRule(new UpperLimitRule(size)), column));
			groups.add(new DependencyGroup(new NoDuplicatesRule(new UpperLimitRule(size)), square));
		}

		// The base pattern (box * (row % box) + row / box + column) % size is a valid full grid.
		// Swapping digits, rows within a band, bands, columns within a stack and stacks keeps it
		// valid.
		List<Integer> digits = this.shuffled(size);
		int[] rows = this.shuffledLines(box);
		int[] columns = this.shuffledLines(box);
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				if (this.random.nextDouble() < GIVEN_SHARE) {
					DataCell cell = field.getCell(x, y);
					cell.setValue(digits.get((box * (rows[y] % box) + rows[y] / box + columns[x]) % size) + 1);
					cell.setInitial(true);
				}
			}
		}
		return new Sudoku<DataCell>(field, new DependencyManager(groups));
	}

	/**
	 * Returns the lines 0..box²-1 with the bands of box lines and the lines
	 * within each band in random order.
	 */
	private int[] shuffledLines(int box) {
		int[] lines = new int[box * box];
		int i = 0;
		for (int band : this.shuffled(box)) {
			for (int line : this.shuffled(box)) {
				lines[i++] = band * box + line;
			}
		}
		return lines;
	}

	/**
	 * Returns the numbers 0..count-1 in random order.
	 */
	private List<Integer> shuffled(int count) {
		List<Integer> numbers = new ArrayList<Integer>(count);
		for (int i = 0; i < count; i++) {
			numbers.add(i);
		}
		Collections.shuffle(numbers, this.random);
		return numbers;
	}

}

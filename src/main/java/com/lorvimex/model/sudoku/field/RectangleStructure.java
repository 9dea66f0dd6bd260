package com.lorvimex.model.sudoku.field;

/**
 * A {@link FieldStructure} of width times height slots, all of them used. Indices follow
 * {@link FieldBuilder}'s order: column by column, x outer and y inner.
 */
public class RectangleStructure implements FieldStructure {

	private static final long serialVersionUID = 3519480186513046837L;

	private final int width;
	private final int height;

	/**
	 * Creates a new instance of {@link RectangleStructure}.
	 * 
	 * @param newWidth of the structure.
	 * @param newHeight of the structure.
	 * @throws IllegalArgumentException if either dimension is less than one.
	 */
	public RectangleStructure(int newWidth, int newHeight) throws IllegalArgumentException {
		if (newWidth < 1 || newHeight < 1) {
			throw new IllegalArgumentException();
		} else {
			this.width = newWidth;
			this.height = newHeight;
		}
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getIndex(int x, int y) throws IllegalArgumentException {
		if (!this.isSlotUsed(x, y)) {
			throw new IllegalArgumentException("Illegal coordinates");
		} else {
			return x * this.height + y;
		}
	}

	@Override
	public int getUsedSlotCount() {
		return this.width * this.height;
	}

	@Override
	public boolean isSlotUsed(int x, int y) throws IllegalArgumentException {
		if (x < 0 || y < 0 || x >= this.width || y >= this.height) {
			throw new IllegalArgumentException("Illegal coordinates");
		} else {
			return true;
		}
	}

}

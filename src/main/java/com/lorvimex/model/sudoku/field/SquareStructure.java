package com.lorvimex.model.sudoku.field;

/**
 * A square version of any-sized {@link RectangleStructure}.
 */
public final class SquareStructure extends RectangleStructure {

	private static final long serialVersionUID = -5237555608930090508L;

	public SquareStructure(int sizeBothDimensions) throws IllegalArgumentException {
		// The single size is used for both width and height, so new SquareStructure(9) gives a 9
		// by 9 structure.
		super(sizeBothDimensions, sizeBothDimensions);
	}

}

package com.lorvimex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvimex.model.sudoku.Sudoku;
import com.lorvimex.model.sudoku.field.DataCell;

/**
 * The square board: draws a {@link Sudoku} (givens black and bold, entered
 * values blue, values in conflict red, the selected cell on a light background)
 * and selects the cell a touch lands on. x is the column, y the row.
 */
public class SudokuField extends View {

	/**
	 * Told about every cell a touch selects.
	 */
	public interface OnCellSelectedListener {
		void onCellSelected(DataCell cell);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Sudoku<DataCell> sudoku;
	private DataCell selectedCell;
	private OnCellSelectedListener listener;

	public SudokuField(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Sets the sudoku to be shown and drops the selection.
	 * 
	 * @param newSudoku to be shown.
	 */
	public void setSudoku(Sudoku<DataCell> newSudoku) {
		this.sudoku = newSudoku;
		this.selectedCell = null;
		this.invalidate();
	}

	/**
	 * Getter for the selected cell.
	 * 
	 * @return the selected cell, null if none is selected.
	 */
	public DataCell getSelectedCell() {
		return this.selectedCell;
	}

	public void setOnCellSelectedListener(OnCellSelectedListener newListener) {
		this.listener = newListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int side = MeasureSpec.getSize(widthMeasureSpec);
		this.setMeasuredDimension(side, side);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.sudoku != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			int size = this.sudoku.getField().getStructure().getWidth();
			int x = (int) (event.getX() * size / this.getWidth());
			int y = (int) (event.getY() * size / this.getHeight());
			if (x >= 0 && y >= 0 && x < size && y < size) {
				this.selectedCell = this.sudoku.getField().getCell(x, y);
				this.invalidate();
				if (this.listener != null) {
					this.listener.onCellSelected(this.selectedCell);
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.sudoku == null) {
			return;
		}
		int size = this.sudoku.getField().getStructure().getWidth();
		int box = (int) Math.round(Math.sqrt(size));
		float side = this.getWidth();
		float cellSide = side / size;
		float density = this.getResources().getDisplayMetrics().density;
		this.paint.setTextSize(cellSide * 0.6f);
		float baseline = cellSide / 2 - (this.paint.descent() + this.paint.ascent()) / 2;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				DataCell cell = this.sudoku.getField().getCell(x, y);
				if (cell == this.selectedCell) {
					this.paint.setColor(Color.rgb(0xBB, 0xDE, 0xFB));
					canvas.drawRect(x * cellSide, y * cellSide, (x + 1) * cellSide, (y + 1) * cellSide, this.paint);
				}
				if (cell.isSet()) {
					this.paint.setColor(this.sudoku.isInConflict(cell) ? Color.RED
							: cell.isInitial() ? Color.BLACK : Color.rgb(0x15, 0x65, 0xC0));
					this.paint.setFakeBoldText(cell.isInitial());
					canvas.drawText(Integer.toString(cell.getValue()), (x + 0.5f) * cellSide, y * cellSide + baseline,
							this.paint);
				}
			}
		}
		// box lines heavier than cell lines
		this.paint.setColor(Color.BLACK);
		for (int i = 0; i <= size; i++) {
			this.paint.setStrokeWidth((i % box == 0 ? 3 : 1) * density);
			float at = Math.min(i * cellSide, side - 1);
			canvas.drawLine(at, 0, at, side, this.paint);
			canvas.drawLine(0, at, side, at, this.paint);
		}
	}

}

package com.lorvimex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON: replaced by the real board. */
public class SudokuField extends View {

	public SudokuField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}

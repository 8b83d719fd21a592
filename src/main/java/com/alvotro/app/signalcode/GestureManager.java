/*
 * Builds a square 3×3 grid of cell images sized to the screen width, plus the LockCell records
 * that share those bounds. It creates a LockPathView over the same cell list, so hit tests match
 * what is on screen. attachTo adds the path view first and this grid after it, both at
 * width×width. resetPath delegates to the path view.
 */
package com.alvotro.app.signalcode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvotro.app.R;

import java.util.ArrayList;
import java.util.List;

public class GestureManager extends ViewGroup {
	private int[] screenSize;
	/**
	 * Each cell is inset by cellSize/6 on every side; with width 1080, cellSize is 360 and the
	 * inset is 60.
	 */
	private int paddingDivisor = 6;
	private List<LockCell> cells;
	private int cellSize;
	private LockPathView pathView;
	private Context context;
	private boolean verifyMode;

	public GestureManager(Context context, boolean verifyMode, String expectedPattern, CodeCheckListener listener) {
		super(context);
		screenSize = ScreenUtils.getScreenSize(context);
		cellSize = screenSize[0] / 3;
		this.cells = new ArrayList<LockCell>();
		this.context = context;
		this.verifyMode = verifyMode;
		initCells();
		// Must follow initCells: the path view builds its jump-over map by looking cells up in
		// this filled list.
		pathView = new LockPathView(context, cells, verifyMode, expectedPattern, listener);
	}

	private void initCells() {

		new LinearLayout.LayoutParams(30, 30);

		for (int i = 0; i < 9; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.lock_cell_normal);
			addView(imageView);
			invalidate();
			// Ids run row-major from 1. For i=4, row 1 and col 1 give the bounds 420..660 on both
			// axes, so the center is 540.
			int row = i / 3;
			int col = i % 3;
			int left = col * cellSize + cellSize / paddingDivisor;
			int top = row * cellSize + cellSize / paddingDivisor;
			int righ = col * cellSize + cellSize - cellSize / paddingDivisor;
			int bottom = row * cellSize + cellSize - cellSize / paddingDivisor;

			LockCell cell = new LockCell(left, righ, top, bottom, imageView, i + 1);
			cells.add(cell);
		}
	}

	public void attachTo(ViewGroup root) {
		LayoutParams params = new LayoutParams(screenSize[0], screenSize[0]);
		this.setLayoutParams(params);
		pathView.setLayoutParams(params);
		// Children added later draw on top, so the cell images appear above the drawn lines.
		root.addView(pathView);
		root.addView(this);
	}

	public void resetPath(long delayMillis) {
		pathView.resetAfter(delayMillis);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Recomputes the same rectangles as initCells, keeping the image positions equal to the
		// LockCell bounds that LockPathView hit-tests.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			int row = i / 3;
			int col = i % 3;
			int startX = cellSize * col + cellSize / paddingDivisor;
			int startY = cellSize * row + cellSize / paddingDivisor;
			int righ = col * cellSize + cellSize - cellSize / paddingDivisor;
			int bottom = row * cellSize + cellSize - cellSize / paddingDivisor;
			View view = getChildAt(i);
			view.layout(startX, startY, righ, bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// Children get the parent's specs, but layout() below fixes their actual rectangles.
			view.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}

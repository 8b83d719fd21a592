/*
 * Holds one grid cell: its pixel bounds, integer center, id 1–9 and selection state. setState also
 * swaps the ImageView background, so the state and the look change together. equals and hashCode
 * compare the bounds and the view, not the id or state, so selecting a cell never changes its
 * equality.
 */
package com.alvotro.app.signalcode;

import android.widget.ImageView;

import com.alvotro.app.R;

public class LockCell {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_SELECTED = 1;
	public static final int STATE_ERROR = 2;

	private int id;
	private int left;
	private int right;
	private int top;
	private int bottom;
	private int centerX;
	private int centerY;
	private int state;
	private ImageView view;

	public LockCell(int left, int right, int top, int bottom, ImageView view, int id) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.view = view;
		// Integer average; bounds 420 and 660 give a center of 540.
		this.centerX = (left + right) / 2;
		this.centerY = (top + bottom) / 2;
		this.id = id;
	}

	public int getLeft() {
		return left;
	}

	/**
	 * A value outside the three constants is stored, but the background stays as it was.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
		case STATE_NORMAL:
			view.setBackgroundResource(R.drawable.lock_cell_normal);
			break;
		case STATE_SELECTED:
			view.setBackgroundResource(R.drawable.lock_cell_selected);
			break;
		case STATE_ERROR:
			view.setBackgroundResource(R.drawable.lock_cell_error);
			break;
		}
	}

	public int getRight() {
		return right;
	}

	public int getTop() {
		return top;
	}

	public int getBottom() {
		return bottom;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getState() {
		return state;
	}

	public int getId() {
		return id;
	}

	/**
	 * Ignores id and state, matching hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LockCell other = (LockCell) obj;
		if (bottom != other.bottom)
			return false;
		if (view == null) {
			if (other.view != null)
				return false;
		} else if (!view.equals(other.view))
			return false;
		if (left != other.left)
			return false;
		if (right != other.right)
			return false;
		if (top != other.top)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bottom;
		result = prime * result + ((view == null) ? 0 : view.hashCode());
		result = prime * result + left;
		result = prime * result + right;
		result = prime * result + top;
		return result;
	}

	@Override
	public String toString() {
		return "Point [leftX=" + left + ", rightX=" + right + ", topY=" + top + ", bottomY=" + bottom + "]";
	}
}

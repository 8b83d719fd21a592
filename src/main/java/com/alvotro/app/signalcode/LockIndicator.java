/*
 * Draws a small 3×3 preview of a pattern string as icons, highlighting each position whose digit
 * occurs in the string. The two-argument constructor loads the icons and sets the sizes and gaps.
 * onDraw and onMeasure act only when those icons are present. setPattern stores the string and
 * triggers a redraw.
 */
package com.alvotro.app.signalcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alvotro.app.R;

public class LockIndicator extends View {
	private int rows = 3;
	private int columns = 3;

	private int iconWidth = 30, iconHeight = 30;
	private int verticalGap = 5;
	private int horizontalGap = 5;
	private int strokeWidth = 3;

	private Paint paint = null;

	private String pattern;
	private Drawable normalIcon = null;
	private Drawable selectedIcon = null;

	public LockIndicator(Context context) {
		super(context);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);

		normalIcon = getResources().getDrawable(R.drawable.gesture_code_normal);
		selectedIcon = getResources().getDrawable(R.drawable.gesture_code_selected);
		if (selectedIcon != null) {
			// Icons are 30 px square, so both gaps become 30/4 = 7.
			verticalGap = iconWidth / 4;
			horizontalGap = iconHeight / 4;
			selectedIcon.setBounds(0, 0, iconWidth, iconHeight);
			normalIcon.setBounds(0, 0, iconWidth, iconHeight);
		}
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (selectedIcon != null && normalIcon != null) {
			for (int row = 0; row < rows; row++)
				for (int column = 0; column < columns; column++) {
					paint.setColor(Color.BLACK);
					// Each step is an icon plus a gap; column 2 starts at 2*30 + 2*7 = 74.
					int left = column * iconHeight + column * horizontalGap;
					int top = row * iconWidth + row * verticalGap;
					canvas.save();
					canvas.translate(left, top);
					// Row-major digit: row 1, column 2 gives "6".
					String item = String.valueOf(row * columns + column + 1);
					if (!TextUtils.isEmpty(pattern)) {
						// indexOf tests membership only, so the order of digits in the pattern
						// does not matter. A null or empty pattern draws every cell normal.
						if (pattern.indexOf(item) == -1) {
							normalIcon.draw(canvas);
						} else {
							selectedIcon.draw(canvas);
						}
					} else {
						normalIcon.draw(canvas);
					}
					canvas.restore();
				}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (selectedIcon != null) {
			// Three icons and two gaps: 30*3 + 7*2 = 104 px on each side.
			int w = iconHeight * columns + horizontalGap * (columns - 1);
			int h = iconWidth * rows + verticalGap * (rows - 1);
			setMeasuredDimension(w, h);
		}
	}
}

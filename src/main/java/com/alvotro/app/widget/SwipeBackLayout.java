/*
 * A FrameLayout whose single child the user drags rightward from the left edge with
 * ViewDragHelper. On release the child settles either fully open or back to zero, depending on how
 * far it moved, and when it settles fully open after a close the callback's onFinish runs. Touches
 * pass through onInterceptTouchEvent and onTouchEvent into the helper, whose callback records the
 * child's offset and the fraction dragged. computeScroll keeps the settle going and turns that
 * fraction into scrim opacity, which drawChild uses to darken the uncovered area while a drag or
 * settle is in progress.
 */
package com.alvotro.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
	private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

	private static final int FULL_ALPHA = 255;

	ViewDragHelper mViewDragHelper;

	float mScrollPercent;
	private float mScrimOpacity;

	View mContentView;

	int mContentWidth;

	CallBack mCallBack;

	boolean isClose = false;

	boolean isEdgeDrag = false;

	private Drawable mShadowLeft;

	private int mScrimColor = DEFAULT_SCRIM_COLOR;

	int mMoveLeft;

	private Rect mTmpRect = new Rect();

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mViewDragHelper = ViewDragHelper.create(this, 1.f,
				new ViewDragHelper.Callback() {

					@Override
					public boolean tryCaptureView(View child, int pointerId) {
						// Only the hosted child can be captured, and only once onEdgeTouched has
						// set isEdgeDrag during the current gesture; each ACTION_DOWN clears the
						// flag first.
						return (child == mContentView && isEdgeDrag);
					}

					@Override
					public int clampViewPositionHorizontal(View child,
							int left, int dx) {

						// Keeps left within 0..mContentWidth, so the child moves only rightward
						// and never past its own width.
						return Math.min(mContentWidth,
								Math.max(left, 0));

					}

					@Override
					public int getViewHorizontalDragRange(View child) {
						return (mContentWidth);
					}

					@Override
					public void onEdgeTouched(int edgeFlags, int pointerId) {
						super.onEdgeTouched(edgeFlags, pointerId);
						isEdgeDrag = true;
					}

					@Override
					public void onViewPositionChanged(View changedView,
							int left, int top, int dx, int dy) {
						// Fraction of the width dragged: left 270 on a 1080-wide child gives 0.25,
						// which computeScroll turns into scrim opacity 0.75.
						mScrollPercent = Math.abs((float) left
								/ (mContentView.getWidth()));

						mMoveLeft = left;
						if (isClose == true
								&& left == mContentWidth) {
							mCallBack.onFinish();
						}
					}

					@Override
					public void onViewReleased(View releasedChild,
							float xvel, float yvel) {
				
						// The threshold is a tenth of the width: at 1080 wide, a left of 108 or
						// more settles open and sets isClose, while anything less springs back to
						// 0.
						if (mMoveLeft >= mContentWidth / 10) {
							isClose = true;
							mViewDragHelper.settleCapturedViewAt(
									mContentWidth,
									releasedChild.getTop());
						} else {
							mViewDragHelper
									.settleCapturedViewAt(0,
											releasedChild.getTop());
						}
						invalidate();
					}
				});

		mViewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

		setShadow();
	}

	public void setShadow() {
		invalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		mScrimOpacity = 1 - mScrollPercent;
		// continueSettling moves the settle animation one step, and invalidating while it returns
		// true repeats that step each frame until it ends.
		if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
			invalidate();
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		final boolean isContent = child == mContentView;
		boolean ret = super.drawChild(canvas, child, drawingTime);
		if (isContent) {
			if (mViewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
				drawScrim(canvas, child);
			}
		}
		return ret;
	}

	private void drawScrim(Canvas canvas, View child) {
		// Takes the alpha byte of the scrim color, scales it by the current opacity, then puts it
		// back together with the RGB bits.
		final int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
		final int alpha = (int) (baseAlpha * mScrimOpacity);
		final int color = alpha << 24 | (mScrimColor & 0xffffff);
		// The clip limits the fill to the strip between this layout's left edge and the child's
		// current left, which is the area it has uncovered.
		canvas.clipRect(0, 0, child.getLeft(), getHeight());
		canvas.drawColor(color);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() != 1) {
			throw new IllegalStateException(
					"SwipeBackFrameLayout must host one child.");
		}
		mContentView = getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			isEdgeDrag = false;
		}
		return mViewDragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Refreshed on every layout, because drag clamping, the drag range and the release
		// threshold all read it.
		mContentWidth = mContentView.getWidth();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mViewDragHelper.processTouchEvent(event);
		invalidate();
		return true;
	}

	public void setCallBack(CallBack callBack) {
		this.mCallBack = callBack;
	}

}

package com.alvotro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alvotro.app.R;
import com.alvotro.app.utils.LogUtils;

/**
 * A horizontal slider holding one ImageView thumb; the checked state is shown by scrolling the
 * content so the thumb sits at the right edge (checked) or left edge (unchecked). Scroll X is zero
 * or negative: 0 is unchecked, -(getWidth() - childWidth) is checked.
 */
public class SlidableCheckBox extends LinearLayout {
	private final static String TAG = "CheckBox";
	public static final int CHECKBOX_STATE_NOT_CHECKED = 0;
	public static final int TOUCH_STATE_SCROLLING = 1;
	private static final int TOUCH_STATE_REST = 0;
	/**
	 * Thumb width, refreshed in onLayout only when the layout changed; stays 0 until the first
	 * layout, so snap targets computed earlier treat the thumb as zero wide.
	 */
	int childWidth;
	private static final int CHECKBOX_STATE_CHECKED = 1;

	OnPreCheckedListener mOnPreCheckedListener;

	private OnCheckedChangeListener mOnCheckedChangeListener;

	private static final int SNAP_VELOCITY = 120;
	private int mTouchState = TOUCH_STATE_REST;
	private Scroller mScroller;
	private float mLastMotionX;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private boolean mChecked = false;
	private boolean mClicked = false;
	private boolean touchInside = false;
	private ImageView mChildView;

	public interface OnPreCheckedListener {
		boolean isStateChanged();
	}

	public interface OnCheckedChangeListener {
		/**
		 * Called when the checked state of a compound button has changed.
		 * 
		 * @param buttonView
		 *            The compound button view whose state has changed.
		 * @param isChecked
		 *            The new checked state of buttonView.
		 */
		void onCheckedChanged(SlidableCheckBox buttonView, boolean isChecked);
	}

	public SlidableCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		mScroller = new Scroller(context);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.checkbox_attr);
		// Index 0 is the first attribute of the checkbox_attr styleable; the TypedArray is never
		// recycled here.
		mChecked = a.getBoolean(0, false);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		LogUtils.debug(TAG, "touch slop:" + mTouchSlop);
		mChildView = new ImageView(context);
		mChildView.setBackgroundResource(R.drawable.checkbox_custom_unchecked);
		addView(mChildView);
		// Clicks from outside the touch path (e.g. performClick) toggle only if the pre-check
		// listener, when set, returns true.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (changeAllowed()) {
					setCheckedState();
				}
			}
		});
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	}

	private void setCheckedByCurrentScroll() {
		// Thumb centre in view coordinates; scroll X is negative when checked, so it is negated.
		// Example: width 100, thumb 40, scroll -60 gives 60 + 20 = 80 >= 50, so checked.
		int pos = -getScrollX() + childWidth / 2;
		boolean check = pos >= (getWidth() / 2);
		setChecked(check == mChecked || changeAllowed() ? check : mChecked);
	}

	/** A change the user makes takes effect unless the pre-check listener, when set, refuses it. */
	private boolean changeAllowed() {
		return mOnPreCheckedListener == null || mOnPreCheckedListener.isStateChanged();
	}

	final void setCheckedState() {
		if (mChecked) {
			setChecked(false);
		} else {
			setChecked(true);
		}
	}

	/**
	 * Animates from the current scroll to 0 (unchecked) or to -(width - childWidth) (checked) and
	 * swaps the thumb drawable at once. Duration is 2 ms per pixel, e.g. a 60 px move takes 120
	 * ms.
	 */
	private void snapToCheckedState(int state) {
		int delta = -getScrollX();
		LogUtils.debug(TAG, "width:" + getWidth() + ",scroll x:" + getScrollX()
				+ ",delta:" + delta);
		if (state == CHECKBOX_STATE_CHECKED) {
			// delta was -scrollX; this turns it into the distance to the checked end. Example:
			// width 100, thumb 40, scroll -10: delta = -(100 - 10 - 40) = -50, ending at -60.
			delta = -(getWidth() - delta - childWidth);
			mChildView
					.setBackgroundResource(R.drawable.checkbox_custom_checked);

		} else {
			mChildView
					.setBackgroundResource(R.drawable.checkbox_custom_unchecked);
		}
		mScroller
				.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * (2));
		invalidate();
	}

	/**
	 * A fling faster than SNAP_VELOCITY px/s toward the opposite state flips it; otherwise the
	 * state follows where the thumb centre lies. Requires mVelocityTracker to have been obtained
	 * in onTouchEvent.
	 */
	private void snapToDestination() {
		final VelocityTracker velocityTracker = mVelocityTracker;
		velocityTracker.computeCurrentVelocity(1000);
		int velocityX = (int) velocityTracker.getXVelocity();
		LogUtils.debug(TAG, "velocityX :" + velocityX + ",checkd?" + mChecked);

		if (velocityX > SNAP_VELOCITY && mChecked == false) {
			setChecked(changeAllowed());
			LogUtils.debug(TAG, "velocityX :" + velocityX + ",checkd?" + mChecked);

		} else if (velocityX < -SNAP_VELOCITY && mChecked == true) {
			setChecked(!changeAllowed());
		} else {
			setCheckedByCurrentScroll();
		}

	}

	@Override
	public void computeScroll() {
		// Called each frame while the Scroller runs; postInvalidate keeps frames coming until the
		// animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	public OnCheckedChangeListener getOnCheckedChangeListener() {
		return mOnCheckedChangeListener;
	}

	public OnPreCheckedListener getOnPreCheckedListener() {
		return mOnPreCheckedListener;
	}

	public boolean isChecked() {
		return mChecked;
	}

	@Override
	protected void onAttachedToWindow() {
		LogUtils.debug(TAG, "AttachedToWindow:");
		super.onAttachedToWindow();
	}

	/**
	 * Finalize inflating a view from XML. This is called as the last phase of
	 * inflation, after all child views have been added.
	 * 
	 * <p>
	 * Even if the subclass overrides onFinishInflate, they should always be
	 * sure to call the super method, so that we get called.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * 该方法在ViewGroup对onInterceptTouchEvent进行了实现；如果需要对拦截的事件进行处理，
	 * 必须要实现这个方法。事件被拦截后就不会传递给子View了，也就不会响应View的onTouchEvent方法了。
	 * 只要你实现了此方法是true时，你毫无线索地就不能在子View里单击了，而且所有的滑动事件都会响应到当前ViewGroup的onTouchEve
	 * nt方法中。
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		LogUtils.info(TAG, "onInterceptTouchEvent-slop:" + mTouchSlop);

		final int action = ev.getAction();
		// Once a drag is recognised, every further move is taken from the children without
		// re-checking slop.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (mTouchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			final int xDiff = (int) Math.abs(mLastMotionX - x);
			LogUtils.debug(TAG, "xdiff:" + xDiff);
			if (xDiff > mTouchSlop) {
				mTouchState = TOUCH_STATE_SCROLLING;
				mClicked = false;
				System.err.println("click false;");
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: {
			// Remember location of down touch
			mLastMotionX = x;
			// A down while the snap animation still runs counts as grabbing the moving thumb, so
			// the gesture is intercepted at once.
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
		}

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Release the drag.
			mTouchState = TOUCH_STATE_REST;

			break;
		}

		intercept = mTouchState != TOUCH_STATE_REST;
		return intercept;
	}

	/**
	 * Called from layout when this view should assign a size and position to
	 * each of its children.
	 * 
	 * Derived classes with children should override this method and call layout
	 * on each of their children.
	 * 
	 * @param changed
	 *            This is a new size or position for this view
	 * @param left
	 *            Left position, relative to parent
	 * @param top
	 *            Top position, relative to parent
	 * @param right
	 *            Right position, relative to parent
	 * @param bottom
	 *            Bottom position, relative to parent
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		LogUtils.debug("CheckBoxI", "onLayout");
		if (changed) {
			View childView = getChildAt(0);
			childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			childView.layout(0, 0, 0 + childWidth, 0 + childHeight);
		}
		// Re-applies the state on every layout so the thumb stays at the correct end after size
		// changes.
		if (mChecked == true) {
			mChildView
					.setBackgroundResource(R.drawable.checkbox_custom_checked);
			snapToCheckedState(CHECKBOX_STATE_CHECKED);
		} else {
			mChildView
					.setBackgroundResource(R.drawable.checkbox_custom_unchecked);
			// The constant is 0 and is used here as the scroll offset of the unchecked position.
			scrollTo(CHECKBOX_STATE_NOT_CHECKED, CHECKBOX_STATE_NOT_CHECKED);
		}
	}

	/**
	 * Measure the view and its content to determine the measured width and the
	 * measured height. This method is invoked by {@link #measure(int, int)} and
	 * should be overriden by subclasses to provide accurate and efficient
	 * measurement of their contents.
	 * 
	 * <p>
	 * <strong>CONTRACT:</strong> When overriding this method, you must call
	 * {@link #setMeasuredDimension(int, int)} to store the measured width and
	 * height of this view. Failure to do so will trigger an
	 * <code>IllegalStateException</code>, thrown by
	 * {@link #measure(int, int)}. Calling the superclass'
	 * {@link #onMeasure(int, int)} is a valid use.
	 * </p>
	 * 
	 * <p>
	 * The base class implementation of measure defaults to the background size,
	 * unless a larger size is allowed by the MeasureSpec. Subclasses should
	 * override {@link #onMeasure(int, int)} to provide better measurements of
	 * their content.
	 * </p>
	 * 
	 * <p>
	 * If this method is overridden, it is the subclass's responsibility to make
	 * sure the measured height and width are at least the view's minimum height
	 * and width ({@link #getSuggestedMinimumHeight()} and
	 * {@link #getSuggestedMinimumWidth()}).
	 * </p>
	 * 
	 * @param widthMeasureSpec
	 *            horizontal space requirements as imposed by the parent. The
	 *            requirements are encoded with
	 *            {@link android.view.View.MeasureSpec}.
	 * @param heightMeasureSpec
	 *            vertical space requirements as imposed by the parent. The
	 *            requirements are encoded with
	 *            {@link android.view.View.MeasureSpec}.
	 * 
	 * @see #getMeasuredWidth()
	 * @see #getMeasuredHeight()
	 * @see #setMeasuredDimension(int, int)
	 * @see #getSuggestedMinimumHeight()
	 * @see #getSuggestedMinimumWidth()
	 * @see android.view.View.MeasureSpec#getMode(int)
	 * @see android.view.View.MeasureSpec#getSize(int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		LogUtils.debug("CheckBoxI", "onMeasure");
		LogUtils.info(TAG,
				"onMeasure width:" + MeasureSpec.getSize(widthMeasureSpec));
		// Each child is as wide as its content (within this view) and gets the parent's height spec.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View view = getChildAt(i);
			view.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.WRAP_CONTENT), heightMeasureSpec);
		}
		// Runs before layout, so on the first pass childWidth may still be 0 and the checked
		// target becomes -getWidth().
		if (mChecked == true) {
			mChildView
					.setBackgroundResource(R.drawable.checkbox_custom_checked);
			snapToCheckedState(CHECKBOX_STATE_CHECKED);
		} else {
			mChildView
					.setBackgroundResource(R.drawable.checkbox_custom_unchecked);
			scrollTo(CHECKBOX_STATE_NOT_CHECKED, CHECKBOX_STATE_NOT_CHECKED);
		}
	}

	/**
	 * Implement this method to handle touch screen motion events.
	 * <p>
	 * If this method is used to detect click actions, it is recommended that
	 * the actions be performed by implementing and calling
	 * {@link #performClick()}. This will ensure consistent system behavior,
	 * including:
	 * <ul>
	 * <li>obeying click sound preferences
	 * <li>dispatching OnClickListener calls
	 * <li>handling {@link AccessibilityNodeInfo#ACTION_CLICK} when accessibility
	 * features are enabled
	 * </ul>
	 * 
	 * @param event
	 *            The motion event.
	 * @return True if the event was handled, false otherwise.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			// obtain
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			// Assume a tap until movement exceeds 2 px; this threshold is independent of
			// mTouchSlop.
			mClicked = true;
			LogUtils.info(TAG, "event down!");
			// If being flinged and user touches, stop the fling.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}

			// Remember where the motion event started
			mLastMotionX = x;
			touchInside = true;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			touchInside = false;
			// Scroll to follow the motion event
			final int xDiff = (int) Math.abs(mLastMotionX - x);
			System.err.println("xdiff:" + xDiff);
			if (xDiff > 2) {
				mClicked = false;
			}
			// Only pointers strictly inside the view bounds keep the drag going; if all leave, the
			// state snaps instead.
			for (int i = 0; i < event.getPointerCount(); i++) {
				// we must ensure that the dragging occurred in the view,
				if (event.getX(i) > 0
						&& event.getX(i) < getWidth()
						&& event.getY(i) > 0
						&& event.getY(i) < getHeight()) {
					touchInside = true;
				}
			}
			if (touchInside) {
				// Move
				int deltaX = (int) (mLastMotionX - x);
				

				mLastMotionX = x;
				LogUtils.debug(TAG, "last x:" + mLastMotionX + ",x:" + x
						+ ", deltaX:" + deltaX);
				// Scrolls only while the new offset stays strictly between the checked and
				// unchecked ends, so the thumb never passes either edge.
				if (getScrollX() + deltaX < 0 && getScrollX() + deltaX > -(getWidth() - childWidth))
					scrollBy(deltaX, 0);
				
				// Drawable follows the half-way point of the track while dragging, matching the
				// rule in setCheckedByCurrentScroll.
				if ((deltaX + getScrollX()) > -(getWidth() - childWidth)/2) {
					mChildView
							.setBackgroundResource(R.drawable.checkbox_custom_unchecked);
				} else {
					mChildView
							.setBackgroundResource(R.drawable.checkbox_custom_checked);

				}
			} else {
				snapToDestination();
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			// If the last move ended outside, snapToDestination already ran then, so up does
			// nothing more.
			if (touchInside) {
				// 根据mClicked判断是否是click
				if (mClicked && mTouchState != TOUCH_STATE_SCROLLING) {
					if (changeAllowed()) {
						setCheckedState();
					}
				} else {
					snapToDestination();
				}
			}

			mTouchState = TOUCH_STATE_REST;

			break;
		case MotionEvent.ACTION_CANCEL:
			LogUtils.info(TAG, "action cancel");
			mTouchState = TOUCH_STATE_REST;
			// The gesture is taken away: the thumb goes back to the end of the current state.
			snapToCheckedState(mChecked ? CHECKBOX_STATE_CHECKED : CHECKBOX_STATE_NOT_CHECKED);

			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Notifies the listener even when the value is unchanged, and before the snap animation
	 * starts.
	 */
	public void setChecked(boolean checked) {
		mChecked = checked;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
		}
		snapToCheckedState(checked ? CHECKBOX_STATE_CHECKED
				: CHECKBOX_STATE_NOT_CHECKED);
	}

	/**
	 * Register a callback to be invoked when the checked state of this button
	 * changes.
	 * 
	 * @param mOnCheckedChangeListener
	 *            the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(
			OnCheckedChangeListener mOnCheckedChangeListener) {
		this.mOnCheckedChangeListener = mOnCheckedChangeListener;
	}

	/**
	 * Interface definition for a callback to be invoked when a switch is being
	 * checked / unchecked by user.Acticity may that callback prohibit being
	 * ckecked if it not condition permitted.<br/>
	 */
	public void setOnPreCheckedListener(
			OnPreCheckedListener mOnPreCheckedListener) {
		this.mOnPreCheckedListener = mOnPreCheckedListener;
	}

}

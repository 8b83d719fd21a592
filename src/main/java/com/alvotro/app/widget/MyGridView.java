/*
 * Sees every touch on the grid before the grid itself does, and turns a mostly horizontal swipe
 * into a month change through one of two callbacks. The finger's down position is stored on
 * ACTION_DOWN and compared only on ACTION_UP, so the speed of the drag plays no part. A recognised
 * swipe reaches the grid as a cancel, while every other event passes through unchanged.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The calendar grid: shows all its rows like MyGridViews, and a horizontal swipe across it goes
 * to the next month (swipe to the left) or the previous one (swipe to the right).
 */
public class MyGridView extends MyGridViews {

    public interface IGoNextCallback {
        void goNext();
    }

    public interface IGoPreCallback {
        void goPre();
    }

    private final int swipeDistance;
    private IGoNextCallback goNextCallback;
    private IGoPreCallback goPreCallback;
    private float downX;
    private float downY;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four touch slops, so a finger that drifts while tapping a day is not taken for a swipe;
        // with a slop of 8 px the finger must travel more than 32 px.
        swipeDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setGoNextCallback(IGoNextCallback callback) {
        goNextCallback = callback;
    }

    public void setGopreCallback(IGoPreCallback callback) {
        goPreCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // The horizontal distance must beat both the threshold and the vertical distance: with
            // a threshold of 32, dx -50 and dy 40 goes to the next month, but dx -50 and dy 60
            // does not.
            if (Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                if (dx < 0 && goNextCallback != null) {
                    goNextCallback.goNext();
                } else if (dx > 0 && goPreCallback != null) {
                    goPreCallback.goPre();
                }
                // A swipe is not a tap on the day it ends on.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Gallery that scrolls on its own and moves one item per fling. A Timer runs GalleryTimerTask,
 * built with this gallery next to a GalleryHandler, every 3000 ms after a first delay of 3000 ms.
 * The constructor starts the timer, detaching cancels and nulls it, and re-attaching builds a new
 * timer and task. onFling turns a swipe into a single D-pad key press in place of a momentum
 * scroll.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery {
	final Handler handler = new GalleryHandler(this);
	private Timer timer = new Timer();
	private TimerTask scrollTask = new GalleryTimerTask(this);

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer.schedule(scrollTask, 3000, 3000);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		timer.schedule(scrollTask, 3000, 3000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This is true only after a detach. On first attach the constructor's timer is already
		// running, so skipping here avoids scheduling twice. A cancelled Timer cannot schedule
		// again and a TimerTask cannot be scheduled twice, so both are recreated.
		if (timer == null) {
			timer = new Timer();
			scrollTask = new GalleryTimerTask(this);
			timer.schedule(scrollTask, 3000, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	private boolean isRightward(MotionEvent me1, MotionEvent me2) {
		return me2.getX() > me1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean rightward = isRightward(e1, e2);
		// A rightward swipe (end x greater than start x) sends DPAD_LEFT and any other swipe sends
		// DPAD_RIGHT. Returning true marks the fling as handled.
		onKeyDown(rightward ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}

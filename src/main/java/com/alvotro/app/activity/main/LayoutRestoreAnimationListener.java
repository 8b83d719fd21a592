/*
 * When an animation on a view ends, lays the view out again at the bounds it reports at that
 * moment.
 */
package com.alvotro.app.activity.main;

import android.view.View;
import android.view.animation.Animation;

class LayoutRestoreAnimationListener implements Animation.AnimationListener {
	final NewFragmentMine fragment;
	final View view;

	LayoutRestoreAnimationListener(NewFragmentMine fragment, View topView) {
		super();
		this.fragment = fragment;
		this.view = topView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Bounds are captured before clearAnimation; for example, left 0, top 40, width 300 and
		// height 80 lead to layout(0, 40, 300, 120).
		final int left = view.getLeft();
		final int top = view.getTop();
		final int width = view.getWidth();
		final int height = view.getHeight();
		view.clearAnimation();
		// here,you should clear Animation then relayout,or there is still an
		// Animation on it
		view.layout(left, top, left + width, top + height);
	}
}

/*
 * Sends a debounced click from a bound view to FragmentFaXian's shared onClicks handler.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaXianClickListener3 extends DebouncingOnClickListener {
	final FragmentFaXian$$ViewBinder binder;
	final FragmentFaXian target;

	FaXianClickListener3(FragmentFaXian$$ViewBinder finder,
			FragmentFaXian target) {
		this.binder = finder;
		this.target = target;
	}

	/**
	 * The base class drops quick repeat taps before this method runs.
	 */
	@Override
	public void doClick(View view) {
		target.onClicks(view);

	}
}

/*
 * Long-click listener that returns true for every long press, which marks the event as consumed.
 * The view it is set on therefore gets no further long-press handling.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class HfRechargeLongClickListener implements OnLongClickListener {

	final HfRechargeNormalActivity activity;

	HfRechargeLongClickListener(HfRechargeNormalActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}

}

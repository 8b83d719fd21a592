/*
 * Long-click listener that returns true for every long press, which marks the event as consumed,
 * so the view it is set on gets no further long-press handling.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class HfTiXianLongClickListener implements OnLongClickListener {

	final HfTiXianActivity activity;

	HfTiXianLongClickListener(HfTiXianActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}

}

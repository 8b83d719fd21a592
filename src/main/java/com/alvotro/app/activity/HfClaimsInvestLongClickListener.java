/*
 * Consumes every long press by returning true, so the attached view performs no further long-press
 * handling.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class HfClaimsInvestLongClickListener implements OnLongClickListener {
	final HfClaimsInvestActivity activity;

	HfClaimsInvestLongClickListener(HfClaimsInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}

/*
 * Forwards each spinner selection to the activity's onItemSelecte, passing only the position;
 * clearing the selection does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

class AccountPushSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AccountPushActivity$$ViewBinder binder;
	final AccountPushActivity activity;
	
	AccountPushSpinnerListener(AccountPushActivity$$ViewBinder binder, AccountPushActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is the zero-based index in the spinner's adapter, e.g. 0 for the first
		// entry.
		activity.onItemSelecte(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}

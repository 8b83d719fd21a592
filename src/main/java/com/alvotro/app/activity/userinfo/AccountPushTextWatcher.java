/*
 * Relays each change of the text to AccountPushActivity.onTextChanged with the new text; the
 * before and after hooks do nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards each change of the notice-days field to the activity's onTextChanged.
 */
class AccountPushTextWatcher implements TextWatcher {

	final AccountPushActivity$$ViewBinder binder;
	final AccountPushActivity activity;

	AccountPushTextWatcher(AccountPushActivity$$ViewBinder binder, AccountPushActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the new text is passed on; the positions and counts are dropped.
		activity.onTextChanged(s);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}

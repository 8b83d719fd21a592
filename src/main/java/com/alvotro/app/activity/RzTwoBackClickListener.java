/*
 * On click, sends the user on to the main screen through skipToMain instead of just closing
 * RzTwoActivity.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RzTwoBackClickListener implements OnClickListener {
	final RzTwoActivity activity;

	RzTwoBackClickListener(RzTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.skipToMain();
	}
}

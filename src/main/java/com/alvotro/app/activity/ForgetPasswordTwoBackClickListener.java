/*
 * Closes ForgetPasswordTwoActivity when the view it is attached to is clicked, with no state saved
 * first.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPasswordTwoBackClickListener implements OnClickListener {
	final ForgetPasswordTwoActivity activity;

	ForgetPasswordTwoBackClickListener(ForgetPasswordTwoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * On submit, trims both password fields, lets the activity validate them, and only then asks it to
 * update the password for the stored user id.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.alvotro.app.utils.TextFormats;

class ForgetPasswordTwoSubmitClickListener implements OnClickListener {
	final ForgetPasswordTwoActivity activity;

	ForgetPasswordTwoSubmitClickListener(ForgetPasswordTwoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String passwrod = activity.passwordEdit.getText().toString().trim();
		String comfirm = activity.confirmEdit.getText().toString().trim();
		if (activity.validateInput(passwrod, comfirm)) {
			// With a blank userId the click does nothing and shows no message, even when the input
			// is valid.
			if (!TextFormats.isBlank(activity.userId)) {
				activity.updatePassword(activity.userId, passwrod);
			}
		}
	}
}

/*
 * Handles the dialog button shown when no gesture-code attempts remain. It clears stored messages,
 * signal codes and users, and finishes the app's tracked activities. It then starts the login
 * screen from the signal-code activity and finishes that activity.
 */
package com.alvotro.app.activity;

import android.view.View;

import com.alvotro.app.data.MessageStore;
import com.alvotro.app.utils.ButtonClickCallback;
import com.alvotro.apps.PIGApplication;

class LoginSignalCodeClickListener implements ButtonClickCallback {

	final LoginSignalCodeListener listener;

	LoginSignalCodeClickListener(LoginSignalCodeListener listener) {
		this.listener=listener;
	}
	
	@Override
	public void onClick(View view) {
		MessageStore.getInstance(listener.activity.activity)
				.clearMessages();
		LoginSignalCodeActivity.appManager.clearSignalCodes();
		LoginSignalCodeActivity.userManager.clearUsers();
		// The tracked activities are finished first. Login is then started with the signal-code
		// activity as context, and that activity is finished last.
		PIGApplication.getInstance().finishActivities();
		LoginActivity.start(listener.activity.activity);
		listener.activity.activity.finish();
	}
}

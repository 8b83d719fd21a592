/*
 * Back callback for UserInfoRechargeActivity: any click passed to this ButtonClickCallback
 * finishes the activity, whatever view was clicked.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class RechargeBackClickListener implements ButtonClickCallback {
	final UserInfoRechargeActivity activity;
	RechargeBackClickListener(UserInfoRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

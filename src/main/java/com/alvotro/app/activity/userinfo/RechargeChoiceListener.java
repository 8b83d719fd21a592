package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

/**
 * Accepts button clicks but does nothing with them.
 */
class RechargeChoiceListener implements ButtonClickCallback {
	final UserInfoRechargeChoiseActivity activity;

	RechargeChoiceListener(UserInfoRechargeChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}

/*
 * Plain View.OnClickListener that finishes UserInfoRechargeActivity on any click, without Butter
 * Knife's debouncing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class RechargeBackListener implements View.OnClickListener {
	final UserInfoRechargeActivity activity;

	RechargeBackListener(UserInfoRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

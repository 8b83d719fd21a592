/*
 * Moves from the first phone-change step to the code-entry step, passing the activity's toTel. It
 * then finishes the first step so Back does not return to it.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class ChangeTelOneNextClickListener implements View.OnClickListener {

	final UserInfoChangeTelOneActivity activity;

    ChangeTelOneNextClickListener(UserInfoChangeTelOneActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// 跳转到输入验证码
		UserInfoChangeTelTwoActivity.launch(activity, activity.toTel);
		activity.finish();
		
	}

}

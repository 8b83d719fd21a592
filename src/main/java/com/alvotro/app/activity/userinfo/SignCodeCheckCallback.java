/*
 * Reacts to the gesture code check on the code update screen. On failure it passes 1300 ms to
 * resetPath, shows the failure title in the error colour and shakes it. On success it passes 0
 * and, by signType, either opens LoginSzCodeActivity to set a new code or hands a result back to
 * the caller. Raw input events are ignored.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvotro.app.R;
import com.alvotro.app.activity.LoginSzCodeActivity;
import com.alvotro.app.signalcode.CodeCheckListener;
import com.alvotro.app.utils.TextFormats;

class SignCodeCheckCallback implements CodeCheckListener {
	final UpdateCodeOneActivity activity;
	SignCodeCheckCallback(UpdateCodeOneActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void checkedFail() {
		activity.signalCodeView.resetPath(1300L);
		activity.codeTitleView.setText(R.string.verify_failure);
		activity.codeTitleView.setTextColor(activity.getResources().getColor(R.color.wrong_style));
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				activity, R.anim.shake_x);
		activity.codeTitleView.startAnimation(hyperspaceJumpAnimation);
	}

	@Override
	public void checkedSuccess() {
		activity.signalCodeView.resetPath(0l);
		// With a blank signType, or one other than "1" or "2", success only resets the path and
		// the screen stays open.
		if (!TextFormats.isBlank(activity.signType)) {
			if ("1".equals(activity.signType)) {
				Intent intent1 = new Intent(activity,LoginSzCodeActivity.class);
	        	// The extra marks the login code screen as opened for a code update.
	        	intent1.putExtra(LoginSzCodeActivity.EXTRA_TO_UPDATE_CODE, "123");
				activity.startActivity(intent1);
				activity.finish();
				activity.finish();
			} else if ("2".equals(activity.signType)) {
				// 直接返回
				Intent intent = new Intent(
						activity,
						AccountSecurityActivity.class);
				// The intent is not started. It is returned as result data with RESULT_OK,
				// carrying "to_datatwo".
				intent.putExtra("to_datatwo", "123");
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}

	@Override
	public void onGestureCodeInput(String inputCode) {
	}
	
}

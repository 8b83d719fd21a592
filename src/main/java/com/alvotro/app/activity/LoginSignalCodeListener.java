/*
 * Reacts to gesture-code checks on the signal-code screen. Each failure increments the activity's
 * count and shows the remaining attempts, 5 minus the count, as red text with a shake animation.
 * When none remain it also opens a dialog whose button resets the stored data through
 * LoginSignalCodeClickListener. A success resets the path, restores the skip hint, opens the mine
 * fragment and finishes the screen.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvotro.app.signalcode.CodeCheckListener;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.apps.R;

class LoginSignalCodeListener implements CodeCheckListener {

	final LoginSignalCodeActivity activity;

	LoginSignalCodeListener(LoginSignalCodeActivity activity) {
		this.activity=activity;
	}

	@Override
	public void checkedFail() {

		activity.count++;

		// Worked cases: a count of 3 leaves 2 and the hint says 2; a count of 5 leaves 0, so the
		// dialog opens and the hint says 0; a count of 6 or more is negative and the method
		// returns with no change.
		int availTimes = 5 - activity.count;

		if(availTimes < 0)
			return;

		if(availTimes == 0) {
			DialogHelper.showTextDialog(activity.activity, activity.getResources().getString(R.string.fuck),
																activity.getResources().getString(R.string.warning_signal_code_retry_0),
																activity.getResources().getString(R.string.reset),
																new LoginSignalCodeClickListener(this));
		}

		// A failure resets the path with 1300L and a success with 0L, which is the only difference
		// between the two reset calls.
		activity.signalCodeView.resetPath(1300L);
		activity.skipView.setVisibility(View.VISIBLE);
		activity.skipView.setText("密码错误，还可以再输入" + availTimes + "次");
		activity.skipView.setTextColor(activity.getResources()
				.getColor(R.color.body_light_red));
		Animation shakeAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.shake);
		activity.skipView.startAnimation(shakeAnimation);
	}

	@Override
	public void checkedSuccess() {
		activity.signalCodeView.resetPath(0L);
		activity.skipView.setText(R.string.tip_click_skip);
		activity.skipView.setTextColor(activity.getResources().getColor(
				R.color.body_tail));

		NewMainActivity.startMineFragment(activity);
		activity.finish();
	}

	public void onGestureCodeInput(String inputedCode) {
	}
}

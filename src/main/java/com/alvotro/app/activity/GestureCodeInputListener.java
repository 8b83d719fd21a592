/*
 * Drives a two-step gesture-code setup for LoginSzCodeActivity. A first valid input is remembered,
 * a second matching input is stored as the single SignalCode together with the current date, and a
 * mismatch shakes the status text. The activity's pendingReset flag selects the first step and is
 * cleared after every valid input, so later inputs are compared with lastInput. Input that fails
 * isValidCode only shows a warning and leaves the flag and lastInput as they were. checkedSuccess
 * and checkedFail do nothing here.
 */
package com.alvotro.app.activity;

import android.annotation.SuppressLint;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvotro.app.entity.SignalCode;
import com.alvotro.app.signalcode.CodeCheckListener;
import com.alvotro.app.utils.TextFormats;

import java.text.SimpleDateFormat;
import java.util.Date;

class GestureCodeInputListener implements CodeCheckListener {
    final LoginSzCodeActivity activity;

    GestureCodeInputListener(LoginSzCodeActivity activity) { this.activity = activity; }

    @Override
    public void checkedSuccess() {
    }

    @Override
    public void checkedFail() {
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onGestureCodeInput(String inputCode) {
        if (!activity.isValidCode(inputCode)) {
            activity.statusText.setText(R.string.yz_dianshao);
            activity.statusText.setTextColor(activity.getResources().getColor(R.color.red));
            activity.signalCodePad.resetPath(0L);
        } else {
            if (activity.pendingReset) {
                // Step 1: first input, save lastInput
                activity.lastInput = inputCode;
                activity.showCode(inputCode);
                activity.signalCodePad.resetPath(0L);
                activity.statusText.setText(R.string.reset_gesture_code);
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (inputCode.equals(activity.lastInput)) {
                // Step 2: confirm match, save and proceed
                activity.signalCodePad.resetPath(0L);
                Date currentDate = new Date();
                // The pattern "yyyy-M-d" leaves month and day unpadded, so a single-digit month or
                // day is written as one digit.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                String cryptDate = sdf.format(currentDate);

                // Both branches end with exactly one SignalCode stored; the else branch clears the
                // old codes first, so the new code replaces them instead of being added.
                if (activity.accountManager.getSignalCodes() == null || activity.accountManager.getSignalCodes().size() == 0) {
                    activity.accountManager.addSignalCode(new SignalCode(inputCode, cryptDate));
                } else {
                    activity.accountManager.clearSignalCodes();
                    activity.accountManager.addSignalCode(new SignalCode(inputCode, cryptDate));
                }

                // With a non-blank code, only "123" shows the update message and closes the
                // screen; any other non-blank value leaves the screen open and the status text
                // unchanged.
                if (!TextFormats.isBlank(activity.code)) {
                    if ("123".equals(activity.code)) {
                        activity.statusText.setText(R.string.update_succ);
                        activity.statusText.setTextColor(activity.getResources().getColor(R.color.white));
                        activity.finish();
                    }
                } else {
                    // A blank code shows the success text, opens the main screen's mine fragment
                    // and then finishes this activity.
                    activity.statusText.setText(R.string.yz_success);
                    activity.statusText.setTextColor(activity.getResources().getColor(R.color.white));
                    NewMainActivity.startMineFragment(activity);
                    activity.finish();
                }
            } else {
                // Mismatch with lastInput
                activity.statusText.setText(R.string.yz_hzerr);
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.red));
                Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                activity.statusText.startAnimation(shake);
                activity.signalCodePad.resetPath(1300L);
            }
            // This line runs after all three valid-input branches, a mismatch included, so every
            // later input is checked against lastInput rather than treated as a new first input.
            activity.pendingReset = false;
        }
    }
}

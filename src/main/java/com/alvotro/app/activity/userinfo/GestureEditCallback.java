/*
 * Drives the two-step gesture-password setup: the first valid pattern is remembered and shown on
 * the indicator, and the second must match it exactly. On a match, the pattern is saved with
 * today's date, replacing any earlier codes, and the activity returns RESULT_OK. On a mismatch the
 * tip shakes, the path is reset, and the next input is again compared with the first pattern,
 * while an invalid pattern is rejected at either step without changing progress.
 */
package com.alvotro.app.activity.userinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvotro.app.R;
import com.alvotro.app.entity.SignalCode;
import com.alvotro.app.signalcode.CodeCheckListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class GestureEditCallback implements CodeCheckListener {
    final GestureEditActivity activity;

    GestureEditCallback(GestureEditActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onGestureCodeInput(String inputCode) {

        // An invalid pattern never changes firstStep or lastPattern, so the user stays at the same
        // step.
        if (!activity.isValidPattern(inputCode)) {
            // 输入的手势无效

            activity.tipText.setText(R.string.validator_input_pwd);
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.red_text));
            activity.gestureManager.resetPath(0);

        } else {

            // firstStep stays true until one valid pattern has been accepted, and after that every
            // input is a confirmation attempt.
            if (activity.firstStep) {// 第一次输入手势密码
                activity.firstStep = false;
                activity.lastPattern = inputCode;
                activity.updateIndicator(inputCode);
                activity.gestureManager.resetPath(0);

                activity.tipText.setText(R.string.gesture_input_again);
                activity.tipText.setTextColor(activity.getResources().getColor(R.color.font_color));
            } else {
                if (inputCode.equals(activity.lastPattern)) {// 两次输入的手势密码一致
                    activity.tipText.setText(R.string.gesture_input_success);
                    activity.tipText.setTextColor(activity.getResources().getColor(R.color.font_color));
                    activity.gestureManager.resetPath(0);

                    /**
                     * 保存手势密码和日期
                     */
                    Date date_gesture = new Date();
                    // The date is stored as text in yyyy-M-d form without zero padding, so
                    // single-digit months and days stay one digit.
                    SimpleDateFormat temp1 = new SimpleDateFormat("yyyy-M-d");
                    String the_date_string = temp1.format(date_gesture);
                    // Both branches end with only the new code added, because the else branch
                    // clears the existing codes first.
                    if (activity.accountManager.getSignalCodes() == null || activity.accountManager.getSignalCodes().size() == 0) {
                        activity.accountManager.addSignalCode(new SignalCode(inputCode, the_date_string));
                    } else {
                        activity.accountManager.clearSignalCodes();//清空
                        activity.accountManager.addSignalCode(new SignalCode(inputCode, the_date_string));
                    }
                    Intent intent = new Intent(activity, AccountSecurityActivity.class);
                    intent.putExtra("to_data","123");
                    // setResult runs before finish so that the caller receives RESULT_OK and the
                    // to_data extra.
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                } else {// 两次输入的手势密码不一致
                    // lastPattern is kept, so after a mismatch the user retries only the
                    // confirmation.
                    activity.tipText.setText(R.string.gesture_edit_fail);
                    activity.tipText.setTextColor(activity.getResources().getColor(R.color.red_text));
                    Animation shake = AnimationUtils.loadAnimation(activity,
                            R.anim.wallet_shake);
                    activity.tipText.startAnimation(shake);
                    activity.gestureManager.resetPath(1300);
                }
                activity.firstStep = false;
            }
        }

    }

    /**
     * These check callbacks are left empty, and only onGestureCodeInput reacts to input on this
     * screen.
     */
    @Override
    public void checkedSuccess() {

    }

    @Override
    public void checkedFail() {
    }

}

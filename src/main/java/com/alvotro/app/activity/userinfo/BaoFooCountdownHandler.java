/*
 * Message-handling side of the get-code countdown. Each what=0 message disables and greys the
 * get-code button and shows arg1 as the seconds left. Once arg1 reaches zero or less, it stops the
 * countdown and resets the button.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import com.alvotro.app.R;

class BaoFooCountdownHandler extends Handler {

    final BaoFooConfirmBindCardActivity activity;

    BaoFooCountdownHandler(BaoFooConfirmBindCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton
                        .setTextColor(activity.getResources().getColor(R.color.gray_dark));
                activity.getCodeButton.setText("剩余 " + msg.arg1 + "秒");
                // This check comes after the label is set, so the stop and reset calls act on a
                // button already showing the final count.
                if (msg.arg1 <= 0) {
                    activity.stopCountdown();
                    activity.resetGetCodeButton();
                }

                break;

            default:
                break;
        }
    }


}

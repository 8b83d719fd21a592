/*
 * Updates the bind button of the BaoFoo bind-card screen from countdown messages. Each message
 * with what 0 disables the button, recolors it and shows the remaining seconds carried in arg1.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{
    final UserinfoBaoFooBindCardActivity activity;

    CountdownHandler(UserinfoBaoFooBindCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:{
                activity.bindButton.setEnabled(false);
                activity.bindButton.setTextColor(activity.getResources().getColor(R.color.reg_lan));
                activity.bindButton.setText("剩余 "+msg.arg1+"秒");
                // At zero or below, for example arg1 = 0, the text shows 0 seconds and then the
                // activity stops the countdown and resets the send button.
                if(msg.arg1 <= 0){
                    activity.stopCountdown();
                    activity.resetSendButton();
                }
            }
            default:
                break;
        }
    }
}

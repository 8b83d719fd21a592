/*
 * Each run lowers the activity's countdown by one and sends the new value as arg1 of a what=0
 * message to the activity's handler, which then updates the button.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Message;

class BaoFooCountdownTask implements Runnable {


    final BaoFooConfirmBindCardActivity activity;

    BaoFooCountdownTask(BaoFooConfirmBindCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        Message msg = new Message();
        msg.arg1 = activity.countdown;
        msg.what = 0;
        activity.handler.sendMessage(msg);

    }

}

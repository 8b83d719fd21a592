/*
 * Each run decrements the activity's countdown and posts the new value as arg1 of a what-0 message
 * to the activity's handler, so the button update happens on the handler's thread.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Message;

class CountdownTask implements Runnable{
    final UserinfoBaoFooBindCardActivity activity;

    CountdownTask(UserinfoBaoFooBindCardActivity activity){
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

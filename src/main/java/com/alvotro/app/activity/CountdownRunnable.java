/*
 * Lowers NewRegisterTwoActivity's countdown by one and posts the new value in arg1 of a what-0
 * message to the activity's handler.
 */
package com.alvotro.app.activity;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final NewRegisterTwoActivity activity;

    CountdownRunnable(NewRegisterTwoActivity activity) {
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

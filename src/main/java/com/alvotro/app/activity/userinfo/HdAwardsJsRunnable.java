/*
 * On the UI thread, starts NewHdAwardsActivity from the invite reward activity without finishing
 * it.
 */
package com.alvotro.app.activity.userinfo;

class HdAwardsJsRunnable implements Runnable {

    final HdAwardsJsInterface jsInterface;

    HdAwardsJsRunnable(HdAwardsJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
       NewHdAwardsActivity.start(jsInterface.activity);
    }
}

/*
 * On the UI thread, opens the invite screen on top of the invite reward activity without finishing
 * it.
 */
package com.alvotro.app.activity.userinfo;

class InviteRewardJsRunnable implements Runnable {

    final InviteRewardJsInterface jsInterface;

    InviteRewardJsRunnable(InviteRewardJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
       UserInfoInviteYlActivity.start(jsInterface.activity);
    }
}

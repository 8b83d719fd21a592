/*
 * On the UI thread, opens login when the detail activity's customer id is blank and the invite
 * screen otherwise. Both branches then finish the detail activity, so it is not left on the back
 * stack.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.utils.TextFormats;

class DetailLoginJsRunnable implements Runnable {

    final DetailLoginJsInterface jsInterface;

    DetailLoginJsRunnable(DetailLoginJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
        if (TextFormats.isBlank(jsInterface.activity.customerId)) {
            LoginActivity.start(jsInterface.activity);
            jsInterface.activity.finish();
        } else {
            UserInfoInviteYlActivity.start(jsInterface.activity);
            jsInterface.activity.finish();
        }
    }
}

/*
 * On the UI thread, routes to login when the bridged activity's customer id is blank and to the
 * awards screen otherwise. The activity is finished after either start, so it does not stay
 * underneath.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.utils.TextFormats;

class LoginOrHdAwardsJsRunnable implements Runnable {

    final LoginOrHdAwardsJsInterface jsInterface;

    LoginOrHdAwardsJsRunnable(LoginOrHdAwardsJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override public void run() {
        if (TextFormats.isBlank(jsInterface.activity.customerId)) {
            LoginActivity.start(jsInterface.activity);
            jsInterface.activity.finish();
        } else {
        	NewHdAwardsActivity.start(jsInterface.activity);
            jsInterface.activity.finish();
           
        }
    }
}

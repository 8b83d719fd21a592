/*
 * Sends the user on from WbShowActivity: to login when no user id was found, otherwise to the
 * invite screen. The web activity finishes in both cases.
 */
package com.alvotro.app.activity.main.faxian;

import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.userinfo.UserInfoInviteYlActivity;
import com.alvotro.app.utils.TextFormats;

class LoginRedirectRunnable implements Runnable {

    final WbShowBridge bridge;

    LoginRedirectRunnable(WbShowBridge wbshowhomebridge) {
        bridge = wbshowhomebridge;
    }

    @Override
    public void run() {
        // userId is set in WbShowActivity.onCreate only when a stored user with a non-blank id
        // exists.
        if (TextFormats.isBlank(bridge.activity.userId)) {
            LoginActivity.start(bridge.activity);
            bridge.activity.finish();
        } else {
            UserInfoInviteYlActivity.start(bridge.activity);
            bridge.activity.finish();
        }
    }

}

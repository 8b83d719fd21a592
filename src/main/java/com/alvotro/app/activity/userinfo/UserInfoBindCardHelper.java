/*
 * Holds a reference to UserInfoBindCardActivity and has no behavior of its own.
 */
package com.alvotro.app.activity.userinfo;

class UserInfoBindCardHelper {
    final UserInfoBindCardActivity activity;

    UserInfoBindCardHelper(UserInfoBindCardActivity userInfoBindCardActivity) {
        this.activity = userInfoBindCardActivity;
    }

}

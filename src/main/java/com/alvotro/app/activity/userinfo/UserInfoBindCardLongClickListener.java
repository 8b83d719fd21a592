/*
 * Long-click handler that returns true, marking every long press on its view as consumed so the
 * view's default long-press handling does not run.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class UserInfoBindCardLongClickListener implements View.OnLongClickListener {
    final UserInfoBindCardActivity activity;

    UserInfoBindCardLongClickListener(UserInfoBindCardActivity userInfoBindCardActivity) {
        this.activity = userInfoBindCardActivity;
    }

    @Override
    public boolean onLongClick(View arg0) {
        // 消费长按事件
        return true;
    }
}

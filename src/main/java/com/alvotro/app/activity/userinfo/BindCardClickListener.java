/*
 * Opens the bind-card screen for the withdrawal activity's current user id when its button
 * callback fires.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class BindCardClickListener implements ButtonClickCallback{
    final UserInfoWithrawalsActivity activity;

    BindCardClickListener(UserInfoWithrawalsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfoBindCardActivity.launch(activity,activity.userId);
    }
}

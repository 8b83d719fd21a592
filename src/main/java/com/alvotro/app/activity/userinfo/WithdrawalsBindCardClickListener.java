/*
 * Opens the bind-card screen for the withdrawal activity's user id when its button callback fires,
 * just as BindCardClickListener does for the same screen.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class WithdrawalsBindCardClickListener implements ButtonClickCallback{
    final UserInfoWithrawalsActivity activity;

    WithdrawalsBindCardClickListener(UserInfoWithrawalsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfoBindCardActivity.launch(activity,activity.userId);
    }
}

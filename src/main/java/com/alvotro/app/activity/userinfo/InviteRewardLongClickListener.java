/*
 * Long-press listener that returns true for every long press, so the view's default long-press
 * handling does not run.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class InviteRewardLongClickListener implements View.OnLongClickListener{

    final InviteRewardActivity activity;

    InviteRewardLongClickListener(InviteRewardActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}

/*
 * Handles a click by checking the owning NewClaimsDetalsActivity's customerId: a non-blank id is
 * passed to loadUserInfo, otherwise a sad-face toast with R.string.account_no_open is shown and
 * NewRegisterOneActivity is started from activity.activity.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.NewRegisterOneActivity;
import com.alvotro.app.utils.ButtonClickCallback;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

class ClaimsActionListenerOne implements ButtonClickCallback {
    final NewClaimsDetalsActivity activity;
    ClaimsActionListenerOne(NewClaimsDetalsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if(!TextFormats.isBlank(activity.customerId)) {
            activity.loadUserInfo(activity.customerId);
        } else {
            CustomToastHelper.showToastByResId(activity,
                    R.drawable.icon_face_sad,
                    R.string.account_no_open);
            NewRegisterOneActivity.start(activity.activity);
        }
    }
}

/*
 * Ignores the clicked view and branches only on the held activity's customerId: non-blank goes to
 * activity.loadUserInfo, blank shows the account_no_open toast and then starts
 * NewRegisterOneActivity with activity.activity as the context.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.NewRegisterOneActivity;
import com.alvotro.app.utils.ButtonClickCallback;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

class ClaimsActionListenerTwo implements ButtonClickCallback {
    final NewClaimsDetalsActivity activity;
    ClaimsActionListenerTwo(NewClaimsDetalsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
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

/*
 * Click handler on MyBankActivity that calls loadUserInfo with the first stored user's id. Clicks
 * are ignored when the store has no user or that user's id is blank.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

class MyBankClickListener implements View.OnClickListener {
    final MyBankActivity activity;
    MyBankClickListener(final MyBankActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.userInfoStore.getUserInfos() != null && activity.userInfoStore.getUserInfos().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) activity.userInfoStore.getUserInfos().get(0)).getId()))
                activity.loadUserInfo(((UserInfo) activity.userInfoStore.getUserInfos().get(0)).getId());
        }
    }
}

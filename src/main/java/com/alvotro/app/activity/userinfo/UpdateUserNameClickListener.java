/*
 * On click, checks the entered user name with validateUserName. If the first stored UserInfo has a
 * non-blank id, it calls updateUserName with that id and the name; otherwise it does nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

class UpdateUserNameClickListener implements View.OnClickListener {
    final UpdateUserNameActivity activity;

    UpdateUserNameClickListener(UpdateUserNameActivity updateUserNameActivity) {
        this.activity = updateUserNameActivity;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so validateUserName sees any surrounding spaces.
        String userName = activity.userNameEdit.getText().toString();
        if (activity.validateUserName(userName)) {
            if (activity.userInfoManager.getAll() != null
                    && activity.userInfoManager.getAll().size() > 0) {
                UserInfo userInfo = (UserInfo) activity.userInfoManager
                        .getAll().get(0);
                if (!TextFormats.isBlank(userInfo.getId())) {
                    activity.updateUserName(((UserInfo) activity.userInfoManager
                            .getAll().get(0)).getId(), userName);
                }
            }
        }
    }
}

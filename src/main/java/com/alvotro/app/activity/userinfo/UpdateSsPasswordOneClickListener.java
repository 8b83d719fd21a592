/*
 * On click, reads the trimmed text of phoneEdit and checks it with validatePhone. If the first
 * stored UserInfo has a non-blank mobile phone, it calls the activity's login with that phone and
 * the entered text as the password.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;

class UpdateSsPasswordOneClickListener implements View.OnClickListener {
    final UpdateSsPasswordOneActivity activity;

    UpdateSsPasswordOneClickListener(UpdateSsPasswordOneActivity updateSsPasswordOneActivity) {
        this.activity = updateSsPasswordOneActivity;
    }

    @Override
    public void onClick(View v) {
        final String onePwd = activity.phoneEdit.getText().toString().trim();
        if (activity.validatePhone(onePwd)) { // 手机号校验
            // When no user is stored or the stored phone is blank, the click does nothing and no
            // message is shown from here.
            if (activity.userInfoManager.getAll() != null
                    && activity.userInfoManager.getAll().size() > 0) {
                UserInfo userInfo = (UserInfo) activity.userInfoManager
                        .getAll().get(0);
                if (!TextFormats
                        .isBlank(userInfo.getMobilePhone())) {
                    activity.login(((UserInfo) activity.userInfoManager
                            .getAll().get(0)).getMobilePhone(),
                            onePwd);
                }
            }
        }
    }
}

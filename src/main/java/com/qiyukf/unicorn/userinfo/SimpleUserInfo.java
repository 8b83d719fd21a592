/*
 * Holds an account and a name, and resolves the avatar URI for that account. The current user's
 * avatar comes from UI customization, and any other account's avatar comes from stored
 * preferences. Bundled drawables are the last fallback in both cases.
 */
package com.qiyukf.unicorn.userinfo;

import android.text.TextUtils;

import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider.UserInfo;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.prefs.PreferenceHelper;

public final class SimpleUserInfo implements UserInfo {

    private String account;
    private String name;

    public SimpleUserInfo(String account, String name) {
        this.account = account;
        this.name = name;
    }

    @Override
    public final String getAccount() {
        return account;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getAvatar() {
        // Information for requested account
        if (account.equals(UIKit.account)) {
            // Request my information
            String avatar = null;
            if (UnicornManager.getOptions().uiCustomization != null) {
                avatar = UnicornManager.getOptions().uiCustomization.rightAvatar;
            }
            if (TextUtils.isEmpty(avatar)) {
                avatar = "unicorn://" + R.drawable.ysf_def_avatar_user;
            }
            return avatar;
        } else {
            // Request other people's information
            String account = this.account;
            String avatar = PreferenceHelper.getAvatar(account);
            // When no avatar is stored for this account, the stored avatar of the last staff id is
            // tried instead, except for the robot account.
            if (TextUtils.isEmpty(avatar) && !"QIYU_ROBOT".equals(account)) {
                String lastStaff = PreferenceHelper.getString("YSF_LAST_STAFF_ID");
                avatar = PreferenceHelper.getAvatar(lastStaff);
            }

            // For other accounts the lookup order is: stored avatar, last staff member's avatar,
            // customized left avatar, then the bundled staff drawable. The first non-empty value
            // wins.
            if (TextUtils.isEmpty(avatar) && UnicornManager.getOptions().uiCustomization != null) {
                avatar = UnicornManager.getOptions().uiCustomization.leftAvatar;
            }

            if (TextUtils.isEmpty(avatar)) {
                avatar = "unicorn://" + R.drawable.ysf_def_avatar_staff;
            }
            return avatar;
        }
    }
}

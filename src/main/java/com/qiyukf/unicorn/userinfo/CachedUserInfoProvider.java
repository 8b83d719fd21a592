/*
 * Supplies user info by account. On the first request for an account it creates a SimpleUserInfo
 * with an empty name and then reuses it. The default icon is the application's own icon, and
 * getTeamIcon always returns null.
 */
package com.qiyukf.unicorn.userinfo;

import android.graphics.Bitmap;

import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class CachedUserInfoProvider implements UserInfoProvider {

    /**
     * Keyed by account; entries are added on first lookup and never removed, so each account
     * returns the same object every time.
     */
    private Map<String, SimpleUserInfo> userInfoCache;

    public CachedUserInfoProvider() {
        userInfoCache = new HashMap<>();
    }

    @Override
    public final UserInfo getUserInfo(String account) {
        SimpleUserInfo value = userInfoCache.get(account);
        if (value == null) {
            if (account.equals(UIKit.account)) {
                value = new SimpleUserInfo(UIKit.account, "");
            } else {
                value = new SimpleUserInfo(account, "");
            }
            userInfoCache.put(account, value);
        }

        return value;
    }

    @Override
    public final int getDefaultIconResId() {
        return UIKit.context.getApplicationInfo().icon;
    }

    @Override
    public final Bitmap getTeamIcon(String tId) {
        return null;
    }
}

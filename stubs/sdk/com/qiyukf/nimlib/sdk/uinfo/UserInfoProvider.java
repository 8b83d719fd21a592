// Stand-in for the chat SDK's source of user names and avatars (com.qiyukf.nimlib.sdk.uinfo).
package com.qiyukf.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

public interface UserInfoProvider {

    UserInfo getUserInfo(String account);

    int getDefaultIconResId();

    Bitmap getTeamIcon(String teamId);

    interface UserInfo {
        String getAccount();

        String getName();

        String getAvatar();
    }
}

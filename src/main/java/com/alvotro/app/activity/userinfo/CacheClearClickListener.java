/*
 * Clears the cache from the settings screen: it empties the account manager's messages, deletes
 * the cache path through StorageUtils and resets the size label to "0M".
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;
import com.alvotro.app.utils.StorageUtils;

import java.io.IOException;

class CacheClearClickListener implements ButtonClickCallback{
    final UserInfoSettingActivity activity;

    CacheClearClickListener(UserInfoSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountManager.clearMessages();
        try {
            // An IOException here is only logged, and the label below is still reset to "0M".
            StorageUtils.deleteFileOrDir(activity.cachePath.toString(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.tv_hc.setText("0M");
    }
}

/*
 * Handles the unbind button in settings: it reads the device identifier from the telephony service
 * and asks the activity to update the first stored user with the value "0" and that identifier.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.ButtonClickCallback;
import com.alvotro.app.utils.TextFormats;

class AccountUnbindClickListener implements ButtonClickCallback{
    final UserInfoSettingActivity activity;

    AccountUnbindClickListener(UserInfoSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //获取手机序列id
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        // Nothing is sent when the user list is null or empty or the first user's id is blank, so
        // with no stored user the click does nothing.
        if(activity.userManager.getAll() != null && activity.userManager.getAll().size() > 0 && !TextFormats.isBlank(((UserInfo) activity.userManager.getAll().get(0)).getId())) {
            activity.updateAppUser(((UserInfo) activity.userManager.getAll().get(0)).getId(), "0", telephonyManager.getDeviceId());
        }
    }
}

/*
 * Receives the JPush tag and alias result and logs it under the userService tag. A timeout code
 * schedules a retry message on the settings activity's handler.
 */
package com.alvotro.app.activity.userinfo;

import cn.jpush.android.api.TagAliasCallback;

import com.alvotro.app.utils.LogUtils;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {
    final UserInfoSettingActivity activity;

    TagAliasResultCallback(UserInfoSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs ;
        switch (code) {
            case 0:
                logs = "Set tag and alias success";
                LogUtils.log("userService", logs);
                break;
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                LogUtils.log("userService", logs);
                // Posts a message with what 1000, carrying the tag set as obj, to the activity's
                // handler after 6000 ms.
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1000, tags), 6000L);
                break;
            default:
                // Any other code is only logged, with no retry.
                logs = "Failed with errorCode = " + code;
                LogUtils.log("userService", logs);
        }
    }
}

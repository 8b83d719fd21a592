/*
 * Logs the outcome of setting push tags and alias for UpdatePasswordActivity. On code 6002, which
 * the log names as a timeout, it posts message 1000 carrying the tags to the activity's handler
 * after 6000 ms so the handler can act on it again.
 */
package com.alvotro.app.activity.userinfo;

import cn.jpush.android.api.TagAliasCallback;

import com.alvotro.app.utils.LogUtils;

import java.util.Set;

/**
 * 极光推送
 *
 */
class UpdatePasswordTagAliasCallback implements TagAliasCallback {
    final UpdatePasswordActivity activity;

    UpdatePasswordTagAliasCallback(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
        case 0:
            LogUtils.log("updatepassword", "Set tag and alias success");
            break;

        case 6002:
            LogUtils.log("updatepassword",
                    "Failed to set alias and tags due to timeout. Try again after 60s.");
            activity.handler.sendMessageDelayed(
                    activity.handler.obtainMessage(1000, tags),
                    6000L);
            break;

        // Any other code is only logged, with no retry.
        default:
            LogUtils.log("updatepassword", "Failed with errorCode = " + code);
        }

    }
}

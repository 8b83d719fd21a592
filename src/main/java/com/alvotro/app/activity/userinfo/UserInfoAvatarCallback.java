/*
 * Handles the avatar-update response for UserInfoActivity. When the body's returnCode is "0" it
 * only writes a log line; other codes and blank bodies produce nothing, and exceptions are
 * printed.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.LogUtils;
import com.alvotro.app.utils.TextFormats;

class UserInfoAvatarCallback extends ApiRequestTask {
    final UserInfoActivity activity;

    UserInfoAvatarCallback(UserInfoActivity activity, Context context, String apiUri,
    		String httpMethod, boolean showLoadingProgress) {
        super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (!TextFormats.isBlank(result.getBody())) {
            JsonParser pHelper = new JsonParser(result.getBody());
            try {
                String returnCode = pHelper.getString("returnCode");
                if (!TextFormats.isBlank(returnCode)) {
                    if ("0".equals(returnCode)) {
                        LogUtils.log("test", "修改头像成功"); // 修改头像成功
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing result is ignored, so this callback gives the user no feedback on failure.
     */
    @Override
    public void doNOResult() {

    }

}

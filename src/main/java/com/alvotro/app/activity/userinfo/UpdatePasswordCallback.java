/*
 * Handles the change-password response for UpdatePasswordActivity. A blank body, a blank
 * returnCode or an unknown code shows the generic update_password error toast, and the
 * old-password error code shows its own toast. On "0" it shows a success toast and clears the
 * session, user and data stores. It then resets the push tag and alias, closes the application's
 * tracked activities and opens the login screen, so the user must sign in again.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.ErrorCodes;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

class UpdatePasswordCallback extends ApiRequestTask {
    final UpdatePasswordActivity activity;

    UpdatePasswordCallback(final UpdatePasswordActivity activity,
            final Context context, final String apiUri, final String httpMethod,
            final boolean showLoadingProgress) {
        super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(final Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (TextFormats.isBlank(result.getBody())) {
            CustomToastHelper.showToastByResId(activity,
                    R.drawable.mm_message_error, R.string.update_password);
        } else {
            // 有返回值
            JsonParser jp = new JsonParser(result.getBody());
            try {
                String returnCode = jp.getString("returnCode");
                // A blank returnCode gets the same generic toast as an unrecognised code.
                if (!TextFormats.isBlank(returnCode)) {
                    if ("0".equals(returnCode)) {
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_check,
                                R.string.modify_password_message);
                        // All three stores are cleared before any navigation, so the login screen
                        // opens with no stored user.
                        activity.sessionManager.clearMessages();// 注销清空Session
                        activity.userInfoManager.clearUsers();
                        activity.dataManager.clearUsers();
                        // 清除tag和别名
                        activity.notifyAndResumePush("");
                        // 注销时把所有页面销毁
                        PIGApplication.getInstance().finishActivities();
                        // 跳转到登录页面
                        LoginActivity.start(activity.activity);
                        activity.finish();
                    } else if (ErrorCodes.ERR_OLD_PASSWORD_WRONG
                            .equals(returnCode)) { // 旧密码错误
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.update_old_password_wrong);
                    } else {
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.update_password);
                    }
                } else {
                    CustomToastHelper.showToastByResId(activity,
                            R.drawable.mm_message_error, R.string.update_password);
                }
            } catch (Exception e) {
                // Parse failures are only logged; no toast is shown and the screen stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing result shows no message.
     */
    @Override
    public void doNOResult() {

    }

}

/*
 * Completes logout after the server replies. On returnCode "0" it wipes the stored messages,
 * signal codes and users and calls resumePush with an empty string. It then closes the activities
 * tracked by the application and opens the login screen. Any other return code shows a
 * loading-error toast.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.apps.PIGApplication;

import org.json.JSONException;

class LogoutResultCallback extends ApiRequestTask{
    final UserInfoSettingActivity activity;

    LogoutResultCallback(UserInfoSettingActivity activity, Context context, String url, String queryString, boolean showProgress){
        super(context, url, queryString, showProgress);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object obj) {
        HttpResult result = (HttpResult)obj;
        // The body is parsed without a blank check, and any parse failure is caught below and only
        // logged.
        JsonParser parser = new JsonParser(result.getBody());
        try {
            String returnCode = parser.getString("returnCode");
            if("0".equals(returnCode)){
                activity.accountManager.clearMessages();
                activity.configManager.clearSignalCodes();
                activity.userManager.clearUsers();
                activity.resumePush("");

                // Local data is cleared before the activities are finished and the login screen
                // started, and this activity then finishes itself.
                PIGApplication.getInstance().finishActivities();
                LoginActivity.start(activity.activity);
                activity.finish();
            }else{
                CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.loading_err);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}

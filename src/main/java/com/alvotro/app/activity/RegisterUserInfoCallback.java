/*
 * Handles the final registration reply for NewRegisterTwoActivity. On "0" it parses returnData as
 * UserInfo, passes it to submitUserInfo when present, then opens RegisterSuccessActivity and
 * finishes this screen. "10002" and "10007" show their own toasts, and other codes do nothing.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class RegisterUserInfoCallback extends ApiRequestTask {
    final NewRegisterTwoActivity activity;

    RegisterUserInfoCallback(NewRegisterTwoActivity activity, Context context, String keyname, String city, boolean bclose) {
        super(context, keyname, city, bclose);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object str) {
        HttpResult result = (HttpResult) str;
        if (!TextFormats.isBlank(result.getBody())) {
            JsonParser j = new JsonParser(result.getBody());
            try {
                String returnCode = j.getString("returnCode");
                if (!TextFormats.isBlank(returnCode)) {
                    if ("0".equals(returnCode)) {
                        UserInfo info = (UserInfo) j.getObject("returnData", UserInfo.class);
                        // A null UserInfo skips submitUserInfo, but the success screen still opens
                        // and this activity still finishes.
                        if (info != null) {
                            activity.submitUserInfo(info);
                        }
                        RegisterSuccessActivity.start(activity.activity);
                        activity.finish();
                    } else if ("10002".equals(returnCode)) {
                        CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.register_exist);
                    } else if ("10007".equals(returnCode)) {
                        CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.register_yzm_err);
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed, and the user stays on this screen with no
                // toast.
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {
    }
}

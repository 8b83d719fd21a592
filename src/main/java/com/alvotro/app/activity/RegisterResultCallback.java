/*
 * Handles the reply to a verification-code send request for NewRegisterTwoActivity. A non-blank
 * returnCode shows a success toast for "0" or an error toast for anything else, and in both cases
 * starts the countdown. A blank code or a blank body shows the error toast without a countdown.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class RegisterResultCallback extends ApiRequestTask {
    final NewRegisterTwoActivity activity;

    RegisterResultCallback(NewRegisterTwoActivity activity, Context context, String keyname, String city, boolean bclose) {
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
                        CustomToastHelper.showToastByResId(activity,
                                R.drawable.toast_icon_success, R.string.send_codesuccess);
                    } else {
                        CustomToastHelper.showToastByResId(activity,
                                R.drawable.toast_icon_error, R.string.send_codeerr);
                    }
                    // The countdown starts on a failure code too, as long as some returnCode came
                    // back.
                    activity.startCountdown();
                } else {
                    CustomToastHelper.showToastByResId(activity,
                            R.drawable.toast_icon_error, R.string.send_codeerr);
                }
            } catch (JSONException e1) {
                // A JSON failure is only printed, so neither a toast nor a countdown follows.
                e1.printStackTrace();
            }
        } else {
            CustomToastHelper.showToastByResId(activity,
                    R.drawable.toast_icon_error, R.string.send_codeerr);
        }
    }

    @Override
    public void doNOResult() {
    }
}

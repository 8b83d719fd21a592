/*
 * On returnCode "0", asks NewRegisterTwoActivity to send a verification code to the phone number
 * given at construction. "10002" and ERR_INVALID_PHONE show error toasts, and anything else,
 * including a blank body, is ignored.
 */
package com.alvotro.app.activity;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.ErrorCodes;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class RegisterTwoSubmitCallback extends ApiRequestTask {
    final NewRegisterTwoActivity activity;
    final String phoneNumber;

    RegisterTwoSubmitCallback(NewRegisterTwoActivity activity, Context context, String keyname, String city, boolean bclose, String phoneNumber) {
        super(context, keyname, city, bclose);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void CorrectResult(Object str) {
        HttpResult result = (HttpResult) str;
        if (!TextFormats.isBlank(result.getBody())) {
            JsonParser j = new JsonParser(result.getBody());
            try {
                String returnCode = j.getString("returnCode");
                if (!TextFormats.isBlank(returnCode)) {
                    if ("10002".equals(returnCode)) {
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.toast_icon_error,
                                R.string.register_exist);
                    } else if ("0".equals(returnCode)) {
                        // sendCaptcha is reached only after a "0" reply, so a rejected or
                        // already-registered phone never triggers a send.
                        activity.sendCaptcha(phoneNumber, "");
                    } else if (ErrorCodes.ERR_INVALID_PHONE.equals(returnCode)) {
                        CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.register_iv_phone);
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed; the user gets no toast and no code is sent.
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

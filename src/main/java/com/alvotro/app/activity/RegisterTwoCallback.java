/*
 * Handles a reply on the second registration screen. On "0" it calls activity.register with the
 * phone, password, invite code and verification code captured when this callback was built.
 * "10002" and ERR_INVALID_PHONE show error toasts, and any other code, a blank code or a blank
 * body does nothing.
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

class RegisterTwoCallback extends ApiRequestTask {
    final NewRegisterTwoActivity activity;
    final String phoneNumber;
    final String password;
    final String inviteCode;
    /**
     * The four strings come from the caller and are used only in the register call; none of them
     * is taken from the reply.
     */
    final String code;

    RegisterTwoCallback(NewRegisterTwoActivity activity, Context context, String keyname, String city, boolean bclose, String phoneNumber, String password, String inviteCode, String code) {
        super(context, keyname, city, bclose);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.inviteCode = inviteCode;
        this.code = code;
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
                        // Registration goes ahead only after a "0" reply, so a rejected phone
                        // never reaches register.
                        activity.register(phoneNumber, password, inviteCode, code);
                    } else if (ErrorCodes.ERR_INVALID_PHONE.equals(returnCode)) {
                        CustomToastHelper.showToastByResId(activity, R.drawable.toast_icon_error, R.string.register_iv_phone);
                    }
                }
            } catch (JSONException e) {
                // Both catches only print; no toast tells the user that parsing failed.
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

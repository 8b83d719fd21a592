/*
 * Handles the server reply for the first registration step on NewRegisterOneActivity. On
 * returnCode "0" it opens NewRegisterTwoActivity with the phone, password and invite code captured
 * at construction and finishes the first screen. The codes "10002", ErrorCodes.ERR_INVALID_PHONE
 * and ErrorCodes.ERR_REFERRER_NOT_FOUND each show their own toast; any other code, a blank code or
 * a blank body shows nothing.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.view.View;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.ErrorCodes;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class RegisterCodeCallback extends ApiRequestTask {
    final NewRegisterOneActivity activity;
    /**
     * These values are set by the caller and only passed on to the next step; none of them is read
     * from the reply.
     */
    final String phoneNumber;
    final String password;
    final String inviteCode;

    RegisterCodeCallback(NewRegisterOneActivity activity, Context context, String keyname, String city, boolean bclose, String phoneNumber, String password, String inviteCode) {
        super(context, keyname, city, bclose);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.inviteCode = inviteCode;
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
                                activity.activity,
                                R.drawable.toast_icon_error,
                                R.string.register_exist);
                    } else if ("0".equals(returnCode)) {
                        NewRegisterTwoActivity.start(activity.activity, phoneNumber, password, inviteCode);
                        activity.finish();
                    } else if (ErrorCodes.ERR_INVALID_PHONE.equals(returnCode)) {
                        CustomToastHelper.showToast(activity.activity, R.string.register_iv_phone);
                    } else if (ErrorCodes.ERR_REFERRER_NOT_FOUND.equals(returnCode)) {
                        CustomToastHelper.showToast(activity.activity, R.string.register_iv_tuijianren);
                        // Only the referrer case makes phoneClear visible, and nothing in this
                        // callback hides it again.
                        activity.phoneClear.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                // Both catches only print; the JSONException clause has to come before the
                // Exception clause, because otherwise the compiler rejects it as unreachable.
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

/*
 * Builds the request that confirms a received verification code. Three positional strings fill
 * tno_smscd, short_bankcard and cd_smscd, and the user number and token come from the UserInfo in
 * the inherited PayContext. The request is tagged TRANS_VERIFYCODE_CONFIRM. parseResponse does
 * nothing with the reply.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.common.RequestBuilder;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayParam;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeConfirmRequest extends BaseRequest {

    public VerifyCodeConfirmRequest(Context context, PayContext info, String message) {
        super(context, info, message);
    }

    protected JSONObject buildParams(String... args) {
        // Expected order is token, short card number, the code itself; fewer than three throws
        // ArrayIndexOutOfBoundsException.
        String token = args[0];
        String shorcard = args[1];
        String smscd = args[2];
        UserInfo userInfo = info.getUserInfo();
        PayParam paramInfo = info.getPayParam();
        JSONObject params = RequestBuilder.createBaseParams(context, paramInfo);
        // A JSONException is swallowed, so later keys may be missing while the request is still
        // built.
        try {
            params.put("tno_smscd", token);
            params.put("short_bankcard", shorcard);
            params.put("cd_smscd", smscd);
            params.put("oid_userno", userInfo.oidUserno);
            params.put("token", userInfo.token);
        } catch (JSONException e) {
        }
        return RequestBuilder.buildRequest(params, paramInfo,
                TransType.TRANS_VERIFYCODE_CONFIRM);
    }


    @Override
    protected Object prepareRequest(Object... args) {
        // The args must be a String[] for this cast to succeed.
        return buildParams((String[]) args);
    }

    @Override
    public void parseResponse(JSONObject json) {

    }
}

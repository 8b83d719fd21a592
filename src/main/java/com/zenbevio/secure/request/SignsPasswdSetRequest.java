/*
 * Builds the request that sets a signing password. Two positional strings fill signs and
 * short_idcard, and the user number and token come from the UserInfo in the inherited PayContext.
 * The request is tagged TRANS_SIGNSPASSWD_SET. parseResponse ignores the reply.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.common.RequestBuilder;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayParam;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SignsPasswdSetRequest extends BaseRequest {

    public SignsPasswdSetRequest(Context context, PayContext info, String message) {
        super(context, info, message);
    }

    protected JSONObject buildParams(String... args) {
        // Order matters: args[0] is the signs value and args[1] is the short ID card value; fewer
        // than two throws.
        String signs = args[0];
        String shorcard = args[1];
        UserInfo userInfo = info.getUserInfo();
        PayParam paramInfo = info.getPayParam();
        JSONObject params = RequestBuilder.createBaseParams(context, paramInfo);
        // A JSONException is swallowed, leaving later keys unset, and the request is built anyway.
        try {
            params.put("signs", signs);
            params.put("short_idcard", shorcard);
            params.put("oid_userno", userInfo.oidUserno);
            params.put("token", userInfo.token);
        } catch (JSONException e) {
        }
        return RequestBuilder.buildRequest(params, paramInfo,
                TransType.TRANS_SIGNSPASSWD_SET);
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

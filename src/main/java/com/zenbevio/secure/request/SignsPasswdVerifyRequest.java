/*
 * Builds the request that checks a signing password. Its single positional string becomes signs,
 * and the user number and token come from the UserInfo in the inherited PayContext. The request is
 * tagged TRANS_SIGNSPASSWD_VERIFY. parseResponse ignores the reply.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.common.RequestBuilder;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayParam;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SignsPasswdVerifyRequest extends BaseRequest {

    public SignsPasswdVerifyRequest(Context context, PayContext info, String message) {
        super(context, info, message);
    }

    protected JSONObject buildParams(String... args) {
        // Only args[0] is read; any further args are ignored and an empty array throws.
        String signs = args[0];
        UserInfo userInfo = info.getUserInfo();
        PayParam paramInfo = info.getPayParam();
        JSONObject params = RequestBuilder.createBaseParams(context, paramInfo);
        // A JSONException is swallowed, leaving later keys unset, and the request is sent anyway.
        try {
            params.put("signs", signs);
            params.put("oid_userno", userInfo.oidUserno);
            params.put("token", userInfo.token);
        } catch (JSONException e) {
        }
        return RequestBuilder.buildRequest(params, paramInfo,
                TransType.TRANS_SIGNSPASSWD_VERIFY);
    }



    @Override
    protected Object prepareRequest(Object... args) {
        return buildParams((String[]) args);
    }

    @Override
    public void parseResponse(JSONObject json) {
    }
}

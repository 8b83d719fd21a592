/*
 * Builds the request that sends a verification code. Three positional strings fill tno_smscd,
 * short_bankcard and id_msg, while the user number and token come from the UserInfo in the
 * inherited PayContext. The constructor passes an int instead of a message to BaseRequest.
 * parseResponse does nothing with the reply.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.common.RequestBuilder;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayParam;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVerifyCodeRequest extends BaseRequest {

    public SendVerifyCodeRequest(Context context, PayContext info, int what) {
        super(context, info, what);
    }

    protected JSONObject buildVerifyCodeParams(String... args) {
        // Expects exactly this order: token, short card number, id message; fewer than three
        // throws ArrayIndexOutOfBoundsException.
        String token = args[0];
        String shorcard = args[1];
        String idmsg = args[2];
        UserInfo userInfo = info.getUserInfo();
        PayParam paramInfo = info.getPayParam();
        JSONObject params = RequestBuilder.createBaseParams(context, paramInfo);
        // A JSONException is swallowed, so any keys after the failing put are missing while the
        // request is still built.
        try {
            params.put("tno_smscd", token);
            params.put("short_bankcard", shorcard);
            params.put("id_msg", idmsg);
            params.put("oid_userno", userInfo.oidUserno);
            params.put("token", userInfo.token);
        } catch (JSONException e) {
        }
        return RequestBuilder.buildRequest(params, paramInfo,
                TransType.TRANS_VERIFYCODE_SEND);
    }

    @Override
    protected Object prepareRequest(Object... args) {
        // The args must arrive as a String[] for this cast to succeed.
        return buildVerifyCodeParams((String[]) args);
    }

    @Override
    public void parseResponse(JSONObject json) {

    }

}

// Stand-in for the payment SDK's request builder (com.zenbevio.secure.common, not served by any
// registry here). The SDK's signing key is not here, so requests go unsigned.
package com.zenbevio.secure.common;

import android.content.Context;

import com.zenbevio.secure.model.PayParam;
import com.zenbevio.secure.request.TransType;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    /** The parameters every request carries: the trader number. */
    public static JSONObject createBaseParams(Context context, PayParam payParam) {
        JSONObject params = new JSONObject();
        try {
            params.put("oid_traderno", payParam.traderNo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /** The request: the parameters with the transaction code added. */
    public static JSONObject buildRequest(JSONObject params, PayParam payParam, TransType type) {
        try {
            params.put("transcode", type.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}

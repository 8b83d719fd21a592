// Stand-in for the payment SDK's base request (com.zenbevio.secure.request, not served by any
// registry here). The SDK's screens that would send these requests, and the payment server that
// would answer them, are not rebuilt: this holds what the first commit's request classes use,
// the context and the payment context, and the hooks they fill in.
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.model.PayContext;

import org.json.JSONObject;

public abstract class BaseRequest {
    protected Context context;
    protected PayContext info;

    /** what: the message the SDK's screen waits for. */
    public BaseRequest(Context context, PayContext info, int what) {
        this.context = context;
        this.info = info;
    }

    /** progressMessage: what the SDK's screen shows while the request runs. */
    public BaseRequest(Context context, PayContext info, String progressMessage) {
        this.context = context;
        this.info = info;
    }

    public BaseRequest(Context context, String progressMessage) {
        this(context, null, progressMessage);
    }

    /** The request's parameters, built from the user's input. */
    protected abstract Object prepareRequest(Object... args);

    /** A successful answer. */
    public abstract void parseResponse(JSONObject json);

    /** A failed answer; the SDK's screens that would show retMsg are not here. */
    public void onFailure(JSONObject json, String retCode, String retMsg) {
    }
}

/*
 * Response handler for a mail-status request from MessageActivity. It parses the body's returnCode
 * and compares it with "0", and a JSONException from parsing is only printed. Neither outcome
 * changes the activity, its list or its views.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;

import org.json.JSONException;

class MessageStatusCallback extends ApiRequestTask {
    final MessageActivity activity;
    MessageStatusCallback(final MessageActivity activity, Context context, String url, String requestBody, boolean needLoading) {
        super(context, url, requestBody, needLoading);
        this.activity = activity;
    }
    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        JsonParser p = new JsonParser(result.getBody());
        try {
            if ("0".equals(p.getString("returnCode"))) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doNOResult() {

    }
}

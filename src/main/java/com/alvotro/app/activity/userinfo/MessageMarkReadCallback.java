/*
 * Handles the server answer to a mark-read request. When the JSON returnCode is "0", every mail in
 * the activity's shared list is set to status "3" and the adapter is refreshed once, so all rows
 * redraw together. Any other code leaves the statuses as they were.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;

import java.util.Iterator;

import org.json.JSONException;

class MessageMarkReadCallback extends ApiRequestTask {

    final MessageActivity activity;

    MessageMarkReadCallback(MessageActivity activity, Context context, String uri, String key,
            boolean isLoading) {
        super(context, uri, key, isLoading);
        this.activity = activity;
    }

    @Override public void CorrectResult(Object result) {
        HttpResult ht = (HttpResult) result;
        JsonParser parser = new JsonParser(ht.getBody());

        // A JSONException while reading the body is only logged, and no mail changes.
        try {
            if ("0".equals(parser.getString("returnCode"))) {
                Iterator<NewQuerySysMails> iterator = activity.mails.iterator();
                while (iterator.hasNext()) {
                    // The cast is redundant with the typed iterator but harmless; each element is
                    // updated in place, so nothing is added or removed during iteration.
                    NewQuerySysMails mail = (NewQuerySysMails) iterator.next();
                    mail.setStatus("3");
                }
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void doNOResult() {

    }
}

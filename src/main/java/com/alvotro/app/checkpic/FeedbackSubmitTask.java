/*
 * Handles the reply to the feedback request. A blank body does nothing. A returnCode of "0" opens
 * the success screen and finishes the feedback activity. Any other code clears submitting, so the
 * send button works again, and shows the server error toast. onNoResult only clears submitting. A
 * parse exception is printed and leaves submitting as it was.
 */
package com.alvotro.app.checkpic;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.http.NameValueRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class FeedbackSubmitTask extends NameValueRequestTask {

    final UserInfoFeedbackActivity activity;

    FeedbackSubmitTask(UserInfoFeedbackActivity activity, Context context, String url, String signKey, boolean withDialog) {
        super(context, url, signKey, withDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult) data;
        if (TextFormats.isBlank(result.getBody())) {
            return;
        }

        JsonParser parser = new JsonParser(result.getBody());
        try {
            // Calling equals on the literal is null-safe: a missing returnCode falls to the error
            // branch.
            if ("0".equals(parser.getString("returnCode"))) {
                UserInfoFeedbackSuccessActivity.start(this.activity);
                this.activity.finish();
            } else {
                this.activity.submitting = false;
                CustomToastHelper.showToastByResId(
                        this.activity, R.drawable.toast_wrong,
                        R.string.http_server_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoResult() {
        this.activity.submitting = false;
    }
}

/*
 * Handles the response that prepares the bank-card binding page for UserInfoBindCardActivity. On
 * returnCode "0" with a non-blank returnData.url, it shows the web view and POSTs
 * returnData.postData to that URL. A blank URL or a blank body shows get_data_error_error and
 * hides the web view. Code "20001" shows user_id_invalid and any other code shows tx_err, and both
 * of these finish the activity.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.apache.http.util.EncodingUtils;

class UserInfoBindCardCallback extends ApiRequestTask {
    final UserInfoBindCardActivity activity;

    UserInfoBindCardCallback(UserInfoBindCardActivity activity, Context context, String apiUri,
    		String httpMethod, boolean showLoadingProgress) {
        super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (TextFormats.isBlank(result.getBody())) {
            CustomToastHelper.showToastByResId(activity,
                    R.drawable.mm_message_error, R.string.get_data_error_error);
            activity.showWebView(false);
        } else {
            JsonParser pHelper = new JsonParser(result.getBody());
            try {
                if ("0".equals(pHelper.getString("returnCode"))) {
                    if (!TextFormats.isBlank(pHelper.getNestedString("returnData",
                            "url"))) {// 加载成功
                        activity.showWebView(true);
                        // Each nested value is read again from the parser; the postData string
                        // becomes the POST body through EncodingUtils.getBytes with the name
                        // "BASE64".
                        activity.webView.postUrl(
                                pHelper.getNestedString("returnData", "url"),
                                EncodingUtils.getBytes(
                                        pHelper.getNestedString("returnData", "postData"),
                                        "BASE64"));
                    } else {
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.get_data_error_error);
                        activity.showWebView(false);
                    }
                } else if ("20001".equals(pHelper.getString("returnCode"))) { // userId非法
                    CustomToastHelper.showToastByResId(activity,
                            R.drawable.mm_message_error,
                            R.string.user_id_invalid);
                    activity.finish();
                } else {
                    CustomToastHelper.showToastByResId(activity,
                            R.drawable.mm_message_error, R.string.tx_err);
                    activity.finish();
                }
            } catch (Exception e) {
                // Exceptions are only logged, and the web view keeps whatever state it had.
                e.printStackTrace();
            }
        }

    }

    /**
     * A missing result hides the web view without a toast.
     */
    @Override
    public void doNOResult() {
        activity.showWebView(false);
    }

}

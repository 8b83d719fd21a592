/*
 * Handles the server reply to a bank-card bind request on the add-card screen. It reads returnCode
 * from the JSON body and then either closes the screen, POSTs to a returned URL in the activity's
 * web view, or shows an error toast and hides the web view.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.http.KeyedRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.apache.http.util.EncodingUtils;

class AddBankCardBindCallback extends KeyedRequestTask {


    final AddBankCardActivity activity;

    AddBankCardBindCallback(AddBankCardActivity activity, Context context, String url, String appSecretKey, boolean showLoading) {
        super(context, url, appSecretKey, showLoading);
        this.activity = activity;
    }

    /**
     * A blank body leaves nothing to parse, so the method toasts a server-access error and hides
     * the web view. A returnCode other than 20022 or 0 changes nothing on screen.
     */
    @Override
    public void CorrectResult(Object result) {
        HttpResult hresult = (HttpResult) result;
        if (TextFormats.isBlank(hresult.getBody())) {
            CustomToastHelper.showToastByResId(activity, R.drawable.icon_ux_nice, R.string.error_access_server);
            activity.showWebView(false);
        } else {
            JsonParser json = new JsonParser(hresult.getBody());
            try {
                String returnCode = json.getString("returnCode");
                // For code 20022 the method shows the already-bound message and closes the
                // activity without touching the web view.
                if ("20022".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.icon_ux_nice, R.string.error_bandcard_already_binded);
                    activity.finish();
                } else if ("0".equals(returnCode)) {
                    // returnData.url must not be blank. The page is then loaded by POST, with
                    // returnData.postData turned into bytes by EncodingUtils as the request body.
                    if (!TextFormats.isBlank(json.getChildString("returnData", "url"))) {
                        activity.showWebView(true);
                        activity.webView.postUrl(json.getChildString("returnData", "url"), EncodingUtils.getBytes(json.getChildString("returnData", "postData"), "BASE64"));
                    } else {
                        CustomToastHelper.showToastByResId(activity, R.drawable.icon_ux_nice, R.string.error_access_server);
                        activity.showWebView(false);
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged here, and the web view stays as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * When no result arrives, the web view is hidden.
     */
    @Override
    public void doNOResult() {
        activity.showWebView(false);
    }

}

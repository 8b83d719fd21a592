/*
 * Handles the reply to a redemption request from ApplicationforRedemptionActivity. It either opens
 * the success screen or shows a failure toast chosen by returnCode.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.http.KeyedRequestTask;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class RedemptionCallback extends KeyedRequestTask {
    final ApplicationforRedemptionActivity activity;
    RedemptionCallback(ApplicationforRedemptionActivity activity, Context context, String url, String apikey, boolean async) {
        super(context, url, apikey, async);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        // A blank body is treated as no network.
        if (TextFormats.isBlank(result.getBody())) {
            CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.network_is_unavailable);
            return;
        }
        JsonParser parser = new JsonParser(result.getBody());
        try {
            String returnCode = parser.getString("returnCode");
            // An empty or missing returnCode shows nothing at all.
            if (!TextFormats.isEmpty(returnCode)) {
                if ("0".equals(returnCode)) {
                    // Success passes the activity's amount to the next screen and closes this one.
                    SuccessForRedemptionActivity.start(activity, activity.amount);
                    activity.finish();
                    return;
                }
                // Codes 50001 to 50005 each have their own message; any other nonzero code gets
                // the generic one.
                if ("50001".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.verification_mistakes50001);
                    return;
                }
                if ("50002".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.verification_mistakes50002);
                    return;
                }
                if ("50003".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.verification_mistakes50003);
                    return;
                }
                if ("50004".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.verification_mistakes50004);
                    return;
                }
                if ("50005".equals(returnCode)) {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.verification_mistakes50005);
                } else {
                    CustomToastHelper.showToastByResId(activity, R.drawable.ic_fail_toast, R.string.verification_mistakes);
                }
            }
        } catch (Exception e) {
            // A parse failure only prints the trace; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void doNOResult() {

    }
}

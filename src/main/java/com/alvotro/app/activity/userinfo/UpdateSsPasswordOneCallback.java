/*
 * Handles the response that checks the password entered on UpdateSsPasswordOneActivity. A blank
 * body or a returnCode other than "0" shows the check_the_code error toast. On "0" the next step
 * depends on the activity's toType: "123" opens GestureEditActivity; any other non-blank value
 * returns RESULT_OK to the caller and closes the screen. A blank toType does nothing and leaves
 * the screen open.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvotro.app.R;
import com.alvotro.app.http.ExtraParamRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class UpdateSsPasswordOneCallback extends ExtraParamRequestTask {
    final UpdateSsPasswordOneActivity activity;

    UpdateSsPasswordOneCallback(UpdateSsPasswordOneActivity activity, Context context,
            String apiUri, String httpMethod, String extraParam,
            boolean showLoadingProgress) {
        super(context, apiUri, httpMethod, extraParam, showLoadingProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (TextFormats.isBlank(result.getBody())) {
            CustomToastHelper.showToastByResId(activity,
                    R.drawable.mm_message_error, R.string.check_the_code);
        } else {
            // 有返回值
            JsonParser jp = new JsonParser(result.getBody());
            try {
                String returnCode = jp.getString("returnCode");
                if ("0".equals(returnCode)) {
                    if (!TextFormats.isBlank(activity.toType)) {
                        // 手势密码
                        if ("123".equals(activity.toType)) {
                            // The gesture screen is started before this one finishes, so it takes
                            // this screen's place.
                            GestureEditActivity.start(activity);
                            activity.finish();
                        } else {
                            // 修改密码
                            CustomToastHelper.showToastByResId(
                                    activity,
                                    R.drawable.mm_message_error,
                                    R.string.right_code);
                            // The Intent only carries RESULT_OK back to the activity that started
                            // this one; the class named in it is not launched.
                            Intent ii = new Intent(activity,
                                    UpdateCodeOneActivity.class);
                            activity.setResult(Activity.RESULT_OK, ii);
                            activity.finish();
                        }
                    }
                } else {
                    CustomToastHelper.showToastByResId(activity,
                            R.drawable.mm_message_error,
                            R.string.check_the_code);
                }

            } catch (JSONException e) {
                // Both catch blocks only log, so a malformed body leaves the screen as it is with
                // no toast.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing result shows nothing.
     */
    @Override
    public void doNOResult() {

    }
}

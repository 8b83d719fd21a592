/*
 * Handles the change-user-name response for UpdateUserNameActivity. A returnCode of "0" shows a
 * success toast, returns RESULT_OK with the new name in the "to_username" extra and finishes. The
 * codes "2", "6", "3" and "7" each map to their own error toast. A blank body, a blank code or any
 * other code shows the generic c_username toast, and parse exceptions are only logged.
 */
package com.alvotro.app.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class UpdateUserNameCallback extends ApiRequestTask {
    final UpdateUserNameActivity activity;
    /**
     * The new user name that was sent in the request; it is handed back to the caller on success
     * and is not read from the response.
     */
    final String toUsername;

    UpdateUserNameCallback(UpdateUserNameActivity activity, Context context, String apiUri,
    		 String httpMethod, boolean showLoadingProgress,String toUsername) {
        super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
        this.toUsername = toUsername;
    }

    @Override
    public void CorrectResult(Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (TextFormats.isBlank(result.getBody())) {
            CustomToastHelper.showToastByResId(activity,
                    R.drawable.mm_message_error, R.string.c_username);
        } else {
            // 有返回值
            JsonParser jp = new JsonParser(result.getBody());
            try {
                String returnCode = jp.getString("returnCode");
                if (!TextFormats.isBlank(returnCode)) {
                    if ("0".equals(returnCode)) {
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_check,
                                R.string.update_user_name_command_sucess);
                        // The Intent only carries the result to the starting activity under
                        // "to_username"; UserInfoActivity is not launched by it.
                        Intent ii = new Intent(activity,
                                UserInfoActivity.class);
                        ii.putExtra("to_username",
                        		toUsername);
                        // setResult comes before finish, so the result is delivered when this
                        // screen closes.
                        activity.setResult(Activity.RESULT_OK, ii);
                        activity.finish();
                    } else if ("2".equals(returnCode)) { // userName非法
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.user_name_isvalid);
                    } else if ("6".equals(returnCode)) { // userName已存在
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.username_exist);
                    } else if ("3".equals(returnCode)) { // userId非法
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.user_id_isvalid);
                    } else if ("7".equals(returnCode)) {// 姓名非法
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.user_is_not_alright);
                    } else {
                        // Any other non-blank code, including ones not listed above, falls back to
                        // the generic message.
                        CustomToastHelper.showToastByResId(
                                activity,
                                R.drawable.mm_message_error,
                                R.string.c_username);
                    }
                } else {
                    CustomToastHelper.showToastByResId(activity,
                            R.drawable.mm_message_error, R.string.c_username);
                }

            } catch (Exception e) {
                // An exception ends the handling with no toast.
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing result shows no message.
     */
    @Override
    public void doNOResult() {

    }
}

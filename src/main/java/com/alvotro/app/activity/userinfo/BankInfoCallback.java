/*
 * Handles the user-info response that MyBankActivity requests and routes the user on the account's
 * isSync flag. A blank body or a non-"0" returnCode shows the busy toast. A "0" code parses
 * returnData as a UserInfo: isSync "1" opens AddBankCardActivity and "0" opens
 * HfOpenAccountActivity. A null UserInfo or any other flag value does nothing, and parse errors
 * are printed and swallowed.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfOpenAccountActivity;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class BankInfoCallback extends ApiRequestTask {
    final MyBankActivity activity;
    BankInfoCallback(final MyBankActivity activity, Context context, String url, String requestBody, boolean needLoading) {
        super(context, url, requestBody, needLoading);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object object) {

        HttpResult result = (HttpResult) object;

        if(TextFormats.isBlank(result.getBody())){
            CustomToastHelper.showToastByResId(activity, R.drawable.icon_toast_fail, R.string.sys_busy);
        }else {
            JsonParser p = new JsonParser(result.getBody());
            try {
                String returnCode = p.getString("returnCode");
                // A blank returnCode skips both the routing and the toast, so the screen is left
                // unchanged.
                if (!TextFormats.isBlank(returnCode)) {
                    if ("0".equals(returnCode)) {

                        UserInfo userInfo = (UserInfo) p.getObject("returnData", UserInfo.class);
                        if (userInfo != null && !TextFormats.isBlank(userInfo.getIsSync())) {
                            if ("1".equals(userInfo.getIsSync())) {

                                AddBankCardActivity.start(activity);
                            } else if ("0".equals(userInfo.getIsSync())) {

                                HfOpenAccountActivity.start(activity);
                            }
                        }
                    } else {
                        CustomToastHelper.showToastByResId(activity, R.drawable.icon_toast_fail, R.string.sys_busy);
                    }
                }
            } catch (Exception e) {
                // Parser errors end here without any toast to the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {

    }

}

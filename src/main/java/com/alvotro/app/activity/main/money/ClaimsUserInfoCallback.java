/*
 * Handles the reply to a user-info request and sends the user to the next screen. CorrectResult
 * casts the result to HttpResult and parses its body as JSON. When returnCode is "0", returnData
 * is read as a UserInfo, and its isSync value chooses UserInfoRechargeActivity for "1" or
 * HfOpenAccountActivity for "0". A blank body or any other non-blank returnCode shows the
 * user_info_not_found toast, and doNOResult does nothing.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfOpenAccountActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class ClaimsUserInfoCallback extends ApiRequestTask{
    final NewClaimsDetalsActivity activity;

    ClaimsUserInfoCallback(NewClaimsDetalsActivity activity,
                           Context context, String uri,
                           String serialBase, boolean prot) {
        super(context, uri, serialBase, prot);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {
    }

    @Override
    public void CorrectResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (TextFormats.isBlank(httpResult.getBody())) {
            CustomToastHelper.showToastByResId(activity, R.drawable.icon_face_sad, R.string.user_info_not_found);
        } else {
            JsonParser parser = new JsonParser(httpResult.getBody());
            try {
                String returnPopo = parser.getString("returnCode");
                // A blank returnCode falls through with no toast and no navigation, and parse
                // exceptions are only printed, so in both cases the screen stays as it was.
                if (!TextFormats.isBlank(returnPopo)) {
                    if ("0".equals(returnPopo)) {
                        UserInfo userInfo = (UserInfo) parser.getObject("returnData", UserInfo.class);
                        // 如果用户有数据
                        if (null != userInfo && !TextFormats.isBlank(userInfo.getIsSync())) {
                            // A null userInfo, a blank isSync or any isSync value other than "1"
                            // and "0" also leaves the screen unchanged.
                            if ("1".equals(userInfo.getIsSync())) {
                                UserInfoRechargeActivity.start(activity, userInfo);
                            } else if ("0".equals(userInfo.getIsSync())) {
                                HfOpenAccountActivity.start(activity);
                            }
                        }
                    } else {
                        CustomToastHelper.showToastByResId(activity, R.drawable.icon_face_sad, R.string.user_info_not_found);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

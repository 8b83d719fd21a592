/*
 * Handles the reply to a confirmation request the same way as the confirmation callback but stores
 * nothing on the activity. For returnCode 0 it toasts the fixed success text when
 * returnData.result is 1 and returnData.msg otherwise, while blank bodies and other codes give no
 * feedback.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.widget.Toast;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class BaoFooConfirmSimpleCallback extends ApiRequestTask {

    final BaoFooConfirmBindCardActivity activity;


    BaoFooConfirmSimpleCallback(BaoFooConfirmBindCardActivity activity, Context context, String url, String appSecretKey,
                          boolean showLoading) {
        super(context, url, appSecretKey, showLoading);
        this.activity = activity;
    }

    /**
     * When no result arrives, nothing happens and the screen shows no feedback.
     */
    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object result) {
        HttpResult hresult = (HttpResult) result;
        if (!TextFormats.isBlank(hresult.getBody())) {
            JsonParser json = new JsonParser(hresult.getBody());
            try {
                String returnCode = json.getString("returnCode");
                if ("0".equals(returnCode)) {
                    String result1 = json.getChildString("returnData", "result");
                    String msg = json.getChildString("returnData", "msg");
                    // Only the exact string 1 counts as success, so a null result falls through to
                    // the msg toast.
                    if ("1".equals(result1)) {
                        Toast.makeText(activity.activity, "成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.activity, json.getChildString("returnData", "msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing are only logged.
                e.printStackTrace();
            }
        }
    }

}

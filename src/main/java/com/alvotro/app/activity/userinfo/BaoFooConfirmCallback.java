/*
 * Parses the reply to a bind-card confirmation request. When returnCode is 0, it stores
 * returnData.businessNo on the activity and toasts either the fixed success text or the server's
 * msg, depending on returnData.result. Blank bodies and other codes show nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.widget.Toast;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class BaoFooConfirmCallback extends ApiRequestTask {


    final BaoFooConfirmBindCardActivity activity;

    BaoFooConfirmCallback(BaoFooConfirmBindCardActivity activity, Context context, String url, String appSecretKey, boolean showLoading) {
        super(context, url, appSecretKey, showLoading);
        this.activity = activity;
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
                    // businessNo is saved before result is checked, so it is kept even when the
                    // confirmation reports failure.
                    activity.businessNo = json.getChildString("returnData", "businessNo");
                    String msg = json.getChildString("returnData", "msg");
                    if ("1".equals(result1)) {
                        Toast.makeText(activity.activity, "成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any result other than the string 1, including a missing one, shows
                        // returnData.msg instead.
                        Toast.makeText(activity.activity, json.getChildString("returnData", "msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Parse failures are logged and no toast is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {

    }

}

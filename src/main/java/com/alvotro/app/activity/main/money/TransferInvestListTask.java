/*
 * Copies a single value out of a list response: when returnCode is "0", the "total" entry inside
 * "returnData" is stored in the activity's projectId. A blank body, any other code or a parse
 * exception leaves projectId unchanged. doNOResult does nothing, so a failure touches no UI.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class TransferInvestListTask extends ApiRequestTask {
    final NewClaimsDetalsActivity activity;

    TransferInvestListTask(NewClaimsDetalsActivity newClaimsDetalsActivity, Context context, String url, String signKey, boolean showDialog) {
        super(context, url, signKey, showDialog);
        this.activity = newClaimsDetalsActivity;
    }

    @Override
    public void CorrectResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (!TextFormats.isBlank(httpResult.getBody())) {
            JsonParser jsonParser = new JsonParser(httpResult.getBody());
            try {
                if ("0".equals(jsonParser.getString("returnCode"))) {
                    // The value from getValue goes into projectId with no further checks.
                    this.activity.projectId = jsonParser.getValue("returnData", "total");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {
    }
}

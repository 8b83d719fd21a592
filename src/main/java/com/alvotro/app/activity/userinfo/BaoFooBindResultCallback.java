/*
 * Handles the response to the BaoFoo bind-card request. When returnCode is "0" it stores the
 * transaction id on the activity. If the nested result is also "1", it opens the confirm-bind
 * screen with the activity's amount, bank and that id. Any other outcome is silent.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class BaoFooBindResultCallback extends ApiRequestTask{
    final UserinfoBaoFooBindCardActivity activity;

    BaoFooBindResultCallback(UserinfoBaoFooBindCardActivity activity, Context context, String url, String queryString, boolean showProgress){
        super(context, url, queryString, showProgress);
        this.activity = activity;
    }

    /**
     * Nothing is done when the request yields no result, so the screen stays as it is.
     */
    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object obj) {
        HttpResult result = (HttpResult)obj;
        if(!TextFormats.isBlank(result.getBody())){
            JsonParser parser = new JsonParser(result.getBody());
            try {
                String returnCode = parser.getString("returnCode");
                if("0".equals(returnCode)){
                    String resultCode = parser.getNestedString("returnData","result");
                    // transId is stored whenever returnCode is "0", even when the result is not
                    // "1" and no confirm screen opens.
                    activity.transId = parser.getNestedString("returnData","transId");
                    if("1".equals(resultCode)){
                        BaoFooConfirmBindCardActivity.start(activity.activity, activity.amount, activity.rechargeBank, activity.transId);
                    }
                }
            } catch (Exception e) {
                // Parse failures are only logged, and the user gets no feedback.
                e.printStackTrace();
            }
        }
    }
}

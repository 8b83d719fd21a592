/*
 * Reports the outcome of a bind-card verification-code request with toasts. returnCode 0 shows the
 * success message with the smile icon. A blank body, a blank returnCode or any other code shows
 * the failure message.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class BindCardQueryCallback extends ApiRequestTask {

    final UserinfoBaoFooBindCardActivity activity2;

    BindCardQueryCallback(UserinfoBaoFooBindCardActivity activity2, Context context, String url, String appSecretKey,
                    boolean showLoading) {
        super(context, url, appSecretKey, showLoading);
        this.activity2 = activity2;

    }

    @Override
    public void doNOResult() {

    }

    /**
     * Every path that parses without error ends in a toast. Only a JSONException is caught and
     * logged silently.
     */
    @Override
    public void CorrectResult(Object result) {
        HttpResult hresult = (HttpResult) result;
        if (TextFormats.isBlank(hresult.getBody())) {
            CustomToastHelper.showToastByResId(activity2, R.drawable.icon_ux_nice, R.string.error_bandcard_vercodefailed);
        } else {
            JsonParser json = new JsonParser(hresult.getBody());
            try {
                String returnCode = json.getString("returnCode");
                // A blank returnCode is treated as a failure, not as success.
                if (!TextFormats.isBlank(returnCode)) {
                    if("0".equals(returnCode)){
                        CustomToastHelper.showToastByResId(activity2, R.drawable.icon_ux_smile, R.string.error_bandcard_vercodesuccess);
                    }else{
                        CustomToastHelper.showToastByResId(activity2, R.drawable.icon_ux_nice, R.string.error_bandcard_vercodefailed);
                    }
                } else {
                    CustomToastHelper.showToastByResId(activity2, R.drawable.icon_ux_nice, R.string.error_bandcard_vercodefailed);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

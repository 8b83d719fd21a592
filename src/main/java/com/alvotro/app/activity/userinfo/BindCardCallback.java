/*
 * Handles the reply to a bind-card request on the bind-card screen. When returnCode is 0, it moves
 * on by asking the activity to send a captcha for the card number given at construction, with an
 * empty second argument. Codes 10002 and ERR_INVALID_PHONE show their own toasts.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.ErrorCodes;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import org.json.JSONException;

class BindCardCallback extends ApiRequestTask {

    final UserinfoBaoFooBindCardActivity activity2;
    /**
     * This is the card number captured when the request was built, and it is passed to sendCaptcha
     * only on success.
     */
    final String for_cardnum;

    BindCardCallback(UserinfoBaoFooBindCardActivity activity2, Context context, String url, String appSecretKey,
                    boolean showLoading, String for_cardnum) {
        super(context, url, appSecretKey, showLoading);
        this.activity2 = activity2;
        this.for_cardnum=for_cardnum;
    }

    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object result) {
        // A blank body, a blank returnCode or any code not listed gives the user no feedback.
        HttpResult hresult = (HttpResult) result;
        if (!TextFormats.isBlank(hresult.getBody())) {
            JsonParser json = new JsonParser(hresult.getBody());
            try {
                String returnCode = json.getString("returnCode");
                if (!TextFormats.isBlank(returnCode)) {
                    if("10002".equals(returnCode)){
                        CustomToastHelper.showToastByResId(activity2, R.drawable.icon_ux_nice, R.string.error_bandcard_noenough);
                    }else if("0".equals(returnCode)){
                        activity2.sendCaptcha(for_cardnum,"");
                    }else if(ErrorCodes.ERR_INVALID_PHONE.equals(returnCode)){
                        CustomToastHelper.showToastByResId(activity2, R.drawable.icon_ux_nice, R.string.error_invalid_phone);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

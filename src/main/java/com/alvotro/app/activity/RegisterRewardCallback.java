/*
 * Reads returnData.registerRewardAmount from the reply and shows it on nextButton with the amount
 * highlighted. The raw value goes into pendingPhone, and pendingPassword gets that value, or "0"
 * when it is blank.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class RegisterRewardCallback extends ApiRequestTask {
    final NewRegisterOneActivity activity;

    RegisterRewardCallback(NewRegisterOneActivity activity, Context context, String keyname, String city, boolean bclose) {
        super(context, keyname, city, bclose);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object str) {
        HttpResult r = (HttpResult) str;
        if (!TextFormats.isBlank(r.getBody())) {
            JsonParser j = new JsonParser(r.getBody());
            try {
                activity.pendingPhone = j.getInnerString("returnData",
                        "registerRewardAmount");
                if (!TextFormats.isBlank(activity.pendingPhone)) {
                    activity.pendingPassword = activity.pendingPhone;
                } else {
                    activity.pendingPassword = "0";
                }
                // Example: an amount of "88" gives the text 注册领取88元大礼包 with "88元" highlighted in
                // new_main_yellow; a blank amount gives 0元.
                SpannableStringBuilder b = TextFormats
                        .highlightText("注册领取" + activity.pendingPassword + "元大礼包", activity.pendingPassword + "元",
                                R.color.new_main_yellow);
                activity.nextButton.setText(b);
            } catch (Exception e) {
                // Any failure is printed and leaves nextButton's text as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {
    }
}

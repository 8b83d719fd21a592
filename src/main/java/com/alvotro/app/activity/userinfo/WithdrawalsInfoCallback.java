/*
 * Loads the withdrawal screen's account data. On returnCode "0" it copies usableSum,
 * withdrawCount, bankCount, isBind and the bankCard object from returnData into activity fields.
 * It then shows the balance when present and shows or hides the questionnaire view. Other codes
 * and blank bodies change nothing. Parse errors are only logged.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alvotro.app.entity.BankCard;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

class WithdrawalsInfoCallback extends ApiRequestTask{
    final UserInfoWithrawalsActivity activity;

    WithdrawalsInfoCallback(UserInfoWithrawalsActivity activity, Context context, String url, String queryString, boolean showProgress){
        super(context, url, queryString, showProgress);
        this.activity = activity;
    }

    @Override
    public void doNOResult() {

    }

    @Override
    public void CorrectResult(Object obj) {
        HttpResult result = (HttpResult)obj;
        if(!TextFormats.isBlank(result.getBody())) {
            JsonParser parser = new JsonParser(result.getBody());
            try {
                String returnCode = parser.getString("returnCode");
                if ("0".equals(returnCode)) {
                    activity.balance = parser.getNestedString("returnData", "usableSum");
                    // couponState takes the withdrawCount value, and WithdrawAmountWatcher shows a
                    // fee of 0.00 while it equals "0".
                    activity.couponState = parser.getNestedString("returnData", "withdrawCount");
                    activity.withdrawTimes = parser.getNestedString("returnData", "bankCount");
                    activity.authStatus = parser.getNestedString("returnData", "isBind");
                    // Fields are assigned one at a time, so a parse error partway through leaves
                    // the earlier fields updated and the later ones unchanged.
                    activity.bankCard = (BankCard) parser.getNestedObject("returnData", "bankCard", BankCard.class);
                    if (!TextFormats.isBlank(activity.balance)) {
                        activity.tv_ye.setText(activity.balance);
                    }
                    // 1:显示问卷
                    activity.withdrawNote = parser.getNestedString("returnData", "withdrawQuestionCount");
                    if("1".equals(activity.withdrawNote)){
                        activity.withdraw_questionnaire.setVisibility(View.VISIBLE);
                    }else{
                        // Any value other than "1" hides the questionnaire.
                        activity.withdraw_questionnaire.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

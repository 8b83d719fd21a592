/*
 * Handles the bank-card query for UserInfoActivity. When returnCode is "0", it takes the first
 * MyBank from returnData and puts its URL-decoded bank name plus the last four digits of the card
 * number in headerText. If that entry is null, headerText shows "添加银行卡" instead. Blank bodies and
 * other codes leave headerText unchanged, and any exception is caught and logged.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.entity.MyBank;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

class UserInfoBankCallback extends ApiRequestTask {
    final UserInfoActivity activity;

    UserInfoBankCallback(UserInfoActivity activity, Context context, String apiUri,
    		String httpMethod, boolean showLoadingProgress) {
        super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (!TextFormats.isBlank(result.getBody())) {
            JsonParser pHelper = new JsonParser(result.getBody());
            try {
                if ("0".equals(pHelper.getString("returnCode"))) {
                    List<Object> banks = pHelper.getList("returnData",
                            MyBank.class);
                    MyBank bank = (MyBank) banks.get(0);
                    if (bank != null) {
                        try {
                            String cardNo = bank.getCardNo();
                            // The tail is substring(length - 4, length): for a card number
                            // "1234567890" that is "7890", so the header reads the decoded bank
                            // name followed by "(尾号7890)".
                            activity.headerText
                                    .setText(URLDecoder.decode(
                                            bank.getBankName(),
                                            "utf-8")
                                            + "(尾号"
                                            + cardNo.substring(
                                                    cardNo.length() - 4,
                                                    cardNo.length()) + ")");
                        } catch (UnsupportedEncodingException e) {
                            // An unsupported encoding is only logged, and headerText keeps its
                            // previous text.
                            e.printStackTrace();
                        }
                    } else {
                        activity.headerText.setText("添加银行卡");
                    }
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

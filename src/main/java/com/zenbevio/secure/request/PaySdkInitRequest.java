/*
 * Builds the SDK initialization request and parses its reply into a UserInfo. The request holds
 * the base parameters plus bank_version, every non-empty entry of extraParams and
 * flag_pay_product, and empty values are dropped. The reply fills in user fields, the card list
 * from resultList, the token and an optional first bound card. The bank_list object is handed to
 * BankHelper under the reply's trader number, and only after that is the result passed to the
 * onBankInfoParsed hook.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.common.RequestBuilder;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayParam;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.util.BankHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkInitRequest extends BaseRequest {
    PayParam paramInfo;

    public PaySdkInitRequest(Context context, PayParam paramInfo,
                             String message) {
        super(context, message);
        this.paramInfo = paramInfo;
    }

    protected JSONObject buildInitParams(String... args) {
        JSONObject params = RequestBuilder.createBaseParams(context, paramInfo);
        try {
            // The bank version is looked up by the caller's trader number and left out when empty.
            putIfNotEmpty(params, "bank_version", BankHelper
                    .getBankVersion(context, paramInfo.traderNo));
            JSONObject otherParams = paramInfo.extraParams;
            if (otherParams != null) {
                // JSONObject.put replaces an existing mapping, so an extra key with the same name
                // as a base parameter overwrites it; optString turns non-string values into text,
                // e.g. 5 becomes "5".
                Iterator<String> keys = otherParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = otherParams.optString(key, "");
                    putIfNotEmpty(params, key, value);
                }
            }

            // Put after the extras, so a non-empty flag_pay_product wins over an extra of the same
            // name.
            putIfNotEmpty(params, "flag_pay_product", paramInfo.flagPayProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBuilder.buildRequest(params, paramInfo,
                TransType.TRANS_PAYSDK_INIT);
    }

    @Override
    protected Object prepareRequest(Object... args) {
        // The args are not read by buildInitParams; every value comes from paramInfo and
        // BankHelper.
        return buildInitParams((String[]) args);
    }

    private void putIfNotEmpty(JSONObject json, String key, String value)
            throws JSONException {
        // TextUtils.isEmpty is true for both null and "", so neither is sent.
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    /**
     * No-op by default; subclasses override it to receive the parsed UserInfo.
     */
    public void onBankInfoParsed(UserInfo userInfo) {

    }

    @Override
    public void parseResponse(JSONObject json) {
        UserInfo userInfo = new UserInfo();
        List<BankCard> banks = new ArrayList<BankCard>();
        // Only getJSONObject can throw here, when an element is not an object; the loop then
        // stops, but the cards parsed so far are kept because banks is attached after the catch.
        try {

            // Every field defaults to "", so missing keys become empty strings, never null.
            userInfo.oidPaybill = json.optString("oid_paybill", "");
            userInfo.userLogin = json.optString("user_login", "");
            userInfo.oidUserno = json.optString("oid_userno", "");
            userInfo.amtBalance = json.optString("amt_balance", "");
            userInfo.nameUser = json.optString("name_user", "");
            userInfo.flagPaypasswd = json.optString("flag_paypasswd", "");
            userInfo.flagSigncode = json.optString("flag_signcode", "");
            userInfo.flagNopasswd = json.optString("flag_nopasswd", "");
            userInfo.needSigncode = json.optString("need_signcode", "");
            userInfo.needPaypasswd = json.optString("need_paypasswd", "");
            userInfo.oidTraderno = json.optString("oid_traderno", "");
            userInfo.nameTrader = json.optString("name_trader","");
            userInfo.modPasswd = json.optString("mod_passwd","");
            userInfo.noIdcard = json.optString("no_idcard","");
            userInfo.mobBind = json.optString("mob_bind","");
            userInfo.servicePhone = json.optString("service_phone","");
            userInfo.preCardAgreeno = json.optString("pre_card_agreeno", "");
            JSONArray bankcards = json.optJSONArray("resultList");
            if (bankcards != null) {
                for (int i = 0; i < bankcards.length(); i++) {
                    BankCard bankcard = new BankCard();
                    JSONObject bankjson = bankcards.getJSONObject(i);
                    bankcard.agreementNo = bankjson.optString("agreementno", "");
                    bankcard.bankCode = bankjson.optString("bankcode", "");
                    bankcard.bankName = bankjson.optString("bankname", "");
                    bankcard.bindMob = bankjson.optString("bind_mob", "");
                    bankcard.cardNo = bankjson.optString("cardno", "");
                    bankcard.cardType = bankjson.optString("cardtype", "");
                    bankcard.recentlyUsed = bankjson.optString("recently_used", "");
                    bankcard.flagVdate = bankjson.optString("flag_vdate", "");
                    banks.add(bankcard);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        userInfo.bankCards = banks;
        // Read outside the try, so the token is set even if the card loop failed.
        userInfo.token = json.optString("token", "");
        JSONObject bankList = json.optJSONObject("bank_list");

        // Keyed by the trader number from the reply, which is "" when oid_traderno is missing.
        BankHelper.saveBankList(context, userInfo.oidTraderno, userInfo, bankList);
        // 读取firstcard_bind字段
        JSONObject bankjson = json.optJSONObject("firstcard_bind");
        // When firstcard_bind is absent, firstBindCard keeps whatever default UserInfo gives it.
        if (bankjson != null) {
            BankCard bankCard = new BankCard();
            bankCard.agreementNo = bankjson.optString("agreementno", "");
            bankCard.bankCode = bankjson.optString("bankcode", "");
            bankCard.bankName = bankjson.optString("bankname", "");
            bankCard.bindMob = bankjson.optString("bind_mob", "");
            bankCard.cardNo = bankjson.optString("cardno", "");
            bankCard.cardType = bankjson.optString("cardtype", "");
            bankCard.recentlyUsed = bankjson.optString("recently_used", "");
            bankCard.flagVdate = bankjson.optString("flag_vdate", "");
            userInfo.firstBindCard = bankCard;
        }
        // Runs after the bank list is saved, so the hook sees the stored state.
        onBankInfoParsed(userInfo);
    }
}

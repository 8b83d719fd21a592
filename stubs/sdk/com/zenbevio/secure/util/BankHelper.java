// Stand-in for the payment SDK's bank list cache (com.zenbevio.secure.util, not served by any
// registry here): keeps the bank list a trader's init answer carries, per trader, in
// SharedPreferences, and gives its version for the next init request.
package com.zenbevio.secure.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BankHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pay_bank_list", Context.MODE_PRIVATE);
    }

    /** The stored list's "bank_version", or "" when none is stored for the trader. */
    public static String getBankVersion(Context context, String traderNo) {
        String list = prefs(context).getString(String.valueOf(traderNo), null);
        if (list == null) {
            return "";
        }
        try {
            return new JSONObject(list).optString("bank_version", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** Stores bankList for the trader; a null list (the answer carried none) keeps the stored one. */
    public static void saveBankList(Context context, String oidTraderno, UserInfo userInfo, JSONObject bankList) {
        if (bankList != null) {
            prefs(context).edit().putString(String.valueOf(oidTraderno), bankList.toString()).apply();
        }
    }
}

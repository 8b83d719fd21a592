// Stand-in for the payment SDK's payer (com.zenbevio.pay.utils, not served by any registry here).
// Billing is not rebuilt: no payment screens and no payment server. pay() hands the app's handler
// a result that says the payment was not made (ret_code is not "0000"), unless a test itself has
// called answerPaid(true); nothing in the app or the start calls it.
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
    private static boolean paid;

    /** For tests only: make later payments answer paid (true) or unpaid (false, the default). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** Posts the result JSON text to handler as message what; false when the order is no JSON. */
    public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean isTest) {
        JSONObject result = new JSONObject();
        try {
            JSONObject order = new JSONObject(orderJson);
            result.put("no_order", order.optString("no_order"));
            result.put("money_order", order.optString("money_order"));
            if (paid) {
                result.put("ret_code", "0000");
                result.put("ret_msg", "交易成功");
                result.put("result_pay", "SUCCESS");
            } else {
                result.put("ret_code", "9999");
                result.put("ret_msg", "未支付：此处没有支付服务");
                result.put("result_pay", "FAILURE");
            }
        } catch (JSONException e) {
            return false;
        }
        handler.obtainMessage(what, result.toString()).sendToTarget();
        return true;
    }
}

/*
 * start() opens the redemption success screen from any Context, passing the applied amount under
 * the "to_amount" extra.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;
import android.content.Intent;

import com.alvotro.app.activity.BaseActivity;

/**
 * Opened by RedemptionCallback once a redemption application is accepted, with the amount applied for.
 */
public class SuccessForRedemptionActivity extends BaseActivity {

    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, SuccessForRedemptionActivity.class);
        intent.putExtra("to_amount", amount);
        context.startActivity(intent);
    }
}

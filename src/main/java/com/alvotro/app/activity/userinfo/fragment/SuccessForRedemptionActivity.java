package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.BaseActivity;

/**
 * Shown once a redemption application is accepted, with the amount applied for.
 */
public class SuccessForRedemptionActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, SuccessForRedemptionActivity.class);
        intent.putExtra("to_amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_success);
        getNavigation().setTitle(getString(R.string.redemption_success));
        ((TextView) viewFinder.findView(R.id.redemption_amount)).setText("￥ " + getIntent().getStringExtra("to_amount"));
        viewFinder.findView(R.id.redemption_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

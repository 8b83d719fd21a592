/*
 * Shows one transfer investment record handed in by start: the title, rate, term and amount are
 * set from the record, and the whole reward row, not just its text, is hidden.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.entity.TransferInvestRecord;

/**
 * One claim-transfer investment of the user, as its record row carries it.
 */
@ActivityConfig(emptyResId = R.string.investment_record)
public class RecordClaimsDetailActivity extends BaseActivity {

    /**
     * The record goes as a Serializable extra under to_record, the key that onCreate reads back.
     */
    public static void start(Activity activity, TransferInvestRecord record) {
        Intent intent = new Intent(activity, RecordClaimsDetailActivity.class);
        intent.putExtra("to_record", record);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        // onCreate uses the record without a null check, so the screen must be opened through
        // start.
        TransferInvestRecord record = (TransferInvestRecord) getIntent().getSerializableExtra("to_record");
        ((TextView) viewFinder.findView(R.id.record_title)).setText(record.getTitle());
        ((TextView) viewFinder.findView(R.id.record_rate_text)).setText(record.getApr());
        ((TextView) viewFinder.findView(R.id.record_term_text)).setText(record.getDateCount());
        ((TextView) viewFinder.findView(R.id.record_amount_text)).setText(record.getInvestAmount());
        ((View) viewFinder.findView(R.id.record_reward_text).getParent()).setVisibility(View.GONE);
    }
}

/*
 * Shows one investment record passed in through start(): title, rate, term and amount come
 * straight from the record. The reward line starts as "- -". A detail request is built from the
 * first stored user's id and the record's id, and bindDetail keeps whatever detail it is given.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.entity.InvestmentRecord;
import com.alvotro.app.entity.InvestmentRecordDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One investment of the user, as its record row carries it: product, rate, term, amount; and
 * the coupons it used, from the record's detail ("- -" for none).
 */
@ActivityConfig(emptyResId = R.string.investment_record)
public class RecordQianDetailActivity extends BaseActivity {
    /**
     * Carries only the record's borrow way, set in onCreate.
     */
    BorrowDetail borrowDetail;
    /**
     * Null until bindDetail is called.
     */
    InvestmentRecordDetail detail;
    String rateCoupon, couponName, couponInfo;
    TextView rewardView;

    public static void start(Activity activity, InvestmentRecord record) {
        Intent intent = new Intent(activity, RecordQianDetailActivity.class);
        // The record travels as a Serializable extra under "to_record", the key onCreate reads
        // back.
        intent.putExtra("to_record", record);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        rewardView = viewFinder.findView(R.id.record_reward_text);
        rewardView.setText("- -");
        // Null when the screen is opened without start(), which makes the lines below throw. The
        // term is the deadline followed by the day unit when isDayThe is "1" and by the month unit
        // otherwise, e.g. "3天" or "3个月".
        InvestmentRecord record = (InvestmentRecord) getIntent().getSerializableExtra("to_record");
        ((TextView) viewFinder.findView(R.id.record_title)).setText(record.getBorrowTitle());
        ((TextView) viewFinder.findView(R.id.record_rate_text)).setText(record.getAnnualRate());
        ((TextView) viewFinder.findView(R.id.record_term_text))
                .setText(record.getDeadline() + ("1".equals(record.getIsDayThe()) ? "天" : "个月"));
        ((TextView) viewFinder.findView(R.id.record_amount_text)).setText(record.getRealAmount());
        borrowDetail = new BorrowDetail();
        borrowDetail.setBorrowWay(record.getBorrowWay());
        // get(0) throws IndexOutOfBoundsException when no user is stored.
        String customerId = UserInfoStore.getInstance(this).getUsers().get(0).getId();
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[] {"customerId", customerId});
        params.add(new String[] {"investId", record.getId()});
        params.add(new String[] {"clientType", "ANDROID"});
        // The fourth argument is the three parameter values joined in order, e.g. customerId "7"
        // and record id "42" give "742ANDROID".
        new RecordDetailCallback(this, this, "https://app.lending.example/user/investDetail",
                customerId + record.getId() + "ANDROID", true).execute(params);
    }

    /** The detail reply's own fields; the coupons it lists are already in rewardView. */
    void bindDetail(InvestmentRecordDetail detail) {
        this.detail = detail;
    }
}

/*
 * Shows a window anchored to the bottom of the screen where the user picks a bank from a wheel,
 * and returns the pick to the caller. onCreate reads "to_type" from the intent, then initViews
 * wires clicks, loads the matching list from the application cache and attaches wheel listeners.
 * When a scroll ends, selectedBank is updated; both listeners resize the labels so the current
 * name is drawn larger. Tapping tv_change returns selectedBank as "to_bank" with RESULT_OK, while
 * the close icon finishes with no result. The lifecycle hooks report to ActivityInfo.
 */
package com.dorrolix.pickaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.entity.RechargeBank;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;
import com.dorrolix.pickaddress.wheel.widget.views.OnWheelChangedListener;
import com.dorrolix.pickaddress.wheel.widget.views.OnWheelScrollListener;
import com.dorrolix.pickaddress.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行activity
 */
@Instrumented
public class ChangeBankActivity extends Activity implements View.OnClickListener {

    /**
     * Handed to BankAdapter's constructor, which does not use it; it is not assigned in this
     * class.
     */
    private Context context;
    private WheelView bankWheel;
    private View cancelButton;
    private View okButton;
    private TextView confirmText;
    private ImageView closeIcon;
    /**
     * Stays null when bankType is blank or the cached list is missing or empty.
     */
    BankAdapter bankAdapter;
    private String bankType;
    /**
     * Set to the first bank on load and replaced only when a scroll finishes; this is the value
     * returned on confirm.
     */
    RechargeBank selectedBank;
    /**
     * Passed to TextView.setTextSize(float), which reads it in sp, and to BankAdapter as the
     * selected size.
     */
    private int selectedTextSize = 18;// 当前选中文字大小
    private int normalTextSize = 14;// 默认文字大小
    /**
     * initViews calls loadBanks only while this is false.
     */
    private boolean banksLoaded = false;

    public void initViews() {
        bankWheel = (WheelView) findViewById(R.id.wheel_bank);
        cancelButton = findViewById(R.id.btn_cancel_back);
        okButton = findViewById(R.id.btn_ok);
        confirmText = (TextView) findViewById(R.id.tv_change);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        // cancelButton and okButton have no case in onClick, so their clicks fall through to
        // default and do nothing.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        // The list must be loaded before the listeners below, because they read bankAdapter.
        if (!banksLoaded) {
            loadBanks();
        }
        // Re-highlights on every change of the current item, so the text sizes follow the wheel
        // during a scroll; selectedBank is not changed here.
        bankWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) (bankAdapter.getItemText(wheel
                        .getCurrentItem()));
                highlightSelected(currentText, bankAdapter);
            }
        });

        bankWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // update selected bank item
                String currentText = (String) (bankAdapter.getItemText(wheel
                        .getCurrentItem()));
                // selectedBank changes only here, once scrolling stops, so a confirm tap in the
                // middle of a scroll returns the previous pick.
                selectedBank = bankAdapter.getBank(wheel.getCurrentItem());
                highlightSelected(currentText, bankAdapter);
            }
        });
    }

    /**
     * 放大选中银行的文字，其余恢复默认大小
     *
     * @param text 选中的银行名称
     * @param adapter 银行适配器
     */
    public void highlightSelected(String text, BankAdapter adapter) {
        // Matching is done by displayed text, not by index: if two banks share a name, both rows
        // that show it get selectedTextSize (18) and all other rows get 14.
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++)
        {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (text.equals(currentText))
            {
                textvew.setTextSize(selectedTextSize);
            }
            else
            {
                textvew.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * 加载银行列表
     */
    public void loadBanks() {
        // With a blank bankType nothing is loaded, and the wheel gets no adapter or starting item.
        if (!TextFormats.isBlank(bankType)) {
            List<RechargeBank> rechargeBanks = null;
            // "3" and "4" pick between two cache keys; any other type leaves rechargeBanks null,
            // so no adapter is built.
            if ("3".equals(bankType)) {
                rechargeBanks = (List<RechargeBank>) PIGApplication.getInstance().getCacheMap("list_llall");
            } else if ("4".equals(bankType)) {
                rechargeBanks = (List<RechargeBank>) PIGApplication.getInstance().getCacheMap("list_hfall");
            }
            if (rechargeBanks != null && rechargeBanks.size() > 0) {
                bankAdapter = new BankAdapter(this, context,
                        rechargeBanks, 0, selectedTextSize, normalTextSize);
            }
            // Five rows are visible at a time, with the current one in the middle.
            bankWheel.setVisibleItems(5);// 当前的银行可见个数
            // This runs even when the list was empty, in which case bankAdapter is still null or
            // left from before.
            bankWheel.setViewAdapter(bankAdapter);
            bankWheel.setCurrentItem(0);
            if (rechargeBanks != null && rechargeBanks.size() > 0) {
                // 初始选中项
                selectedBank = rechargeBanks.get(0);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Reports the finish to ActivityInfo after the platform finish has run.
        ActivityInfo.finishActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_change:
                Intent data = new Intent(this, UserInfoRechargeActivity.class);
                // Carries null when no list was loaded, because selectedBank is then never set.
                data.putExtra("to_bank", selectedBank);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change);
        // Full width with wrapped height, plus bottom gravity on the next line, makes the window
        // sit like a sheet at the foot of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must be read before initViews, since loadBanks chooses the cache key from it.
        bankType = getIntent().getStringExtra("to_type");
        initViews();
    }

    @Override
    protected void onPause() {
        // ActivityInfo is notified before super on pause and resume, but after super on stop.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}

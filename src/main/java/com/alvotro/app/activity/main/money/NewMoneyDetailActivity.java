/*
 * Shows one loan product and takes the user's investment in it. onCreate reads the product id and
 * the stored user, then refresh sends the detail and record requests, plus the user-info request
 * when someone is logged in. Their callbacks hand results back, and showBorrowDetail then fills
 * the screen, sets the coupon flags and rate, and asks for the account page. The amount field
 * feeds AmountTextWatcher, and coupon choices come back through onActivityResult into voucherIds,
 * addId and bonusId. invest checks the amount against the detail and usableSum before it starts
 * HfInvestActivity.
 */
package com.alvotro.app.activity.main.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfInvestActivity;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.ActivityUrl;
import com.alvotro.app.entity.BorrowDetail;
import com.alvotro.app.entity.CustomerAccount;
import com.alvotro.app.entity.HongLi;
import com.alvotro.app.entity.Jxq;
import com.alvotro.app.entity.Suspension;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.entity.Xjq;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Loan product detail: loads the product by id, previews the income for the typed amount, lets
 * the user pick coupons and recharge, and hands a valid amount to HfInvestActivity.
 */
public class NewMoneyDetailActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for UserCouponActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_COUPON = 1;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.all_title)
    TextView all_title;
    @Bind(R.id.all_nll)
    TextView all_nll;
    @Bind(R.id.all_dayOrMh_count)
    TextView all_dayOrMh_count;
    @Bind(R.id.all_tian_or_month)
    TextView all_tian_or_month;
    @Bind(R.id.credit_edu_money)
    TextView credit_edu_money;
    @Bind(R.id.credit_progress_can_tou)
    TextView credit_progress_can_tou;
    @Bind(R.id.pb_jd)
    ProgressBar pb_jd;
    @Bind(R.id.claims_denge_benxi)
    TextView claims_denge_benxi;
    @Bind(R.id.all_detail_et_count)
    TextView all_detail_et_count;
    @Bind(R.id.all_detail_login)
    LinearLayout all_detail_login;
    @Bind(R.id.claims_et_count)
    EditText claims_et_count;
    @Bind(R.id.credit_tv_dqsy)
    TextView credit_tv_dqsy;
    @Bind(R.id.credit_tv_ewsy)
    TextView credit_tv_ewsy;
    @Bind(R.id.credit_tv_anb)
    TextView credit_tv_anb;
    @Bind(R.id.all_tv_youhui)
    TextView all_tv_youhui;
    @Bind(R.id.all_cb_xy)
    CheckBox all_cb_xy;
    @Bind(R.id.all_btn_tb)
    Button all_btn_tb;

    /**
     * The product the screen shows; the maximum-amount, project and coupon taps do nothing while
     * it is null.
     */
    BorrowDetail borrowDetail;
    ActivityUrl activityUrl;
    CustomerAccount customerAccount;
    /** The balance without commas, from the account reply. */
    String usableSum;
    /**
     * Passed whole to UserCouponActivity as extras; all three lists start empty.
     */
    ArrayList<Xjq> cashVouchers = new ArrayList<Xjq>();
    ArrayList<Jxq> interestVouchers = new ArrayList<Jxq>();
    ArrayList<HongLi> bonuses = new ArrayList<HongLi>();
    /** Whether the product takes each kind of coupon ("0" no); from the product's detail. */
    String cashVoucherFlag = "0", bonusFlag = "0", interestVoucherFlag = "0";
    /** How many investments the product has, for the record tab's title. */
    String totalNum;
    UserInfo userInfo;
    /**
     * Null means no one is logged in, and requests then send an empty customerId or are skipped.
     */
    String userId;
    String amountText;
    double amount, annualRate, remainingDate, interest, vipRate, rate;
    private String borrowId;
    /** The coupons picked in UserCouponActivity, handed on to the invest. */
    private String voucherIds = "", addId = "", bonusId = "";
    /** The amount watcher reads the detail, so it is added once the first detail is shown. */
    private boolean watching;

    /**
     * Opens the detail for one product; onCreate reads only to_borrowid, while the way and
     * business type go along as extras.
     */
    public static void start(Context context, String id, String borrowWay, String businessType) {
        Intent intent = new Intent(context, NewMoneyDetailActivity.class);
        intent.putExtra("to_borrowid", id);
        intent.putExtra("to_borrowway", borrowWay);
        intent.putExtra("to_businesstype", businessType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_money_detail);
        ButterKnife.bind(this);
        // Read before refresh, since every request there carries it.
        borrowId = getIntent().getStringExtra("to_borrowid");
        // Taken before the first refresh so the first detail request already carries the customer
        // id and the user-info request is sent.
        takeStoredUser();
        swipeLayout.setOnRefreshListener(this);
        // false marks a first load, not a pull to refresh.
        refresh(false);
    }

    /** A user who logged in on the way (from the invest tap) is taken when the screen comes back. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs only when no user was known, so a user already set is not reloaded on every
        // return, and someone who still has not logged in causes no request.
        if (userId == null && takeStoredUser()) {
            refresh(false);
        }
    }

    /** Takes the stored user, if there is one with an id, as the one who invests here. */
    private boolean takeStoredUser() {
        List<UserInfo> users = UserInfoStore.getInstance(this).getUsers();
        // Only the first stored user counts; a null or empty list or a blank id leaves userId
        // untouched and the login row visible.
        if (users == null || users.size() == 0 || TextFormats.isBlank(users.get(0).getId())) {
            return false;
        }
        userId = users.get(0).getId();
        all_detail_login.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads everything with the swipe flag set.
        refresh(true);
    }

    /** The detail first; the account and coupons follow it, since they need its term. */
    private void refresh(boolean fromSwipe) {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"borrowId", borrowId});
        // When not logged in, the key is still sent, with an empty value.
        params.add(new String[]{"customerId", userId == null ? "" : userId});
        params.add(new String[]{"clientType", "ANDROID"});
        new BorrowDetailCallback(this, this, "https://app.lending.example/invest/borrowDetail", borrowId + "ANDROID", !fromSwipe, fromSwipe).execute(params);
        List<String[]> recordParams = new ArrayList<String[]>();
        recordParams.add(new String[]{"borrowId", borrowId});
        recordParams.add(new String[]{"page", "1"});
        // Only the first page of ten records is asked for here.
        recordParams.add(new String[]{"pageCount", "10"});
        recordParams.add(new String[]{"clientType", "ANDROID"});
        new ProductRecordCallback(this, this, "http://app.lending.example/invest/investRecord", borrowId + "ANDROID", false).execute(recordParams);
        // The user-info request needs a customer id, so it is skipped when there is none.
        if (userId != null) {
            List<String[]> userParams = new ArrayList<String[]>();
            userParams.add(new String[]{"customerId", userId});
            userParams.add(new String[]{"clientType", "ANDROID"});
            new UserInfoCallback(this, this, "https://app.lending.example/user/userInfo", userId + "ANDROID", false).execute(userParams);
        }
    }

    /**
     * Runs on each fresh detail, so everything it sets is overwritten by the next reply.
     */
    void showBorrowDetail(BorrowDetail detail, Suspension suspension) {
        all_title.setText(detail.getBorrowTitle());
        all_nll.setText(detail.getAnnualRate());
        all_dayOrMh_count.setText(detail.getDeadline());
        // isDayThe "2" means the term is in months; any other value, blank included, shows days.
        all_tian_or_month.setText("2".equals(detail.getIsDayThe()) ? "月" : "天");
        credit_edu_money.setText(detail.getBorrowAmt());
        credit_progress_can_tou.setText(detail.getInvestAmt());
        // The progress must be an integer once it has passed through stripDecimal, or parseInt
        // throws.
        pb_jd.setProgress(Integer.parseInt(TextFormats.stripDecimal(detail.getSchedules())));
        int[] repayments = {R.string.projects_repayment_1, R.string.projects_repayment_2, R.string.projects_repayment_3,
                R.string.projects_repayment_4, R.string.projects_repayment_5};
        // A blank mode becomes 0, which is outside 1 to 5 and leaves the repayment text as it was;
        // mode 3 shows projects_repayment_3.
        int mode = TextFormats.isBlank(detail.getPaymentMode()) ? 0 : Integer.parseInt(detail.getPaymentMode());
        if (mode >= 1 && mode <= 5) {
            claims_denge_benxi.setText(repayments[mode - 1]);
        }
        // Kept in the rate field as a number, parsed from the same text shown in all_nll, so that
        // text must parse as a double.
        rate = Double.parseDouble(detail.getAnnualRate());
        // A blank flag counts as "0" rather than keeping the value from an earlier reply.
        cashVoucherFlag = TextFormats.isBlank(detail.getVoucherUsed()) ? "0" : detail.getVoucherUsed();
        bonusFlag = TextFormats.isBlank(detail.getBonusUsed()) ? "0" : detail.getBonusUsed();
        interestVoucherFlag = TextFormats.isBlank(detail.getAddUsed()) ? "0" : detail.getAddUsed();
        // Status "0" alone means the product takes investments.
        boolean open = "0".equals(detail.getBorrowStatus());
        // The button tells the status as the home card does (statuses 3 and 4 alike); it invests while open.
        int[] statuses = {R.string.imediately_invest, R.string.wait_kb08, R.string.newmain_ylqg, R.string.zq_syz,
                R.string.zq_syz, R.string.zq_yhw, R.string.zq_lb};
        // A blank status becomes 5, and any status outside 0 to 6 also falls back to zq_yhw;
        // status 4 shows zq_syz just as 3 does.
        int status = TextFormats.isBlank(detail.getBorrowStatus()) ? 5 : Integer.parseInt(detail.getBorrowStatus());
        all_btn_tb.setText(status >= 0 && status < statuses.length ? statuses[status] : R.string.zq_yhw);
        // Enabled only while the product is open and the agreement box is ticked; a tap on the box
        // checks the same rule again.
        all_btn_tb.setEnabled(open && all_cb_xy.isChecked());
        // Each refresh comes back through here, so without the flag every reply would stack one
        // more watcher on the field.
        if (!watching) {
            claims_et_count.addTextChangedListener(new AmountTextWatcher(this));
            watching = true;
        }
        if (userId != null) {
            // The term in days, counting a month as 30 days: deadline 3 with isDayThe "2" gives
            // 90, and deadline 15 otherwise gives 15. The deadline must be a whole number.
            int days = Integer.parseInt(detail.getDeadline()) * ("2".equals(detail.getIsDayThe()) ? 30 : 1);
            List<String[]> params = new ArrayList<String[]>();
            params.add(new String[]{"customerId", userId});
            params.add(new String[]{"clientType", "ANDROID"});
            params.add(new String[]{"days", days + ""});
            // The amount goes exactly as typed, commas included, and may be empty.
            params.add(new String[]{"amountDouble", claims_et_count.getText().toString()});
            params.add(new String[]{"borrowWay", detail.getBorrowWay()});
            new CustomerAccountCallback(this, this, "http://app.lending.example/invest/investPage", userId + "ANDROID", false).execute(params);
        }
    }

    /**
     * Income to the end of the term on a 360-day year: the product's rate gives the due income,
     * the add-on and VIP rates the extra income, and the third figure is principal plus both.
     */
    void calculateIncome(double rate, double remainingDate, double amount, double vipRate, double interest) {
        // Example: 10000 at rate 9 for 90 days gives 10000 × 9 / 100 / 360 × 90 = 225.
        double due = amount * rate / 100 / 360 * remainingDate;
        // With interest 1 and vipRate 0.5, the same amount and days give 37.5, so the third figure
        // is 10000 + 225 + 37.5 = 10262.5.
        double extra = amount * (interest + vipRate) / 100 / 360 * remainingDate;
        credit_tv_dqsy.setText(TextFormats.formatFloat((float) due));
        credit_tv_ewsy.setText(TextFormats.formatFloat((float) extra));
        credit_tv_anb.setText(TextFormats.formatFloat((float) (amount + due + extra)));
    }

    @OnClick({R.id.all_nav_left, R.id.all_tv_recharge, R.id.all_cb_xy, R.id.all_tv_qt, R.id.all_tv_ht, R.id.all_btn_tb,
            R.id.all_iv_jsq, R.id.all_btn_cancel, R.id.all_detail_login, R.id.all_project, R.id.all_ll_youhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_nav_left:
                finish();
                break;
            case R.id.all_detail_login:
                LoginActivity.start(this);
                break;
            case R.id.all_tv_recharge:
                // The recharge link is handled by a RechargeClickListener1 built for this
                // activity.
                new RechargeClickListener1(this).onClick(view);
                break;
            case R.id.all_tv_qt:
                // The smaller of the balance and the amount still open, in whole yuan.
                if (borrowDetail != null && !TextFormats.isBlank(usableSum)) {
                    // Example: a balance of 1234.56 with 50,000 still open gives 1234. Commas are
                    // removed from the open amount, but usableSum must already be a plain number.
                    double most = Math.min(Double.parseDouble(usableSum),
                            Double.parseDouble(TextFormats.removeCommas(borrowDetail.getInvestAmt())));
                    claims_et_count.setText((int) Math.floor(most) + "");
                    // Puts the cursor after the new text.
                    claims_et_count.setSelection(claims_et_count.getText().length());
                }
                break;
            case R.id.all_btn_cancel:
                claims_et_count.setText("");
                break;
            case R.id.all_tv_ht:
                // The contract dialog is given the agreement box as well as this activity.
                DialogHelper.showWebDialog("https://app.lending.example/user/serviceContract?atype=2&ptype=1", this, all_cb_xy);
                break;
            case R.id.all_cb_xy:
                // Applies the same rule as showBorrowDetail: box ticked, detail loaded and status
                // "0".
                all_btn_tb.setEnabled(all_cb_xy.isChecked() && borrowDetail != null && "0".equals(borrowDetail.getBorrowStatus()));
                break;
            case R.id.all_iv_jsq:
                CalculatorActivity.start(this);
                break;
            case R.id.all_project:
                if (borrowDetail != null) {
                    // totalNum is passed as it stands at the time of the tap.
                    ProjectDetailsActivity.start(this, totalNum, borrowDetail);
                }
                break;
            case R.id.all_ll_youhui:
                // The picker needs the product and a typed amount, which it receives as text;
                // otherwise only a warning toast shows.
                if (borrowDetail != null && !TextFormats.isBlank(claims_et_count.getText().toString())) {
                    Intent intent = new Intent(this, UserCouponActivity.class);
                    intent.putExtra("to_xjq", cashVouchers);
                    intent.putExtra("to_jxq", interestVouchers);
                    intent.putExtra("to_hl", bonuses);
                    intent.putExtra("to_borrow", borrowDetail);
                    intent.putExtra("to_inputje", claims_et_count.getText().toString());
                    startActivityForResult(intent, REQUEST_COUPON);
                } else {
                    CustomToastHelper.showToastByResId(this, R.drawable.icon_toast_warn, R.string.borrow_money_tip1);
                }
                break;
            case R.id.all_btn_tb:
                invest();
                break;
        }
    }

    /**
     * Not logged in: login. Otherwise the amount must be at least the product's minimum and at
     * most what is still open; more than the balance asks whether to recharge first.
     */
    private void invest() {
        // Spaces are trimmed and commas removed, so "1,000 " is checked as 1000.
        String text = TextFormats.removeCommas(claims_et_count.getText().toString().trim());
        if (userId == null) {
            CustomToastHelper.showToastByResId(this, R.drawable.icon_toast_warn, R.string.please_user_login);
            LoginActivity.start(this);
        } else if (TextFormats.isBlank(text) || Double.parseDouble(text) <= 0) {
            CustomToastHelper.showToastByResId(this, R.drawable.icon_toast_warn, R.string.all_detail_input_not_zero);
        } else if (!TextFormats.isBlank(borrowDetail.getMinTenderedSum())
                && Double.parseDouble(text) < Double.parseDouble(borrowDetail.getMinTenderedSum())) {
            CustomToastHelper.showToastByResId(this, R.drawable.icon_toast_warn, R.string.invest_below_minimum);
        } else if (Double.parseDouble(text) > Double.parseDouble(TextFormats.removeCommas(borrowDetail.getInvestAmt()))) {
            CustomToastHelper.showToastByResId(this, R.drawable.icon_toast_warn, R.string.claims_enter_leave_amount);
        } else if (TextFormats.isBlank(usableSum) || Double.parseDouble(text) > Double.parseDouble(usableSum)) {
            DialogHelper.showConfirmDialog(this, getString(R.string.claims_sum), new RechargeClickListener2(this));
        } else {
            // Every check has passed; coupons that were not picked go on as empty strings.
            HfInvestActivity.start(this, borrowId, text, voucherIds, addId, bonusId);
        }
    }

    /** The picker leaves its choice in the application cache. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier choice as it was.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            PIGApplication app = PIGApplication.getInstance();
            // A missing cache entry becomes an empty string, meaning none of that kind.
            voucherIds = app.getCacheMap("TO_XJQLILIST") == null ? "" : (String) app.getCacheMap("TO_XJQLILIST");
            addId = app.getCacheMap("TO_JXQLIST") == null ? "" : (String) app.getCacheMap("TO_JXQLIST");
            bonusId = app.getCacheMap("TO_HONGLILIST") == null ? "" : (String) app.getCacheMap("TO_HONGLILIST");
            // Cash vouchers are counted by their commas and the others as one each: "12,15" with
            // one add-on and no bonus gives 3.
            int picked = (voucherIds.isEmpty() ? 0 : voucherIds.split(",").length) + (addId.isEmpty() ? 0 : 1) + (bonusId.isEmpty() ? 0 : 1);
            all_tv_youhui.setText(getString(R.string.coupons_picked, picked));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the activity is torn down.
        ButterKnife.unbind(this);
    }
}

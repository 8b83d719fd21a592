/*
 * Shows one claim transfer, identified by the to_productId extra, and lets a signed-in user buy
 * part of it. onCreate binds the views, reads the extras, presets the amount field to 10000, and
 * starts the detail and invest-list requests. Pull-to-refresh reloads the detail. bindDetails
 * receives a loaded ClaimDetails and copies rate, term, discount, remaining amount, balance and
 * isSelf into fields. updateInterest and checkInvestAmount read those fields later. bindDetails
 * also sets the buy button's state and may start a countdown. onClick routes each tapped control;
 * the buy path passes checkInvestAmount before HfClaimsInvestActivity opens with the claim id and
 * amount.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfClaimsInvestActivity;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.ClaimDetails;
import com.alvotro.app.utils.CustomToast;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DialogHelper;
import com.alvotro.app.utils.NetworkUtils;
import com.alvotro.app.utils.TextFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewClaimsDetalsActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreate before initDefaults and refreshData, both of which read the first
     * stored user from it.
     */
    private UserInfoStore userInfoManager;

    @Bind({R.id.all_nav_left})
    LinearLayout all_nav_left;
    @Bind({R.id.all_nll})
    TextView all_nll;
    @Bind({R.id.all_dayOrMh_count})
    TextView all_dayOrMh_count;
    @Bind({R.id.all_tian_or_month})
    TextView all_tian_or_month;
    @Bind({R.id.credit_edu})
    TextView credit_edu;
    @Bind({R.id.all_title})
    TextView all_title;
    @Bind({R.id.credit_edu_money})
    TextView credit_edu_money;
    @Bind({R.id.credit_rl_per})
    TextView credit_rl_per;
    @Bind({R.id.all_tv_recharge})
    TextView all_tv_recharge;
    @Bind({R.id.credit_is_need_tv})
    TextView credit_is_need_tv;
    @Bind({R.id.all_tv_qt})
    TextView all_tv_qt;
    @Bind({R.id.claims_denge_benxi})
    TextView claims_denge_benxi;
    @Bind({R.id.all_tv_ht})
    TextView all_tv_ht;
    @Bind({R.id.credit_progress_can_tou})
    TextView credit_progress_can_tou;
    @Bind({R.id.all_bortitle})
    TextView all_bortitle;
    @Bind({R.id.all_project})
    TextView all_project;
    @Bind({R.id.all_detail_et_count})
    TextView all_detail_et_count;
    @Bind({R.id.credit_wanbang})
    TextView credit_wanbang;
    @Bind({R.id.credit_progress})
    TextView credit_progress;
    @Bind({R.id.credit_sign})
    TextView credit_sign;
    @Bind({R.id.credit_vip})
    TextView credit_vip;
    @Bind({R.id.credit_tv_xsb_vip})
    TextView credit_tv_xsb_vip;
    @Bind({R.id.credit_qt})
    ImageView credit_qt;
    @Bind({R.id.all_iv_jsq})
    ImageView all_iv_jsq;
    @Bind({R.id.credit_xe})
    ImageView credit_xe;
    @Bind({R.id.credit_style})
    ImageView credit_style;
    @Bind({R.id.iv_new_money_detail})
    ImageView iv_new_money_detail;
    @Bind({R.id.credit_touzi_fanxian})
    RelativeLayout credit_touzi_fanxian;
    @Bind({R.id.credit_rl})
    RelativeLayout credit_rl;
    @Bind({R.id.credir_is_need})
    LinearLayout credir_is_need;
    @Bind({R.id.all_detail_login})
    LinearLayout all_detail_login;
    @Bind({R.id.pb_jd})
    ProgressBar pb_jd;
    @Bind({R.id.claims_et_count})
    EditText claims_et_count;
    @Bind({R.id.all_cb_xy})
    CheckBox all_cb_xy;
    @Bind({R.id.all_btn_tb})
    Button all_btn_tb;
    @Bind({R.id.all_tv_login})
    TextView all_tv_login;
    @Bind({R.id.claims_tv_time})
    TextView claims_tv_time;
    @Bind({R.id.claims_tv_dqsy})
    TextView claims_tv_dqsy;
    @Bind({R.id.claims_tv_yfje})
    TextView claims_tv_yfje;
    @Bind({R.id.claims_tv_jetitle})
    TextView claims_tv_jetitle;
    @Bind({R.id.swipeLayout})
    SwipeRefreshLayout swipeLayout;
    /**
     * Holds the to_productId extra, which is sent as transferId with both the detail request and
     * the invest-list request.
     */
    private String transferId;
    /**
     * Kept only when the detail has a non-blank value. updateInterest divides it by 36000 per day
     * and by 1200 per month, so it is treated as a yearly percent over a 360-day year.
     */
    private String apr;
    /**
     * months and dates stay null until bindDetails copies them. A null one adds nothing new to the
     * interest sum.
     */
    private String months;
    private String dates;
    /**
     * A percent taken off the entered amount. For example, "2" turns 10000 into 9800 to pay.
     */
    private String discount;
    /**
     * These three keep their last computed values between calls. A term or discount that is
     * missing later leaves its old figure in the next sum or display.
     */
    private Float dayInterest = 0.0F;
    private Float monthInterest = 0.0F;
    private Float discountedAmount = 0.0F;
    /**
     * Holds the to_status extra. bindDetails uses it to choose the disabled button label when the
     * claim is not the user's own.
     */
    private String status;
    private boolean transferFlag;
    /**
     * Holds the first stored user's id, but only when that id is non-blank. While it stays blank,
     * the recharge, fill and buy taps only show a please-login toast.
     */
    String customerId;
    String projectId;
    private String time;
    private SimpleDateFormat dateFormat;
    private Date currentDate;
    private String isSelf;
    /**
     * The balance string copied from the detail. checkInvestAmount returns false while it is
     * blank.
     */
    private String customerMoney;
    /**
     * Read by the all_tv_qt tap, which dereferences it for a signed-in user, and by the
     * all_project tap, which passes it on.
     */
    ClaimDetails claimDetails;
    /**
     * The remaining purchasable amount from the detail. It caps the buy amount in
     * checkInvestAmount.
     */
    private String residualAmount;
    /**
     * Held so that a later countdown or onDestroy can cancel it.
     */
    private CountdownTimer countDownTimer;


    /**
     * Cancelling the previous timer first means a second call replaces the running countdown
     * instead of running two at once. The timer ticks every 1000 ms.
     */
    private void startCountdown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownTimer(this, millisInFuture, 1000);
        countDownTimer.start();
    }

    /**
     * Both extras are read back in onCreate under these exact keys, so renaming one side breaks
     * the other.
     */
    public static void start2(Context context, String myId, String status) {
        Intent intent = new Intent(context, NewClaimsDetalsActivity.class);
        intent.putExtra("to_productId", myId);
        intent.putExtra("to_status", status);
        context.startActivity(intent);
    }


    /**
     * Works out the expected return and the amount to pay for claimPrice. For example, with price
     * 10000, apr "12", months "3", dates null and discount "2": monthInterest is 10000*(12/1200)*3
     * = 300, and discountedAmount is 10000*0.98 = 9800. The text must parse as a float, and apr
     * must be set whenever months or dates is set.
     */
    void updateInterest(CharSequence claimPrice) {
        // With a blank discount the paid amount is not recalculated, so it shows 0 on a first call
        // or the previous figure after that.
        if (!TextFormats.isBlank(discount)) {
            discountedAmount = Float.parseFloat(claimPrice.toString()) * (1 - Float.parseFloat(discount) / 100);
        }
        if (dates != null)
            dayInterest = Float.parseFloat(claimPrice.toString()) * (Float.parseFloat(apr) / 36000) * Float.parseFloat(dates);
        if (months != null) {
            monthInterest = Float.parseFloat(claimPrice.toString()) * (Float.parseFloat(apr) / 1200) * Float.parseFloat(months);
        }
        // If the detail gave both months and dates, both parts are added together.
        Float interest = dayInterest + monthInterest;
        claims_tv_dqsy.setText(TextFormats.formatFloat(interest) + "");
        claims_tv_yfje.setText(TextFormats.formatFloat(discountedAmount) + "");
    }


    /**
     * Requests the detail with the stored user's id, or with an empty id when no user is stored or
     * the stored id is blank. customerId is updated only for a non-blank id, so otherwise it keeps
     * its earlier value.
     */
    private void refreshData(boolean showHint) {
        if (userInfoManager.getUsers().size() > 0) {
            if (TextFormats.isBlank(userInfoManager.getUsers().get(0).getId())) {
                loadCreditAssignDetail("", transferId, showHint);
            } else {
                customerId = userInfoManager.getUsers().get(0).getId();
                loadCreditAssignDetail(customerId, transferId, showHint);
            }
            // The login prompt is hidden as soon as any user is stored, even one whose id is
            // blank.
            all_detail_login.setVisibility(View.GONE);
        } else {
            loadCreditAssignDetail("", transferId, showHint);
        }
    }

    /**
     * Dispatches by view id. The ids listed here match the ten that the binder connects to
     * listeners.
     */
    @OnClick({R.id.all_nav_left, R.id.all_tv_recharge, R.id.all_cb_xy, R.id.all_tv_qt, R.id.all_tv_ht, R.id.all_btn_tb
            , R.id.all_iv_jsq, R.id.all_btn_cancel, R.id.all_detail_login, R.id.all_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_project:
                // Passes the projectId and claimDetails fields as they stand, so either may still
                // be null at this point.
                ProjectClaimsDetailsActivity.start(activity, projectId, claimDetails);
                break;
            case R.id.all_nav_left:
                finish();
                break;
            case R.id.all_detail_login:
                // With no connection, a toast is shown and the return skips the rest of the
                // handler; recharge, fill and buy use the same early exit.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    CustomToast.createToast(activity, getResources().getString(R.string.login_dialog_mobile_app_network_not_available),
                            0).show();
                    return;
                }
                // Login opens only when no customer id is known; otherwise the tap does nothing
                // further.
                if (TextFormats.isBlank(customerId)) {
                    LoginActivity.start(this);
                }
                break;
            case R.id.all_tv_recharge:
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    CustomToast.createToast(activity, getResources().getString(R.string.login_dialog_mobile_app_network_not_available),
                            0).show();
                    return;
                }
                if (TextFormats.isBlank(customerId)) {
                    CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.please_user_login);
                } else {
                    // Recharge first fetches the user info for the current customer.
                    loadUserInfo(customerId);
                }
                break;
            case R.id.all_tv_qt:
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    CustomToast.createToast(activity, getResources().getString(R.string.login_dialog_mobile_app_network_not_available),
                            0).show();
                    return;
                }
                if (TextFormats.isBlank(customerId)) {
                    CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.please_user_login);
                } else {
                    // Fills the amount field with the smaller of the remaining amount and the
                    // balance, rounded down to a whole number. For example, balance 350.75 with
                    // 5000 remaining gives 350. When the two are equal, the balance branch is
                    // taken, which gives the same result.
                    String transferProductLimitNew = TextFormats.trimTrailingZeros(TextFormats.removeCommas(claimDetails.getResidualAmount()));
                    String userMoney = TextFormats.trimTrailingZeros(TextFormats.removeCommas(claimDetails.getCustomerMoney()));
                    // If either value is blank, the field keeps its current text.
                    if (!TextFormats.isBlank(transferProductLimitNew) && !TextFormats.isBlank(userMoney)) {
                        if (Double.parseDouble(userMoney) > Double.parseDouble(transferProductLimitNew)) {
                            //当账户余额大于剩余金额时，编辑框默认为剩余金额
                            Integer tzMoney = (int) Math.floor(Double.parseDouble(transferProductLimitNew));
                            claims_et_count.setText(tzMoney + "");
                        } else {
                            //当账户余额小于剩余金额时，编辑框默认为账户余额
                            Integer tzMoney = (int) Math.floor(Double.parseDouble(userMoney));
                            claims_et_count.setText(tzMoney + "");
                        }
                    }
                    // Moves the cursor to the end of whatever text the field now holds.
                    claims_et_count.setSelection(claims_et_count.getText().toString().length());
                }
                break;
            case R.id.all_tv_ht:
                DialogHelper.showWebDialog("https://app.claims-service.example/user/serviceContract?atype=2&ptype=255", this, all_cb_xy);
                break;
            case R.id.all_cb_xy:
                // The buy button follows the checkbox: unchecked disables it and shows the
                // button_delay background, and checked restores the default selector.
                if (!all_cb_xy.isChecked()) {
                    all_btn_tb.setEnabled(false);
                    all_btn_tb.setBackgroundResource(R.drawable.button_delay);
                } else {
                    all_btn_tb.setEnabled(true);
                    all_btn_tb.setBackgroundResource(R.drawable.selector_button_default);
                }
                break;
            case R.id.all_iv_jsq:
                CalculatorActivity.start(activity);
                break;
            case R.id.all_btn_tb:
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    CustomToast.createToast(activity, getResources().getString(R.string.login_dialog_mobile_app_network_not_available),
                            0).show();
                    return;
                }
                // Checks run in this order: not signed in, own claim (isSelf "1"), then any
                // non-blank amount. The final else-if therefore runs only when the field is blank.
                if (TextFormats.isBlank(customerId)) {
                    CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.please_user_login);
                } else if ("1".equals(isSelf)) {
                    CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.all_detail_not_buy_mine);

                } else if (!TextFormats.isBlank(claims_et_count.getText().toString())) {
                    // claimPrice keeps the raw text for checkInvestAmount's "0" and under-100
                    // tests. claimPriceNew is the comma-free number used for the cap and balance
                    // tests and sent onward.
                    String claimPrice = claims_et_count.getText().toString();
                    Double claimPriceNew = Double.parseDouble(TextFormats.trimTrailingZeros(TextFormats.removeCommas(claims_et_count.getText().toString())));
                    if (checkInvestAmount(customerMoney, claimPrice, claimPriceNew)) {
                        // The amount is sent as a Double's string form, so a typed 500 goes out as
                        // "500.0".
                        HfClaimsInvestActivity.start(activity, claimDetails.getId() + "", claimPriceNew + "");
                    }
                } else if ("0".equals(claims_et_count.getText().toString()) || TextFormats.isBlank(claims_et_count.getText().toString())) {
                    CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.all_detail_input_not_zero);
                }
                break;
        }
    }

    /**
     * Returns true only when the purchase can go straight ahead. Every other outcome shows a toast
     * or a confirm dialog and returns false, and the dialog listeners decide what follows. The
     * branch order matters: amounts under 100 are judged first against the remaining amount, then
     * the cap at the remaining amount, then the balance. For example, with 5000 remaining and a
     * balance of 300, typing 1000 opens the confirm dialog. A blank remaining amount or balance
     * (the detail not loaded yet) returns false; otherwise both must be numeric, or parsing throws.
     */
    private boolean checkInvestAmount(String customerMoney, String claimPrice, Double claimPriceNew) {
        // Stays false on every path that shows a toast or a dialog.
        boolean canBuyInvest = false;
        if (TextFormats.isBlank(customerMoney) || TextFormats.isBlank(residualAmount)) {
            return false;
        }
        // Commas and trailing zeros are stripped from both strings before parsing, just as for the
        // typed amount.
        double accountBalance = Double.parseDouble(TextFormats.trimTrailingZeros(TextFormats.removeCommas(customerMoney)));
        double transferProductLimitNew = Double.parseDouble(TextFormats.trimTrailingZeros(TextFormats.removeCommas(residualAmount)));
        // Only the exact text "0" matches here; "0.0" or "00" fall through to the numeric tests.
        if ("0".equals(claimPrice)) {
            CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.claims_enter_amount);
        } else if (Double.parseDouble(claimPrice) < 100 && transferProductLimitNew < 100) {
            //起投金额100元起，剩余金额<100可以一次性投资,债权出售剩余金额小于100时，可以一次性购买
            if (transferProductLimitNew < Double.parseDouble(claimPrice)) {
                //输入金额大于剩余金额
                DialogHelper.showConfirmDialog(this, getResources().getString(R.string.claims_sum), new ClaimsActionListenerOne(this));
            } else {
                // An amount under 100 is accepted when the remainder is also under 100 and the
                // amount does not exceed it. For example, 50 remaining and 50 typed passes.
                canBuyInvest = true;
            }
        } else if (Double.parseDouble(claimPrice) < 100 && transferProductLimitNew > 100) {
            //剩余金额大于100时，输入金额不能低于100
            CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.claims_enter_thd_amount);
        } else if (claimPriceNew > transferProductLimitNew) {
            //输入金额大于剩余金额
            CustomToastHelper.showToastByResId(this, R.drawable.icon_common_warn, R.string.claims_enter_leave_amount);
        } else if (claimPriceNew > accountBalance && claimPriceNew <= transferProductLimitNew) {
            //投资金额大于账户余额且不超过剩余金额，需确认
            DialogHelper.showConfirmDialog(this, getResources().getString(R.string.claims_sum), new ClaimsActionListenerTwo(this));
        } else {
            // Reached by amounts within both the remainder and the balance. This includes amounts
            // under 100 when the remainder is exactly 100, because neither under-100 branch covers
            // that value.
            canBuyInvest = true;
        }
        return canBuyInvest;
    }

    /**
     * currentDate records the moment of creation only and does not advance afterward.
     */
    private void initDateFormat() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentDate = new Date(System.currentTimeMillis()); // 获取当前时间
    }

    /**
     * The countdown is cancelled before unbinding so it stops updating the screen once the
     * activity is gone. After unbind, every bound field is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * The order matters here. Views must be bound before initViews touches them, and the extras
     * and userInfoManager must be set before initDefaults and refreshData read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_claims_detail);
        ButterKnife.bind(this);
        transferId = getIntent().getStringExtra("to_productId");
        status = getIntent().getStringExtra("to_status");
        userInfoManager = UserInfoStore.getInstance(this);
        initDateFormat();
        initViews();
        initDefaults();
        refreshData(false);
    }

    /**
     * Hides the views that this screen does not use and leaves credit_sign visible.
     */
    private void initViews() {
        all_tian_or_month.setVisibility(View.GONE);
        credit_qt.setVisibility(View.GONE);
        credit_touzi_fanxian.setVisibility(View.GONE);
        credit_vip.setVisibility(View.GONE);
        credit_tv_xsb_vip.setVisibility(View.GONE);
        credit_sign.setVisibility(View.VISIBLE);
        credit_rl_per.setVisibility(View.GONE);
        swipeLayout.setOnRefreshListener(this);
        // Colours cycled by the refresh spinner.
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * A user-started refresh passes true for showHint, while the first load in onCreate passes
     * false.
     */
    @Override
    public void onRefresh() {
        refreshData(true);
    }

    /**
     * The invest-list request is skipped when no transferId extra arrived.
     */
    private void initDefaults() {
        if (userInfoManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(userInfoManager.getUsers().get(0).getId())) {
                customerId = userInfoManager.getUsers().get(0).getId();
            }
        }
        if (!TextFormats.isBlank(transferId)) {
            loadTransferInvestList(customerId, 1, transferId, false);
        }
        credir_is_need.setVisibility(View.GONE);
        claims_et_count.setHint(getResources().getText(R.string.claims_input_amount));
        // The preset 10000 matches the value bindDetails passes to updateInterest, so the first
        // figures shown fit the text in the field.
        claims_et_count.setText("10000");
        claims_tv_jetitle.setText(getResources().getText(R.string.claims_amount));
        claims_et_count.setSelection(claims_et_count.getText().toString().length());
    }

    /**
     * Nearly every value is copied only when it is non-blank, so a blank one leaves the earlier
     * text or field unchanged. months and dates are the exception: they are always overwritten.
     */
    protected void bindDetails(ClaimDetails claimDetails) {
        credit_style.setImageResource(R.drawable.icon_project_suggest_list1);
        claims_et_count.setHint(getResources().getString(R.string.claims_input_amount));
        months = claimDetails.getMonths();
        dates = claimDetails.getDates();
        if (!TextFormats.isBlank(claimDetails.getTitle())) {
            all_bortitle.setText(claimDetails.getTitle());
            all_title.setText(claimDetails.getTitle());
        }
        if (!TextFormats.isBlank(claimDetails.getCustomerMoney())) {
            customerMoney = claimDetails.getCustomerMoney();
            all_detail_et_count.setText("¥ " + customerMoney);
        }
        if (!TextFormats.isBlank(claimDetails.getRepaymentType())) {
            // Repayment types "1" to "5" map to their string resources; any other value leaves the
            // label unchanged.
            if ("1".equals(claimDetails.getRepaymentType())) {
                claims_denge_benxi.setText(getResources().getString(R.string.projects_repayment_1));
            } else if ("2".equals(claimDetails.getRepaymentType())) {
                claims_denge_benxi.setText(getResources().getString(R.string.projects_repayment_2));
            } else if ("3".equals(claimDetails.getRepaymentType())) {
                claims_denge_benxi.setText(getResources().getString(R.string.projects_repayment_3));
            } else if ("4".equals(claimDetails.getRepaymentType())) {
                claims_denge_benxi.setText(getResources().getString(R.string.projects_repayment_4));
            } else if ("5".equals(claimDetails.getRepaymentType())) {
                claims_denge_benxi.setText(getResources().getString(R.string.projects_repayment_5));
            }
        }
        if (!TextFormats.isBlank(claimDetails.getSchedule())) {
            // The decimal part is stripped before the value is parsed to an int, because the
            // progress bar takes whole numbers.
            pb_jd.setProgress(Integer.parseInt(TextFormats.stripDecimal(claimDetails.getSchedule())));
        }
        if (!TextFormats.isBlank(claimDetails.getAmount())) {
            credit_edu_money.setText(claimDetails.getAmount());
            credit_edu.setText(getResources().getString(R.string.all_detail_clamis_money));
        }
        if (!TextFormats.isBlank(claimDetails.getApr())) {
            apr = claimDetails.getApr();
            all_nll.setText(apr);
        }
        if (!TextFormats.isBlank(claimDetails.getDate())) {
            all_dayOrMh_count.setText(claimDetails.getResidualDate());
        }
        //isSelf 为 1 表示是自己的债权
        if (!TextFormats.isBlank(claimDetails.getIsSelf())) {
            isSelf = claimDetails.getIsSelf();
        }
        // When isSelf is "1", the button is disabled whatever the status is. Otherwise status "4",
        // then "1" or "2", then the detail's status name decide the label. Any other combination
        // leaves the button untouched.
        if (!TextFormats.isBlank(claimDetails.getStatusName())) {
            if ("1".equals(isSelf)) {
                //是我的债权
                all_btn_tb.setText("转让完毕");
                all_btn_tb.setEnabled(false);
                all_btn_tb.setBackgroundResource(R.drawable.button_delay);
            } else {
                //不是我的债权
                if ("4".equals(status)) {
                    all_btn_tb.setText("已回款");
                    all_btn_tb.setEnabled(false);
                    all_btn_tb.setBackgroundResource(R.drawable.button_delay);
                } else if ("1".equals(status) || "2".equals(status)) {
                    all_btn_tb.setText("收益中");
                    all_btn_tb.setEnabled(false);
                    all_btn_tb.setBackgroundResource(R.drawable.button_delay);
                } else if ("转让完毕".equals(claimDetails.getStatusName())) {
                    if ("1".equals(isSelf)) {
                        all_btn_tb.setText("转让完毕");
                        all_btn_tb.setEnabled(false);
                        all_btn_tb.setBackgroundResource(R.drawable.button_delay);
                    } else {
                        all_btn_tb.setText(claimDetails.getStatusName());
                        all_btn_tb.setEnabled(false);
                        all_btn_tb.setBackgroundResource(R.drawable.button_delay);
                    }
                }
            }
        }
        if (!TextFormats.isBlank(claimDetails.getResidualAmount())) {
            credit_progress.setText(getResources().getString(R.string.projects_fx_residue));
            // Saved for checkInvestAmount, which refuses to proceed while this value is blank.
            residualAmount = claimDetails.getResidualAmount();
            credit_progress_can_tou.setText(residualAmount);
        }

        if (!TextFormats.isBlank(claimDetails.getDiscount())) {
            discount = claimDetails.getDiscount();
        }
        // Interest is worked out for the preset 10000, not for the text currently in the field.
        // The watcher added below follows later edits.
        updateInterest( "10000");
        if (!TextFormats.isBlank(claimDetails.getTime())) {
            time = claimDetails.getTime();
            // The time is in seconds; for example, "90" becomes 90000 ms. It must be numeric,
            // because it is parsed before the "0" check.
            long millisInFuture = Long.parseLong(claimDetails.getTime()) * 1000;
            // A time of "0" shows the begin time in place of a countdown.
            if ("0".equals(time))
                claims_tv_time.setText(claimDetails.getBeginTime());
            else
                startCountdown(millisInFuture);
        }
        // The watcher is added after the preset text and the initial updateInterest call, so it
        // only sees changes made after this point.
        claims_et_count.addTextChangedListener(new AmountTextWatcher2(this));
    }

    /**
     * Parameters go as key-value pairs. The fourth constructor argument joins the id with
     * "ANDROID".
     */
    public void loadUserInfo(String customerId) {
        List<String[]> params = new ArrayList<>();
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"clientType", "ANDROID"});
        new ClaimsUserInfoCallback(this, this, "https://app.claims-service.example/user/userInfo", customerId + "ANDROID", true).execute(params);
    }

    /**
     * The customer id and transfer id are read from the fields customerId and this.transferId, not
     * from curCustomerId and the transferId argument. Blank values are sent as empty strings.
     */
    public void loadTransferInvestList(String curCustomerId, int page, String transferId, boolean showHint) {
        List<String[]> params = new ArrayList();
        String newCustomerId = "";
        String transferNid = "";

        if (!TextFormats.isBlank(customerId)) {
            newCustomerId = customerId;
        }
        if (!TextFormats.isBlank(this.transferId)) {
            transferNid = this.transferId;
        }
        params.add(new String[]{"customerId", newCustomerId});
        params.add(new String[]{"page", page + ""});
        params.add(new String[]{"transferId", transferNid});
        params.add(new String[]{"clientType", "ANDROID"});
        // transferFlag is never assigned in this class, so it is always false when passed here.
        new TransferInvestListTask(this, this, "https://app.claims-service.example/credit/transferInvestList", newCustomerId + "ANDROID", transferFlag).execute(params);
    }

    /**
     * Unlike loadTransferInvestList, this sends its arguments exactly as passed, so refreshData
     * supplies the empty id itself.
     */
    public void loadCreditAssignDetail(String customerId, String transferId, boolean showHint) {
        List<String[]> params = new ArrayList();
        params.add(new String[]{"transferId", transferId});
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"clientType", "ANDROID"});
        new CreditAssignDetailTask(this, this, "https://app.claims-service.example/credit/creditAssginDetail", customerId + "ANDROID", true, showHint).execute(params);
    }

}

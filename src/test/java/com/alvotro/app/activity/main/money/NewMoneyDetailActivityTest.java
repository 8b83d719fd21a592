/*
 * Checks the investment product screen against the test backend, from the figures it shows to an
 * investment made through the escrow page and what the reopened screen then reports. The open
 * helper starts the screen as the home tab would. It waits for the product, its investor count
 * and, for a logged-in user, the usable balance. typeAndInvest fills the amount, makes sure the
 * agreement box is ticked and taps invest. Other tests cover the amount rules, a voucher picked on
 * the coupon screen, a login taken from the product screen, the project tabs and a refused
 * refresh.
 */
package com.alvotro.app.activity.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport.PostedWebView;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.HfInvestActivity;
import com.alvotro.app.activity.InvestJsBridge;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.userinfo.InvestmentRecordActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.activity.userinfo.fragment.RecordQianDetailActivity;
import com.alvotro.app.activity.userinfo.fragment.VoucherPickFragment;
import com.alvotro.app.data.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/**
 * Web views are shadowed by PostedWebView, so the escrow page's posted URL and body can be read
 * back from its url and postData.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedWebView.class)
public class NewMoneyDetailActivityTest extends TestSupport {

    private NewMoneyDetailActivity detail;

    /** The product screen as the home tab opens it, once its detail and the account have arrived. */
    private NewMoneyDetailActivity open(String id, boolean loggedIn) throws Exception {
        Activity home = open(Activity.class);
        NewMoneyDetailActivity.start(home, id, "1", "1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        NewMoneyDetailActivity screen = open(NewMoneyDetailActivity.class, intent);
        // usableSum is part of the wait only when loggedIn is true. A logged-out open waits for
        // the product and the count alone.
        waitFor(() -> screen.borrowDetail != null && screen.totalNum != null && (!loggedIn || screen.usableSum != null));
        return screen;
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void typeAndInvest(String amount) {
        detail.claims_et_count.setText(amount);
        // The box is tapped only when unticked, since a tap toggles it and would untick a box that
        // is already ticked.
        if (!detail.all_cb_xy.isChecked()) tap(detail.findViewById(R.id.all_cb_xy));
        tap(detail.findViewById(R.id.all_btn_tb));
    }

    @Test
    public void productShowsItsFiguresAndTheIncomeOfTheTypedAmount() throws Exception {
        login("13800000001", "test1234");
        detail = open("201", true);
        assertEquals("新手专享201期", text(R.id.all_title));
        assertEquals("9.6", text(R.id.all_nll));
        assertEquals("30天", text(R.id.all_dayOrMh_count) + text(R.id.all_tian_or_month));
        assertEquals("60000.00", text(R.id.credit_progress_can_tou));
        assertEquals(40, ((ProgressBar) detail.findViewById(R.id.pb_jd)).getProgress());
        assertEquals("¥ 2000.00", text(R.id.all_detail_et_count));
        // The unused cash voucher and add-interest coupon of the seed; the bonus is spent.
        assertEquals("优惠券(2)", text(R.id.all_tv_youhui));

        detail.claims_et_count.setText("1000");
        // 8.00 is 1000 × 9.6% × 30 / 360. No coupon is picked, so the extra income is 0.00 and the
        // total is 1000 + 8.00 + 0.00 = 1008.00.
        assertEquals("8.00", text(R.id.credit_tv_dqsy));
        assertEquals("0.00", text(R.id.credit_tv_ewsy));
        assertEquals("1008.00", text(R.id.credit_tv_anb));
    }

    @Test
    public void investingThroughTheEscrowPageLowersTheBalanceAndWhatIsOpen() throws Exception {
        login("13800000001", "test1234");
        detail = open("201", true);
        typeAndInvest("1000");
        Intent next = shadowOf(detail).getNextStartedActivity();
        HfInvestActivity escrow = open(HfInvestActivity.class, next);
        PostedWebView web = posted(escrow);
        assertEquals("https://m.lending.example/hf/investPage", web.url);
        // The body carries the seed user's customer id and the amount written with two decimals.
        assertEquals("customerId=1001&amount=1000.00", web.postData);

        ((InvestJsBridge) web.getJavascriptInterface("backhome")).clickOnAndroid();
        // The backhome bridge finishes the escrow screen and starts the investment records screen.
        waitFor(escrow::isFinishing);
        assertEquals(InvestmentRecordActivity.class.getName(), shadowOf(escrow).getNextStartedActivity().getComponent().getClassName());

        detail = open("201", true);
        // The reopened product shows 60000.00 − 1000 = 59000.00 open, a balance of 2000.00 − 1000
        // = 1000.00, and one investor.
        assertEquals("59000.00", text(R.id.credit_progress_can_tou));
        assertEquals("¥ 1000.00", text(R.id.all_detail_et_count));
        assertEquals("1", detail.totalNum);
    }

    /** The cash-voucher tab's list (each tab has a list under the same id). */
    private static ListView voucherList(UserCouponActivity coupons) {
        // Searching the whole activity could return another tab's list, so only the
        // VoucherPickFragment's own view is searched. getFragments lists only fragments already
        // added, so the caller opens the cash-voucher tab before this runs.
        for (Fragment tab : coupons.getSupportFragmentManager().getFragments()) {
            if (tab instanceof VoucherPickFragment) return tab.getView().findViewById(R.id.list);
        }
        throw new AssertionError("no cash-voucher tab");
    }

    @Test
    public void aPickedCashVoucherPaysPartOfTheInvestment() throws Exception {
        login("13800000001", "test1234");
        detail = open("201", true);
        detail.claims_et_count.setText("2000");
        tap(detail.findViewById(R.id.all_ll_youhui));
        // The returned IntentForResult is kept, so receiveResult below can match the coupon
        // screen's answer to this request.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        UserCouponActivity coupons = open(UserCouponActivity.class, pick.intent);
        ViewGroup strip = coupons.findViewById(R.id.tab_container);
        // The second tab holds the cash vouchers. Its adapter fills only after a server answer,
        // hence the wait for at least one row.
        tap(strip.getChildAt(1));
        ListView vouchers = voucherList(coupons);
        waitFor(() -> vouchers.getAdapter() != null && vouchers.getAdapter().getCount() > 0);
        // Picks the first voucher. The footer button then returns the pick as the coupon screen's
        // result.
        vouchers.performItemClick(null, 0, 0);
        tap(coupons.findViewById(R.id.footer_button));
        // The coupon screen's result intent is delivered to the product screen with RESULT_OK, and
        // the coupon label must then count one pick.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals(detail.getString(R.string.coupons_picked, 1), text(R.id.all_tv_youhui));

        typeAndInvest("2000");
        HfInvestActivity escrow = open(HfInvestActivity.class, shadowOf(detail).getNextStartedActivity());
        posted(escrow);
        detail = open("201", true);
        // 2000 invested, of which the 20 voucher pays 20.
        assertEquals("¥ 20.00", text(R.id.all_detail_et_count));
        // One of the two unused coupons is spent, so the count falls from 2 to 1.
        assertEquals("优惠券(1)", text(R.id.all_tv_youhui));

        // The investment's record (newest first on the records' second tab) tells the voucher it used.
        InvestmentRecordActivity records = open(InvestmentRecordActivity.class);
        tap(((ViewGroup) records.findViewById(R.id.tab_container)).getChildAt(1));
        // The fragment at index 1 is taken as the second tab's, so this relies on fragments being
        // added in tab order.
        ListView list = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list);
        // Waits until the list holds at least one row besides its headers and footers.
        waitFor(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // populateItems lays the rows out so getChildAt can return them; the first data row sits
        // right after the headers.
        shadowOf(list).populateItems();
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        RecordQianDetailActivity record = open(RecordQianDetailActivity.class, shadowOf(records).getNextStartedActivity());
        TextView used = record.findViewById(R.id.record_reward_text);
        // The record screen loads its details from the server, so its reward text is awaited.
        waitFor(() -> "已使用20元现金券".equals(used.getText().toString()));
    }

    @Test
    public void amountsOutsideTheRulesAreStoppedBeforeTheEscrow() throws Exception {
        login("13800000001", "test1234");
        detail = open("201", true);
        typeAndInvest("50");
        // 50 is below the product's minimum, and 60001 is one more than the 60000.00 still open.
        assertEquals(detail.getString(R.string.invest_below_minimum), ShadowToast.getTextOfLatestToast());
        typeAndInvest("60001");
        assertEquals(detail.getString(R.string.claims_enter_leave_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // More than the balance: the user is asked to recharge first, and an opened account goes to recharge.
        waitFor(() -> detail.userInfo != null);
        typeAndInvest("3000");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.claims_sum), ((TextView) ask.findViewById(R.id.msg)).getText().toString());
        // The confirm dialog hands its "cancle" button to the callback.
        tap(ask.findViewById(R.id.cancle));
        assertEquals(UserInfoRechargeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A product that is full cannot be invested in; without a login the invest goes to login.
        detail = open("202", true);
        // Product 202 is the seed's full one, and 203 is the one not yet open.
        assertFalse(detail.findViewById(R.id.all_btn_tb).isEnabled());
        assertEquals(detail.getString(R.string.zq_yhw), text(R.id.all_btn_tb));
        detail = open("203", true);
        // The message only labels a failure; the button of 203 must show wait_kb08.
        assertEquals("not yet open", detail.getString(R.string.wait_kb08), text(R.id.all_btn_tb));
        // With the stored users cleared, the screen opens without a balance and the invest tap
        // goes to login.
        UserInfoStore.getInstance(detail).clearUsers();
        detail = open("201", false);
        typeAndInvest("1000");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoLogsInFromTheProductComesBackToInvestInIt() throws Exception {
        Activity home = open(Activity.class);
        NewMoneyDetailActivity.start(home, "201", "1", "1");
        // Built through a controller, so the test can drive the lifecycle by hand and stop, log in
        // and resume the same instance.
        ActivityController<NewMoneyDetailActivity> screen = Robolectric.buildActivity(NewMoneyDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        detail = screen.get();
        // Only the product is awaited, as nobody is logged in yet.
        waitFor(() -> detail.borrowDetail != null);
        typeAndInvest("1000");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // He logs in there, and the product screen comes back to the front.
        screen.pause().stop();
        login("13800000001", "test1234");
        // The same instance comes back. usableSum being set afterwards shows the screen loads the
        // account again on its return.
        screen.restart().resume();
        waitFor(() -> detail.usableSum != null);
        typeAndInvest("1000");
        assertEquals(HfInvestActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The controller-built screen is taken through destroy so its lifecycle ends with the
        // test.
        screen.pause().stop().destroy();
    }

    @Test
    public void projectTabsShowTheDetailsInfoAndRecordCount() throws Exception {
        login("13800000001", "test1234");
        detail = open("201", true);
        tap(detail.findViewById(R.id.all_project));
        Intent next = shadowOf(detail).getNextStartedActivity();
        ProjectDetailsActivity tabs = open(ProjectDetailsActivity.class, next);
        ViewGroup strip = tabs.findViewById(R.id.tab_container);
        // Three tabs, the last one carrying the record count, 0 for this product here.
        assertEquals(3, strip.getChildCount());
        assertEquals(tabs.getString(R.string.daquanquantou), ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(tabs.getString(R.string.xiangmuxinxi), ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(tabs.getString(R.string.touzijilu) + "(0)", ((TextView) strip.getChildAt(2)).getText().toString());
        // Log size before the tabs are tapped, so only requests made afterwards are searched.
        int asked = BackendServer.log().size();
        // The info tab's page, which the app ships.
        tap(strip.getChildAt(1));
        String page = shadowOf((WebView) tabs.findViewById(R.id.web_tv)).getLastLoadedUrl();
        assertEquals("file:///android_asset/cjwtxsb.html", page);
        // Opening the asset throws if the file is not among the app's assets, which shows the page
        // ships; the stream is closed at once.
        tabs.getAssets().open(page.substring("file:///android_asset/".length())).close();
        // The records tab asks for this product's investments, not for the customer's own.
        tap(strip.getChildAt(2));
        // The space after the path stops longer paths beginning with it from matching.
        // borrowId=201 shows the request is for this product's investments.
        waitFor(() -> BackendServer.log().subList(asked, BackendServer.log().size()).stream()
                .anyMatch(line -> line.contains("/invest/investRecord ") && line.contains("borrowId=201")));
        Button footer = tabs.findViewById(R.id.footer_button);
        assertFalse(footer.isEnabled());
        assertEquals(tabs.getString(R.string.no_kb03), footer.getText().toString());
    }

    @Test
    public void aPulledRefreshTheServerRefusesStillStopsTheSpinner() throws Exception {
        int asked = requests("invest/borrowDetail");
        Activity home = open(Activity.class);
        // The server refuses product 999. The first load is awaited so the refresh's request is
        // the second one counted.
        NewMoneyDetailActivity.start(home, "999", "1", "1");
        detail = open(NewMoneyDetailActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> requests("invest/borrowDetail") == asked + 1);
        // What the pull does: the spinner shows and the screen refreshes.
        detail.swipeLayout.setRefreshing(true);
        detail.onRefresh();
        // The spinner must stop even though the refused answer gives nothing to show.
        waitFor(() -> requests("invest/borrowDetail") == asked + 2 && !detail.swipeLayout.isRefreshing());
    }
}

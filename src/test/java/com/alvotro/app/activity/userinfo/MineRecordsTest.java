/*
 * Checks user 1001's history and summary screens against BackendServer. It covers the sign-in
 * calendar and coin history, fund records paged by scrolling, recharge history with its filter,
 * and the withdrawal and fund-flow lists grouped by month. It also checks the asset summary and
 * the invite screen. Each test polls with waitFor until the server's reply has filled what it
 * asserts on. requests and BackendServer.log() count calls, so a test can tell a reload from a
 * request that never went out.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.entity.GetArnoReco;
import com.alvotro.app.entity.RechargeList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** Sign-in, the fund, recharge, withdrawal and coin histories, the asset summary and the invites, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest extends TestSupport {

    @Before
    public void logIn() {
        storeUser("1001", "13800000001");
    }

    @Test
    public void signingInAddsTodayOnceAndItsCoinsShowInTheCoinHistory() throws Exception {
        final SignRecordActivity sign = open(SignRecordActivity.class);
        final String signIn = sign.getString(R.string.str_front_page_sign_in);
        // This month's sign-ins come: the calendar's 42 days. Days of other months
        // (the last cell always is one) are as high as the others.
        ViewGroup days = sign.findViewById(R.id.calendar_grid);
        waitFor(() -> days.getChildCount() == 42 && signIn.contentEquals(sign.signActionView.getText()));
        // 48 dp converted with the screen density and truncated to int; the last cell shows a day
        // of another month.
        assertEquals((int) (48 * sign.getResources().getDisplayMetrics().density), days.getChildAt(41).getHeight());

        // The first tap signs in: the label turns to the signed text and the reward popup shows.
        sign.findViewById(R.id.submit_btn).performClick();
        final String signed = sign.getString(R.string.str_front_btn_signed);
        waitFor(() -> signed.contentEquals(sign.signActionView.getText()));
        assertTrue(sign.popupRewardWindow.isShowing());

        // A second sign-in the same day is refused by the server; the next tap asks no more.
        sign.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> sign.hasSigned);
        // The log size taken here proves below that the third tap sends nothing and is answered
        // locally with a toast.
        int requests = BackendServer.log().size();
        sign.findViewById(R.id.submit_btn).performClick();
        waitForToast(R.string.has_sign_today);
        assertEquals(requests, BackendServer.log().size());

        final UseInfoAnuoBiActivity coins = open(UseInfoAnuoBiActivity.class);
        waitFor(() -> !coins.records.isEmpty());
        GetArnoReco reward = coins.records.get(0);
        // Today's sign-in appears first: one coin, wType "2".
        assertEquals("1", reward.getHandleSum());
        assertEquals("2", reward.getwType());
        // The list asks for page 2 at once; its empty reply ends the paging, not the list.
        waitFor(() -> coins.currentPage == 3);
        assertEquals(View.VISIBLE, coins.listView.getVisibility());
    }

    @Test
    public void fundRecordsLoadPageByPage() throws Exception {
        final TransactionRecordActivity records = open(TransactionRecordActivity.class);
        // 11 settled fund records in the seed: a page of 10, then the last one.
        // The first reply sets the list up and refreshes it, which asks for page 1 again.
        waitFor(() -> requests("user/dealRecord") == 2 && records.recordList.size() == 10);
        // Scrolling to the end of the list asks for the next page, the last.
        while (records.listView.getLastVisiblePosition() < records.listView.getCount() - 1) {
            // Scrolls 200 pixels at a time and idles so the list lays out and can trigger the next
            // load; the loop stops once the last row is visible.
            records.listView.scrollListBy(200);
            idle();
        }
        waitFor(() -> records.recordList.size() == 11);
        // The third record is a recharge of 3000.00.
        assertEquals("充值", records.recordList.get(2).getFundMode());
        assertEquals("3000.00", records.recordList.get(2).getFormatInAmount());
    }

    @Test
    public void rechargeHistoryFiltersFailedRecharges() throws Exception {
        final UserInfoTotalRechargeDetailActivity history = open(UserInfoTotalRechargeDetailActivity.class);
        // Four month groups in the unfiltered history.
        waitFor(() -> history.records.size() == 4);
        // Each month lists its own recharges: June's one.
        ViewGroup june = (ViewGroup) history.adapter.getView(0, null, null).findViewById(R.id.container);
        assertEquals(1, june.getChildCount());
        assertEquals("招商银行充值成功", ((TextView) june.getChildAt(0).findViewById(R.id.recordTitle)).getText().toString());

        history.findViewById(R.id.filter_layout).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The tv_remark row of the filter popup leaves only failed recharges: one month holding
        // one record with result "0".
        filter.getContentView().findViewById(R.id.tv_remark).performClick();
        waitFor(() -> history.records.size() == 1);
        RechargeList.ReturnDataBean month = history.records.get(0);
        assertEquals("2024-05", month.getTime());
        assertEquals(1, month.getData().size());
        assertEquals("0", month.getData().get(0).getResult());
    }

    @Test
    public void withdrawalHistoryAndFundFlowGroupByMonth() throws Exception {
        final UserInfoWithDrawDetailActivity withdrawals = open(UserInfoWithDrawDetailActivity.class);
        // Three month groups; the one at position 1 holds two withdrawals.
        waitFor(() -> withdrawals.adapter.getCount() == 3);
        View may = withdrawals.adapter.getView(1, null, null);
        assertEquals(2, ((ViewGroup) may.findViewById(R.id.time_line_linear_container)).getChildCount());

        final UserInfoTransctionFlowActivity flow = open(UserInfoTransctionFlowActivity.class);
        waitFor(() -> flow.adapter.getCount() == 4);
        // The first fund-flow row is a withdrawal carrying its 1.00 fee.
        assertEquals("提现-手续费1.00元", ((TextView) flow.adapter.getView(0, null, null).findViewById(R.id.dealType)).getText().toString());
    }

    @Test
    public void assetSummaryShowsTheBalanceAndWhatWasRechargedAndWithdrawn() throws Exception {
        final UserInfoLjzcActivity assets = open(UserInfoLjzcActivity.class);
        // Only availableText is waited on; balance and frozen amounts are asserted straight after.
        waitFor(() -> assets.availableText.length() > 0);
        assertEquals("2000.00", assets.availableText.getText().toString());
        assertEquals("8300.00", assets.balanceText.getText().toString());
        assertEquals("750.00", assets.frozenText.getText().toString());
    }

    @Test
    public void inviteScreenCountsTheInvitedFriendAndHasALinkToShare() throws Exception {
        final UserInfoInviteYlActivity invite = open(UserInfoInviteYlActivity.class);
        // One invited friend, none verified, and a 5.00 reward in total.
        waitFor(() -> "1".contentEquals(invite.user_invite_register_peo.getText()));
        assertEquals("0", invite.user_invite_register_shiming.getText().toString());
        assertEquals("5.00", invite.user_invite_total_reward.getText().toString());
        // With the link there is something to share; the share stand-in then answers that it failed.
        invite.findViewById(R.id.layout_yqyl4).performClick(); // QQ
        // Idling lets the share result post its toast before it is read.
        idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}

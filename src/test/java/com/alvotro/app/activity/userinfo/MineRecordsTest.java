package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.entity.GetArnoReco;
import com.alvotro.app.entity.RechargeList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

/** Sign-in, and the fund, recharge, withdrawal and coin histories, against the stand-in server. */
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
        waitFor(() -> signIn.contentEquals(sign.signActionView.getText()));

        sign.findViewById(R.id.submit_btn).performClick();
        final String signed = sign.getString(R.string.str_front_btn_signed);
        waitFor(() -> signed.contentEquals(sign.signActionView.getText()));
        assertTrue(sign.popupRewardWindow.isShowing());

        // A second sign-in the same day is refused by the server; the next tap asks no more.
        sign.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> sign.hasSigned);
        int requests = BackendServer.log().size();
        sign.findViewById(R.id.submit_btn).performClick();
        waitForToast(R.string.has_sign_today);
        assertEquals(requests, BackendServer.log().size());

        final UseInfoAnuoBiActivity coins = open(UseInfoAnuoBiActivity.class);
        waitFor(() -> !coins.records.isEmpty());
        GetArnoReco reward = coins.records.get(0);
        assertEquals("1", reward.getHandleSum());
        assertEquals("2", reward.getwType());
    }

    @Test
    public void fundRecordsLoadPageByPage() throws Exception {
        final TransactionRecordActivity records = open(TransactionRecordActivity.class);
        // 11 settled fund records in the seed: a page of 10, then the last one.
        // The first reply sets the list up and refreshes it, which asks for page 1 again.
        waitFor(() -> requests("user/dealRecord") == 2 && records.recordList.size() == 10);
        // Scrolling to the end of the list asks for the next page, the last.
        while (records.listView.getLastVisiblePosition() < records.listView.getCount() - 1) {
            records.listView.scrollListBy(200);
            idle();
        }
        waitFor(() -> records.recordList.size() == 11);
        assertEquals("充值", records.recordList.get(2).getFundMode());
        assertEquals("3000.00", records.recordList.get(2).getFormatInAmount());
    }

    @Test
    public void rechargeHistoryFiltersFailedRecharges() throws Exception {
        final UserInfoTotalRechargeDetailActivity history = open(UserInfoTotalRechargeDetailActivity.class);
        waitFor(() -> history.records.size() == 4);

        history.findViewById(R.id.filter_layout).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        waitFor(() -> withdrawals.adapter.getCount() == 3);

        final UserInfoTransctionFlowActivity flow = open(UserInfoTransctionFlowActivity.class);
        waitFor(() -> flow.adapter.getCount() == 4);
    }
}

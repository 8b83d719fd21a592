/*
 * Tests the mine tab fragment under Robolectric against the seeded backend. After login, the
 * fragment is hosted and the test waits for the asynchronous account load to fill its views. It
 * then checks the totals, level, coupon count and unread-message dot, and that a pull-to-refresh
 * loads them again. A second test masks the amounts with the eye toggle and follows two entry rows
 * to the screens they start. Every check of server-fed text waits, because those values arrive
 * only after the fragment is attached.
 */
package com.alvotro.app.activity.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.userinfo.MessageActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFragmentMineTest extends TestSupport {

    @Test
    public void mineTabShowsTheUsersFiguresAndRefreshesOnPull() throws Exception {
        login("13800000001", "test1234");
        NewFragmentMine mine = host(new NewFragmentMine());
        // 2000 usable + 5000 principal + 48 interest to come.
        waitFor(() -> "7048.00".equals(mine.tv_total_asset.getText().toString()));
        assertEquals("2000.00", mine.tv_can_use_money.getText().toString());
        assertEquals("48.00", mine.tv_accumulated_income.getText().toString());
        assertEquals("VIP1", mine.tv_level.getText().toString());
        waitFor(() -> "2张".equals(mine.tv_coupon.getText().toString()));
        assertEquals(View.VISIBLE, mine.iv_message_dot.getVisibility());

        // Clearing the total first makes the next wait prove that the pull reloaded it, rather
        // than passing on the text left from the first load.
        mine.tv_total_asset.setText("");
        // Robolectric's clock stands still while a view posts to itself, so the header is pulled
        // without its scroll animation.
        mine.mPtrFrame.setDurationToCloseHeader(0);
        mine.mPtrFrame.autoRefresh();
        waitFor(() -> "7048.00".equals(mine.tv_total_asset.getText().toString()));
    }

    @Test
    public void theEyeMasksTheAmountsAndEntriesOpenTheirScreens() throws Exception {
        login("13800000001", "test1234");
        NewFragmentMine mine = host(new NewFragmentMine());
        // The eye is clicked only once userInfo has arrived, so the masking is checked against
        // loaded figures instead of racing the first load.
        waitFor(() -> mine.userInfo != null);
        mine.iv_account_eye_isopen.performClick();
        waitFor(() -> "****".equals(mine.tv_total_asset.getText().toString()));
        mine.getView().findViewById(R.id.rl_account_message).performClick();
        waitForStart(mine.getActivity(), MessageActivity.class);
        // The seeded user's account is synced with the escrow, so recharge opens.
        mine.getView().findViewById(R.id.layout_cz).performClick();
        waitForStart(mine.getActivity(), UserInfoRechargeActivity.class);
    }
}

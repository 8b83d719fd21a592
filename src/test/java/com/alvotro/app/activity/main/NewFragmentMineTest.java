package com.alvotro.app.activity.main;

import static com.alvotro.app.activity.main.MainScreens.host;
import static com.alvotro.app.activity.main.MainScreens.logIn;
import static com.alvotro.app.activity.main.MainScreens.next;
import static com.alvotro.app.activity.main.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.userinfo.MessageActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.apps.PIGApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewFragmentMineTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** The store is kept across tests. */
    @After
    public void loggedOut() {
        UserInfoStore.getInstance(PIGApplication.getInstance()).clearUsers();
    }

    @Test
    public void mineTabShowsTheUsersFiguresAndRefreshesOnPull() throws Exception {
        logIn();
        NewFragmentMine mine = host(new NewFragmentMine());
        // 2000 usable + 5000 principal + 48 interest to come.
        waitFor(() -> "7048.00".equals(mine.tv_total_asset.getText().toString()));
        assertEquals("2000.00", mine.tv_can_use_money.getText().toString());
        assertEquals("48.00", mine.tv_accumulated_income.getText().toString());
        assertEquals("VIP1", mine.tv_level.getText().toString());
        waitFor(() -> "2张".equals(mine.tv_coupon.getText().toString()));
        assertEquals(View.VISIBLE, mine.iv_message_dot.getVisibility());

        mine.tv_total_asset.setText("");
        // Robolectric's clock stands still while a view posts to itself, so the header is pulled
        // without its scroll animation.
        mine.mPtrFrame.setDurationToCloseHeader(0);
        mine.mPtrFrame.autoRefresh();
        waitFor(() -> "7048.00".equals(mine.tv_total_asset.getText().toString()));
    }

    @Test
    public void theEyeMasksTheAmountsAndEntriesOpenTheirScreens() throws Exception {
        logIn();
        NewFragmentMine mine = host(new NewFragmentMine());
        waitFor(() -> mine.userInfo != null);
        mine.iv_account_eye_isopen.performClick();
        waitFor(() -> "****".equals(mine.tv_total_asset.getText().toString()));
        mine.getView().findViewById(R.id.rl_account_message).performClick();
        next(mine, MessageActivity.class);
        // The seeded user's account is synced with the escrow, so recharge opens.
        mine.getView().findViewById(R.id.layout_cz).performClick();
        next(mine, UserInfoRechargeActivity.class);
    }

    @Test
    public void aStoredUserWithoutASessionIsSentToLogin() throws Exception {
        logIn();
        PIGApplication.getInstance().removeCache("cookies");
        NewFragmentMine mine = host(new NewFragmentMine());
        waitFor(() -> UserInfoStore.getInstance(PIGApplication.getInstance()).getUsers().isEmpty());
        next(mine, LoginActivity.class);
        assertEquals("", mine.tv_total_asset.getText().toString());
    }
}

/*
 * Covers the discover tab and the screens it leads to. It checks each tile's target and extras,
 * the events list with running, upcoming and ended entries, and a web page whose JavaScript bridge
 * sends a guest to login and a logged-in user to the invite screen. Starts are checked through the
 * intents Robolectric records, so a target screen opens only when the test opens it itself.
 */
package com.alvotro.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.main.faxian.JchdActivity;
import com.alvotro.app.activity.main.faxian.ProductionIntruductionActivity;
import com.alvotro.app.activity.main.faxian.WbShowActivity;
import com.alvotro.app.activity.main.faxian.WbShowBridge;
import com.alvotro.app.activity.main.money.CalculatorActivity;
import com.alvotro.app.activity.userinfo.UserInfoInviteYlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentFaXianTest extends TestSupport {

    @Test
    public void discoverTilesOpenTheirScreens() throws Exception {
        FragmentFaXian tab = host(new FragmentFaXian());
        tab.faxian_pig_mall.performClick();
        // No login happens in this test, so the product page gets no user_id extra.
        assertNull(waitForStart(tab.getActivity(), ProductionIntruductionActivity.class).getStringExtra("user_id"));
        tab.faxian_calculator.performClick();
        waitForStart(tab.getActivity(), CalculatorActivity.class);
        tab.faxian_help_center.performClick();
        // Help and the news guide both open WbShowActivity and differ only in their to_url and
        // to_title extras.
        assertEquals("http://app.service.example/more/help/help-info.jsp", waitForStart(tab.getActivity(), WbShowActivity.class).getStringExtra("to_url"));
        tab.faxian_news_guide.performClick();
        assertEquals("新手指引", waitForStart(tab.getActivity(), WbShowActivity.class).getStringExtra("to_title"));
        tab.faxian_story.performClick();
        assertEquals("http://m.service.example/anuos", waitForStart(tab.getActivity(), WbShowActivity.class).getStringExtra("to_url"));
        tab.faxian_perfect_mes.performClick();
        waitForStart(tab.getActivity(), JchdActivity.class);
    }

    @Test
    public void eventsShowTheirStateAndOnlyARunningOneOpens() throws Exception {
        JchdActivity events = open(JchdActivity.class);
        ListView list = (ListView) events.findViewById(R.id.listview);
        // Three events are expected: index 0 running, 1 not yet started and 2 ended.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // getView with a null convert view builds a fresh row, so its status text can be read
        // without laying the list out.
        View running = list.getAdapter().getView(0, null, list);
        assertEquals("进行中", ((TextView) running.findViewById(R.id.highlight_status)).getText().toString());
        View ended = list.getAdapter().getView(2, null, list);
        assertEquals("已结束", ((TextView) ended.findViewById(R.id.highlight_status)).getText().toString());

        list.performItemClick(running, 0, 0);
        // The started page is read from the recorded intents right after the click on the running
        // event.
        Intent page = shadowOf(events).getNextStartedActivity();
        assertEquals("https://app.lending.example/xsyd.html", page.getStringExtra("to_url"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitForToast("活动尚未开始");
        list.performItemClick(ended, 2, 2);
        waitForToast("活动已结束");
        // The two refused taps recorded no start; the earlier getNextStartedActivity already took
        // the running event's intent.
        assertNull(shadowOf(events).getNextStartedActivity());
    }

    @Test
    public void aPageLeadsToTheInviteScreenOrToLogin() throws Exception {
        Intent intent = new Intent().putExtra("to_url", "https://app.lending.example/xsyd.html").putExtra("to_title", "新手引导");
        WbShowActivity page = open(WbShowActivity.class, intent);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://app.lending.example/xsyd.html", shadowOf(web).getLastLoadedUrl());
        ((WbShowBridge) shadowOf(web).getJavascriptInterface("backhome")).clickOnAndroid();
        idle();
        // With no user logged in, the bridge starts login and finishes the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        login("13800000001", "test1234");
        // A new page is opened after login because the first one has finished.
        page = open(WbShowActivity.class, intent);
        web = (WebView) page.findViewById(R.id.webview);
        ((WbShowBridge) shadowOf(web).getJavascriptInterface("backhome")).clickOnAndroid();
        idle();
        assertEquals(UserInfoInviteYlActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.alvotro.app.activity.main;

import static com.alvotro.app.activity.main.MainScreens.host;
import static com.alvotro.app.activity.main.MainScreens.next;
import static com.alvotro.app.activity.main.MainScreens.toastText;
import static com.alvotro.app.activity.main.MainScreens.waitFor;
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
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.main.faxian.JchdActivity;
import com.alvotro.app.activity.main.faxian.ProductionIntruductionActivity;
import com.alvotro.app.activity.main.faxian.WbShowActivity;
import com.alvotro.app.activity.main.faxian.WbShowBridge;
import com.alvotro.app.activity.main.money.CalculatorActivity;
import com.alvotro.app.activity.userinfo.UserInfoInviteYlActivity;
import com.alvotro.app.data.UserInfoStore;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentFaXianTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** No user stored; the store is kept across tests. */
    @Before
    @After
    public void loggedOut() {
        UserInfoStore.getInstance(RuntimeEnvironment.getApplication()).clearUsers();
    }

    /** Image loads still under way would post their pictures into the next test's screens. */
    @After
    public void stopImageLoads() {
        ImageLoader.getInstance().stop();
    }

    @Test
    public void discoverTilesOpenTheirScreens() throws Exception {
        FragmentFaXian tab = host(new FragmentFaXian());
        tab.faxian_pig_mall.performClick();
        assertNull(next(tab, ProductionIntruductionActivity.class).getStringExtra("user_id"));
        tab.faxian_calculator.performClick();
        next(tab, CalculatorActivity.class);
        tab.faxian_help_center.performClick();
        assertEquals("http://app.service.example/more/help/help-info.jsp", next(tab, WbShowActivity.class).getStringExtra("to_url"));
        tab.faxian_news_guide.performClick();
        assertEquals("新手指引", next(tab, WbShowActivity.class).getStringExtra("to_title"));
        tab.faxian_story.performClick();
        assertEquals("http://m.service.example/anuos", next(tab, WbShowActivity.class).getStringExtra("to_url"));
        tab.faxian_perfect_mes.performClick();
        next(tab, JchdActivity.class);
    }

    @Test
    public void eventsShowTheirStateAndOnlyARunningOneOpens() throws Exception {
        JchdActivity events = Robolectric.buildActivity(JchdActivity.class).setup().get();
        ListView list = (ListView) events.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View running = list.getAdapter().getView(0, null, list);
        assertEquals("进行中", ((TextView) running.findViewById(R.id.highlight_status)).getText().toString());
        View ended = list.getAdapter().getView(2, null, list);
        assertEquals("已结束", ((TextView) ended.findViewById(R.id.highlight_status)).getText().toString());

        list.performItemClick(running, 0, 0);
        Intent page = shadowOf(events).getNextStartedActivity();
        assertEquals("https://app.lending.example/xsyd.html", page.getStringExtra("to_url"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("活动尚未开始", toastText());
        list.performItemClick(ended, 2, 2);
        assertEquals("活动已结束", toastText());
        assertNull(shadowOf(events).getNextStartedActivity());
    }

    @Test
    public void aPageLeadsToTheInviteScreenOrToLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WbShowActivity.class)
                .putExtra("to_url", "https://app.lending.example/xsyd.html").putExtra("to_title", "新手引导");
        WbShowActivity page = Robolectric.buildActivity(WbShowActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://app.lending.example/xsyd.html", shadowOf(web).getLastLoadedUrl());
        ((WbShowBridge) shadowOf(web).getJavascriptInterface("backhome")).clickOnAndroid();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        MainScreens.logIn();
        page = Robolectric.buildActivity(WbShowActivity.class, intent).setup().get();
        web = (WebView) page.findViewById(R.id.webview);
        ((WbShowBridge) shadowOf(web).getJavascriptInterface("backhome")).clickOnAndroid();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(UserInfoInviteYlActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens the startup screen in its two modes. A first start shows the guide pages and then main; a
 * later start with a stored user and gesture goes to gesture login. Setup stores the device id the
 * agent expects, and teardown stops the agent so its work ends with each test.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertFalse;

import android.provider.Settings;
import android.text.TextUtils;

import com.alvotro.app.TestSupport;
import com.alvotro.apps.PIGApplication;
import com.umeng.analytics.AnalyticsConfig;
import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import standin.phone.Phone;

/**
 * The start screen starts the monitoring agent: the phone gets what the agent needs (AgentDevice, Phone.Memory),
 * and the class a class loader of its own (instrumentedPackages only sets it apart), as the agent
 * starts its init thread once per class loader.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = Phone.Memory.class, instrumentedPackages = "welvilio.startup")
public class StartupActivityTest extends TestSupport {

    @Before
    public void phone() {
        // Runs before each test, so the device id the agent reads matches its AgentDevice value
        // before the screen starts it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, AgentDevice.ANDROID_ID);
    }

    /** The agent would otherwise go on running into the next test. */
    @After
    public void exitAgent() {
        Agent.getImpl().exitAgent();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensMain() throws Exception {
        StartupActivity start = open(StartupActivity.class);
        // Advances 1500 ms so the screen's timed work has run before the checks.
        idle(1500);
        assertFalse("the guide's pages", start.dotViews.isEmpty());
        assertFalse(start.isFinishing());
        assertFalse("the analytics key is read", TextUtils.isEmpty(AnalyticsConfig.getAppkey(start)));
        // Index 2 is the last guide dot; clicking it leads on to main.
        start.dotViews.get(2).performClick();
        waitForStart(start, NewMainActivity.class);
    }

    @Test
    public void laterStartWithUserAndGestureOpensGestureLogin() throws Exception {
        // Setting start_up to false marks the app as started before, so the guide is skipped;
        // commit makes the value stick before the screen reads it.
        PIGApplication.getInstance().getDataStore().putBoolean("start_up", false);
        PIGApplication.getInstance().getDataStore().commit();
        storeUser("1001", "13800000001");
        storeGesture("1235");
        StartupActivity start = open(StartupActivity.class);
        idle(1500);
        waitForStart(start, LoginSignalCodeActivity.class);
    }
}

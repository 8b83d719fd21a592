/*
 * Robolectric tests of the agent: each test starts with the agent running and its message handler
 * in place, and ends by letting a second of device time pass and exiting the agent. Tests drive
 * screens through Robolectric activity controllers, which feed the agent's lifecycle tracking,
 * then check what CollectorEndpoints recorded (config requests, uploads) and the agent's own
 * state. Agent.getImpl() is read across steps as the one running agent, and the endpoint lists
 * keep growing during a test, so entries are picked by position.
 */
package com.welvilio.agent.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Process;

import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.userinfo.UserInfoGzhEwmActivity;
import com.alvotro.app.base.BaseFragmentActivity;
import com.welvilio.sdk.proto.PBSDKData;
import com.welvilio.sdk.proto.PBSDKTransfer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.List;

import standin.server.CollectorEndpoints;

import welvilio.com.welvilio.agent.android.harvest.ConfigResponseHandler;
import welvilio.foreground.ForegroundMonitor;

import standin.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = Phone.Memory.class)
public class AgentTest extends TestSupport {

    /** A second screen of the app, opened from the first. */
    public static class NextScreen extends BaseFragmentActivity {
    }

    @Before
    public void startAgent() throws Exception {
        AgentDevice.startAgent();
        // Screens may report only once the init thread has handed the agent its message handler.
        waitFor(() -> Agent.getImpl().getMessageHandler() != null);
    }

    @After
    public void exit() {
        AgentDevice.pass(Duration.ofSeconds(1));
        // Exiting after every test lets the next test's startAgent begin from a stopped agent.
        Agent.getImpl().exitAgent();
    }

    @Test
    public void configRequestIsAnsweredAndApplied() {
        List<PBSDKTransfer.ConfigRequest> requests = CollectorEndpoints.configRequests();
        // The newest request is taken, as the list may also hold requests sent before this test's
        // start.
        PBSDKTransfer.ConfigRequest request = requests.get(requests.size() - 1);
        assertEquals(AgentDevice.ANDROID_ID, request.getDevInfo().getImeiMeid());
        assertEquals(Agent.getAgentVersion(), request.getSdkVersion());

        ConfigResponseHandler config = Agent.getImpl().getHarvestController().getConfigResponseHandler();
        assertTrue(config.isServerConnected());
        assertEquals("http://collector.welvilio.example/upload/", config.getResultAddress());
        assertTrue(config.getStatMainId().startsWith(AgentDevice.ANDROID_ID + "-"));
        assertTrue(config.getMonitorTime() > 0);
        assertNotNull("the timer of the reply's recovery cycle", config.getDataTimer());
        assertEquals(36, Agent.getImpl().getAgentConfig().getPassword().length());
    }

    @Test
    public void screenResumeAndPauseReachTheUpload() throws Exception {
        ActivityController<BaseFragmentActivity> screen = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        AgentDevice.pass(Duration.ofSeconds(2));
        screen.pause();
        // Running the work looper handles the queued pause now, at the 2 s mark; left for later,
        // the 3 s that pass next would count as shown time.
        shadowOf(Agent.getImpl().getWorkHandler().getLooper()).idle();
        AgentDevice.pass(Duration.ofSeconds(3));
        // The upload that stop triggers is the first entry after this count, so it is read at
        // index before.
        int before = CollectorEndpoints.uploads().size();
        screen.stop();

        waitFor(() -> CollectorEndpoints.uploads().size() > before);
        PBSDKTransfer.UploadData data = CollectorEndpoints.uploads().get(before);
        PBSDKData.ActivityTime time = data.getActivityResults().getActivity().getActivityTimes(0);
        assertEquals(BaseFragmentActivity.class.getName(), time.getName());
        long shownUs = time.getEndTimeUs() - time.getStartTimeUs();
        // Two seconds pass between resume and pause, 2,000,000 µs; an end time taken after the
        // next 3 s would give about 5,000,000 µs and fail the upper bound.
        assertTrue("shown from resume to pause: " + shownUs, shownUs >= 2000000 && shownUs < 3000000);
        assertEquals(Agent.getImpl().getHarvestController().getConfigResponseHandler().getStatMainId(), data.getStatmainid());
    }

    @Test
    public void openingAnotherScreenKeepsTheAppInTheForeground() {
        ActivityController<BaseFragmentActivity> first = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        // The first screen is paused and only stopped after the next one is set up, so a started
        // screen exists at every step.
        first.pause();
        Robolectric.buildActivity(NextScreen.class).setup();
        first.stop();
        assertTrue(ForegroundMonitor.getInstance().isForeground());
    }

    @Test
    public void aSecondStartOfTheAppKeepsTheRunningAgent() {
        Object running = Agent.getImpl();
        // A second start while the agent runs must return without replacing it, as assertSame then
        // checks.
        Welvilio.withApplicationToken("YOUR_WELVILIO_APP_TOKEN").start(RuntimeEnvironment.getApplication());
        assertSame(running, Agent.getImpl());
        // A screen can still be set up against the kept agent.
        Robolectric.buildActivity(BaseFragmentActivity.class).setup();
    }

    @Test
    public void leavingTheAppEndsTheAgentAndNotTheApp() {
        // The app's last screen closes (it tells the agent so), and no other one comes.
        ActivityController<UserInfoGzhEwmActivity> last = Robolectric.buildActivity(UserInfoGzhEwmActivity.class).setup();
        // Idling lets the screen's setup work finish before it closes.
        idle();
        last.get().finish();
        last.pause().stop().destroy();
        // The agent hears of the background 30 s later.
        idle(31000);
        // The agent stops itself on going to the background, while ShadowProcess shows the app
        // process was not killed.
        assertFalse(Agent.getImpl().isRunning());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}

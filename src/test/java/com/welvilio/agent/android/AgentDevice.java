package com.welvilio.agent.android;

import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.os.Debug;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.BackendServer;

/**
 * What the agent's tests need of the phone: an Android ID (every phone has one; the agent sends it
 * as the device id), per-process memory figures (Robolectric gives none), and a clock that moves
 * on, as the agent's sampler waits for 500 ms of quiet after each screen event.
 */
@Implements(ActivityManager.class)
public class AgentDevice extends ShadowActivityManager {
    static final String ANDROID_ID = "5f3c0e1d2b4a6978";

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
        }
        return infos;
    }

    /** Starts the stand-in server and the agent as StartupActivity does. */
    static void startAgent() throws Exception {
        BackendServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        pass(Duration.ofSeconds(1));
        Welvilio.withApplicationToken("YOUR_WELVILIO_APP_TOKEN").start(RuntimeEnvironment.getApplication());
    }

    static void pass(Duration time) {
        ShadowSystemClock.advanceBy(time);
    }

    /** Waits up to 30 s for the agent's threads to bring about the condition. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}

package com.welvilio.agent.android;

import static com.alvotro.app.TestSupport.waitFor;

import android.app.ActivityManager;
import android.os.Debug;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * What the agent's tests need of the phone: an Android ID (every phone has one; the agent sends it
 * as the device id), per-process memory figures (Robolectric gives none), and a clock that moves
 * on, as the agent's sampler waits for 500 ms of quiet after each screen event.
 */
@Implements(ActivityManager.class)
public class AgentDevice extends ShadowActivityManager {
    public static final String ANDROID_ID = "5f3c0e1d2b4a6978";

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
        }
        return infos;
    }

    /** Starts the agent as StartupActivity does, and waits for the collector's config reply to be applied. */
    static void startAgent() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        pass(Duration.ofSeconds(1));
        Welvilio.withApplicationToken("YOUR_WELVILIO_APP_TOKEN").start(RuntimeEnvironment.getApplication());
        waitFor(() -> !Agent.getImpl().getHarvestController().getConfigResponseHandler().getResultAddress().isEmpty());
    }

    static void pass(Duration time) {
        ShadowSystemClock.advanceBy(time);
    }
}

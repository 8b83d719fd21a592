/*
 * Test helpers that start the agent as the app does and move Robolectric's clock. startAgent sets
 * the Android ID before the start, so the agent can read it, and returns only once the config
 * reply has been applied.
 */
package com.welvilio.agent.android;

import static com.alvotro.app.TestSupport.waitFor;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * What the agent's tests need of the phone: an Android ID (every phone has one; the agent sends it
 * as the device id), and a clock that moves on, as the agent's sampler waits for 500 ms of quiet
 * after each screen event. Per-process memory figures come from the start's phone (Phone.Memory).
 */
public class AgentDevice {
    public static final String ANDROID_ID = "5f3c0e1d2b4a6978";

    /** Starts the agent as StartupActivity does, and waits for the collector's config reply to be applied. */
    static void startAgent() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        pass(Duration.ofSeconds(1));
        Welvilio.withApplicationToken("YOUR_WELVILIO_APP_TOKEN").start(RuntimeEnvironment.getApplication());
        // The result address stays empty until a config reply has been applied.
        waitFor(() -> !Agent.getImpl().getHarvestController().getConfigResponseHandler().getResultAddress().isEmpty());
    }

    static void pass(Duration time) {
        // Only Robolectric's SystemClock moves on; no real time passes.
        ShadowSystemClock.advanceBy(time);
    }
}

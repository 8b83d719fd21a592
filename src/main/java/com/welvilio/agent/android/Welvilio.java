/*
 * Static hub of the agent. withApplicationToken builds a starter; start records the application
 * context and the uptime from which every microsecond timestamp is measured, then hands a new
 * AgentSettings to AgentImpl.initialize. The enabled flag is set by Agent.start and cleared by
 * exitAgent, and hooks such as ActivityInfo check it before posting messages. The remaining public
 * static flags are only declared here and are read by other parts.
 */
package com.welvilio.agent.android;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.AgentImpl;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;

/**
 * Entry point of the monitoring agent: the app starts it with its token, and the agent's parts
 * read its state and switches here.
 */
public final class Welvilio {
    public static final Logger log = LogManager.getLogger();

    /** Debug logging switches, all off; the agent's parts read them under these names. */
    public static boolean debug;
    public static boolean debugEnabled;
    public static boolean debugMode;
    public static boolean isDebug;
    public static boolean logServerConnect;
    public static boolean logUploadHost;

    /** Flush captured network data before the exit upload, and before a background upload. */
    public static boolean flushOnExit;
    public static boolean flushEnabled;
    /** What such a flush includes: also the requests still open. */
    public static boolean flushData;
    public static boolean flushTarget;

    static boolean enabled;
    private static boolean exception;
    private static Context context;
    private static long appStartTimeMs;

    private final String token;

    private Welvilio(String token) {
        this.token = token;
    }

    public static Welvilio withApplicationToken(String token) {
        return new Welvilio(token);
    }

    /**
     * Starts the agent for the application of the given context. A failure is logged and leaves
     * the app running without the agent; an agent already running (a second start of the app in
     * the same process) is kept.
     */
    public void start(Context ctx) {
        // Only Agent.start sets enabled, so until it has run, a repeated call initializes again
        // and resets appStartTimeMs.
        if (enabled) return;
        // The application context is preferred, so the static field does not keep a passed-in
        // Activity alive.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Set before initialize, so timings taken during initialization already have a base.
        appStartTimeMs = SystemClock.uptimeMillis();
        try {
            AgentImpl.initialize(context, new AgentSettings(token));
        } catch (Exception e) {
            // Once set, nothing here clears the failure flag.
            exception = true;
            log.error("Welvilio agent failed to start", e);
        }
    }

    /** True from Agent.start until the agent exits. */
    public static boolean enabled() {
        return enabled;
    }

    /** True when starting the agent failed. */
    public static boolean bException() {
        return exception;
    }

    public static void exitAgent() {
        enabled = false;
    }

    public static long getAppStartTimeMs() {
        return appStartTimeMs;
    }

    public static void setAppStartTimeMs(long timeMs) {
        appStartTimeMs = timeMs;
    }

    public static Context getContext() {
        return context;
    }

    /** The external storage directory, or null while none is mounted. */
    public static String getSDPath() {
        // Any state other than MEDIA_MOUNTED, read-only included, gives null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}

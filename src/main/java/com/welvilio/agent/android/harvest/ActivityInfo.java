/*
 * Splits screen timing across two threads. The static hooks run on the app's thread:
 * resumeActivity appends to the activity stream, remembers the resume uptime, notifies the
 * foreground trackers and, while enabled, posts message 0 with the name. pauseActivity posts
 * message 1, carrying the name and time in a Bundle. The instance methods pair resume and pause by
 * name in openScreens and turn each pair into an ActivityTime in finished. getActivityInfoPB
 * drains finished into one builder per upload.
 */
package com.welvilio.agent.android.harvest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import welvilio.foreground.ForegroundMonitor;
import welvilio.foreground.ForegroundTracker;

/**
 * Screen timings. The app's screens call the static hooks from their lifecycle methods; the hooks
 * keep the activity stream for crash logs, tell the foreground trackers, and hand resume and pause
 * to the agent's activity handler, which records them here for the next upload.
 */
public final class ActivityInfo {
    /** "timeUs@name" per resumed screen, times in microseconds since app start. */
    private static final ArrayList activities = new ArrayList();
    /** Screen name to the uptime in ms of its last resume call, until the handler records it. */
    private static final Map resumeTimes = new HashMap();
    /**
     * Set by the first resume hook and never cleared.
     */
    private static boolean codeInserted;
    private static long ptStamp;

    private final AgentCallbacks agent;
    /** Open screens: name to resume time in microseconds since app start. */
    private final Map openScreens = new HashMap();
    private final ArrayList finished = new ArrayList();

    public ActivityInfo(AgentCallbacks agent) {
        this.agent = agent;
    }

    private static long sinceStartUs(long uptimeMs) {
        // Example: with the app started at uptime 1000 ms, uptime 1250 gives 250000 µs.
        return (uptimeMs - Welvilio.getAppStartTimeMs()) * 1000L;
    }

    public static void resumeActivity(String className) {
        long now = SystemClock.uptimeMillis();
        codeInserted = true;
        ptStamp = now;
        // getActivites returns this same list, so code that iterates it should hold the same lock.
        synchronized (activities) {
            activities.add(sinceStartUs(now) + "@" + className);
        }
        synchronized (resumeTimes) {
            // Keeps the hook's own time so that welvilioOnResume, which runs later on the handler,
            // records when the screen really resumed; a repeated resume of the same name
            // overwrites it.
            resumeTimes.put(className, Long.valueOf(now));
        }
        ForegroundTracker.getInstance().onActivityStarted(className);
        ForegroundMonitor.getInstance().onResume();
        Handler handler = Agent.getImpl().getWorkHandler();
        // Without an enabled agent and a handler, the stream entry is still added, but the
        // resumeTimes entry stays until the next resume of that name.
        if (Welvilio.enabled() && handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, className));
        }
    }

    public static void pauseActivity(String className) {
        long now = SystemClock.uptimeMillis();
        ptStamp = now;
        ForegroundMonitor.getInstance().onPause();
        Handler handler = Agent.getImpl().getWorkHandler();
        if (Welvilio.enabled() && handler != null) {
            Message message = Message.obtain(handler, 1);
            Bundle data = new Bundle();
            // Pauses carry their time inside the message because no per-name map holds pause
            // times.
            data.putString("name", className);
            data.putLong("time", now);
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    public static void stopActivity() {
        ForegroundMonitor.getInstance().onStop();
    }

    public static void finishActivity(Activity activity) {
        ForegroundTracker.getInstance().onActivityStopped(activity);
    }

    /** True once a screen has called a hook. */
    public static boolean isCodeInserted() {
        return codeInserted;
    }

    public static void resetActivities() {
        synchronized (activities) {
            activities.clear();
        }
    }

    public static ArrayList getActivites() {
        return activities;
    }

    /** Uptime in milliseconds of the last resume or pause. */
    public static long getPTstamp() {
        return ptStamp;
    }

    /**
     * The instance lock guards openScreens and finished between the handler thread and the thread
     * that builds uploads.
     */
    public final synchronized void welvilioOnResume(String name) {
        Long resumed;
        synchronized (resumeTimes) {
            // Removing the entry means each stored time is used once; without one, the handler's
            // current uptime is used instead.
            resumed = (Long) resumeTimes.remove(name);
        }
        long timeMs = resumed != null ? resumed.longValue() : SystemClock.uptimeMillis();
        // A second resume of the same name without a pause replaces the start time.
        openScreens.put(name, Long.valueOf(sinceStartUs(timeMs)));
    }

    public final synchronized void welvilioOnPause(String name, long timeMs) {
        // A pause with no open screen of that name is dropped.
        Long start = (Long) openScreens.remove(name);
        if (start != null) {
            finished.add(screen(name, start.longValue(), sinceStartUs(timeMs)));
        }
    }

    private static PBSDKData.ActivityTime.Builder screen(String name, long startUs, long endUs) {
        return PBSDKData.ActivityTime.newBuilder().setName(name).setStartTimeUs(startUs).setEndTimeUs(endUs);
    }

    /**
     * The screens closed since the last call. When the app is leaving (background), the screens
     * still open are closed now and included.
     */
    public final synchronized PBSDKData.ActivityInfo.Builder getActivityInfoPB(boolean background) {
        PBSDKData.ActivityInfo.Builder builder = PBSDKData.ActivityInfo.newBuilder();
        if (background) {
            // One timestamp closes every open screen, so they all end together. After the clear, a
            // screen still on display is timed again only after its next resume.
            long now = sinceStartUs(SystemClock.uptimeMillis());
            for (Iterator it = openScreens.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                finished.add(screen((String) entry.getKey(), ((Long) entry.getValue()).longValue(), now));
            }
            openScreens.clear();
        }
        for (Object screen : finished) {
            builder.addActivityTimes((PBSDKData.ActivityTime.Builder) screen);
        }
        // Clearing ensures each closed screen goes into exactly one builder.
        finished.clear();
        return builder;
    }
}

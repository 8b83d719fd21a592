/*
 * Static facade for events and pages reported by the app. The constructor stores the
 * HarvestController in a static field, and until one is constructed every call is dropped. Events
 * go to the session recorder. Page start and end go to the ActionActivityTracker with microseconds
 * since app start, and are dropped when no tracker is returned.
 */
package com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import com.welvilio.agent.android.Welvilio;

import welvilio.com.welvilio.agent.android.harvest.ActionActivityTracker;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;

/**
 * Events and pages the app reports by name; they go up with the next upload. Before the agent has
 * started they are dropped.
 */
public final class Statistics {
    private static HarvestController controller;

    public Statistics(HarvestController harvestController) {
        // Each new instance replaces the controller that the static methods check.
        controller = harvestController;
    }

    private static long nowUs() {
        return (SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) * 1000L;
    }

    public static void onEvent(String id, String name) {
        if (controller != null) {
            HarvestController.getSessionRecorder().addSession(id, name);
        }
    }

    public static void onPageStart(String id, String name) {
        ActionActivityTracker tracker = controller != null ? HarvestController.getActionActivityTracker() : null;
        if (tracker != null) {
            tracker.startActivity(nowUs(), null, id, name);
        }
    }

    public static void onPageEnd(String id, String name) {
        ActionActivityTracker tracker = controller != null ? HarvestController.getActionActivityTracker() : null;
        if (tracker != null) {
            tracker.endActivity(nowUs(), name);
        }
    }
}

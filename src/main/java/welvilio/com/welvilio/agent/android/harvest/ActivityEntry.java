/*
 * Plain mutable record filled by ActionActivityTracker. The constructor ignores its tracker
 * argument, so every field starts at its default.
 */
package welvilio.com.welvilio.agent.android.harvest;

/**
 * One page for ActionActivityTracker, from its start to its end in microseconds since app start.
 */
final class ActivityEntry {
    long startTimeUs;
    long endTimeUs;
    String activityName;
    String activityId;
    /** Set once the entry has been sent. */
    boolean finished;

    ActivityEntry(ActionActivityTracker tracker) {
    }
}

/*
 * Holds the single ForegroundTracker, created when this class is first used.
 */
package welvilio.foreground;

final class ForegroundTrackerHolder {
    static final ForegroundTracker INSTANCE = new ForegroundTracker((byte) 0);

    private ForegroundTrackerHolder() {
    }
}

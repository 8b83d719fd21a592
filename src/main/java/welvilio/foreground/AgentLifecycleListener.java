/*
 * A callback that receives a ForegroundState value, in or out.
 */
package welvilio.foreground;

/**
 * Hears ForegroundTracker's foreground changes.
 */
public interface AgentLifecycleListener {
    void onForegroundChanged(ForegroundState state);
}

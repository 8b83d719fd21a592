/*
 * Called by ForegroundMonitor outside its lock, on the reporting thread.
 */
package welvilio.foreground;

/**
 * Hears ForegroundMonitor: the app came back to the foreground, or left it.
 */
public interface AgentStateListener {
    void onAppResumed();

    void onAppPaused();
}

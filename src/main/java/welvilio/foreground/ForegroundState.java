/*
 * The two values AgentLifecycleListener receives: in or out of the foreground.
 */
package welvilio.foreground;

public enum ForegroundState {
    IN_FOREGROUND,
    NOT_IN_FOREGROUND
}

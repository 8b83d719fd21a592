/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package welvilio.com.welvilio.agent.android.util;

/**
 * A failed exchange with the collector.
 */
public final class BRAgentException extends Exception {
    public BRAgentException(String message) {
        super(message);
    }
}

/*
 * Keeps one shared foreground flag and a pending-pause flag, both changed only under the object
 * lock. The listener list is copied inside the lock and the copy is called after the lock is
 * released. A listener can therefore register or unregister during a callback without altering the
 * list being walked, and other threads are not held up while listener code runs.
 */
package welvilio.foreground;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the screens' resume, pause and stop hooks. The app is in the foreground from the agent's
 * start; it leaves when a screen stops with no other screen resumed since the last pause, or when
 * the system reports the UI hidden, and it comes back with the next resume. Listeners hear each
 * change on the calling thread.
 */
public final class ForegroundMonitor {
    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private final List listeners = new ArrayList();
    private boolean foreground = true;
    /**
     * True from a pause until the next resume; onStop reads it to tell a switch between screens
     * from leaving the app.
     */
    private boolean paused;

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AgentStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(AgentStateListener listener) {
        listeners.remove(listener);
    }

    /** Forgets the listeners and starts over in the foreground. */
    public synchronized void release() {
        listeners.clear();
        foreground = true;
        paused = false;
    }

    public synchronized boolean isForeground() {
        return foreground;
    }

    public void onResume() {
        List heard;
        synchronized (this) {
            // Cleared even when already in the foreground, so a stop that follows this resume does
            // not count as leaving.
            paused = false;
            if (foreground) {
                return;
            }
            foreground = true;
            heard = new ArrayList(listeners);
        }
        for (Object listener : heard) {
            ((AgentStateListener) listener).onAppResumed();
        }
    }

    public synchronized void onPause() {
        paused = true;
    }

    public void onStop() {
        boolean left;
        synchronized (this) {
            // Screen A pauses, screen B resumes, then A stops: this is false and nothing changes.
            // A pauses, then A stops: this is true and listeners hear onAppPaused.
            left = paused;
        }
        if (left) {
            onUiHidden();
        }
    }

    public void onUiHidden() {
        List heard;
        synchronized (this) {
            // A second hide returns here, such as the trim signal arriving after a stop, so
            // listeners hear only one onAppPaused.
            if (!foreground) {
                return;
            }
            foreground = false;
            heard = new ArrayList(listeners);
        }
        for (Object listener : heard) {
            ((AgentStateListener) listener).onAppPaused();
        }
    }
}

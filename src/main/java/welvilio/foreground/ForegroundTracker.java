/*
 * Tracks whether an activity is started by holding a weak reference to the name passed to
 * onActivityStarted, and tells listeners of changes through ForegroundHandler on the main looper.
 * Both lifecycle methods adjust that reference and then call updateState, which posts a
 * notification at once on entering the foreground and 30 seconds later on leaving. A change
 * arriving while a notification is still pending removes it, so listeners hear nothing for that
 * flip.
 */
package welvilio.foreground;

import android.app.Activity;
import android.os.Looper;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class ForegroundTracker {

    static final String TAG = ForegroundTracker.class.getSimpleName();
    static final Logger LOG = LogManager.getLogger();
    /**
     * Holds only the most recently started name; a collected referent counts the same as no
     * activity.
     */
    private Reference sourceRef;
    Set listeners = new HashSet();
    ForegroundState state = ForegroundState.NOT_IN_FOREGROUND;
    private ForegroundHandler handler = new ForegroundHandler(this, Looper.getMainLooper(), (byte) 0);

    public static ForegroundTracker getInstance() {
        return ForegroundTrackerHolder.INSTANCE;
    }


    private void updateState() {
        ForegroundState previousState = state;
        boolean active;
        // Active only while the reference exists and its string has not been cleared or collected.
        if (sourceRef != null && sourceRef.get() != null) {
            active = true;
        } else {
            active = false;
        }
        ForegroundState newState;
        if (active) {
            newState = ForegroundState.IN_FOREGROUND;
        } else {
            newState = ForegroundState.NOT_IN_FOREGROUND;
        }
        state = newState;
        if (state != previousState) {
            // a pending notification means the state flipped back before it was delivered
            if (handler.hasMessages(1)) {
                LOG.warn((new StringBuilder()).append(TAG).append(" Validation Failed: Throwing out app foreground state change notification").toString());
                handler.removeMessages(1);
                return;
            }
            if (state == ForegroundState.IN_FOREGROUND) {
                handler.sendEmptyMessage(1);
                return;
            } else {
                // Example: a stop at 0 s posts for 30 s, and a start at 5 s finds it pending,
                // removes it and returns, so listeners never see the brief background.
                handler.sendEmptyMessageDelayed(1, 30000L);
                return;
            }
        } else {
            return;
        }
    }


    public final void onActivityStopped(Activity activity) {
        // The stop clears the reference only when the activity's class name equals the stored
        // string; otherwise updateState leaves the state as it was.
        if (sourceRef != null && activity.getClass().getName().equals((String) sourceRef.get())) {
            sourceRef.clear();
            sourceRef = null;
        }
        updateState();
    }


    public final void addListener(AgentLifecycleListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void onActivityStarted(String s) {
        // Replacing the reference means that after starting B and then A, stopping B keeps the
        // tracker in the foreground.
        if (sourceRef != null) {
            sourceRef.clear();
        }
        sourceRef = new WeakReference(s);
        updateState();
    }

    public final void removeListener(AgentLifecycleListener listener) {
        listeners.remove(listener);
    }

    private ForegroundTracker() {
    }

    ForegroundTracker(byte b) {
        this();
    }
}

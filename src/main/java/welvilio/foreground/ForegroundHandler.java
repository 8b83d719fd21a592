/*
 * Delivers ForegroundTracker's state changes on the main looper: message 1, posted by updateState,
 * logs the tracker's current state and passes it to every registered listener, and other messages
 * go to the default Handler behaviour.
 */
package welvilio.foreground;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;

final class ForegroundHandler extends Handler {

    private ForegroundTracker tracker;

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ForegroundTracker.LOG.warn((new StringBuilder()).append(ForegroundTracker.TAG).append(" App just changed foreground state to: ").append(tracker.state).toString());
                // The state is read when the message is delivered, not when it was posted, and
                // HashSet iteration gives listeners no fixed order.
                for (Iterator iterator = tracker.listeners.iterator(); iterator.hasNext(); ((AgentLifecycleListener) iterator.next()).onForegroundChanged(tracker.state)) {
                }
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }

    private ForegroundHandler(ForegroundTracker tracker, Looper looper) {
        super(looper);
        this.tracker = tracker;
    }

    /**
     * The byte argument only makes this package-visible constructor distinct from the private one.
     */
    ForegroundHandler(ForegroundTracker tracker, Looper looper, byte b) {
        this(tracker, looper);
    }
}

/*
 * Forwards the system's UI-hidden trim signal to the shared ForegroundMonitor, which marks the app
 * as out of the foreground and tells its listeners once.
 */
package welvilio.com.welvilio.agent.android.util;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import welvilio.foreground.ForegroundMonitor;

/**
 * Tells the foreground monitor when the system reports that the app's UI is no longer visible.
 */
public final class UiCallbacks implements ComponentCallbacks2 {
    @Override
    public void onTrimMemory(int level) {
        // Only this exact level counts; every other trim level is ignored here.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            ForegroundMonitor.getInstance().onUiHidden();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onLowMemory() {
    }
}

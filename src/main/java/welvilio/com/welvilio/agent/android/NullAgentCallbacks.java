/*
 * Acts as an AgentCallbacks that does nothing. It reports the agent as not running and network
 * hooks as off. Its void methods return without acting. Every accessor returns null except
 * getLocator. Code holding this object must null-check the worker, handlers, init thread, config,
 * harvest controller, context and activity tracker before use.
 */
package welvilio.com.welvilio.agent.android;

import android.content.Context;
import android.os.Handler;

import welvilio.com.welvilio.agent.android.harvest.ActivityResultCollector;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.AgentSettings;

public final class NullAgentCallbacks
        implements AgentCallbacks {
    /**
     * Both status checks answer false, so callers that test them first skip agent work.
     */
    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final boolean isNetHookEnabled() {
        return false;
    }

    @Override
    public final void exitAgent() {
    }

    @Override
    public final void resetBackgroundState() {
    }

    /**
     * With no worker thread and no handlers, nothing can be posted to the agent through this
     * object.
     */
    @Override
    public final AgentWorker getWorkerThread() {
        return null;
    }

    @Override
    public final Handler getMessageHandler() {
        return null;
    }

    @Override
    public final Handler getWorkHandler() {
        return null;
    }

    @Override
    public final Thread getInitThread() {
        return null;
    }

    @Override
    public final DeviceStateCollector getLocator() {
        // This is the one accessor that returns a fresh object instead of null, so callers can
        // read the device's memory and CPU figures without a null check.
        return new DeviceStateCollector();
    }

    @Override
    public final AgentSettings getAgentConfig() {
        return null;
    }

    /**
     * Returns null; AgentWorker.run calls this and then uses the result, so it needs a real
     * controller.
     */
    @Override
    public final HarvestController getHarvestController() {
        return null;
    }

    @Override
    public final Context getAppContext() {
        return null;
    }

    @Override
    public final ActivityResultCollector getActivityTracker() {
        return null;
    }

    @Override
    public final void startInitThread() {
    }
}

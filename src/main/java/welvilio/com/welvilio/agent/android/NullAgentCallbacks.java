package welvilio.com.welvilio.agent.android;

import android.content.Context;
import android.os.Handler;

import welvilio.com.welvilio.agent.android.harvest.ActivityResultCollector;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.AgentSettings;

/**
 * No-op callbacks that report the agent as disabled and inactive. Most accessors return null, so
 * callers must check for null before use.
 */
public final class NullAgentCallbacks
        implements AgentCallbacks {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void onShutdown() {
    }

    @Override
    public final void onStartup() {
    }

    @Override
    public final AgentWorker getWorker() {
        return null;
    }

    @Override
    public final Handler getHandler() {
        return null;
    }

    @Override
    public final Handler getUiHandler() {
        return null;
    }

    @Override
    public final Thread getThread() {
        return null;
    }

    @Override
    public final DeviceStateCollector getHarvestSettings() {
        // This is the one accessor that returns a fresh object instead of null, so callers can
        // read harvest settings without a null check.
        return new DeviceStateCollector();
    }

    @Override
    public final AgentSettings getAgentSettings() {
        return null;
    }

    @Override
    public final HarvestController getHarvestData() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final ActivityResultCollector getHarvestConfig() {
        return null;
    }

    @Override
    public final void onReset() {
    }
}

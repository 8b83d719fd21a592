/*
 * Finishes agent startup off the constructing thread. It applies the settings options, installs a
 * deferred net hook, starts memory and CPU sampling, refreshes device details, takes the worker's
 * handler and registers UI callbacks. It publishes messageHandler for AgentImpl, and
 * ActivityHandler joins this thread before handling any event.
 */
package welvilio.com.welvilio.agent.android;

import android.os.Build;

import welvilio.com.welvilio.agent.android.harvest.MemoryCpuSampler;
import welvilio.com.welvilio.agent.android.util.UiCallbacks;
import welvilio.net.NetHookCapturer;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentSettings;

import java.text.MessageFormat;

final class InitThread extends Thread {
    InitThread(AgentImpl agent) {
        super();
        this.agent = agent;
    }

    private AgentImpl agent;

    @Override
    public final void run() {
        AgentSettings.apply(AgentImpl.agentConfig.getOptions(), 0, true);

        // If the deferred hook fails, exitAgent() runs and the method returns before sampling,
        // messageHandler or uiCallbacks are set, so messageHandler stays null.
        if (AgentImpl.agentConfig.isNetHookDeferred()) {
            AgentImpl.netHook = new NetHookCapturer(this.agent, AgentImpl.agentConfig);
            if (!AgentImpl.netHook.isHooked()) {
                AgentImpl.netHookEnabled = false;
                AgentImpl.logger.warn("BRAgent initialize net hook exception!");
                this.agent.exitAgent();
                return;
            }
        }

        MemoryCpuSampler.init(agent);/* CPU 内存 数据搜集线程*/
        MemoryCpuSampler.start();

        this.agent.locator.refresh();
        AgentImpl.harvestController.getDeviceInfoCollector().collectDeviceDetails();

        this.agent.messageHandler = this.agent.workerThread.getHandler();

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 14) {
            agent.uiCallbacks = new UiCallbacks();
            AgentImpl.appContext.registerComponentCallbacks(this.agent.uiCallbacks);
        }

        AgentImpl.logger.info(MessageFormat.format("Welvilio Agent v{0}, ClassRewriter v{1}", Agent.getAgentVersion(), Agent.getClassRewriterVersion()));
        AgentImpl.logger.info(MessageFormat.format("Application token: {0}", AgentImpl.agentConfig.getToken()));

        // startPending is read only here at the end, so a start flagged after this check does not
        // get message 3 from this thread.
        if (this.agent.startPending) {
            this.agent.messageHandler.sendEmptyMessage(3);
        }
    }
}

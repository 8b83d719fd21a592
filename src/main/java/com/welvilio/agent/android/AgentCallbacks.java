/*
 * The contract between the agent's parts and the running agent, reached through Agent.getImpl. It
 * covers the lifecycle (start of the init thread, running state, exit), the app context, the
 * worker thread and its two handlers, and the collectors and settings that the harvest code reads.
 * ActivityInfo posts its resume and pause messages to the handler returned by getWorkHandler.
 */
package com.welvilio.agent.android;

import android.content.Context;
import android.os.Handler;

import welvilio.com.welvilio.agent.android.AgentWorker;
import welvilio.com.welvilio.agent.android.harvest.ActivityResultCollector;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;

/**
 * What the agent's parts ask of the running agent.
 */
public interface AgentCallbacks {
    void resetBackgroundState();

    boolean isRunning();

    boolean isNetHookEnabled();

    void startInitThread();

    Context getAppContext();

    AgentWorker getWorkerThread();

    /** The worker's handler, for the config, upload and network messages. */
    Handler getMessageHandler();

    /** The handler of activity resume and pause messages. */
    Handler getWorkHandler();

    Thread getInitThread();

    DeviceStateCollector getLocator();

    AgentSettings getAgentConfig();

    HarvestController getHarvestController();

    ActivityResultCollector getActivityTracker();

    void exitAgent();
}

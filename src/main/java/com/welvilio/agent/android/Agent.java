/*
 * Static holder of the running AgentCallbacks, which every hook reaches through getImpl. A
 * NullAgentCallbacks stands here until setImpl, and setImpl(null) puts one back, so getImpl never
 * returns null. start sets Welvilio's enabled flag before the init thread runs.
 */
package com.welvilio.agent.android;

import welvilio.com.welvilio.agent.android.NullAgentCallbacks;

/**
 * Holds the running agent. Until one is set, a no-op agent stands here.
 */
public final class Agent {
    private static final String VERSION = "1.0.0";

    private static AgentCallbacks impl = new NullAgentCallbacks();

    private Agent() {
    }

    public static void setImpl(AgentCallbacks agent) {
        impl = agent != null ? agent : new NullAgentCallbacks();
    }

    public static AgentCallbacks getImpl() {
        return impl;
    }

    /** Marks the agent enabled and runs its initialization. */
    public static void start() {
        Welvilio.enabled = true;
        impl.startInitThread();
    }

    public static String getAgentVersion() {
        return VERSION;
    }

    /** Version of the hooks the app's screens carry (ActivityInfo calls, @Instrumented). */
    public static String getClassRewriterVersion() {
        // Returns the same constant as getAgentVersion.
        return VERSION;
    }
}

/*
 * Stand-in for the agent's native network hook (it timed DNS, connect, TLS and response of the
 * app's requests in native code, which this build does not have). It installs nothing, so no
 * request timings are captured; it reports itself hooked so that the agent runs.
 */
package welvilio.net;

import com.welvilio.agent.android.AgentSettings;

import welvilio.com.welvilio.agent.android.AgentImpl;

public final class NetHookCapturer {
    private boolean hooked;

    public NetHookCapturer(AgentImpl agent, AgentSettings settings) {
        hooked = true;
    }

    public boolean isHooked() {
        return hooked;
    }

    public void release() {
        hooked = false;
    }
}

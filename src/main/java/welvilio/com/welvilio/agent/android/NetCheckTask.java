/*
 * When the native pinger reports no network, empties the worker's harvester send list so the
 * queued data is dropped; otherwise it does nothing.
 */
package welvilio.com.welvilio.agent.android;

import com.welvilio.agent.android.util.NativeTcpPing;

final class NetCheckTask implements Runnable {
    NetCheckTask(AgentWorker worker) {
        this.worker = worker;
    }

    private AgentWorker worker;

    @Override
    public final void run() {
        if (!NativeTcpPing.getInstance().isNetAvailable()) {
            this.worker.harvester.clearSendList();
            AgentWorker.LOG.info("Can not access network, executor clears datas from send list!");
        }
    }
}

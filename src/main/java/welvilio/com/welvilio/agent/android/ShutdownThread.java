/*
 * Runs as the JVM shutdown hook registered by AgentImpl. Without instrumented code it only exits
 * the agent. With it, pending data is discarded when upload is not allowed; otherwise data is
 * optionally flushed and uploaded, exitTime is stored as time since app start plus monitor time,
 * and the agent exits.
 */
package welvilio.com.welvilio.agent.android;

import android.os.SystemClock;

import welvilio.net.DataFlusher;
import welvilio.com.welvilio.agent.android.util.Stats;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.harvest.ActivityInfo;

final class ShutdownThread extends Thread {
    ShutdownThread(AgentImpl agent) {
        super();
        this.agent = agent;
    }

    private AgentImpl agent;

    @Override
    public final void run() {
        AgentImpl.logger.debug("Byte...");

        if (!ActivityInfo.isCodeInserted()) {
            this.agent.exitAgent();
        } else {
            // This branch returns without calling exitAgent().
            if (!AgentImpl.harvestController.canUpload()) {
                AgentImpl.logger.debug("Exit, clear saved datas and return");
                AgentImpl.harvestController.getUploadDataSender().clearPendingDatas();
            } else {
                if (Welvilio.flushOnExit) {
                    DataFlusher.flush(Welvilio.flushData);
                }
                AgentImpl.harvestController.getUploadDataSender().upload(1);

                Stats.putLong("exitTime", ((SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) + AgentImpl.harvestController.getConfigResponseHandler().getMonitorTime()));
                this.agent.exitAgent();
            }
        }
    }
}

/*
 * Runs on the thread CrashHandler starts, sending the crash upload together with anything already
 * queued in the UploadDataSender, then records an exit time and shuts the agent down. The crash
 * data joins the queue only when the agent is enabled, data is non-null and the config response
 * asks for tracing. All queued data is then sent in one call and cleared, outstanding requests are
 * sent, and exitAgent runs.
 */
package welvilio.crash;

import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.harvest.UploadDataSender;
import welvilio.com.welvilio.agent.android.util.Stats;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKTransfer;

import java.util.ArrayList;

final class CrashUploadTask implements Runnable {

    private PBSDKTransfer.UploadData.Builder data;
    private UploadDataSender harvestConfig;
    private AgentCallbacks agentImpl;

    public CrashUploadTask(CrashReporter reporter, PBSDKTransfer.UploadData.Builder data,
                           AgentCallbacks agentImpl) {
        this.harvestConfig = CrashReporter.harvest.getUploadDataSender();
        this.data = data;
        this.agentImpl = agentImpl;
    }

    @Override
    public final void run() {
        PBSDKTransfer.UploadData.Builder uploadDatas = this.data;

        if (Welvilio.enabled() && uploadDatas != null) {

            PBSDKTransfer.UploadDataRequest.Builder datas = PBSDKTransfer.UploadDataRequest.newBuilder();
            CrashReporter.LOG.info("*****************************************uploading single crash data*****************************************");

            if (CrashReporter.configResponse == null) {
                CrashReporter.LOG.debug("**********configResponse null!!!!!!!!!!************");

            } else {
                if (!CrashReporter.configResponse.isNeedTrace()) {
                    CrashReporter.LOG.debug("**********No need report from configResponse!************");

                } else {

                    // Replaces the empty statmainid that CrashHandler set with the config
                    // response's id.
                    uploadDatas.setStatmainid(CrashReporter.configResponse.getStatMainId());

                    long delta = CrashReporter.configResponse.getMonitorTimeMs();

                    // Adds the config's monitor time only when the two values have different digit
                    // counts, e.g. 15000 (5 digits) and 1700000 (7 digits) give 1715000, while
                    // 15000 and 20000 leave 15000 unchanged.
                    if (String.valueOf(uploadDatas.getMonitorTime()).length() != String
                        .valueOf(delta).length()) {
                        uploadDatas.setMonitorTime(delta + uploadDatas.getMonitorTime());
                    }

                    datas.addDatas(uploadDatas);
                    harvestConfig.addPendingData(uploadDatas);
                }
            }
        }

        // Holds the crash just added plus any data queued earlier.
        ArrayList tempDatas = harvestConfig.getPendingDatas();

        if (tempDatas.size() > 0) {
            CrashReporter.LOG.info("****************************uploading saved data****************************");

            harvestConfig.sendDatas(tempDatas, true);

            // The queue is cleared only after sendDatas returns.
            harvestConfig.clearPendingDatas();
        }

        harvestConfig.sendRequests(false);

        long appTime = SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs();
        // exitTime is uptime since app start plus the config handler's getMonitorTime, a different
        // getter from the getMonitorTimeMs used above.
        Stats.putLong(
            "exitTime", appTime + CrashReporter.harvest.getConfigResponseHandler().getMonitorTime());
        // The agent exits whether or not anything was sent.
        agentImpl.exitAgent();
    }
}

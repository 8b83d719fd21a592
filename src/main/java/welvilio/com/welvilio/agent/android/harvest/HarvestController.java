/*
 * Central wiring for harvesting. The constructor builds the config handler, collectors, uploaders,
 * crash store, preferences and trackers. It also publishes context, preferences, the version info,
 * the session recorder and the activity tracker as statics, so each new instance overwrites them.
 * sendConfigRequest builds a ConfigRequest from device info, device state, SDK version, retry
 * flag, last exit time and saved crash logs, sends it synchronously through DataUploader and
 * passes the reply to ConfigResponseHandler. canUpload and isTraceNeeded combine the config
 * reply's flags with those from UploadResponseHandler.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import welvilio.crash.CrashStore;
import welvilio.crash2.CrashReport;
import welvilio.com.welvilio.agent.android.AgentImpl;
import welvilio.com.welvilio.agent.android.AgentUtil;
import welvilio.com.welvilio.agent.android.util.Stats;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;
import welvilio.upload.DataUploader;
import com.google.protobuf.InvalidProtocolBufferException;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentSettings;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.harvest.Statistics;
import com.welvilio.sdk.proto.PBSDKData;
import com.welvilio.sdk.proto.PBSDKTransfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HarvestController
{
    private static Context context;
    private static SharedPreferences preferences;
    private boolean retry;
    private AgentSettings agentConfig;
    private DeviceInfoCollector deviceInfoCollector = null;
    private PBSDKTransfer.ConfigRequest.Builder configRequestBuilder = null;
    private static AppVersionInfo appVersionInfo;
    private UploadResponseHandler configState;
    private ConfigResponseHandler responseHandler;
    private UploadDataSender uploader;
    private DataUploader transferClient;
    private HeaderBuilder tracer;
    private AgentImpl agent;
    private static SessionRecorder configStore;
    private static ActionActivityTracker activityTracker;
    private static Logger log;
    private List crashRecords;
    private CrashStore crashStore;

    /**
     * The shared recorder and tracker stay null until a HarvestController is constructed.
     */
    static
    {
        log = LogManager.getLogger();
        configStore = null;
        activityTracker = null;
    }

    /**
     * The order matters. agentConfig must be set before ConfigResponseHandler, whose constructor
     * reads it back. appVersionInfo must be set before DeviceInfoCollector, which reads it through
     * the static getter.
     */
    public HarvestController(AgentImpl agentImpl)
    {
        agent = agentImpl;
        retry = false;
        context = agentImpl.getAppContext();

        agentConfig = agentImpl.getAgentConfig();
        responseHandler = new ConfigResponseHandler(agentImpl, this);
        configState = UploadResponseHandler.getInstance();
        appVersionInfo = new AppVersionInfo(context);
        deviceInfoCollector = new DeviceInfoCollector(context, this);
        tracer = new HeaderBuilder(this);
        transferClient = new DataUploader(this);
        uploader = new UploadDataSender(agentImpl, this);
        crashRecords = new ArrayList();
        crashStore = new CrashStore(context);
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("configuration", 0);
        configStore = new SessionRecorder();
        activityTracker = new ActionActivityTracker();
        new Statistics(this);
    }

    /**
     * If the agent has not started, this only marks start as pending. Otherwise it blocks the
     * caller until the init thread ends, then marks start pending and posts a message to the
     * agent's handler, but only while the net hook is enabled and the agent is running.
     */
    private void retryConfig() {
        if ((!agent.isRunning()) || (Welvilio.bException())) {
            Welvilio.log.warn("BRAgent disable or exception (config retry).");
            log.warn("BRAgent disable or exception (config retry).");
            return;
        }

        try {
            if (!agent.isStarted()) {
                agent.setStartPending(true);

                log.info("Retry config after init-thread.");
            } else {
                agent.getInitThread().join();

                if ((agent.isNetHookEnabled()) && (agent.isRunning())) {
                    agent.setStartPending(true);

                    agent.getMessageHandler().sendEmptyMessage(3);
                } else {
                    log.warn("Retry config cancelled because of hook exception or agent disabled.");
                }
            }
        }
        catch (InterruptedException e)
        {
            log.warn("BRSDK-CR, Interrupted join init thread while config retry");
        }
    }

    /**
     * crashRecords is replaced with every stored report, including ones whose dump fails to
     * decompress or parse. Those failures are skipped in the returned list, but the reports are
     * still removed later.
     */
    private ArrayList loadSavedCrashes() {
        ArrayList crashLogs = new ArrayList();

        List list = this.crashStore.loadCrashes();
        if (crashRecords.size() > 0) {
            crashRecords.clear();
        }
        if ((list != null) && (list.size() > 0)) {
            crashRecords.addAll(list);
            for (CrashReport crashReport : (List<CrashReport>) list)
                try {
                    crashLogs.add(PBSDKData.CrashLog.parseFrom(AgentUtil.decompress(crashReport.getDump())).toBuilder());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        log.info("Get saved crash records : " + crashLogs.size());

        return crashLogs;
    }

    /**
     * This removes everything from the last load, whether or not it was parsed into the request.
     */
    private void removeSavedCrashes()
    {
        for (CrashReport crashReport : (List<CrashReport>) crashRecords)
            crashStore.removeCrash(crashReport);
    }

    public final void setRetry(boolean flag)
    {
        retry = flag;
    }

    public final void setHarvestRunning(boolean flag)
    {
    }

    public final UploadResponseHandler getUploadResponseHandler() {
        return configState;
    }

    public final UploadDataSender getUploadDataSender() {
        return uploader;
    }

    public final DataUploader getDataUploader() {
        return transferClient;
    }

    public final AgentSettings getAgentConfig() {
        return agentConfig;
    }

    public final ConfigResponseHandler getConfigResponseHandler() {
        return responseHandler;
    }

    public final HeaderBuilder getHeaderBuilder() {
        return tracer;
    }

    public final DeviceInfoCollector getDeviceInfoCollector() {
        return deviceInfoCollector;
    }

    public final CrashStore getCrashStore() {
        return crashStore;
    }

    public final void sendConfigRequest() {
        if ((!agent.isRunning()) || (Welvilio.bException()))  {
            Welvilio.log.warn("BRAgent disable or exception.");
            log.warn("BRAgent disable or exception.");
        } else {
            log.info("****************************************************************************");
            log.info("************************* print ConfigRequest info *************************");
            log.info("****************************************************************************");
            configRequestBuilder = PBSDKTransfer.ConfigRequest.newBuilder();
            configRequestBuilder.setDevInfo(deviceInfoCollector.buildDeviceInfoProto());
            configRequestBuilder.setDevState(DeviceStateCollector.getInstance().buildDeviceStateInfo());
            configRequestBuilder.setSdkVersion(Agent.getAgentVersion());
            configRequestBuilder.setRetry(retry);

            // An exit time of 0 is treated as not recorded and is left out of the request.
            if (Stats.getLong("exitTime") != 0L) {
                configRequestBuilder.setExMonitorTime(Stats.getLong("exitTime"));
            }

            if (agentConfig.isCrashReportEnabled()) {
                ArrayList crashLogs = loadSavedCrashes();
                if (crashLogs.size() > 0) {
                    Iterator iterator = crashLogs.iterator();
                    while (iterator.hasNext()) {
                        PBSDKData.CrashLog.Builder crashLog = (PBSDKData.CrashLog.Builder)iterator.next();
                        configRequestBuilder.addCrashInfos(crashLog);
                    }
                }
            }

            try
            {
                log.info("configRequest sending ...");
                ArrayList list = new ArrayList();
                list.add(configRequestBuilder.build().toByteArray());
                // The request is sent as a single serialized message, and the call waits for the
                // reply.
                PBSDKTransfer.SDKResponse sdkresponse = transferClient.send(list, true);
                list.clear();

                if (sdkresponse == null) {
                    log.error("receive configReponse null!!!!!!!!!!!");
                    // A retry is made only while the retry flag is false. A successful reply
                    // clears the flag through ConfigResponseHandler.
                    if (!retry) {
                        retryConfig();
                    }
                }
                else
                {
                    responseHandler.handleConfigResponse(sdkresponse.getConfigResponse());
                    // Crashes and the exit time are cleared only after a reply arrives, so a
                    // failed send includes them again next time. This happens even when the
                    // handler returns early.
                    removeSavedCrashes();
                    Stats.remove("exitTime");
                }
            }
            catch (InvalidProtocolBufferException e) {
                log.logException("BRSDK-CR", e);

                if (!retry) {
                    retryConfig();
                }
            }
            catch (InterruptedException e) {
                log.warn("BRSDK-CR, Interrupted config send.");
            }
        }
    }

    public final boolean canUpload() {
        // Upload is allowed when either source reports both a connection or response and a need to
        // trace. Example: a config reply that connected with tracing on, but no upload response
        // yet, still returns true.
        if (((!configState.hasResponse()) || (!configState.isNeedTrace())) && ((!responseHandler.isServerConnected()) || (!responseHandler.isNeedTrace()))) {
            log.warn("Config haven't connected to server, or no need to trace from Config or Upload");
            return false;
        }
        return true;
    }

    public final boolean isTraceNeeded() {
        // Both flags must be on; either one being off stops tracing.
        if ((!responseHandler.isNeedTrace()) || (!configState.isNeedTrace())) {
            log.warn("No need to trace from Config or Upload");
            return false;
        }
        return true;
    }

    /**
     * This depends on the static context and version info, so it works only after a
     * HarvestController exists. It checks INTERNET first and ACCESS_NETWORK_STATE only when
     * INTERNET is granted.
     */
    public static final boolean hasNetworkPermissions() {
        boolean bool = true;
        if (context.getPackageManager().checkPermission("android.permission.INTERNET", appVersionInfo.getPackageName()) == PackageManager.PERMISSION_DENIED)
        {
            log.error("android.permission.INTERNET denied!");
            bool = false;
        }
        else if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", appVersionInfo.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            log.error("android.permission.INTERNET denied!");
            bool = false;
        }

        return bool; }

    public static final SessionRecorder getSessionRecorder() {
        return configStore;
    }

    public static final ActionActivityTracker getActionActivityTracker() {
        return activityTracker;
    }

    public static final SharedPreferences getPreferences() {
        return preferences;
    }

    public static final AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }
}

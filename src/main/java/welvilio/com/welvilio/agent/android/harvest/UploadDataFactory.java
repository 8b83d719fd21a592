/*
 * Assembles one UploadData protobuf from the agent's harvest sources: pending crash log, device
 * info, activity results, interaction results, optional sessions and action results, and network
 * results. The constructor reads the agent, harvest controller, device info collector and session
 * setting once, and buildUploadData reads them on each call. A static lock serializes builds
 * across all instances, so two harvests cannot take the same pending data. UploadDataSender later
 * fills in the real statmainid and offsets the monitor time.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;
import com.welvilio.sdk.proto.PBSDKTransfer;

import welvilio.crash2.CrashInfo;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;
import welvilio.net.DataFlusher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class UploadDataFactory
{
  private static final Logger log = LogManager.getLogger();
  /**
   * Static and overwritten by every constructed instance, so all instances use the collector of
   * the most recent one.
   */
  private static DeviceInfoCollector crashHandler;
  private AgentCallbacks agentImpl;
  private HarvestController agentConfig;
  private boolean sessionsEnabled;
  private static Lock lock = new ReentrantLock();

  public UploadDataFactory()
  {
    this.agentImpl = Agent.getImpl();
    this.agentConfig = this.agentImpl.getHarvestController();
    crashHandler = this.agentConfig.getDeviceInfoCollector();
    this.sessionsEnabled = this.agentImpl.getAgentConfig().isSessionEnabled();
  }

  public final PBSDKTransfer.UploadData.Builder buildUploadData(boolean isQuit)
  {
    // The lock is taken before anything else so the sources are taken from as one unit.
    lock.lock();
    if (Welvilio.debugEnabled) {
      log.debug("****************************************************************************");
      log.debug("************************** print UploadData infos **************************");
      log.debug("****************************************************************************");
    }
    PBSDKTransfer.UploadData.Builder uploadData = PBSDKTransfer.UploadData.newBuilder();
    if (this.agentImpl == null)
      this.agentImpl = Agent.getImpl();
    else {
      try {
        PBSDKData.CrashLog.Builder crashInfos = CrashInfo.takePendingBuilder();
        if (crashInfos != null)
          uploadData.setCrashInfos(crashInfos);
        // Left empty here; UploadDataSender.filterInteract overwrites it with the configured id
        // before sending.
        uploadData.setStatmainid("");
        // Milliseconds since app start, a relative value that filterInteract later turns into an
        // absolute time by adding the configured base.
        uploadData.setMonitorTime(SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs());
        if (Welvilio.debugEnabled) {
          log.debug("statmainid { " + uploadData.getStatmainid() + " }");
          log.debug("monitorTime { " + uploadData.getMonitorTime() + " }");
        }
        uploadData.setDevInfo(crashHandler.buildDeviceInfoProto());
        uploadData.setActivityResults(this.agentImpl.getActivityTracker().buildActivityResult(isQuit));
        uploadData.setInteract(InteractResultHarvester.getInstance().buildInteractResult());
        // Sessions and action results are included only when sessions are enabled in the agent
        // config and the sender currently has action tracing on; otherwise they stay in their
        // recorders.
        if ((this.sessionsEnabled) && (this.agentConfig.getUploadDataSender().isActionTrace())) {
          // collectSessions clears the recorder, so these sessions appear in this upload only.
          ArrayList sessions = HarvestController.getSessionRecorder().collectSessions();
          Iterator sessionIterator = sessions.iterator();
          while (sessionIterator.hasNext())
          {
            PBSDKData.Session.Builder session = (PBSDKData.Session.Builder)sessionIterator.next();
            uploadData.addSessions(session);
          }
          ArrayList actionResults = HarvestController.getActionActivityTracker().drainActivityResults(isQuit);
          Iterator actionResultIterator = actionResults.iterator();
          while (actionResultIterator.hasNext())
          {
            PBSDKData.ActionActivityResult.Builder actionResult = (PBSDKData.ActionActivityResult.Builder)actionResultIterator.next();
            uploadData.addActionActivityResult(actionResult);
          }
        }
        // Network results are added regardless of the session and trace settings.
        ArrayList netResults = DataFlusher.getInstance().takeNetResults();
        Iterator netResultIterator = netResults.iterator();
        while (netResultIterator.hasNext()) {
          PBSDKData.NetResult.Builder netResult = (PBSDKData.NetResult.Builder)netResultIterator.next();
          uploadData.addNetResults(netResult);
        }
      }
      catch (Exception e) {
        log.exception("BRSDK-UD", e);
      } finally {
        lock.unlock();
      }
    }
    return uploadData;
  }
}

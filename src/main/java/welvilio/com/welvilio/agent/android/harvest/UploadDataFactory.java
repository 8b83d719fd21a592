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

/**
 * Assembles one UploadData builder from the crash, device, activity, interaction, session and
 * network collectors.
 */
public final class UploadDataFactory
{
  private static final Logger log = LogManager.getLogger();
  private static DeviceInfoCollector crashHandler;
  private AgentCallbacks agentImpl;
  private HarvestController agentConfig;
  private boolean sessionsEnabled;
  private static Lock lock = new ReentrantLock();

  public UploadDataFactory()
  {
    this.agentImpl = Agent.getImpl();
    this.agentConfig = this.agentImpl.getHarvestController();
    // Kept in a static field, so each new factory replaces the collector used by all instances.
    crashHandler = this.agentConfig.getDeviceInfoCollector();
    this.sessionsEnabled = this.agentImpl.getAgentConfig().isSessionEnabled();
  }

  /**
   * The flag is passed to the activity collectors. Collectors that hand out and clear their data
   * are drained here, so each call takes that data exactly once.
   */
  public final PBSDKTransfer.UploadData.Builder buildUploadData(boolean paramBoolean)
  {
    // The lock is released only in the finally of the else branch; when agentImpl is null it stays
    // held, and as a ReentrantLock it then blocks every other thread.
    lock.lock();
    if (Welvilio.debugEnabled) {
      log.debug("****************************************************************************");
      log.debug("************************** print UploadData infos **************************");
      log.debug("****************************************************************************");
    }
    PBSDKTransfer.UploadData.Builder localBuilder = PBSDKTransfer.UploadData.newBuilder();
    if (this.agentImpl == null)
      this.agentImpl = Agent.getImpl();
    else {
      try {
        PBSDKData.CrashLog.Builder crashInfos = CrashInfo.takePendingBuilder();
        if (crashInfos != null)
          localBuilder.setCrashInfos(crashInfos);
        localBuilder.setStatmainid("");
        // Monitor time here is milliseconds since app start; the sender may later add the
        // configured base time.
        localBuilder.setMonitorTime(SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs());
        if (Welvilio.debugEnabled) {
          log.debug("statmainid { " + localBuilder.getStatmainid() + " }");
          log.debug("monitorTime { " + localBuilder.getMonitorTime() + " }");
        }
        localBuilder.setDevInfo(crashHandler.buildDeviceInfoProto());
        localBuilder.setActivityResults(this.agentImpl.getActivityTracker().buildActivityResult(paramBoolean));
        localBuilder.setInteract(InteractResultHarvester.getInstance().buildInteractResult());
        // Sessions and action results are collected only when both the session setting and the
        // uploader are enabled; otherwise they stay queued.
        if ((this.sessionsEnabled) && (this.agentConfig.getUploadDataSender().isActionTrace())) {
          ArrayList localArrayList1 = HarvestController.getSessionRecorder().collectSessions();
          Iterator localIterator1 = localArrayList1.iterator();
          while (localIterator1.hasNext())
          {
            PBSDKData.Session.Builder localBuilder4 = (PBSDKData.Session.Builder)localIterator1.next();
            localBuilder.addSessions(localBuilder4);
          }
          ArrayList localArrayList2 = HarvestController.getActionActivityTracker().drainActivityResults(paramBoolean);
          Iterator localIterator2 = localArrayList2.iterator();
          while (localIterator2.hasNext())
          {
            PBSDKData.ActionActivityResult.Builder localBuilder5 = (PBSDKData.ActionActivityResult.Builder)localIterator2.next();
            localBuilder.addActionActivityResult(localBuilder5);
          }
        }
        ArrayList localArrayList3 = DataFlusher.getInstance().takeNetResults();
        Iterator localIterator3 = localArrayList3.iterator();
        while (localIterator3.hasNext()) {
          PBSDKData.NetResult.Builder localBuilder3 = (PBSDKData.NetResult.Builder)localIterator3.next();
          localBuilder.addNetResults(localBuilder3);
        }
      }
      catch (Exception localException) {
        log.exception("BRSDK-UD", localException);
      } finally {
        lock.unlock();
      }
    }
    return localBuilder;
  }
}

package welvilio.com.welvilio.agent.android.harvest;

import welvilio.com.welvilio.agent.android.AgentWorker;
import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.util.NativeTcpPing;
import com.welvilio.sdk.proto.PBSDKData;
import com.welvilio.sdk.proto.PBSDKTransfer;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Queues UploadData builders into requests, builds them into sending requests, serializes and
 * sends them, and passes the reply to UploadResponseHandler.
 */
public final class UploadDataSender
{
  private Logger log = LogManager.getLogger();
  private AgentCallbacks agentImpl;
  private HarvestController agentConfig;
  private ArrayList pendingDatas;
  private ArrayList requests;
  private ArrayList sendingRequests;
  private boolean actionTrace;
  /**
   * Used as the limit for both network-phase sums and method durations, all in microseconds, so
   * 30000 means 30 ms.
   */
  private int timeoutMs = 30000;
  private static Lock requestsLock = new ReentrantLock();
  private static Lock sendingLock = new ReentrantLock();
  private static Lock pendingLock = new ReentrantLock();

  public UploadDataSender(AgentCallbacks paramAgentCallbacks, HarvestController paramHarvestController)
  {
    this.agentImpl = paramAgentCallbacks;
    this.pendingDatas = new ArrayList();
    this.requests = new ArrayList();
    this.sendingRequests = new ArrayList();
    this.agentConfig = paramHarvestController;

    this.actionTrace = true;
  }

  private static boolean hasMethodOnThread(List paramList, long paramLong)
  {
    for (int i = 0; i < paramList.size(); i++) {
      if (((PBSDKData.MethodInfo.Builder)paramList.get(i)).getTid() == paramLong)
        return true;
    }
    return false;
  }

  // Keeps only method traces above the time threshold (or, when a slow network result exists,
  // those with a request URL) together with their threads, then applies the configured ids and times.
  private void filterInteract(PBSDKTransfer.UploadData.Builder paramBuilder)
  {
    List localList1 = paramBuilder.getNetResultsBuilderList();
    List localList2 = paramBuilder.getInteractBuilder().getMethodInfosBuilderList();
    List localList3 = paramBuilder.getInteractBuilder().getThreadsBuilderList();
    if (paramBuilder.getInteractBuilder() != null) {
      if ((localList2 != null) && (localList2.size() > 0)) {
        if ((localList1 != null) && (localList1.size() > 0)) {
          int i = 0;
          Iterator localIterator1 = localList1.iterator();
          while (localIterator1.hasNext()) {
            PBSDKData.NetResult.Builder localBuilder1 = (PBSDKData.NetResult.Builder)localIterator1.next();
            // The sum of DNS, connect, SSL and response times decides whether any request counts
            // as slow.
            long l2 = localBuilder1.getDnsTimeUs() + localBuilder1.getConnectTimeUs() + localBuilder1.getSsltimeUs() + localBuilder1.getResponseTimeUs();
            if (l2 > this.timeoutMs) {
              i = 1;
              break;
            }
          }
          if (i == 0) {
            ArrayList localArrayList1 = new ArrayList();
            int k = 0;
            for (int m = 0; m < localList2.size(); m++) {
              PBSDKData.MethodInfo.Builder localBuilder4 = (PBSDKData.MethodInfo.Builder)localList2.get(m);
              long l1 = localBuilder4.getEndTimeUs() - localBuilder4.getStartTimeUs();
              if (l1 > this.timeoutMs)
                k = 1;
              else {
                // Removing by index shifts the later elements, so the loop index steps back to
                // revisit the slot.
                paramBuilder.getInteractBuilder().removeMethodInfos(m);
                localArrayList1.add(Long.valueOf(localBuilder4.getTid()));
                m--;
              }
            }
            for (int m = 0; m < localList3.size(); m++) {
              PBSDKData.ThreadInfo.Builder localBuilder3 = (PBSDKData.ThreadInfo.Builder)localList3.get(m);
              if (localArrayList1.contains(localBuilder3.getTid()) && !hasMethodOnThread(paramBuilder.getInteractBuilder().getMethodInfosBuilderList(), localBuilder3.getTid()))
                paramBuilder.getInteractBuilder().removeThreads(m--);
            }
            if (k == 0)
              paramBuilder.clearInteract();
          } else {
            ArrayList localArrayList1 = new ArrayList();
            for (int i1 = 0; i1 < localList2.size(); i1++) {
              PBSDKData.MethodInfo.Builder localBuilder5 = (PBSDKData.MethodInfo.Builder)localList2.get(i1);
              // With a slow request present, a method stays if it is over the limit or carries a
              // request URL.
              if ((localBuilder5.getEndTimeUs() - localBuilder5.getStartTimeUs() > this.timeoutMs) || (((localBuilder5.getRequestUrl() != null) && (localBuilder5.getRequestUrl().length() > 0))))
                continue;
              paramBuilder.getInteractBuilder().removeMethodInfos(i1);
              localArrayList1.add(Long.valueOf(localBuilder5.getTid()));
            }
            for (int i1 = 0; i1 < localList3.size(); i1++) {
              PBSDKData.ThreadInfo.Builder localBuilder5 = (PBSDKData.ThreadInfo.Builder)localList3.get(i1);
              if (localArrayList1.contains(localBuilder5.getTid()))
                paramBuilder.getInteractBuilder().removeThreads(i1);
            }
          }
        } else {
          ArrayList localArrayList1 = new ArrayList();
          for (int j = 0; j < localList2.size(); j++) {
            PBSDKData.MethodInfo.Builder localBuilder2 = (PBSDKData.MethodInfo.Builder)localList2.get(j);
            long l1 = localBuilder2.getEndTimeUs() - localBuilder2.getStartTimeUs();
            if (l1 > this.timeoutMs)
              continue;
            paramBuilder.getInteractBuilder().removeMethodInfos(j--);
            localArrayList1.add(Long.valueOf(localBuilder2.getTid()));
          }
          for (int j = 0; j < localList3.size(); j++) {
            PBSDKData.ThreadInfo.Builder localBuilder2 = (PBSDKData.ThreadInfo.Builder)localList3.get(j);
            if (localArrayList1.contains(localBuilder2.getTid()) && !hasMethodOnThread(paramBuilder.getInteractBuilder().getMethodInfosBuilderList(), localBuilder2.getTid()))
              paramBuilder.getInteractBuilder().removeThreads(j--);
          }
        }
        List localList4 = paramBuilder.getInteractBuilder().getMethodInfosBuilderList();
        if ((localList4 == null) || (localList4.size() <= 0))
          paramBuilder.clearInteract();
      }
      else {
        paramBuilder.clearInteract();
      }
    }
    ConfigResponseHandler localConfigResponseHandler = this.agentConfig.getConfigResponseHandler();
    paramBuilder.setStatmainid(localConfigResponseHandler.getStatMainId());
    long l1 = localConfigResponseHandler.getMonitorTimeMs();
    // The base time is added only when the digit counts differ, which keeps a value from being
    // offset twice; 5000 plus a base of 1700000000000 gives a 13-digit result that is then left
    // alone.
    if (String.valueOf(paramBuilder.getMonitorTime()).length() != String.valueOf(l1).length()) {
      paramBuilder.setMonitorTime(paramBuilder.getMonitorTime() + l1);
      paramBuilder.setConMonitorTime(l1);
    }
  }

  /**
   * Filters one builder, wraps it in a request with the current trace flag and queues it; nothing
   * happens while Welvilio is disabled.
   */
  private void uploadSingle(PBSDKTransfer.UploadData.Builder paramBuilder) {
    if (Welvilio.enabled()) {
      PBSDKTransfer.UploadDataRequest.Builder localBuilder = PBSDKTransfer.UploadDataRequest.newBuilder();
      this.log.debug("*****************************************uploading single data*****************************************");
      filterInteract(paramBuilder);
      localBuilder.addDatas(paramBuilder);
      localBuilder.setIsActionTrace(this.actionTrace);
      addRequest(localBuilder);
    }
  }

  /**
   * Returns the live list rather than a copy; the lock covers only the read of the field.
   */
  private ArrayList snapshotRequests()
  {
    requestsLock.lock();
    try {
      return this.requests;
    } finally {
      requestsLock.unlock();
    }
  }

  private ArrayList snapshotSending()
  {
    sendingLock.lock();
    try {
      return this.sendingRequests;
    } finally {
      sendingLock.unlock();
    }
  }

  /**
   * Mode 3 builds without the activity flag and checks that the network can be reached before
   * sending, while mode 2 marks the last saved data as quit. Saved data goes into its own request
   * ahead of any new data.
   */
  public final void upload(int paramInt)
  {
    try
    {
      ArrayList localArrayList = new ArrayList();
      // Copied so the pending list can be cleared after the batch is queued.
      localArrayList.addAll(getPendingDatas());
      if (localArrayList.size() > 0) {
        this.log.debug("****************************uploading saved data****************************");
        switch (paramInt) {
        case 1:
          sendDatas(localArrayList, false);
          uploadSingle(new UploadDataFactory().buildUploadData(true));
          clearPendingDatas();
          sendRequests(false);
          break;
        case 2:
          sendDatas(localArrayList, true);
          clearPendingDatas();
          sendRequests(false);
          break;
        case 3:
          sendDatas(localArrayList, false);
          clearPendingDatas();
          sendRequests(true);
        }
      } else {
        this.log.debug("****************************uploading single data****************************");
        UploadDataFactory localUploadDataFactory = new UploadDataFactory();
        switch (paramInt) {
        case 1:
          uploadSingle(localUploadDataFactory.buildUploadData(true));
          sendRequests(false);
          break;
        case 2:
          uploadSingle(localUploadDataFactory.buildUploadData(true));
          sendRequests(false);
          break;
        case 3:
          uploadSingle(localUploadDataFactory.buildUploadData(false));
          sendRequests(true);
        }
      }
    }
    catch (Exception localException)
    {
      this.log.exception("BRSDK-UDReq", localException);
    }
  }

  public final void addPendingData(PBSDKTransfer.UploadData.Builder paramBuilder) {
    pendingLock.lock();
    try {
      this.pendingDatas.add(paramBuilder);
    }
    catch (Exception localException) {
      this.log.exception("BRSDK-UDReq", localException);
    } finally {
      pendingLock.unlock();
    }
  }

  public final void addRequest(PBSDKTransfer.UploadDataRequest.Builder paramBuilder) {
    requestsLock.lock();
    try {
      this.requests.add(paramBuilder);
    } finally {
      requestsLock.unlock();
    }
  }

  public final void sendDatas(ArrayList paramArrayList, boolean paramBoolean) {
    if (Welvilio.enabled()) {
      PBSDKTransfer.UploadDataRequest.Builder localBuilder = PBSDKTransfer.UploadDataRequest.newBuilder();
      int j = paramArrayList.size();
      this.log.debug("datas size = " + j);
      for (int i = 0; i < paramArrayList.size(); i++) {
        PBSDKTransfer.UploadData.Builder localBuilder2 = (PBSDKTransfer.UploadData.Builder)paramArrayList.get(i);
        filterInteract(localBuilder2);
        // Only the first action result of the last data gets the quit mark.
        if ((paramBoolean) && (i == j - 1)) {
          List localList = localBuilder2.getActionActivityResultBuilderList();
          if ((localList != null) && (localList.size() > 0)) {
            PBSDKData.ActionActivityResult.Builder localBuilder3 = (PBSDKData.ActionActivityResult.Builder)localList.get(0);
            localBuilder3.setIsQuit(true);
          }
        }
        // With action tracing off, sessions and action results are removed before sending.
        if (!this.actionTrace) {
          this.log.debug("clear sessions and actionActivityResult " + localBuilder2.getMonitorTime());
          localBuilder2.clearSessions();
          localBuilder2.clearActionActivityResult();
        }
        localBuilder.addDatas(localBuilder2);
      }
      localBuilder.setIsActionTrace(this.actionTrace);
      addRequest(localBuilder);
    }
  }

  public final void setActionTrace(boolean paramBoolean)
  {
    this.actionTrace = paramBoolean;
  }

  public final boolean isActionTrace()
  {
    return this.actionTrace;
  }

  public final void clearRequests() {
    requestsLock.lock();
    try {
      if (this.requests.size() > 0)
        this.requests.clear();
    } finally {
      requestsLock.unlock();
    }
  }

  /**
   * Drops the built requests that wait for the network.
   */
  public final void clearSendList() {
    sendingLock.lock();
    try {
      this.sendingRequests.clear();
    } finally {
      sendingLock.unlock();
    }
  }

  /**
   * Each queued request is built and moved to the sending list. When there is no network access,
   * the sending list is kept for the next attempt.
   */
  public final void sendRequests(boolean paramBoolean) {
    ArrayList localArrayList1 = new ArrayList();
    localArrayList1.addAll(snapshotRequests());
    if (localArrayList1.size() > 0) {
      for (PBSDKTransfer.UploadDataRequest.Builder localBuilder1 : (ArrayList<PBSDKTransfer.UploadDataRequest.Builder>)localArrayList1) {
        PBSDKTransfer.UploadDataRequest localUploadDataRequest = localBuilder1.build();
        sendingLock.lock();
        try {
          this.sendingRequests.add(localUploadDataRequest);
        } finally {
          sendingLock.unlock();
        }
      }
      clearRequests();
    }
    if (!DeviceStateCollector.getInstance().updateAccessMode()) {
      this.log.warn("No network access or not available, upload next time");
      return;
    }
    ArrayList localArrayList2 = snapshotSending();
    this.log.debug("dataNeedToSendList size = " + localArrayList2.size());
    AgentWorker localAgentWorker = this.agentImpl.getWorkerThread();
    // When the TCP probe fails, message 8 is posted only if the worker is not already in
    // no-network mode, and message 9 leaves that mode once the probe succeeds.
    if (paramBoolean) {
      if (!NativeTcpPing.getInstance().isNetAvailable()) {
        this.log.warn("Network poor, start checking network timely");
        if ((localAgentWorker != null) && (!localAgentWorker.isNoNetworkAccess()))
          this.agentImpl.getMessageHandler().sendEmptyMessage(8);
        return;
      }
      if ((localAgentWorker != null) && (localAgentWorker.isNoNetworkAccess()))
        this.agentImpl.getMessageHandler().sendEmptyMessage(9);
    }
    if ((Welvilio.debugEnabled) && (!Welvilio.enabled())) {
      this.log.debug("DataSender.class : Welvilio is disable");
    }
    ArrayList localArrayList3 = new ArrayList();
    PBSDKTransfer.SDKResponse localSDKResponse;
    try {
      ArrayList localArrayList4 = snapshotSending();
      for (PBSDKTransfer.UploadDataRequest localUploadDataRequest : (ArrayList<PBSDKTransfer.UploadDataRequest>)localArrayList4) {
        localArrayList3.add(localUploadDataRequest.toByteArray());
      }
      sendingLock.lock();
      try {
        // The sending list is cleared before the transfer, so a failed send does not retry those
        // requests.
        if (this.sendingRequests.size() > 0)
          this.sendingRequests.clear();
      } finally {
        sendingLock.unlock();
      }
      localSDKResponse = this.agentConfig.getDataUploader().send(localArrayList3, false);
    }
    catch (Exception localException) {
      this.log.exception("BRSDK-UDReq", localException);
      this.log.error("Exception , return");
      return;
    }
    localArrayList3.clear();
    if (localSDKResponse == null)
      this.log.error("receive dataReponse null!!!!!!!!!!!");
    else {
      // A null response is only logged and the response state is left as it was.
      UploadResponseHandler.getInstance().handleResponse(localSDKResponse.getUploadDataResponse());
    }
  }

  /**
   * Returns the live list; callers must copy it before clearing it.
   */
  public final ArrayList getPendingDatas() {
    pendingLock.lock();
    try {
      return this.pendingDatas;
    } finally {
      pendingLock.unlock();
    }
  }

  public final void clearPendingDatas() {
    pendingLock.lock();
    try {
      if (this.pendingDatas.size() > 0)
        this.pendingDatas.clear();
    } catch (Exception localException) {
      this.log.exception("BRSDK-UDReq", localException);
    } finally {
      pendingLock.unlock();
    }
  }

  @Override
  public final String toString()
  {
    return "UploadDataRequest { datas='" + this.pendingDatas.toString() + "' }";
  }
}

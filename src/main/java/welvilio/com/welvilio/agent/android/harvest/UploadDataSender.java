/*
 * Queues harvested UploadData builders as requests, serializes them and sends them through the
 * harvest controller's data uploader, then passes the reply to UploadResponseHandler. Three stages
 * each have their own static lock: pendingDatas holds saved builders, requests holds request
 * builders, and sendingRequests holds built requests waiting for the network. upload drives the
 * flow: saved data and/or a fresh build go through filterInteract, become requests, then
 * sendRequests builds and moves them to the send list and transmits it. When network access is
 * missing, built requests stay in the send list for the next attempt.
 */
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

public final class UploadDataSender
{
  private Logger log = LogManager.getLogger();
  private AgentCallbacks agentImpl;
  private HarvestController agentConfig;
  /**
   * UploadData builders saved for a later upload; guarded by pendingLock.
   */
  private ArrayList pendingDatas;
  /**
   * Request builders not yet built; guarded by requestsLock and moved to sendingRequests by
   * sendRequests.
   */
  private ArrayList requests;
  /**
   * Built requests waiting to be serialized and sent; guarded by sendingLock.
   */
  private ArrayList sendingRequests;
  private boolean actionTrace;
  /**
   * Threshold compared against both network time sums and method durations in filterInteract.
   */
  private int timeoutMs = 30000;
  private static Lock requestsLock = new ReentrantLock();
  private static Lock sendingLock = new ReentrantLock();
  private static Lock pendingLock = new ReentrantLock();

  public UploadDataSender(AgentCallbacks agentCallbacks, HarvestController harvestController)
  {
    this.agentImpl = agentCallbacks;
    this.pendingDatas = new ArrayList();
    this.requests = new ArrayList();
    this.sendingRequests = new ArrayList();
    this.agentConfig = harvestController;

    this.actionTrace = true;
  }

  /**
   * Linear scan for whether any remaining method trace runs on the given thread id, used to keep
   * threads that still own methods.
   */
  private static boolean hasMethodOnThread(List methodInfos, long threadId)
  {
    for (int i = 0; i < methodInfos.size(); i++) {
      if (((PBSDKData.MethodInfo.Builder)methodInfos.get(i)).getTid() == threadId)
        return true;
    }
    return false;
  }

  // Keeps only method traces above the time threshold (or, when a slow network result exists,
  // those with a request URL) together with their threads, then applies the configured ids and times.
  private void filterInteract(PBSDKTransfer.UploadData.Builder uploadData)
  {
    List netResults = uploadData.getNetResultsBuilderList();
    List methodInfos = uploadData.getInteractBuilder().getMethodInfosBuilderList();
    List threads = uploadData.getInteractBuilder().getThreadsBuilderList();
    // Three filtering paths: no network results keep only slow methods; no slow network result
    // does the same but clears the interaction if no method was slow; a slow network result also
    // keeps methods that carry a request URL.
    if (uploadData.getInteractBuilder() != null) {
      if ((methodInfos != null) && (methodInfos.size() > 0)) {
        if ((netResults != null) && (netResults.size() > 0)) {
          int slowNetFound = 0;
          Iterator netResultIterator = netResults.iterator();
          while (netResultIterator.hasNext()) {
            PBSDKData.NetResult.Builder netResult = (PBSDKData.NetResult.Builder)netResultIterator.next();
            // Example: DNS 10000, connect 5000, SSL 0 and response 20000 sum to 35000, which
            // exceeds 30000 and selects the path that keeps URL-carrying methods.
            long netTimeUs = netResult.getDnsTimeUs() + netResult.getConnectTimeUs() + netResult.getSsltimeUs() + netResult.getResponseTimeUs();
            if (netTimeUs > this.timeoutMs) {
              slowNetFound = 1;
              break;
            }
          }
          if (slowNetFound == 0) {
            ArrayList removedThreadIds = new ArrayList();
            int slowMethodFound = 0;
            for (int m = 0; m < methodInfos.size(); m++) {
              PBSDKData.MethodInfo.Builder methodInfo = (PBSDKData.MethodInfo.Builder)methodInfos.get(m);
              long durationUs = methodInfo.getEndTimeUs() - methodInfo.getStartTimeUs();
              // Example: start 100 and end 40100 give 40000, above 30000, so the method stays and
              // marks the interaction as worth keeping.
              if (durationUs > this.timeoutMs)
                slowMethodFound = 1;
              else {
                // Removing by index shifts the later elements, so the loop index steps back to
                // revisit the slot.
                uploadData.getInteractBuilder().removeMethodInfos(m);
                removedThreadIds.add(Long.valueOf(methodInfo.getTid()));
                m--;
              }
            }
            for (int m = 0; m < threads.size(); m++) {
              PBSDKData.ThreadInfo.Builder threadInfo = (PBSDKData.ThreadInfo.Builder)threads.get(m);
              // A thread is removed only if one of its methods was dropped and none of its methods
              // remain; the index steps back after each removal like the method loop.
              if (removedThreadIds.contains(threadInfo.getTid()) && !hasMethodOnThread(uploadData.getInteractBuilder().getMethodInfosBuilderList(), threadInfo.getTid()))
                uploadData.getInteractBuilder().removeThreads(m--);
            }
            // With no slow network result and no slow method, the whole interaction is cleared.
            if (slowMethodFound == 0)
              uploadData.clearInteract();
          } else {
            // Methods are kept when they are slow or carry a non-empty request URL; the rest are
            // removed with their threads.
            ArrayList removedThreadIds = new ArrayList();
            for (int i1 = 0; i1 < methodInfos.size(); i1++) {
              PBSDKData.MethodInfo.Builder methodInfo = (PBSDKData.MethodInfo.Builder)methodInfos.get(i1);
              if ((methodInfo.getEndTimeUs() - methodInfo.getStartTimeUs() > this.timeoutMs) || (((methodInfo.getRequestUrl() != null) && (methodInfo.getRequestUrl().length() > 0))))
                continue;
              uploadData.getInteractBuilder().removeMethodInfos(i1);
              removedThreadIds.add(Long.valueOf(methodInfo.getTid()));
            }
            for (int i1 = 0; i1 < threads.size(); i1++) {
              PBSDKData.ThreadInfo.Builder threadInfo = (PBSDKData.ThreadInfo.Builder)threads.get(i1);
              if (removedThreadIds.contains(threadInfo.getTid()))
                uploadData.getInteractBuilder().removeThreads(i1);
            }
          }
        } else {
          ArrayList removedThreadIds = new ArrayList();
          for (int j = 0; j < methodInfos.size(); j++) {
            PBSDKData.MethodInfo.Builder methodInfo = (PBSDKData.MethodInfo.Builder)methodInfos.get(j);
            long durationUs = methodInfo.getEndTimeUs() - methodInfo.getStartTimeUs();
            if (durationUs > this.timeoutMs)
              continue;
            uploadData.getInteractBuilder().removeMethodInfos(j--);
            removedThreadIds.add(Long.valueOf(methodInfo.getTid()));
          }
          for (int j = 0; j < threads.size(); j++) {
            PBSDKData.ThreadInfo.Builder threadInfo = (PBSDKData.ThreadInfo.Builder)threads.get(j);
            if (removedThreadIds.contains(threadInfo.getTid()) && !hasMethodOnThread(uploadData.getInteractBuilder().getMethodInfosBuilderList(), threadInfo.getTid()))
              uploadData.getInteractBuilder().removeThreads(j--);
          }
        }
        // Whatever path ran, an interaction left with no method traces is cleared so no empty
        // interaction is sent.
        List remainingMethodInfos = uploadData.getInteractBuilder().getMethodInfosBuilderList();
        if ((remainingMethodInfos == null) || (remainingMethodInfos.size() <= 0))
          uploadData.clearInteract();
      }
      else {
        uploadData.clearInteract();
      }
    }
    // Runs for every builder, even when the interaction was cleared, so each upload carries the
    // configured id and timing.
    ConfigResponseHandler configResponseHandler = this.agentConfig.getConfigResponseHandler();
    uploadData.setStatmainid(configResponseHandler.getStatMainId());
    long baseTimeMs = configResponseHandler.getMonitorTimeMs();
    // Digit counts decide whether monitorTime is still relative: 5000 (4 digits) against a base of
    // 123456789012 (12 digits) differs, so monitorTime becomes 123456794012 and conMonitorTime
    // records the base; a value with as many digits as the base is left alone.
    if (String.valueOf(uploadData.getMonitorTime()).length() != String.valueOf(baseTimeMs).length()) {
      uploadData.setMonitorTime(uploadData.getMonitorTime() + baseTimeMs);
      uploadData.setConMonitorTime(baseTimeMs);
    }
  }

  /**
   * Filters one builder, wraps it in a request with the current trace flag and queues it; nothing
   * happens while Welvilio is disabled.
   */
  private void uploadSingle(PBSDKTransfer.UploadData.Builder uploadData) {
    if (Welvilio.enabled()) {
      PBSDKTransfer.UploadDataRequest.Builder request = PBSDKTransfer.UploadDataRequest.newBuilder();
      this.log.debug("*****************************************uploading single data*****************************************");
      filterInteract(uploadData);
      request.addDatas(uploadData);
      request.setIsActionTrace(this.actionTrace);
      addRequest(request);
    }
  }

  /**
   * Returns the shared list itself, not a copy; sendRequests copies it before iterating.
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

  /**
   * Returns the live send list; the lock is held only while reading the reference.
   */
  private ArrayList snapshotSending()
  {
    sendingLock.lock();
    try {
      return this.sendingRequests;
    } finally {
      sendingLock.unlock();
    }
  }

  public final void upload(int mode)
  {
    try
    {
      // Copying the pending list lets the switch work on a fixed set even if addPendingData runs
      // meanwhile.
      ArrayList savedDatas = new ArrayList();
      savedDatas.addAll(getPendingDatas());
      if (savedDatas.size() > 0) {
        this.log.debug("****************************uploading saved data****************************");
        // With saved data: mode 1 sends it unmarked and then builds a fresh quit upload; mode 2
        // marks the last saved entry as quit and builds nothing new; mode 3 sends with a network
        // check; other values do nothing.
        switch (mode) {
        case 1:
          sendDatas(savedDatas, false);
          uploadSingle(new UploadDataFactory().buildUploadData(true));
          // Pending data is cleared only after sendDatas has queued it as a request.
          clearPendingDatas();
          sendRequests(false);
          break;
        case 2:
          sendDatas(savedDatas, true);
          clearPendingDatas();
          sendRequests(false);
          break;
        case 3:
          sendDatas(savedDatas, false);
          clearPendingDatas();
          sendRequests(true);
        }
      } else {
        this.log.debug("****************************uploading single data****************************");
        UploadDataFactory factory = new UploadDataFactory();
        // Without saved data, modes 1 and 2 both build with isQuit true and send without a network
        // check; mode 3 builds with isQuit false and checks the network first.
        switch (mode) {
        case 1:
          uploadSingle(factory.buildUploadData(true));
          sendRequests(false);
          break;
        case 2:
          uploadSingle(factory.buildUploadData(true));
          sendRequests(false);
          break;
        case 3:
          uploadSingle(factory.buildUploadData(false));
          sendRequests(true);
        }
      }
    }
    catch (Exception e)
    {
      this.log.exception("BRSDK-UDReq", e);
    }
  }

  public final void addPendingData(PBSDKTransfer.UploadData.Builder uploadData) {
    pendingLock.lock();
    try {
      this.pendingDatas.add(uploadData);
    }
    catch (Exception e) {
      this.log.exception("BRSDK-UDReq", e);
    } finally {
      pendingLock.unlock();
    }
  }

  public final void addRequest(PBSDKTransfer.UploadDataRequest.Builder request) {
    requestsLock.lock();
    try {
      this.requests.add(request);
    } finally {
      requestsLock.unlock();
    }
  }

  /**
   * All builders go into one request; nothing is queued while Welvilio is disabled.
   */
  public final void sendDatas(ArrayList datas, boolean markQuit) {
    if (Welvilio.enabled()) {
      PBSDKTransfer.UploadDataRequest.Builder request = PBSDKTransfer.UploadDataRequest.newBuilder();
      int dataCount = datas.size();
      this.log.debug("datas size = " + dataCount);
      for (int i = 0; i < datas.size(); i++) {
        PBSDKTransfer.UploadData.Builder uploadData = (PBSDKTransfer.UploadData.Builder)datas.get(i);
        filterInteract(uploadData);
        // Only the last builder gets the quit mark, on its first action result. Example: with
        // three datas, index 2 is marked, and only if it has at least one action result.
        if ((markQuit) && (i == dataCount - 1)) {
          List actionResults = uploadData.getActionActivityResultBuilderList();
          if ((actionResults != null) && (actionResults.size() > 0)) {
            PBSDKData.ActionActivityResult.Builder firstActionResult = (PBSDKData.ActionActivityResult.Builder)actionResults.get(0);
            firstActionResult.setIsQuit(true);
          }
        }
        // With action tracing off, sessions and action results are stripped before the data joins
        // the request.
        if (!this.actionTrace) {
          this.log.debug("clear sessions and actionActivityResult " + uploadData.getMonitorTime());
          uploadData.clearSessions();
          uploadData.clearActionActivityResult();
        }
        request.addDatas(uploadData);
      }
      request.setIsActionTrace(this.actionTrace);
      addRequest(request);
    }
  }

  public final void setActionTrace(boolean actionTrace)
  {
    this.actionTrace = actionTrace;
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

  public final void sendRequests(boolean checkNetwork) {
    ArrayList queuedRequests = new ArrayList();
    // Copying lets the loop build requests without holding requestsLock, and clearRequests then
    // empties the queue once all are moved.
    queuedRequests.addAll(snapshotRequests());
    if (queuedRequests.size() > 0) {
      for (PBSDKTransfer.UploadDataRequest.Builder requestBuilder : (ArrayList<PBSDKTransfer.UploadDataRequest.Builder>)queuedRequests) {
        PBSDKTransfer.UploadDataRequest request = requestBuilder.build();
        sendingLock.lock();
        try {
          this.sendingRequests.add(request);
        } finally {
          sendingLock.unlock();
        }
      }
      clearRequests();
    }
    // Without network access the method returns here, and the already built requests stay in
    // sendingRequests for the next call.
    if (!DeviceStateCollector.getInstance().updateAccessMode()) {
      this.log.warn("No network access or not available, upload next time");
      return;
    }
    ArrayList sendingList = snapshotSending();
    this.log.debug("dataNeedToSendList size = " + sendingList.size());
    AgentWorker worker = this.agentImpl.getWorkerThread();
    // The TCP ping check runs only when requested; a failed check posts message 8 only if the
    // worker is not already in its no-network state, and a successful one posts message 9 if it
    // is.
    if (checkNetwork) {
      if (!NativeTcpPing.getInstance().isNetAvailable()) {
        this.log.warn("Network poor, start checking network timely");
        if ((worker != null) && (!worker.isNoNetworkAccess()))
          this.agentImpl.getMessageHandler().sendEmptyMessage(8);
        return;
      }
      if ((worker != null) && (worker.isNoNetworkAccess()))
        this.agentImpl.getMessageHandler().sendEmptyMessage(9);
    }
    if ((Welvilio.debugEnabled) && (!Welvilio.enabled())) {
      this.log.debug("DataSender.class : Welvilio is disable");
    }
    // Each request is serialized to bytes before the send list is cleared, so the uploader sends a
    // single batch of payloads.
    ArrayList payloads = new ArrayList();
    PBSDKTransfer.SDKResponse response;
    try {
      ArrayList builtRequests = snapshotSending();
      for (PBSDKTransfer.UploadDataRequest request : (ArrayList<PBSDKTransfer.UploadDataRequest>)builtRequests) {
        payloads.add(request.toByteArray());
      }
      sendingLock.lock();
      try {
        // The send list is cleared before the network call, so a failed send does not resend these
        // requests.
        if (this.sendingRequests.size() > 0)
          this.sendingRequests.clear();
      } finally {
        sendingLock.unlock();
      }
      // The false argument is passed to the uploader unchanged; a thrown exception is logged and
      // skips response handling.
      response = this.agentConfig.getDataUploader().send(payloads, false);
    }
    catch (Exception e) {
      this.log.exception("BRSDK-UDReq", e);
      this.log.error("Exception , return");
      return;
    }
    payloads.clear();
    // Only a non-null reply reaches UploadResponseHandler, which may stop tracing based on it.
    if (response == null)
      this.log.error("receive dataReponse null!!!!!!!!!!!");
    else {
      UploadResponseHandler.getInstance().handleResponse(response.getUploadDataResponse());
    }
  }

  /**
   * Returns the live pending list; callers such as upload copy it before use.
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
    } catch (Exception e) {
      this.log.exception("BRSDK-UDReq", e);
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

/*
 * Handles messages on the AgentWorker's looper thread, so cases run one at a time in arrival order
 * and read and write the worker's package fields directly. Codes 1 and 2 send a config request.
 * Codes 3 and 4 start and stop the retry thread. Codes 5 and 6 upload or discard pending data.
 * Codes 8 and 9 start and stop the network-check timer. Any other code is ignored.
 */
package welvilio.com.welvilio.agent.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import welvilio.com.welvilio.agent.android.util.Stats;
import welvilio.net.DataFlusher;

import com.welvilio.agent.android.Welvilio;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class WorkerMessageHandler extends Handler
{
  private AgentWorker worker;
  
  WorkerMessageHandler(AgentWorker worker, Looper looper)
  {
    super(looper);
    this.worker = worker;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      AgentWorker.LOG.debug("CONFIG_MSG_FIRST_LAUNCH");
      // Each timestamp is stored only while Stats returns an empty string for its key, so later
      // launches keep the first one. Both use local time in the same pattern.
      if (Stats.getString("firstInstall").equals("")) {
        Stats.putString("firstInstall", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
      }
      AgentWorker.LOG.debug("BRSDK firstly installed at " + Stats.getString("firstInstall"));
      if (Stats.getString("firstLaunch").equals("")) {
        Stats.putString("firstLaunch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
      }
      AgentWorker.LOG.debug("BRSDK firstly launched at " + Stats.getString("firstLaunch"));
      this.worker.harvestData.sendConfigRequest();
      break;
    case 2:
      AgentWorker.LOG.debug("CONFIG_MSG_COMMON");
      this.worker.harvestData.sendConfigRequest();
      break;
    case 3:
      AgentWorker.LOG.debug("CONFIG_MSG_START_RETRY");
      // The null check keeps this case from starting a second retry thread; stopRetry clears the
      // field so a later code 3 can start a new one.
      if (this.worker.retryThread == null)
      {
        this.worker.retryThread = new Thread(this.worker.retryTask);
        this.worker.retryThread.start();
        AgentWorker.LOG.debug("Start timing for retrying config.");
      }
      break;
    case 4:
      AgentWorker.LOG.debug("CONFIG_MSG_STOP_RETRY");
      this.worker.stopRetry();
      break;
    case 5:
      AgentWorker.LOG.debug("UPLOAD_MSG_TIMER");
      // When canUpload is false, pending data is dropped instead of kept for the next timer.
      if (!this.worker.harvestData.canUpload())
      {
        AgentWorker.LOG.warn("Timer, clear saved datas and return");
        this.worker.harvester.clearPendingDatas();
      }
      else
      {
        AgentWorker.LOG.debug("****************************************timer uploading****************************************");
        this.worker.harvester.upload(3);
      }
      break;
    case 6:
      AgentWorker.LOG.debug("UPLOAD_MSG_BACKGROUND");
      if (!this.worker.harvestData.canUpload())
      {
        AgentWorker.LOG.warn("Background, clear saved datas and return");
        this.worker.harvester.clearPendingDatas();
      }
      else
      {
        AgentWorker.LOG.debug("********************************************background, uploading data********************************************");
        // The optional flush runs before the upload, and resetBackgroundState is called only when
        // the upload branch runs.
        if (Welvilio.flushEnabled) {
          DataFlusher.flush(Welvilio.flushTarget);
        }
        this.worker.harvester.upload(2);
        this.worker.agent.resetBackgroundState();
      }
      break;
    case 8:
      AgentWorker.LOG.debug("NETWORK_MSG_START_CHECK");
      // The flag also acts as the guard, so repeated code 8 messages do not create a second
      // executor.
      if (!this.worker.noNetworkAccess)
      {
        this.worker.networkChecker = Executors.newScheduledThreadPool(1);
        // The task first runs ten minutes after scheduling and then every ten minutes on the
        // single pool thread, until stopNetworkCheck shuts the pool down.
        this.worker.networkChecker.scheduleAtFixedRate(this.worker.networkCheckTask, 10L, 10L, TimeUnit.MINUTES);
        this.worker.noNetworkAccess = true;
        AgentWorker.LOG.debug("Start timing for checking no network access.");
      }
      break;
    case 9:
      AgentWorker.LOG.debug("NETWORK_MSG_STOP_CHECK");
      this.worker.stopNetworkCheck();
      break;
    default:
      break;
    }
  }
}

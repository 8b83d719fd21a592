/*
 * Runs a background thread that owns an Android Looper. Work is posted to the Handler on that
 * Looper. run prepares the looper, takes the harvest controller from the agent, builds a
 * WorkerMessageHandler on the looper, stores the controller's upload sender, then blocks in
 * Looper.loop. That handler starts and stops the config-retry thread and the network-check
 * executor through this class's package fields. quit ends the loop and stops both.
 */
package welvilio.com.welvilio.agent.android;

import android.os.Handler;
import android.os.Looper;

import welvilio.com.welvilio.agent.android.harvest.HarvestController;
import welvilio.com.welvilio.agent.android.harvest.UploadDataSender;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.AgentCallbacks;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class AgentWorker
  extends Thread
{
  /**
   * Static, so one lock is shared by every AgentWorker instance; only stopRetry acquires it here.
   */
  private static Lock lock = new ReentrantLock();
  static Logger LOG = LogManager.getLogger();
  AgentCallbacks agent;
  UploadDataSender harvester;
  HarvestController harvestData;
  private Handler handler;
  private Looper looper;
  /**
   * Set to true when the handler schedules the network check, and reset by stopNetworkCheck. It
   * stays true if shutdown throws SecurityException.
   */
  boolean noNetworkAccess;
  ScheduledExecutorService networkChecker;
  Runnable networkCheckTask = new NetCheckTask(this);
  Thread retryThread;
  Runnable retryTask = new RetryConfigTask(this);
  
  public AgentWorker(AgentCallbacks agent)
  {
    this.agent = agent;
  }
  
  /**
   * Binds the handler to this.looper, which run sets just before calling this.
   */
  private Handler createHandler()
  {
    this.handler = new WorkerMessageHandler(this, this.looper);
    return this.handler;
  }
  
  /**
   * On success it drops the executor reference and clears the flag. If shutdown throws
   * SecurityException, the reference is kept and the flag stays true. With no executor it only
   * clears the flag.
   */
  final void stopNetworkCheck()
  {
    if (this.networkChecker != null) {
      try
      {
        this.networkChecker.shutdown();
        this.networkChecker = null;
        this.noNetworkAccess = false;
        LOG.debug("Stop timing for checking no network access.");
        return;
      }
      catch (SecurityException e)
      {
        this.noNetworkAccess = true;
        LOG.error("BRAgent", e);
        return;
      }
    }
    this.noNetworkAccess = false;
  }
  
  final void stopRetry()
  {
    lock.lock();
    try
    {
      if (this.retryThread != null)
      {
        this.retryThread.interrupt();
        this.retryThread = null;
        LOG.debug("Stop timing for retrying config.");
      }
      return;
    }
    finally
    {
      lock.unlock();
    }
  }
  
  public final Handler getHandler()
  {
    if (this.handler == null) {
      this.handler = createHandler();
    }
    return this.handler;
  }
  
  public final boolean isNoNetworkAccess()
  {
    return this.noNetworkAccess;
  }
  
  public final boolean isRetrying()
  {
    return this.retryThread != null;
  }
  
  /**
   * Does nothing until run has stored a looper; quitting the looper makes Looper.loop return, so
   * run ends.
   */
  public final void quit()
  {
    if (this.looper != null)
    {
      this.looper.quit();
      if ((this.noNetworkAccess) && (this.networkChecker != null)) {
        stopNetworkCheck();
      }
      stopRetry();
    }
  }
  
  @Override
  public final void run()
  {
    LOG.debug("Worker running ...");
    // Looper.prepare must come before myLooper and handler creation on this thread, and
    // Looper.loop blocks until quit.
    Looper.prepare();
    this.looper = Looper.myLooper();
    this.harvestData = this.agent.getHarvestController();
    createHandler();
    this.harvester = this.harvestData.getUploadDataSender();
    Looper.loop();
  }
}

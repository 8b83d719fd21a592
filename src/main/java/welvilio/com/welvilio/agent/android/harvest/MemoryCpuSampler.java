/*
 * Periodically captures memory and CPU snapshots on a single named scheduler thread and buffers
 * them for harvesting. init must run before start or takeSamples, because it creates the singleton
 * and the two static lists they read. start clears both lists under samplesLock and schedules run
 * at a fixed rate. run appends a snapshot only when recent activity or trace timestamps show the
 * app is busy. takeSamples hands out copies and drops a batch only on the call after the one that
 * handed it out.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.AgentImpl;
import welvilio.com.welvilio.agent.android.util.NamedThreadFactory;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.sdk.proto.PBSDKData;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class MemoryCpuSampler implements Runnable
{
  private static final Logger logger = LogManager.getLogger();
  private static MemoryCpuSampler instance;
  private static AgentImpl agentRef;
  /**
   * Every sample built by run that takeSamples has not yet dropped; guarded by samplesLock
   * together with returnedSamples.
   */
  private static ArrayList samples;
  /**
   * Samples handed out by the latest takeSamples call, removed from samples on the next call.
   */
  private static ArrayList returnedSamples;
  private static Lock samplesLock = new ReentrantLock();
  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Sampler"));
  private final AtomicBoolean running = new AtomicBoolean(false);

  private MemoryCpuSampler()
  {
    samples = new ArrayList();
    returnedSamples = new ArrayList();
  }

  public static void start()
  {
    MemoryCpuSampler sampler = instance;
    // The running flag stops a second start from clearing buffered samples or scheduling the task
    // twice.
    if (!sampler.running.get()) {
      samplesLock.lock();
      try {
        if (samples.size() > 0)
          samples.clear();
        if (returnedSamples.size() > 0)
          returnedSamples.clear();
      }
      finally
      {
        samplesLock.unlock() ;
      }
      sampler.running.set(true);
      // Zero initial delay and a period of 100 microseconds; run itself decides whether a tick
      // records anything.
      sampler.scheduler.scheduleAtFixedRate(sampler, 0L, 100L, TimeUnit.MICROSECONDS);
    }
    logger.debug("Sampler started.");    
  }

  public static void init(AgentImpl agent)
  {
    instance = new MemoryCpuSampler();
    agentRef = agent;
  }

  // Drops the samples handed out by the previous call and marks the remaining ones as handed out.
  public static ArrayList takeSamples() {
    // Example: samples [a, b] with nothing returned yields [a, b]; after c arrives, the next call
    // removes a and b and yields [c].
    ArrayList result;
    samplesLock.lock();
    try {
      if (returnedSamples.size() > 0) {
        samples.removeAll(returnedSamples);
        returnedSamples.clear();
      }
      returnedSamples.addAll(samples);
      result = new ArrayList(samples);
    }
    finally {
      samplesLock.unlock();
    }
    // Returns a copy taken under the lock, so callers may read it while the sampler
    // still adds to the shared list.
    return result;
  }

  @Override
  public final void run()
  {
    try {
      if (running.get())
      {
        long activityTimeMs = ActivityInfo.getPTstamp();
        long last = MethodTraceRecorder.getLastTimeUs();
        long now = SystemClock.uptimeMillis();
        // Sample only while the latest activity or trace timestamp is recent.
        if (activityTimeMs > last ? now - activityTimeMs <= 500L : (now - last <= 500L) && now - activityTimeMs <= 60000L) {
          PBSDKData.MemoryCpuInfo.Builder sample = new MemoryCpuSnapshot(agentRef).buildMemoryCpuInfo();
          samplesLock.lock();
          try {
            samples.add(sample);
          }
          finally {
            samplesLock.unlock();
          }
        }
      }
    }
    catch (Exception e) {
      logger.exception("Caught exception while running the sampler", e);
    }
  }
}

/*
 * Wraps an ActivityInfo built from the agent callbacks and turns it into ActivityResult builders.
 * Builds are serialized by one lock shared across all instances.
 */
package welvilio.com.welvilio.agent.android.harvest;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.sdk.proto.PBSDKData;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

 public final class ActivityResultCollector
 {
   private ActivityInfo activityInfo;
   /**
    * Static, so builds from every collector instance are serialized, not just builds from one
    * instance.
    */
   private static Lock lock = new ReentrantLock();
   private Logger log = LogManager.getLogger();

   public ActivityResultCollector(AgentCallbacks agentCallbacks)
   {
     this.activityInfo = new ActivityInfo(agentCallbacks);
   }

   /**
    * If getActivityInfoPB throws, the exception is logged and the builder is returned with no
    * activity set. The finally block releases the lock on both paths.
    */
   public final PBSDKData.ActivityResult.Builder buildActivityResult(boolean background)
   {
     lock.lock();

     PBSDKData.ActivityResult.Builder result = PBSDKData.ActivityResult.newBuilder();

      try
      {
        result.setActivity(this.activityInfo.getActivityInfoPB(background));
      }
      catch (Exception e)
      {
        this.log.logException("BRSDK-AR", e);
        return result;
      }
      finally
      {
        lock.unlock();
      }

     return result;
   }

   public final ActivityInfo getActivityInfo() {
     return this.activityInfo;
   }
 }

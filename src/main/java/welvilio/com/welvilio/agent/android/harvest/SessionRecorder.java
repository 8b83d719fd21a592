package welvilio.com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Queues session marks until the next upload collects them.
 */
public final class SessionRecorder
{
  private Logger log = LogManager.getLogger();
  private List sessions = Collections.synchronizedList(new ArrayList());

  /**
   * Turns each queued entry into a Session builder with the current device state and empties the
   * queue. Iterating the synchronized list is not itself locked, so an add during collection can
   * be lost by the clear or can fail the iteration.
   */
  public final ArrayList collectSessions()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.sessions.iterator();
    while (localIterator.hasNext())
    {
      SessionEntry localSessionEntry = (SessionEntry)localIterator.next();
      PBSDKData.Session.Builder localBuilder = PBSDKData.Session.newBuilder();
      localBuilder.setSessionId(localSessionEntry.sessionId);
      localBuilder.setSessionName(localSessionEntry.sessionName);
      localBuilder.setCallTimeUs(localSessionEntry.callTimeUs);
      localBuilder.setDeviceStateInfo(DeviceStateCollector.getInstance().buildDeviceStateInfo());
      localArrayList.add(localBuilder);
      if (Welvilio.debugEnabled)
        this.log.debug("Session { id='" + localBuilder.getSessionId() + "' " + "name='" + localBuilder.getSessionName() + "' " + "time='" + localBuilder.getCallTimeUs() + "' }");
    }
    this.sessions.clear();
    return localArrayList;
  }

  public final void addSession(String paramString1, String paramString2) {

    // Null or empty id and name are stored as empty strings, so the builders never receive null.
    if ((paramString1 == null) || (paramString1.length() <= 0))
      paramString1 = "";
    if ((paramString2 == null) || (paramString2.length() <= 0))
      paramString2 = "";

    SessionEntry localSessionEntry = new SessionEntry(this, (byte)0);
    localSessionEntry.sessionId = paramString1;
    localSessionEntry.sessionName = paramString2;
    // Milliseconds since app start times 1000 gives microseconds; 2500 ms after start is stored as
    // 2,500,000.
    localSessionEntry.callTimeUs = ((SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) * 1000L);
    this.sessions.add(localSessionEntry);  
  }
}

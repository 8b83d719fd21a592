/*
 * Collects named session marks with their time since app start and turns them into protobuf
 * session builders on demand. addSession may be called from any thread, since entries go into a
 * synchronized list. collectSessions drains that list, so each entry is reported by only one
 * collection.
 */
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

public final class SessionRecorder
{
  private Logger log = LogManager.getLogger();
  private List sessions = Collections.synchronizedList(new ArrayList());

  /**
   * Each builder gets a freshly built device state, so all sessions in one batch share the state
   * at collection time, not at the time the session was added.
   */
  public final ArrayList collectSessions()
  {
    ArrayList sessionBuilders = new ArrayList();
    Iterator entryIterator = this.sessions.iterator();
    while (entryIterator.hasNext())
    {
      SessionEntry entry = (SessionEntry)entryIterator.next();
      PBSDKData.Session.Builder session = PBSDKData.Session.newBuilder();
      session.setSessionId(entry.sessionId);
      session.setSessionName(entry.sessionName);
      session.setCallTimeUs(entry.callTimeUs);
      session.setDeviceStateInfo(DeviceStateCollector.getInstance().buildDeviceStateInfo());
      sessionBuilders.add(session);
      if (Welvilio.debugEnabled)
        this.log.debug("Session { id='" + session.getSessionId() + "' " + "name='" + session.getSessionName() + "' " + "time='" + session.getCallTimeUs() + "' }");
    }
    // Clearing after the loop means entries added during iteration are dropped without being
    // reported.
    this.sessions.clear();
    return sessionBuilders;
  }

  public final void addSession(String sessionId, String sessionName) {

    // Null or empty ids and names are stored as empty strings, so the builders never receive null.
    if ((sessionId == null) || (sessionId.length() <= 0))
      sessionId = "";
    if ((sessionName == null) || (sessionName.length() <= 0))
      sessionName = "";

    SessionEntry entry = new SessionEntry(this, (byte)0);
    entry.sessionId = sessionId;
    entry.sessionName = sessionName;
    // Example: uptime 12500 ms with app start at 10000 ms gives 2500 ms, stored as 2,500,000
    // microseconds.
    entry.callTimeUs = ((SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) * 1000L);
    this.sessions.add(entry);  
  }
}

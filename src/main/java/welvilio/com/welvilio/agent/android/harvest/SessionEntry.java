/*
 * Mutable holder for one session's id, name and call time, filled field by field by
 * SessionRecorder.
 */
package welvilio.com.welvilio.agent.android.harvest;

final class SessionEntry
{
  String sessionId = "";
  String sessionName = "";
  long callTimeUs = 0L;

  private SessionEntry(SessionRecorder recorder)
  {
  }

  SessionEntry(SessionRecorder recorder, byte paramByte)
  {
    this(recorder);
  }
}

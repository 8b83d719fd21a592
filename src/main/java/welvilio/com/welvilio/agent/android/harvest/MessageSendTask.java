/*
 * Posts message 5 to the agent's message handler when the foreground monitor reports the app is
 * not in the foreground, and does nothing while it is.
 */
package welvilio.com.welvilio.agent.android.harvest;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentCallbacks;

import welvilio.foreground.ForegroundMonitor;

public final class MessageSendTask implements Runnable
{
  private AgentCallbacks agentImpl = Agent.getImpl();

  @Override
  public final void run()
  {
    if (!ForegroundMonitor.getInstance().isForeground())
      this.agentImpl.getMessageHandler().sendEmptyMessage(5);
  }
}

/*
 * Hands out one shared AgentUtil as the Logger; setLogger changes its delegate, so loggers fetched
 * earlier remain the same object.
 */
package welvilio.logging;

import welvilio.com.welvilio.agent.android.AgentUtil;

public final class LogManager
{
  private static AgentUtil logger = new AgentUtil();

  public static Logger getLogger()
  {
    return logger;
  }

  public static void setLogger(Logger delegate)
  {
    logger.setDelegate(delegate);
  }
}

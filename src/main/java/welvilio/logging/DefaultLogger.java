/*
 * A Logger whose every method does nothing, so messages are discarded and setLevel accepts any
 * value without effect.
 */
package welvilio.logging;

public final class DefaultLogger
  implements Logger
{
  @Override
  public final void setLevel(int level)
  {
  }

  @Override
  public final void debug(String message)
  {
  }

  @Override
  public final void error(String message, Throwable throwable)
  {
  }

  @Override
  public final void info(String message)
  {
  }

  @Override
  public final void warn(String message)
  {
  }

  @Override
  public final void severe(String message)
  {
  }
}

/*
 * Declares six logging methods that implementations provide, plus defaults that route aliases onto
 * them: error(message) to severe, verbose to debug, logCode to debug as "code N", and logException
 * and exception to error with a throwable.
 */
package welvilio.logging;

public abstract interface Logger
{
  public abstract void setLevel(int level);

  public abstract void debug(String message);

  public abstract void error(String message, Throwable throwable);

  public abstract void info(String message);

  public abstract void warn(String message);

  public abstract void severe(String message);

  public default void error(String message)
  {
    severe(message);
  }

  public default void verbose(String message)
  {
    debug(message);
  }

  public default void logCode(int code)
  {
    debug("code " + code);
  }

  public default void logException(String tag, Throwable throwable)
  {
    error(tag, throwable);
  }

  public default void exception(String tag, Throwable throwable)
  {
    error(tag, throwable);
  }
}

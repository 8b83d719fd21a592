/*
 * Sends log calls to Android's Log under the tag BRSDK-Agent, filtered by a level from 1 to 5 that
 * starts at 3.
 */
package welvilio.logging;

import android.util.Log;

public final class AndroidLogger
  implements Logger
{
  private int level = 3;

  @Override
  public final void setLevel(int newLevel)
  {
    // Level gates: error and severe print at any valid level, warn from 2, info from 3, debug only
    // at 5, so the default of 3 hides only debug.
    if ((newLevel <= 5) && (newLevel > 0))
      this.level = newLevel;
    else
      throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
  }

  @Override
  public final void debug(String message)
  {
    if (this.level == 5)
      Log.d("BRSDK-Agent", message);
  }

  @Override
  public final void error(String message, Throwable throwable)
  {
    if (this.level > 0)
      Log.e("BRSDK-Agent", message, throwable);
  }

  @Override
  public final void info(String message)
  {
    if (this.level >= 3)
      Log.i("BRSDK-Agent", message);
  }

  @Override
  public final void warn(String message)
  {
    if (this.level >= 2)
      Log.w("BRSDK-Agent", message);
  }

  @Override
  public final void severe(String message)
  {
    if (this.level > 0)
      Log.e("BRSDK-Agent", message);
  }
}

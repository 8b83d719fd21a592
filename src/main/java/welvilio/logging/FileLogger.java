/*
 * Writes timestamped log lines to a file, applying the same 1 to 5 level gates as AndroidLogger
 * and flushing each line as soon as it is written.
 */
package welvilio.logging;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger
  implements Logger
{
  private final PrintWriter writer;
  private int level = 3;

  public FileLogger(String path)
  {
    try
    {
      // FileOutputStream without an append flag truncates an existing file; a path that cannot be
      // opened surfaces as an unchecked RuntimeException from the constructor.
      this.writer = new PrintWriter(new FileOutputStream(path));
    }
    catch (FileNotFoundException e)
    {
      throw new RuntimeException(e);
    }
  }

  private void write(String levelName, String message)
  {
    // Each line is the local time as yyyy-MM-dd HH:mm:ss, the level name in brackets, the message
    // and a newline.
    String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " [" + levelName + "] " + message + "\n";
    this.writer.write(line);
    this.writer.flush();
  }

  @Override
  public final void setLevel(int newLevel)
  {
    if ((newLevel <= 5) && (newLevel > 0))
      this.level = newLevel;
    else
      throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
  }

  @Override
  public final void debug(String message)
  {
    if (this.level == 5)
      write("debug", message);
  }

  @Override
  public final void error(String message, Throwable throwable)
  {
    if (this.level > 0)
    {
      write("error", message);
      // The stack trace follows the error line, so the throwable must not be null.
      throwable.printStackTrace(this.writer);
      this.writer.flush();
    }
  }

  @Override
  public final void info(String message)
  {
    if (this.level >= 3)
      write("info", message);
  }

  @Override
  public final void warn(String message)
  {
    if (this.level >= 2)
      write("warn", message);
  }

  @Override
  public final void severe(String message)
  {
    if (this.level > 0)
      write("error", message);
  }
}

/*
 * Persists agent values in the preferences returned by HarvestController through one static editor
 * that commits after every write, and reads the device DNS server through a timed property
 * command. String lists are kept in one of two forms: a string set (putStringArray,
 * getStringSetArray) or a single string joined with '#' (putDelimitedArray, getDelimitedArray).
 * The upload and config transports read the set form on Honeycomb and later and the joined form
 * below it, so a key must be written and read in the same form.
 */
package welvilio.com.welvilio.agent.android.util;

import android.content.SharedPreferences;

import welvilio.com.welvilio.agent.android.harvest.HarvestController;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Stats
{
  private static Logger log;
  private static String TAG = "Utils";

  static
  {
    log = LogManager.getLogger();
  }

  /**
   * Both fields are read once when the class initialises, and the single editor is shared by every
   * write method.
   */
  private static final SharedPreferences prefs = HarvestController.getPreferences();
  private static final SharedPreferences.Editor editor = prefs.edit();

  public static String getDnsServer()
  {
    String dnsServer = getPropWithTimeout("getprop net.dns1", 10000);
    if ((dnsServer == null) || (dnsServer.length() <= 0) || (dnsServer.contains("0.0.0.0")))
    {
      dnsServer = getPropWithTimeout("getprop net.dns2", 10000);
      if ((dnsServer == null) || (dnsServer.equals("")) || (dnsServer.contains("0.0.0.0")))
        dnsServer = "0.0.0.0";
    }
    return dnsServer;
  }

  // Runs the command on a worker thread and waits at most 10 seconds for its output.
  private static String getPropWithTimeout(String command, int timeout)
  {
    ExecutorService executor = null;
    // Returned unchanged when any exception is caught.
    String result = "0.0.0.0";
    try
    {
      executor = Executors.newFixedThreadPool(1);
      Future future = executor.submit(new CommandTask(command));
      future.get(10000L, TimeUnit.MILLISECONDS);
      // The timed get has already waited for completion, so this get returns the finished value at
      // once.
      result = (String)future.get();
      executor.shutdown();
    }
    catch (TimeoutException e)
    {
      log.error(TAG, e);
    }
    catch (ExecutionException e)
    {
      log.error(TAG, e);
    }
    catch (InterruptedException e)
    {
      log.error(TAG, e);
    }
    catch (Exception e)
    {
      log.error(TAG, e);
    }
    return result;
  }

  public static void putLong(String key, long value)
  {
    editor.putLong(key, value);
    // commit writes synchronously, so each put is stored before the method returns.
    editor.commit();
  }

  public static void putString(String key, String value)
  {
    editor.putString(key, value);
    editor.commit();
  }

  public static void putStringArray(String key, String[] values)
  {
    putStringArrayWithMerge(key, values, false);
  }

  public static void putStringArrayWithMerge(String key, String[] values, boolean merge)
  {
    // Merging unions the stored set with the new values, e.g. stored {a,b} plus [b,c] gives
    // {a,b,c}; HashSet drops duplicates and keeps no order. Without merge, or when nothing is
    // stored, the key is replaced by exactly the new values.
    if (merge)
    {
      String[] existing = getStringSetArray(key);
      if (existing != null)
      {
        Set<String> mergedSet = new HashSet<>();
        for (String value : existing)
          mergedSet.add(value);
        for (String value : values)
          mergedSet.add(value);
        editor.putStringSet(key, mergedSet);
        editor.commit();
        return;
      }
    }
    Set<String> valueSet = new HashSet<>();
    for (String value : values)
      valueSet.add(value);
    editor.putStringSet(key, valueSet);
    editor.commit();
  }

  public static String[] getDelimitedArray(String key)
  {
    String str = getString(key);
    String[] parts = new String[1];
    // A missing key reads as "", giving [""] rather than null; "a#b" gives [a, b].
    if (str.contains("#"))
      parts = str.split("#");
    else
      parts[0] = str;
    return parts;
  }

  public static void putDelimitedArray(String key, String[] values)
  {
    putDelimitedArrayWithMerge(key, values, false);
  }

  public static void putDelimitedArrayWithMerge(String key, String[] values, boolean merge)
  {
    String[] existing = getDelimitedArray(key);
    String joined = "";
    // Merge seeds the result with the stored non-empty parts, and both branches below then append
    // each value after a '#'. Example: stored "a#b" with values [c] and merge gives "a#b#c";
    // values [x, y] without merge gives "x#y".
    if (merge)
      for (String part : existing)
        if (!part.equals(""))
          joined = joined.equals("") ? part : joined + "#" + part;
    for (String value : values)
    {
      if (merge)
      {
        if (!joined.equals(""))
          value = joined + "#" + value;
      }
      else if (!joined.equals(""))
        value = joined + "#" + value;
      joined = value;
    }
    // An empty result writes nothing, so the stored value is kept.
    if (!joined.equals(""))
    {
      editor.putString(key, joined);
      editor.commit();
    }
  }

  public static String[] getStringSetArray(String key)
  {
    String[] values = null;
    String str;
    // Returns null when the key holds no set; otherwise elements come in the set's iteration
    // order.
    Set<String> storedSet = prefs.getStringSet(key, null);
    if (storedSet != null)
    {
      values = new String[storedSet.size()];
      Iterator<String> iterator = storedSet.iterator();
      for (int i = 0; i < storedSet.size(); i++)
      {
        str = iterator.next();
        if (str != null)
          values[i] = str;
      }
    }
    return values;
  }

  public static long getLong(String key)
  {
    return prefs.getLong(key, 0L);
  }

  public static void remove(String key)
  {
    editor.remove(key);
    editor.commit();
  }

  public static String getString(String key)
  {
    return prefs.getString(key, "");
  }
}

/*
 * Posts a request body to a config server with HttpURLConnection or HttpsURLConnection and returns
 * the raw response bytes. fetch tries the current URL twice, sleeping retryDelay after each
 * failure, and on its final try walks the backup config URLs kept in Stats, sending the configured
 * config host as the Host header. A TlsInitializer is created once when the class is first loaded.
 */
package welvilio.upload;

import android.os.Build;

import welvilio.com.welvilio.agent.android.util.Stats;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.AgentSettings;
import com.welvilio.agent.android.Welvilio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public final class HttpTransport
{
  private int connectTimeout = 10000;
  private int readTimeout = 30000;
  private int retryCount = 3;
  private long retryDelay = 10000L;
  Logger log = LogManager.getLogger();
  private String url;

  static
  {
    new TlsInitializer();
  }

  public HttpTransport(String url)
  {
    this.url = url;
  }

  private static byte[] readAll(InputStream inputStream)
    throws IOException
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    int i;
    while ((i = inputStream.read()) != -1)
      buffer.write(i);
    byte[] bytes = buffer.toByteArray();
    buffer.close();
    return bytes;
  }

  // When useUrlHost is false, the Host header is taken from the agent settings instead of the URL.
  private byte[] post(byte[] body, boolean useUrlHost)
    throws IOException
  {
    URL requestUrl = new URL(this.url);
    this.log.info("Config URL : " + this.url);
    String host = requestUrl.getHost();
    // On backup attempts the Host header comes from AgentSettings rather than from the URL being
    // connected to.
    if (!useUrlHost)
      host = AgentSettings.getConfigHost();
    this.log.info("Host : " + host);
    boolean plainHttp = requestUrl.toString().startsWith("http://");
    URLConnection connection;
    if (plainHttp)
      connection = (HttpURLConnection)requestUrl.openConnection();
    else
      connection = (HttpsURLConnection)requestUrl.openConnection();
    connection.setDoInput(true);
    connection.setDoOutput(true);
    if (plainHttp)
      ((HttpURLConnection)connection).setRequestMethod("POST");
    else
      ((HttpsURLConnection)connection).setRequestMethod("POST");
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
    connection.setRequestProperty("Host", host);
    connection.setConnectTimeout(this.connectTimeout);
    connection.setReadTimeout(this.readTimeout);
    if (Welvilio.logServerConnect)
      this.log.info("Config connect to server : " + requestUrl.getHost());
    connection.connect();
    OutputStream outputStream = connection.getOutputStream();
    outputStream.write(body);
    outputStream.flush();
    InputStream inputStream = connection.getInputStream();
    // The timing covers only reading the response, not connecting or sending.
    long beginTime = System.currentTimeMillis();
    this.log.debug("sendBeginTime" + beginTime);
    // readAll reads one byte at a time until end of stream, or fails once readTimeout passes
    // without data.
    byte[] response = readAll(inputStream);
    long endTime = System.currentTimeMillis();
    this.log.info(String.format("Https client process data complete, time: %d", new Object[] { Long.valueOf(endTime - beginTime) }));
    if (outputStream != null)
      outputStream.close();
    if (inputStream != null)
      inputStream.close();
    if (connection != null)
    {
      if (plainHttp)
        ((HttpURLConnection)connection).disconnect();
      else
        ((HttpsURLConnection)connection).disconnect();
    }
    return response;
  }

  public final void setRetryParams(int count, long delay)
  {
    this.retryCount = 3;
    this.retryDelay = 5000L;
    this.log.debug(String.format("Set https client reconnect pramaters. count:%s, sleep:%d ", new Object[] { Integer.valueOf(3), Long.valueOf(5L) }));
  }

  public final byte[] fetch(byte[] body)
    throws InterruptedException
  {
    byte[] response = null;
    // With retryCount 3, tries 0 and 1 post to the current url with its own host and try 2 is the
    // backup pass; a success breaks out early.
    for (int i = 0; i < this.retryCount; i++)
      // The last attempt falls back to the stored config URLs.
      if (i == this.retryCount - 1)
      {
        String[] backupUrls;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
          backupUrls = Stats.getStringSetArray("configUrl");
        else
          backupUrls = Stats.getDelimitedArray("configUrl");
        // With no stored backup URLs the loop ends, so fetch returns null after two failures.
        if ((backupUrls == null) || (backupUrls.length <= 0))
          break;
        for (int j = 0; j < backupUrls.length; j++)
        {
          // Backups use https unless AgentSettings.useHttp is set; this.url keeps the last backup
          // tried, so a later fetch on the same instance starts from it.
          this.url = ("https://" + backupUrls[j]);
          if (AgentSettings.useHttp)
            this.url = ("http://" + backupUrls[j]);
          try
          {
            response = post(body, false);
            break;
          }
          catch (IOException e)
          {
            this.log.error("BRSDK-HTTPS", e);
            this.log.info("Socket error retry ... " + i + "-" + j);
            // Sleeps after each failed backup as well, so every failure delays the caller by
            // retryDelay; an interrupt propagates to the caller.
            Thread.sleep(this.retryDelay);
          }
          catch (Exception e)
          {
            this.log.error("BRSDK-HTTPS", e);
            this.log.info("Socket error retry ... " + i + "-" + j);
            Thread.sleep(this.retryDelay);
          }
        }
      }
      else
      {
        try
        {
          response = post(body, true);
          break;
        }
        catch (IOException e)
        {
          this.log.error("BRSDK-HTTPS", e);
          this.log.info("Socket error retry ... " + i);
          Thread.sleep(this.retryDelay);
        }
        catch (Exception e)
        {
          this.log.error("BRSDK-HTTPS", e);
          this.log.info("Socket error retry ... " + i);
          Thread.sleep(this.retryDelay);
        }
      }
    // Null when every attempt failed.
    return response;
  }
}

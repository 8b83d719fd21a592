/*
 * Drains a queue of UploadPacket objects by writing each as an HTTP POST over a raw socket and
 * extracting the response body itself. upload peeks at the head packet, tries its own server URL
 * twice with a 10 second pause after each failure, then on the final try walks the backup upload
 * URLs kept in Stats, rebuilding the header for each host. A packet is removed only after a
 * successful send; the first packet that fails every try stops the loop and stays queued. Every
 * 60th successful send on an instance re-parses the config URL.
 */
package welvilio.upload;

import android.os.Build;

import welvilio.com.welvilio.agent.android.util.BRAgentException;
import welvilio.com.welvilio.agent.android.util.Stats;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.AgentSettings;
import com.welvilio.agent.android.Welvilio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Queue;

public final class BatchPacker
{
  private static Logger log;
  private String serverUrl;
  /**
   * Used as both the connect timeout and the read timeout, in milliseconds.
   */
  private int socketTimeout = 30000;
  private int retryCount = 3;
  /**
   * Counts successful sends down from 60 and carries over between upload calls on the same
   * instance.
   */
  private int resendCountdown = 60;

  static
  {
    log = LogManager.getLogger();
  }

  private static String toHex(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder();
    String str;
    if ((bytes != null) && (bytes.length > 0))
    {
      for (int i = 0; i < bytes.length; i++)
      {
        // Masking with 0xFF avoids sign extension and the padding keeps two lowercase digits per
        // byte, e.g. 10 gives "0a"; null or empty input gives null.
        str = Integer.toHexString(0xFF & bytes[i]);
        if (str.length() < 2)
          builder.append(0);
        builder.append(str);
      }
      str = builder.toString();
    }
    else
    {
      str = null;
    }
    return str;
  }

  // When useOriginalHeader is false, the request header is rebuilt for the current server URL.
  private byte[] sendRequest(UploadPacket packet, boolean useOriginalHeader)
    throws BRAgentException, IOException
  {
    byte[] header;
    byte[] body;
    InputStream inputStream;
    OutputStream outputStream;
    Socket socket;
    byte[] result;
    header = packet.getHeaderBytes();
    body = packet.getBody();

    log.info("Upload server url : " + this.serverUrl);
    URL url = new URL(this.serverUrl);
    String host = url.getHost();
    int port = url.getPort();
    // Without an explicit port the scheme's default is used, e.g. 80 for http.
    if (port == -1)
      port = url.getDefaultPort();
    String path = url.getPath();
    // The trailing slash puts the query after a '/', e.g. path /up becomes POST /up/?key=...
    if (!path.endsWith("/"))
      path = path + "/";
    if (!useOriginalHeader)
    {
      StringBuilder builder = new StringBuilder();
      builder.append("POST " + path + "?key=" + packet.getKey() + " HTTP/1.1\r\n");
      builder.append("Content-Type: application/x-www-form-urlencoded;charset=UTF-8\r\n");
      builder.append("brkey: " + packet.getBrKey() + "\r\n");
      builder.append("Content-Length: " + String.valueOf(packet.getContentLength()) + "\r\n");
      builder.append("Host: " + host + ":" + port + "\r\n");
      builder.append("Connection: Keep-Alive\r\n");
      builder.append("Accept-Encoding: gzip\r\n");
      builder.append("\r\n");
      // Content-Length comes from the packet, not from the body array, and the header bytes use
      // the platform default charset.
      header = builder.toString().getBytes();
      log.info("Recreate header:" + builder.toString());
    }
    if (Welvilio.debugEnabled)
      log.info("Upload Socket host: " + host + ", port: " + port);
    socket = new Socket();
    try
    {
    if (Welvilio.logServerConnect)
      log.info("Upload connect to server : " + host);
    socket.connect(new InetSocketAddress(host, port), this.socketTimeout);
    socket.setSoTimeout(this.socketTimeout);
    socket.setTcpNoDelay(true);
    socket.setKeepAlive(true);
    outputStream = socket.getOutputStream();
    outputStream.write(header);
    outputStream.write(body);
    outputStream.flush();
    inputStream = socket.getInputStream();
    // Half-closing the output ends the request stream; readAll then reads until the server closes
    // the connection, or throws once socketTimeout passes without data.
    socket.shutdownOutput();
    byte[] responseBytes = readAll(inputStream);
    log.info("UploadData response data size:" + responseBytes.length + " byte");
    if ((responseBytes == null) || (responseBytes.length <= 0))
    {
      log.severe("HTTP receive bytes is 0, return null!!!");
      throw new BRAgentException("BRAgentException, HTTP receive response bytes is 0!");
    }
    // Split the hex-encoded response at each blank line (CRLF CRLF); the last part is the body.
    String[] sections = toHex(responseBytes).split("0d0a0d0a");
    log.info("Contents size : " + sections.length);
    if (Welvilio.debugEnabled)
      for (String section : sections)
      {
        log.info("----------------------------------------");
        log.info(new String(hexToBytes(section)));
        log.info("----------------------------------------");
      }
    // A response whose headers and body are separated by one blank line splits into two parts, and
    // the second is returned.
    result = hexToBytes(sections[(sections.length - 1)]);
    inputStream.close();
    outputStream.close();
    socket.close();
    return result;
    }
    finally
    {
      // Closes the socket on every path, including when connecting, writing or reading throws.
      socket.close();
    }
  }

  private static byte[] readAll(InputStream inputStream)
    throws IOException
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    int i = 0;
    while ((i = inputStream.read()) != -1)
      buffer.write(i);
    byte[] bytes = buffer.toByteArray();
    buffer.close();
    return bytes;
  }

  private static byte[] hexToBytes(String hex)
  {
    byte[] bytes;
    if ((hex != null) && (!hex.equals("")))
    {
      // Each pair of lowercase digits becomes one byte, e.g. "0a" gives 10; with an odd length the
      // final character is ignored, and null or empty input gives null.
      bytes = new byte[hex.length() / 2];
      char[] chars = hex.toCharArray();
      for (int i = 0; i < hex.length() / 2; i++)
        bytes[i] = ((byte)("0123456789abcdef".indexOf(chars[(i << 1)]) << 4 | "0123456789abcdef".indexOf(chars[((i << 1) + 1)])));
    }
    else
    {
      bytes = null;
    }
    return bytes;
  }

  public final byte[] upload(Queue queue)
  {
    byte[] response = null;
    // Peek leaves the packet in the queue, so a failure keeps it at the head for a later call.
    while (queue.size() > 0)
      try
      {
        UploadPacket packet = (UploadPacket)queue.peek();
        this.serverUrl = packet.getServerUrl();
        log.info("Get server from stream : " + this.serverUrl);
        boolean failed = false;
        int i;
        // With retryCount 3, tries 0 and 1 reuse the packet's own URL and header, and try 2 is the
        // backup pass.
        for (i = 0; i < this.retryCount; i++)
          // The last attempt falls back to the stored upload URLs.
          if (i == this.retryCount - 1)
          {
            String[] backupUrls;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
              backupUrls = Stats.getStringSetArray("uploadUrl");
            else
              backupUrls = Stats.getDelimitedArray("uploadUrl");
            // A missing or empty backup list marks the packet as failed.
            if (backupUrls == null)
              failed = true;
            else if (backupUrls.length <= 0)
              failed = true;
            else
              for (int j = 0; j < backupUrls.length; j++)
              {
                // Backup entries are stored without a scheme; a success ends the backup pass and,
                // since that is the final try, the retry loop too.
                this.serverUrl = ("http://" + backupUrls[j]);
                try
                {
                  response = sendRequest(packet, false);
                  failed = false;
                  break;
                }
                catch (IOException e)
                {
                  log.error("BRSDK-HTTP", e);
                  log.severe("Socket error retry ... " + i + "-" + j);
                  failed = true;
                }
                catch (BRAgentException e)
                {
                  log.error("BRSDK-HTTP", e);
                  log.severe("Socket error retry ... " + i + "-" + j);
                  failed = true;
                }
              }
          }
          else
          {
            try
            {
              response = sendRequest(packet, true);
              failed = false;
              break;
            }
            catch (IOException e)
            {
              log.error("BRSDK-HTTP", e);
              log.severe("Socket error retry ... " + i);
              failed = true;
              // An interrupt here throws InterruptedException, which the outer catch turns into a
              // stop.
              Thread.sleep(10000L);
            }
            catch (BRAgentException e)
            {
              log.error("BRSDK-HTTP", e);
              log.severe("Socket error retry ... " + i);
              failed = true;
              Thread.sleep(10000L);
            }
          }
        if (failed)
        {
          log.info("Send failed, break!");
          break;
        }
        log.info("Send success, remove the head of this queue");
        // response is overwritten per packet, so the method returns the last successful reply, or
        // null if none succeeded.
        queue.poll();
        this.resendCountdown -= 1;
        if (this.resendCountdown == 0)
        {
          this.resendCountdown = 60;
          log.info("Reparse config url after 60 times ...");
          // Uses the URL that last succeeded, which may be a backup.
          AgentSettings.parseConfigUrl(this.serverUrl, 0, true);
        }
      }
      catch (Exception e)
      {
        // Other exceptions, interrupted sleeps included, are logged and the loop stops, leaving the
        // head packet queued.
        log.error("Exception", e);
        break;
      }
    return response;
  }
}

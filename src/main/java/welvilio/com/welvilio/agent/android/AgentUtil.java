/*
 * Holds static helpers for error-code mapping, gzip compression and decompression, UTF-8
 * validation, MD5 hex digests and hex parsing, and also acts as a Logger. Each Logger method
 * forwards to a swappable delegate while holding this instance's lock. compress and decompress
 * wrap byte arrays in in-memory streams and hand them to the stream methods. The static helpers
 * share no state, so they can be called in any order.
 */
package welvilio.com.welvilio.agent.android;

import welvilio.logging.DefaultLogger;
import welvilio.logging.Logger;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class AgentUtil
  implements Logger
{
  /**
   * Receives every forwarded Logger call; it starts as a DefaultLogger and setDelegate replaces
   * it, with both the replacement and every use done under the lock on this.
   */
  private Logger delegate = new DefaultLogger();
  
  // Maps an internal error code to the reported one; unlisted codes yield the fallback.
  public static int mapErrorCode(int code, int fallback)
  {
    // For example 102 returns 612 and 113 returns 617; 0, 700 to 704 and 751 to 765 return
    // themselves; any other code, such as 500, returns the fallback the caller passed.
    switch (code)
    {
    case 0:
      fallback = 0;
      break;
    case 102:
      fallback = 612;
      break;
    case 103:
      fallback = 613;
      break;
    case 104:
      fallback = 614;
      break;
    case 110:
      fallback = 615;
      break;
    case 111:
      fallback = 616;
      break;
    case 113:
      fallback = 617;
      break;
    case 700:
      fallback = 700;
      break;
    case 701:
      fallback = 701;
      break;
    case 702:
      fallback = 702;
      break;
    case 703:
      fallback = 703;
      break;
    case 704:
      fallback = 704;
      break;
    case 751:
      fallback = 751;
      break;
    case 752:
      fallback = 752;
      break;
    case 753:
      fallback = 753;
      break;
    case 754:
      fallback = 754;
      break;
    case 755:
      fallback = 755;
      break;
    case 756:
      fallback = 756;
      break;
    case 757:
      fallback = 757;
      break;
    case 758:
      fallback = 758;
      break;
    case 759:
      fallback = 759;
      break;
    case 760:
      fallback = 760;
      break;
    case 761:
      fallback = 761;
      break;
    case 762:
      fallback = 762;
      break;
    case 763:
      fallback = 763;
      break;
    case 764:
      fallback = 764;
      break;
    case 765:
      fallback = 765;
      break;
    default:
      break;
    }
    return fallback;
  }
  
  /**
   * Copies input through a gzip wrapper in 1024-byte reads until read returns -1. Closing the
   * wrapper writes the gzip trailer and also closes output, so nothing more can be written to
   * output afterwards.
   */
  public static void compressStream(InputStream input, OutputStream output)
    throws IOException
  {
    GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
    byte[] buffer = new byte['Ѐ'];
    int i;
    while ((i = input.read(buffer, 0, buffer.length)) != -1) {
      gzipOutput.write(buffer, 0, i);
    }
    gzipOutput.flush();
    gzipOutput.close();
  }
  
  // Checks for well-formed UTF-8: no overlong forms, no surrogates, nothing above U+10FFFF.
  public static boolean isValidUtf8(ByteString source)
  {
    int length = source.size();
    int i = 0;
    while (i < length)
    {
      int next = i + 1;
      // byteAt returns a signed byte, so masking gives 0..255 for the range checks below.
      int lead = source.byteAt(i) & 0xFF;
      if (lead < 128)
      {
        i = next;
        continue;
      }
      // Leads 128 to 193 are continuation bytes or overlong two-byte starts, and leads above 244
      // would encode past U+10FFFF.
      if ((lead < 194) || (lead > 244)) {
        return false;
      }
      // A multi-byte sequence cut off by the end of the input is rejected here and at each later
      // length check.
      if (next >= length) {
        return false;
      }
      int pos = next + 1;
      int second = source.byteAt(next) & 0xFF;
      if ((second < 128) || (second > 191)) {
        return false;
      }
      // Leads 224 and up start three- or four-byte sequences; leads 194 to 223 skip this block and
      // end at i = pos, which consumes two bytes.
      if (lead > 223)
      {
        if (pos >= length) {
          return false;
        }
        i = pos + 1;
        int third = source.byteAt(pos) & 0xFF;
        if ((third < 128) || (third > 191)) {
          return false;
        }
        if (lead <= 239)
        {
          // 224 with a second byte below 160 is an overlong form, and 237 with one above 159
          // encodes a UTF-16 surrogate. For example, E2 82 AC passes every check and i moves on by
          // three.
          if (((lead == 224) && (second < 160)) || ((lead == 237) && (second > 159))) {
            return false;
          }
          continue;
        }
        if (i >= length) {
          return false;
        }
        pos = i + 1;
        int fourth = source.byteAt(i) & 0xFF;
        if ((fourth < 128) || (fourth > 191)) {
          return false;
        }
        // 240 with a second byte below 144 is an overlong four-byte form, and 244 with one above
        // 143 exceeds U+10FFFF.
        if (((lead == 240) && (second < 144)) || ((lead == 244) && (second > 143))) {
          return false;
        }
      }
      i = pos;
    }
    return true;
  }
  
  /**
   * Gzips the whole array in memory; closing a ByteArrayOutputStream has no effect, which is why
   * its bytes can still be read after compressStream has closed it.
   */
  public static byte[] compress(byte[] data)
    throws IOException
  {
    ByteArrayInputStream input = new ByteArrayInputStream(data);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    compressStream(input, output);
    data = output.toByteArray();
    output.flush();
    output.close();
    input.close();
    return data;
  }
  
  /**
   * Reads decompressed bytes until -1 and writes them to output. Closing the gzip stream also
   * closes input but leaves output open. Input without a valid gzip header makes the
   * GZIPInputStream constructor throw an IOException.
   */
  public static void decompressStream(InputStream input, OutputStream output)
    throws IOException
  {
    GZIPInputStream gzipInput = new GZIPInputStream(input);
    byte[] buffer = new byte['Ѐ'];
    int i;
    while ((i = gzipInput.read(buffer, 0, buffer.length)) != -1) {
      output.write(buffer, 0, i);
    }
    gzipInput.close();
  }
  
  /**
   * Reverses compress: decompress(compress(x)) returns the same bytes as x.
   */
  public static byte[] decompress(byte[] data)
    throws IOException
  {
    ByteArrayInputStream input = new ByteArrayInputStream(data);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    decompressStream(input, output);
    data = output.toByteArray();
    output.flush();
    output.close();
    input.close();
    return data;
  }
  
  // Returns the input unchanged when hashing fails.
  public static String md5(String text)
  {
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(text.getBytes("UTF-8"));
      byte[] digest = messageDigest.digest();
      // Each byte is masked and written as two lowercase hex digits, so the 16-byte digest gives
      // 32 characters; byte 0x0A gives "a" from toHexString and is padded to "0a".
      StringBuffer hex = new StringBuffer();
      for (int i = 0; i < digest.length; i++) {
        if (Integer.toHexString(digest[i] & 0xFF).length() == 1) {
          hex.append("0").append(Integer.toHexString(digest[i] & 0xFF));
        } else {
          hex.append(Integer.toHexString(digest[i] & 0xFF));
        }
      }
      text = hex.toString();
    }
    catch (IOException e) {}
    catch (NoSuchAlgorithmException e) {}
    return text;
  }
  
  /**
   * Reads the string from its last character to its first, adding each digit times 16 to the power
   * of its position. For example "1f" gives 15 * 1 + 1 * 16 = 31. An empty string returns 0, and
   * any character other than 0-9 or a-f, such as the x in "0x", makes Long.parseLong throw
   * NumberFormatException.
   */
  public static long hexToLong(String text)
  {
    String[] hexLetters = {
      "a", 
      "b", 
      "c", 
      "d", 
      "e", 
      "f" };
    int k = text.length() - 1;
    long result = 0L;
    long j = 1L;
    while (k >= 0)
    {
      String digit = text.substring(k, k + 1);
      for (int i = 0; i < hexLetters.length; i++) {
        if (digit.equalsIgnoreCase(hexLetters[i])) {
          // The letter at index i becomes the decimal text of 10 + i, so "c" turns into "12" and
          // parseLong gives its digit value.
          digit = "1" + String.valueOf(i);
        }
      }
      result += Long.parseLong(digit) * j;
      k--;
      j <<= 4;
    }
    return result;
  }
  
  /**
   * Every Logger method locks the same monitor as setDelegate, so a forwarded call never overlaps
   * a delegate swap and logging calls from several threads run one at a time.
   */
  @Override
  public final void setLevel(int level)
  {
    synchronized (this)
    {
      this.delegate.setLevel(level);
    }
  }

  @Override
  public final void severe(String message)
  {
    synchronized (this)
    {
      this.delegate.severe(message);
    }
  }

  @Override
  public final void logCode(int code)
  {
    synchronized (this)
    {
      this.delegate.logCode(code);
    }
  }
  
  /**
   * The new logger is used by the next forwarded call; a call already holding the lock finishes on
   * the old one.
   */
  public final void setDelegate(Logger logger)
  {
    synchronized (this)
    {
      this.delegate = logger;
    }
  }
  
  @Override
  public final void info(String message)
  {
    synchronized (this)
    {
      this.delegate.info(message);
    }
  }
  
  @Override
  public final void error(String message, Throwable throwable)
  {
    synchronized (this)
    {
      this.delegate.error(message, throwable);
    }
  }
  
  @Override
  public final void debug(String message)
  {
    synchronized (this)
    {
      this.delegate.debug(message);
    }
  }
  
  @Override
  public final void warn(String message)
  {
    synchronized (this)
    {
      this.delegate.warn(message);
    }
  }
  
  @Override
  public final void verbose(String message)
  {
    synchronized (this)
    {
      this.delegate.verbose(message);
    }
  }
}

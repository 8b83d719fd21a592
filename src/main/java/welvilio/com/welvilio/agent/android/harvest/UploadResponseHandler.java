/*
 * Process-wide holder for the latest upload reply: whether one has arrived, its response code and
 * whether tracing is still wanted. UploadDataSender feeds each reply to handleResponse. A reply
 * that turns tracing off makes the config response handler stop tracing. resetResponse and
 * markNeedTrace let callers reset the flags before the next upload.
 */
package welvilio.com.welvilio.agent.android.harvest;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKTransfer;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

public final class UploadResponseHandler
{
  private static UploadResponseHandler instance;
  private Logger log = LogManager.getLogger();
  private int responseCode;
  private boolean needTrace = true;

  /**
   * Set by handleResponse and cleared by resetResponse, so hasResponse reports whether a reply
   * arrived since the last reset.
   */
  private boolean responseReceived = false;

  public static UploadResponseHandler getInstance()
  {
    // Created lazily on first use; every caller then shares the same instance and its flags.
    if (instance == null)
      instance = new UploadResponseHandler();
    return instance;
  }

  public final void handleResponse(PBSDKTransfer.UploadDataResponse response)
  {
    this.responseReceived = true;
    this.needTrace = response.getNeedTrace();
    this.responseCode = response.getResponseCode();
    // Only a false needTrace acts; a true value is recorded without restarting tracing.
    if (!this.needTrace) {
      Agent.getImpl().getHarvestController().getConfigResponseHandler().stopTrace();
      Welvilio.log.debug("No need to trace from Upload");
      this.log.debug("No need to trace from Upload");
    }
  }

  /**
   * The argument is ignored; the call always clears the received flag.
   */
  public final void resetResponse(boolean paramBoolean)
  {
    this.responseReceived = false;
  }

  /**
   * The argument is ignored; the call always sets needTrace back to true.
   */
  public final void markNeedTrace(boolean paramBoolean)
  {
    this.needTrace = true;
  }

  public final boolean hasResponse()
  {
    return this.responseReceived;
  }

  public final boolean isNeedTrace()
  {
    return this.needTrace;
  }

  @Override
  public final String toString()
  {
    return "UploadDataResponse { responseCode='" + this.responseCode + "', " + "needTrace='" + this.needTrace + "' }";
  }

  private UploadResponseHandler()
  {
  }
}

package welvilio.com.welvilio.agent.android.harvest;

import com.welvilio.agent.android.Agent;
import com.welvilio.sdk.proto.PBSDKTransfer;

/**
 * Builds the protobuf header of SDK messages.
 */
public final class HeaderBuilder {
    /** The SDK context. */
    private HarvestController sdkContext;

    /**
     * Instantiates a new header builder.
     * @param sdkCtx sdk context
     */
    public HeaderBuilder(HarvestController sdkCtx) {
	this.sdkContext = sdkCtx;
    }

    /**
     * Sets the header into the header builder.
     * @return the PBSDKTransfer.SDKProtoHeader.Builder
     */
    public PBSDKTransfer.SDKProtoHeader.Builder buildHeader() {
	PBSDKTransfer.SDKProtoHeader.Builder builder = PBSDKTransfer.SDKProtoHeader.newBuilder();

	// The header carries the app id, app version, device id, device IP and SDK version.
	builder.setAppid(sdkContext.getAgentConfig().getAppId());
	builder.setAppVersion(HarvestController.getAppVersionInfo().getAppVersion());
	builder.setDeviceId(sdkContext.getDeviceInfoCollector().getImei());
	builder.setDeviceIp(sdkContext.getConfigResponseHandler().getDeviceIp());
	builder.setSdkVersion(Agent.getAgentVersion());

	return builder;
    }

}

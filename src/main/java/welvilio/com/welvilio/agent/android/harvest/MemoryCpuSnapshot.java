package welvilio.com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.AgentImpl;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;

/**
 * An app memory and CPU sample stamped in microseconds after app start.
 */
public final class MemoryCpuSnapshot {
	/** App memory. */
	private float appMemory;
	/** App CPU. */
	private float appCpu;
	/** Start time in microseconds, relative to the app start. */
	private long startTimeUs;
	
	/**
	 * @param agent the agent whose device state is sampled
	 */
	public MemoryCpuSnapshot(AgentImpl agent) {
		// Example: 2500 ms of uptime with the app started at 1000 ms gives 1500000 us.
		startTimeUs = (SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) * 1000;
		appMemory = (float) agent.getLocator().getAppMemory();
		// getAppCpu moves the shared CPU baseline, so every snapshot affects the next delta.
		appCpu = (float) agent.getLocator().getAppCpu();
	}
	
	/**
	 * Building memory & cpu info.
	 * @return MemoryCpuInfo builder.
	 */
	public PBSDKData.MemoryCpuInfo.Builder buildMemoryCpuInfo() {
		PBSDKData.MemoryCpuInfo.Builder builder = PBSDKData.MemoryCpuInfo.newBuilder();

		builder.setAppCpu(appCpu);
		builder.setAppMemory(appMemory);

		builder.setStartTimeUs(startTimeUs);

		return builder;
	}
}

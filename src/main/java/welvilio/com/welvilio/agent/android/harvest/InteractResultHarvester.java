/*
 * Assembles one interaction report by draining method traces, thread records and memory/CPU
 * samples into a single protobuf builder. A static lock makes builds from different threads run
 * one at a time.
 */
package welvilio.com.welvilio.agent.android.harvest;

import com.welvilio.sdk.proto.PBSDKData;

import welvilio.logging.Logger;
import welvilio.logging.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class InteractResultHarvester {

    /** Guards building of the interact result. */
    private static Lock lock = new ReentrantLock();

    /** The Logger object. */
    private Logger logger;
    
    /** The unique instance. */
    private static InteractResultHarvester instance = null;

    private InteractResultHarvester() {
	logger = LogManager.getLogger();
    }

    public static InteractResultHarvester getInstance() {
	// Created lazily on first access; later calls return the same object.
	if (instance == null) {
	    instance = new InteractResultHarvester();
	}

	return instance;
    }

    /**
     * Builds the interact result.
     * @return the PBSDKData.InteractResult.Builder
     */
    public PBSDKData.InteractResult.Builder buildInteractResult() {
	// Acquired before the try, so the finally unlock runs only after a successful lock.
	lock.lock();
	PBSDKData.InteractResult.Builder builder = PBSDKData.InteractResult.newBuilder();

	try {
	    // Set method records
	    List<PBSDKData.MethodInfo.Builder> methodInfoList = MethodTraceRecorder.buildMethodInfos();
	    // The recorder removes the records it drains, so each drained trace goes into one report
	    // only.
	    for (PBSDKData.MethodInfo.Builder methodInfo : methodInfoList) {
		builder.addMethodInfos(methodInfo);
	    }

	    // Set thread records
	    List<PBSDKData.ThreadInfo.Builder> threadInfoList = MethodTraceRecorder.buildThreadInfos();
	    for (PBSDKData.ThreadInfo.Builder threadInfo : threadInfoList) {
		builder.addThreads(threadInfo);
	    }

	    // Set performance records
	    ArrayList<PBSDKData.MemoryCpuInfo.Builder> memInfoList = MemoryCpuSampler.takeSamples();
	    for (PBSDKData.MemoryCpuInfo.Builder memoryInfo : memInfoList) {
		builder.addMemoryCpuInfo(memoryInfo);
	    }

	    return builder;
	}

	catch (Exception e) {
	    // After a logged failure the builder is still returned, holding whatever was added before
	    // the exception.
	    logger.error("BRSDK-IR", e);
	} finally {
	    lock.unlock();
	}

	return builder;
    }
}

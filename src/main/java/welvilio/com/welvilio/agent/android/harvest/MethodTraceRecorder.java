package welvilio.com.welvilio.agent.android.harvest;

import android.os.Looper;
import android.os.SystemClock;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;

import welvilio.logging.Logger;
import welvilio.logging.LogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tracks method enter/exit per thread id; finished records and thread records are drained on
 * harvest.
 */
public final class MethodTraceRecorder {
    /** The identification of the Logger object. */
    private static final Logger logger = LogManager.getLogger();

    /** Synchronized list of active records. Not intended for consuming. */
    private static List methodRecords = Collections.synchronizedList(new ArrayList());

    /** Synchronized list of finished records. Finished records to be consumed as a harvest. */
    private static List finishedRecords = Collections.synchronizedList(new ArrayList());

    /** Synchronized map of thread Info. */
    private static Map threadInfos = Collections.synchronizedMap(new HashMap());

    /** Lifecycle methods, which should be removed. */
    private static List lifecycleMethodNames =
	Arrays.asList(new String[] {"onCreate", "onCreateView", "onStart", "onResume"});

    /** Method start/ended timestamp of the latest record. */
    private static long lastTimeUs;

    private static Lock lock = new ReentrantLock();

    /**
     * Gets the last time us.
     * @return the last time us
     */
    public static long getLastTimeUs() {
	lock.lock();
	try {
	    return lastTimeUs;
	} finally {
	    lock.unlock();
	}
    }

    /**
     * Example: 1500 ms with the app started at 1000 ms gives 500000 us.
     */
    private static long toRelativeUs(long timeMs) {
	return (timeMs - Welvilio.getAppStartTimeMs()) * 1000;
    }

    private static synchronized void recordEnterAt(long timeUsMs,
	String methodName,
	Thread thread,
	String requestUrl) {
	boolean isMainThread = false;
	if (timeUsMs == 0) {
	    timeUsMs = SystemClock.uptimeMillis();
	}

	lock.lock();
	// lastTimeUs stores milliseconds despite its name.
	lastTimeUs = timeUsMs;
	lock.unlock();
	long timeUs = toRelativeUs(timeUsMs);

	if (timeUs <= 0) {
	    // Times at or before app start are moved to 1000 us so a start time is never zero or
	    // negative.
	    timeUs = 1000;
	}

	String threadName = thread.getName();
	int tid = android.os.Process.myTid();
	isMainThread = (Looper.myLooper() == Looper.getMainLooper()) ? true : false;

	logger.debug("enter: " + methodName + "-" + threadName + "-" + tid + "-" + (isMainThread ? 0 : 1) + "-" + requestUrl);

	TraceRecord record = new TraceRecord(methodName, tid, timeUs, 0, requestUrl);
	// Contains relies on identity because TraceRecord does not override equals, so this is always
	// true for a new record.
	if (!methodRecords.contains(record)) {
	    // Remove standard lifecycle methods
	    String[] nameSegs = record.name.split("/");
	    String shortMethodName = nameSegs[nameSegs.length - 1];
	    // Removal by the same identity never matches an existing record, so lifecycle names are
	    // still added.
	    if (lifecycleMethodNames.contains(shortMethodName)) {
		methodRecords.remove(record);
	    }

	    methodRecords.add(record);

	    // Add this thread id to the map.
	    // thread = 0(UI thread); thread= 1(secondary threads)
	    String threadKey = tid + "_" + threadName + "_" + (isMainThread ? 0 : 1);
	    ThreadRecord threadRecord = new ThreadRecord(tid, threadName, isMainThread ? 0 : 1);
	    // Key is tid, name and main flag, so a thread renamed later gets a second entry.
	    if (!threadInfos.keySet().contains(threadKey)) {
		threadInfos.put(threadKey, threadRecord);
	    }
	}
    }

    /**
     * Record exit.
     * @param methodName the method name
     */
    public static synchronized void recordExit(String methodName) {
	long timeUsMs = SystemClock.uptimeMillis();

	long timeUs = toRelativeUs(timeUsMs);
	int tid = android.os.Process.myTid();

	logger.debug("exit: " + methodName + "-" + tid);

	boolean hasFound = false;

	// Set method exit time
	for (Object obj : methodRecords) {
	    TraceRecord record = (TraceRecord) obj;
	    if (record.name.equals(methodName) && record.tid == tid) {
		record.endUs = timeUs;
		methodRecords.remove(record);
		finishedRecords.add(record);

		hasFound = true;
		break;
	    }
	}
	if (!hasFound) {
	    logger.warn("Can not find the record while the thread endding!");
	}
    }

    /**
     * Record enter.
     * @param methodName the method name
     * @param thread the thread
     */
    public static synchronized void recordEnter(String methodName, Thread thread) {
	recordEnterAt(0, methodName, thread, "");
    }

    /**
     * Record enter with a request url.
     * @param methodName the method name
     * @param thread the thread
     * @param requestUrl the request url
     */
    public static synchronized void recordEnterWithUrl(String methodName, Thread thread, String requestUrl) {
	recordEnterAt(0, methodName, thread, requestUrl);
    }

    /**
     * Builds the method infos.
     * @return the method info builders
     */
    public static List buildMethodInfos() {
	ArrayList<TraceRecord> mHarvestedRecords = new ArrayList<TraceRecord>();

	mHarvestedRecords.addAll(drainFinishedRecords());
	ArrayList<PBSDKData.MethodInfo.Builder> methodInfoList = new ArrayList<PBSDKData.MethodInfo.Builder>();

	// Get method traces as and set to Protobuf
	for (TraceRecord record : mHarvestedRecords) {
	    PBSDKData.MethodInfo.Builder methodInfoBuilder = PBSDKData.MethodInfo.newBuilder();

	    methodInfoBuilder.setStartTimeUs(record.startUs);
	    methodInfoBuilder.setEndTimeUs(record.endUs);
	    methodInfoBuilder.setName(record.name);
	    methodInfoBuilder.setTid(record.tid);
	    String requestUrl = record.requestUrl;
	    if (requestUrl != null && requestUrl.length() > 0) {
		methodInfoBuilder.setRequestUrl(requestUrl);
	    }

	    methodInfoList.add(methodInfoBuilder);
	}

	return methodInfoList;
    }

    /**
     * Get all of the threads.
     * @return the thread info builders
     */
    public static List buildThreadInfos() {
	ArrayList<ThreadRecord> mHarvestedRecords = new ArrayList<ThreadRecord>();

	mHarvestedRecords.addAll(drainThreadInfos());
	ArrayList<PBSDKData.ThreadInfo.Builder> threadInfoList = new ArrayList<PBSDKData.ThreadInfo.Builder>();

	for (ThreadRecord record : mHarvestedRecords) {
	    PBSDKData.ThreadInfo.Builder threadBuilder = PBSDKData.ThreadInfo.newBuilder();
	    threadBuilder.setStartTimeUs(0);
	    threadBuilder.setEndTimeUs(0);

	    threadBuilder.setType(record.type);
	    threadBuilder.setName(record.name);
	    threadBuilder.setTid(record.tid);

	    threadInfoList.add(threadBuilder);
	}

	return threadInfoList;
    }

    /**
     * Only records with a nonzero end are harvested; an exit that falls exactly at app start would
     * stay behind.
     */
    private static synchronized List drainFinishedRecords() {
	List harvestedRecords = new ArrayList();

	for (Object obj : finishedRecords) {
	    TraceRecord record = (TraceRecord) obj;
	    if (record.endUs != 0) {
		harvestedRecords.add(record);
	    }
	}

	finishedRecords.removeAll(harvestedRecords);

	return harvestedRecords;
    }

    private static synchronized List drainThreadInfos() {
	List harvestedRecords = new ArrayList();

	Collection collection = threadInfos.values();

	for (Object obj : collection) {
	    harvestedRecords.add((ThreadRecord) obj);

	}

	for (Object obj : harvestedRecords) {
	    ThreadRecord record = (ThreadRecord) obj;
	    // Removes by value, so the map empties until the next enter adds a thread again.
	    threadInfos.values().remove(record);
	}

	return harvestedRecords;
    }
}

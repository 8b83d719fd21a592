/*
 * Holds one crash's details in plain fields and, separately, a single static pending CrashLog
 * builder shared between the crash path and whatever later collects it. ThreadInfo fills an
 * instance and stores the builder through setPendingBuilder(). takePendingBuilder() hands it over
 * once.
 */
package welvilio.crash2;

import com.welvilio.sdk.proto.PBSDKData;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrashInfo {
    /**
     * Only one crash is held; a second setPendingBuilder() before a take replaces the first.
     */
    private static PBSDKData.CrashLog.Builder pendingBuilder = null;

    private static Logger logger = LogManager.getLogger();

    private static Lock lock = new ReentrantLock();

    /**
     * Swaps the field to null under the lock, so two callers never both receive the same builder.
     * Returns null when nothing is pending. The log line is written while the lock is still held.
     */
    public static PBSDKData.CrashLog.Builder takePendingBuilder() {
        PBSDKData.CrashLog.Builder builder = null;
        lock.lock();
        try {
            if (pendingBuilder != null) {
                builder = pendingBuilder;
                pendingBuilder = null;
                logger.info("CrashInfo { start='" + builder.getStartTimeUs() + "' exceptionName='" + builder.getExceptionName() + "' causedBy='" + builder.getCausedBy() + "' errorDump='" + builder.getErrordump() + "' activityStream='" + builder.getActivityStream() + "' }");
            }
        } finally {
            lock.unlock();
        }
        return builder;
    }

    public static void setPendingBuilder(PBSDKData.CrashLog.Builder info) {
        lock.lock();
        try {
            pendingBuilder = info;
        } finally {
            lock.unlock();
        }
    }

    private long startTime;

    private String errorDump;

    private String causedBy;

    private String exceptionName;

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setErrorDump(String errorDump) {
        this.errorDump = errorDump;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setCausedBy(String causedBy) {
        this.causedBy = causedBy;
    }

    public final String getErrorDump() {
        return errorDump;
    }

    public final void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public final String getCausedBy() {
        return causedBy;
    }

    public final String getExceptionName() {
        return exceptionName;
    }

    @Override
    public final String toString() {
        // Only the start time and error dump appear here; the cause and exception name are left
        // out.
        return "CrashInfo { start='" + startTime + "' errordump='\n" + errorDump + "' }";
    }
}

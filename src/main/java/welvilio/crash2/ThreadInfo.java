/*
 * Takes a snapshot of threads at a crash. The throwable constructor records the current thread and
 * also builds the crash text, fills the CrashInfo and stores a pending CrashLog builder; the other
 * constructor records any other live thread. captureThreads() returns the crashing thread first,
 * then every other thread from Thread.getAllStackTraces(). Times are measured against
 * Welvilio.getAppStartTimeMs(), which is read under a static lock.
 */
package welvilio.crash2;

import android.os.SystemClock;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.sdk.proto.PBSDKData;

import welvilio.logging.LogManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ThreadInfo {
    private static Lock lock = new ReentrantLock();

    /**
     * Records another thread from a Thread.getAllStackTraces() entry; startTime stays 0 for these.
     */
    private ThreadInfo(Thread self, StackTraceElement[] stackTrace) {
        this.threadId = self.getId();
        this.threadName = self.getName();
        this.threadPriority = self.getPriority();
        this.stackTrace = stackTrace;
        this.state = self.getState().toString();
    }

    /**
     * The CrashInfo and pending builder are set only when the throwable has a non-empty stack
     * trace; otherwise only the thread fields are filled.
     */
    private ThreadInfo(Throwable throwable, CrashInfo crashInfo, long startTime) {
        this.threadId = Thread.currentThread().getId();
        this.threadName = Thread.currentThread().getName();
        this.threadPriority = Thread.currentThread().getPriority();
        this.stackTrace = throwable.getStackTrace();
        this.state = Thread.currentThread().getState().toString();
        if (stackTrace != null && stackTrace.length > 0) {
            String stackString = "";

            // Each frame becomes a line "at <frame>" ending in CRLF, so errorDump is the exception
            // line followed by one line per frame.
            for (int i = 0; i < stackTrace.length; i++) {
                String curString = "at " + stackTrace[i] + "\r\n";
                stackString = stackString + curString;
            }

            // causedBy keeps only the text after the last dot. For example,
            // java.lang.IllegalStateException with message "bad" gives causedBy
            // IllegalStateException and exceptionName "Caused by:
            // java.lang.IllegalStateException:bad". A null or empty message leaves a trailing
            // colon.
            String causedBy = "Caused by: " + throwable.getClass().getName();
            String causedBy0 = causedBy;
            String[] arrayPkg = causedBy0.split("\\.");
            causedBy = arrayPkg[arrayPkg.length - 1];
            final String exceptionMessage = throwable.getMessage();
            String exceptionName = causedBy0 + ":" + ((exceptionMessage != null && exceptionMessage.length() > 0) ? exceptionMessage : "");
            String errorDump = exceptionName + "\r\n" + stackString;

            crashInfo.setStartTime(startTime);
            crashInfo.setCausedBy(causedBy);
            crashInfo.setExceptionName(exceptionName);
            crashInfo.setErrorDump(errorDump);
            PBSDKData.CrashLog.Builder builder = PBSDKData.CrashLog.newBuilder();
            // startTime must be in ms on the same clock as Welvilio.getAppStartTimeMs(). For
            // example, 1500 ms after start gives 1500000 µs. If the subtraction throws, this gives
            // -1000.
            this.startTime = ThreadInfo.toAppRelativeTime(crashInfo.getStartTime()) * 1000L;//单位:微秒
            builder.setStartTimeUs(this.startTime);
            builder.setCausedBy(crashInfo.getExceptionName());
            builder.setExceptionName(crashInfo.getCausedBy());
            builder.setErrordump(crashInfo.getErrorDump());
            builder.setActivityStream(buildActivityStream());
            CrashInfo.setPendingBuilder(builder);
            return;
        }
    }

    public static ArrayList captureThreads(Throwable e, CrashInfo crashInfo, long startTime) {
        ArrayList threads = new ArrayList();

        ThreadInfo threadInfo = new ThreadInfo(e, crashInfo, startTime);
        long id = threadInfo.threadId;
        threads.add(threadInfo);

        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread curThread = entry.getKey();
            StackTraceElement[] curStackTrace = entry.getValue();

            // Skips the entry whose id matches the crashing thread, so that thread is not listed
            // twice.
            if (curThread.getId() != id) {
                threadInfo = new ThreadInfo(curThread, curStackTrace);
                threads.add(threadInfo);
            }
        }
        return threads;
    }

    private long threadId;

    private String threadName;

    private int threadPriority;

    private StackTraceElement[] stackTrace;

    private String state;

    private long startTime;

    /**
     * Returns timestamp minus the app start time, in the same unit; returns -1 only if reading the
     * start time throws.
     */
    private static long toAppRelativeTime(long timestamp) {
        long time = 0;

        lock.lock();
        try {
            time = (timestamp - Welvilio.getAppStartTimeMs());
        } catch (Exception e) {
            return -1;
        } finally {
            lock.unlock();
        }
        return time;
    }

    /**
     * Activities are strings "<number>@<name>". With exactly one entry named Launcher, it returns
     * now since app start in µs minus that number and leaves the list alone. Otherwise the last
     * entry's number is replaced by this.startTime, set just before this call, minus that number,
     * and all entries are joined with semicolons. For example, ["100@Main","300@Detail"] with
     * startTime 1500000 gives "100@Main;1499700@Detail".
     */
    private String buildActivityStream() {
        ArrayList activities = ActivityInfo.getActivites();

        if (activities.size() <= 0) {
            LogManager.getLogger().warn("No activities!");
            return "";
        }

        int maxIndex = activities.size() - 1;
        if (0 == maxIndex) {
            String activityString = (String) activities.get(maxIndex);

            String[]arrayAc = activityString.split("@");
            String activityName = arrayAc[1];
            if (activityName.equals("Launcher")) {
                //计算启动页面时长，单位为微秒
                long duration = (SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) * 1000 - Long.parseLong(arrayAc[0]);
                return duration + "@" + activityName;
            }
        }

        String lastActivityString = (String) activities.get(maxIndex);

        String[] crashActivity = lastActivityString.split("@");
        String crashActivityName = crashActivity[1];
        //计算最后一个Activity时长，单位为微秒
        long crashActivityTime = (startTime - Long.parseLong(crashActivity[0])) ;

        String crashActivityString = crashActivityTime + "@" + crashActivityName;

        // The last entry is removed and re-added in the list returned by
        // ActivityInfo.getActivites(), so the joined stream ends with the crash activity.
        activities.remove(maxIndex);
        activities.add(crashActivityString);

        String activityStream = "";
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            String val = (String) iterator.next();
            if (activityStream.length() <= 0) {
                activityStream += val;
            } else {
                activityStream += ";" + val;
            }
        }
        return activityStream;
    }

    @Override
    public final String toString() {
        return "ThreadInfo { threadId='" + threadId + "' threadName='" + threadName + "' threadPriority='" + threadPriority + "' state='" + state + "' }";
    }
}

/*
 * Wraps a crash either as a reason plus a raw dump, or as a throwable reduced to its innermost
 * cause. The throwable form gets a random UUID. Constructing it also makes ThreadInfo capture
 * threads and store a pending crash log.
 */
package welvilio.crash2;

import java.util.Random;
import java.util.UUID;

public final class CrashReport {
    public CrashReport(String reason, byte[] dump) {
        this.reason = reason;
        this.dump = dump;
    }

    public CrashReport(Throwable throwable, long startTime) {
        throwable = rootCause(throwable);
        this.uuid = new UUID(this.random.nextLong(), this.random.nextLong());
        this.info = new CrashInfo();
        ThreadInfo.captureThreads(throwable, this.info, startTime);
    }

    private final Random random = new Random();

    private String reason;

    private byte[] dump;

    private UUID uuid;

    private CrashInfo info;

    /**
     * Follows getCause() down to the last link, so a RuntimeException wrapping an IOException
     * yields the IOException. A throwable with no cause is returned as it is.
     */
    private static Throwable rootCause(Throwable throwable) {
        while (true) {
            Throwable thr = throwable.getCause();
            if (thr == null) {
                return throwable;
            }
            throwable = thr;
        }
    }

    public final String getReason() {
        return reason;
    }

    public final byte[] getDump() {
        return dump;
    }

    public final UUID getUuid() {
        return uuid;
    }

    @Override
    public final String toString() {
        return "Crash { uuid='" + uuid + "\n\t" + info.toString() + " }";
    }
}

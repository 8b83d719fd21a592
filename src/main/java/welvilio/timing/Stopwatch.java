/*
 * Times from start() on the monotonic nanosecond clock, giving whole milliseconds.
 */
package welvilio.timing;

public final class Stopwatch {
    private long startNs;

    public void start() {
        startNs = System.nanoTime();
    }

    public long getElapsedMs() {
        return (System.nanoTime() - startNs) / 1000000L;
    }
}

/*
 * A singleton running at most one ping thread. startPing shuts down any previous executor and
 * schedules rounds that try each host triesPerRound times. Each successful connect time goes into
 * a bounded sample list, and available records whether any try succeeded. getPingAverage reads the
 * samples under the same lock that addSample takes. Samples are never cleared, so after a restart
 * earlier rounds still count until they are pushed out.
 */
package com.welvilio.agent.android.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

/**
 * Measures the network by timing TCP connects to the collector's ping hosts ("host" or
 * "host:port", port 80 by default) at a fixed interval.
 */
public final class NativeTcpPing {
    /** The average reported while the last round reached no host. */
    private static final int UNREACHABLE = 2000;

    private static final NativeTcpPing INSTANCE = new NativeTcpPing();

    private final Logger log = LogManager.getLogger();
    private final LinkedList samples = new LinkedList();
    private ScheduledExecutorService executor;
    /**
     * Volatile because the ping thread writes it and isNetAvailable reads it without the lock.
     * Starting true lets getPingAverage report 0 before any round.
     */
    private volatile boolean available = true;
    /**
     * If lowered by a new start, the next addSample trims to the new size; at zero or less, every
     * sample is removed as soon as it is added.
     */
    private int keptSamples;

    public static NativeTcpPing getInstance() {
        return INSTANCE;
    }

    /**
     * Pings every host each interval, triesPerRound connects each with the given timeout, and
     * averages the last keptSamples successful connect times. A new start replaces the hosts.
     */
    public synchronized void startPing(final String[] hosts, final int timeoutMs, int intervalMs,
                                       final int triesPerRound, int keptSamples) {
        stopPing();
        this.keptSamples = keptSamples;
        executor = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, each round starts intervalMs after the previous one ends, so slow
        // connects stretch the period; the initial delay of 0 starts the first round at once.
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                boolean reached = false;
                for (String host : hosts) {
                    for (int i = 0; i < triesPerRound; i++) {
                        long time = connectTime(host, timeoutMs);
                        if (time >= 0) {
                            reached = true;
                            addSample(time);
                        }
                    }
                }
                // A single successful try in the whole round is enough for true.
                available = reached;
            }
        }, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopPing() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** False when the last round of pings reached no host. */
    public boolean isNetAvailable() {
        return available;
    }

    /** Average connect time in ms; 2000 while no host is reached, 0 before any ping. */
    public synchronized int getPingAverage() {
        if (!available) {
            return UNREACHABLE;
        }
        if (samples.isEmpty()) {
            return 0;
        }
        long sum = 0;
        for (Object sample : samples) {
            sum += (Long) sample;
        }
        // Integer average: samples 20, 30 and 45 give 95 / 3 = 31.
        return (int) (sum / samples.size());
    }

    private synchronized void addSample(long time) {
        samples.add(Long.valueOf(time));
        // The oldest samples go first: with keptSamples 3, adding a fourth drops the first.
        while (samples.size() > keptSamples) {
            samples.removeFirst();
        }
    }

    private long connectTime(String host, int timeoutMs) {
        // Splitting at the last colon turns "a.b:8080" into a.b and 8080. A colon at position 0 is
        // not treated as a separator.
        int colon = host.lastIndexOf(':');
        String name = colon > 0 ? host.substring(0, colon) : host;
        int port = colon > 0 ? Integer.parseInt(host.substring(colon + 1)) : 80;
        Socket socket = new Socket();
        long start = System.nanoTime();
        try {
            socket.connect(new InetSocketAddress(name, port), timeoutMs);
            // nanoTime is monotonic; dividing by 10^6 gives whole milliseconds, so a very fast
            // connect counts as a 0 ms success.
            return (System.nanoTime() - start) / 1000000L;
        } catch (IOException e) {
            log.debug("Ping " + host + " failed: " + e.getMessage());
            // -1 marks failure; the round only counts times of 0 or more.
            return -1;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Makes daemon threads named from the prefix and a running number, so they can be told apart and
 * never keep the process alive.
 */
package welvilio.com.welvilio.agent.android.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named prefix-1, prefix-2, ...
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    /**
     * Atomic, so concurrent newThread calls never share a number; incrementAndGet adds before
     * returning, so the first name is prefix-1.
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}

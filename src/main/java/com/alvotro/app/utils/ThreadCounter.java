/*
 * Keeps a process-wide counter that callers raise and lower by hand, logging each new value with
 * the caller's label through LogUtils. It counts only these calls; it does not track real threads.
 */
package com.alvotro.app.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class ThreadCounter {
	/**
	 * AtomicInteger keeps concurrent increments and decrements from losing updates.
	 */
	private static final AtomicInteger counter = new AtomicInteger(0);

	public static void logIncrement(String something) {
		LogUtils.log("ThreadCounter", "\n " + something + " increment current thread count:" + counter.incrementAndGet());
	}

	public static void logDecrement(String something) {
		LogUtils.log("ThreadCounter", "\n " + something + " decrement current thread count:" + counter.decrementAndGet());
	}

}

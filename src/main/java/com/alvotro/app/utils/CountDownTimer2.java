/*
 * An abstract countdown whose steps run in CountDownHandler, which reads and decrements these
 * package-private fields while holding this object's lock.
 */
package com.alvotro.app.utils;

import android.os.Handler;

/**
 * 倒计时
 */
public abstract class CountDownTimer2 {
    long totalMillis;

    final long intervalMillis;

    long remainingMillis;

    /**
     * Created together with the object, so it binds to the Looper of the constructing thread, and
     * onTick and onFinish run on that thread.
     */
    private Handler handler = new CountDownHandler(this);

    public CountDownTimer2(long totalMillis, long interval) {
        this.totalMillis = totalMillis;
        intervalMillis = interval;
        remainingMillis = totalMillis;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished, int percent);

    /**
     * A non-positive total finishes at once, without scheduling; otherwise the first step fires
     * after one interval.
     */
    public final synchronized CountDownTimer2 start() {
        if (remainingMillis <= 0) {
            onFinish();
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(1), intervalMillis);
        }
        return this;
    }
}

/*
 * Steps a CountDownTimer2 on the handler's thread using message code 1. Each message subtracts one
 * interval under the timer's lock, then finishes, schedules a short final step, or reports
 * progress and reschedules.
 */
package com.alvotro.app.utils;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
    final CountDownTimer2 timer;

    CountDownHandler(CountDownTimer2 timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (msg.what == 1) {
                timer.remainingMillis = timer.remainingMillis - timer.intervalMillis;
                if (timer.remainingMillis <= 0) {
                    timer.onFinish();
                } else if (timer.remainingMillis < timer.intervalMillis) {
                    // When less than one interval remains, the last step waits only for the
                    // remainder and skips onTick. Example with total 1000 and interval 300: ticks
                    // at 700 and 400, no tick at 100, then onFinish 100 ms later.
                    sendMessageDelayed(obtainMessage(1), timer.remainingMillis);
                } else {
                    // Percent elapsed uses integer division: 100 × (1000 − 700) / 1000 = 30.
                    Long value = new Long(
                            100 * (timer.totalMillis - timer.remainingMillis) / timer.totalMillis);
                    timer.onTick(timer.remainingMillis, value.intValue());
                    sendMessageDelayed(obtainMessage(1), timer.intervalMillis);
                }
            }
            return;
        }
    }
}

/*
 * Drives the countdown label on the claim detail screen. The platform CountDownTimer calls onTick
 * every countDownInterval milliseconds, and each tick rewrites claims_tv_time; onFinish leaves the
 * label as the last tick set it.
 */
package com.alvotro.app.activity.main.money;

import android.os.CountDownTimer;

class CountdownTimer extends CountDownTimer {
    final NewClaimsDetalsActivity activity;

    CountdownTimer(NewClaimsDetalsActivity newClaimsDetalsActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = newClaimsDetalsActivity;
    }

    @Override
    public void onFinish() {
    }

    // Shows the remaining time as two-digit hours, minutes and seconds.
    @Override
    public void onTick(long millisUntilFinished) {
        String hur;
        String min;
        String sen;
        // Each unit is taken after subtracting the larger ones. For example, 3,725,000 ms gives 1
        // hour, then (3,725,000 − 3,600,000) / 60 / 1000 = 2 minutes, then 5 seconds, shown as
        // 01时02分05秒.
        long hours = millisUntilFinished / 3600 / 1000;
        long minutes = ((millisUntilFinished - ((3600 * hours) * 1000)) / 60) / 1000;
        long seconds = ((millisUntilFinished - ((3600 * hours) * 1000)) - ((60 * minutes) * 1000)) / 1000;
        if (hours < 10) {
            hur = "0" + hours;
        } else {
            hur = "" + hours;
        }
        if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = "" + minutes;
        }
        if (seconds < 10) {
            sen = "0" + seconds;
        } else {
            sen = "" + seconds;
        }
        // A tick can arrive while the screen is closing, so the label is written only if the
        // activity is not finishing.
        if (!this.activity.activity.isFinishing()) {
            this.activity.claims_tv_time.setText(hur + "时" + min + "分" + sen + "秒");
        }
    }
}

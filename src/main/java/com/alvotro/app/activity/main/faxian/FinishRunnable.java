/*
 * Finishes the activity held by a BackHomeBridge. That bridge runs it on the UI thread.
 */
package com.alvotro.app.activity.main.faxian;

class FinishRunnable implements Runnable {

    final BackHomeBridge bridge;

    FinishRunnable(BackHomeBridge bridgehomebridge) {
        bridge = bridgehomebridge;
    }

    @Override
    public void run() {
        bridge.activity.finish();
    }

}

/*
 * Runs downloadApk on the worker thread; any exception, including its storage and size errors, is
 * logged and sent to the handler as message 0 with the exception message in obj.
 */
package com.alvotro.app.utils;

import android.os.Message;

class UpdateRunnable implements Runnable {
        final AppUpdater2 updater;

        UpdateRunnable(AppUpdater2 updater) {
            this.updater = updater;
        }

        @Override
        public void run() {
            try {
                    updater.downloadApk();
            } catch (Exception e) {
                Logger.error("AutoUpdate", e.getMessage(), e);
                Message msg = updater.handler.obtainMessage(0);
                msg.obj = e.getMessage();
                updater.handler.sendMessage(msg);
            }
        }
    }

/*
 * Polls an AppUpdater2 once a second, asking its handler to broadcast progress, until the download
 * finishes or is cancelled. On a normal finish it broadcasts 100 and passes the file to the
 * signature-checked installer.
 */
package com.alvotro.app.utils;

import android.content.Intent;

class ProgressThread extends Thread {
        final AppUpdater2 updater;

        ProgressThread(AppUpdater2 updater) {
            this.updater = updater;
        }

        @Override
        public void run() {

            while (!updater.finished && !updater.cancelled)
            {
                AppUpdater2.notifyStatus(updater, 1);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After a cancel, both the final broadcast and the installation are skipped.
            if(!updater.cancelled) {
                Intent intent = new Intent(updater.PROGRESS_ACTION);
                intent.putExtra("progress",100);
                updater.context.sendBroadcast(intent);
                AppUpdater2.installDownloaded(updater, updater.apkFile);
            }



        }
    }

/*
 * Turns status messages 0 and 1 from AppUpdater2 into progress broadcasts on this handler's
 * thread.
 */
package com.alvotro.app.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class UpdateProgressHandler extends Handler {
        final AppUpdater2 updater;

        UpdateProgressHandler(AppUpdater2 updater) {
            this.updater = updater;
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                case 1:
                    int progress = 0;
                    if (updater.totalSize != 0)
                       progress= updater.downloadedBytes * 100 / updater.totalSize;
                    // Once cancelled, it returns before broadcasting and before the superclass
                    // handler runs.
                    if(!updater.cancelled) {
                        Intent intent = new Intent(updater.PROGRESS_ACTION);
                        intent.putExtra("progress",progress);
                        updater.context.sendBroadcast(intent);



                    }
                    else return;
                    break ;
            }
            super.handleMessage(msg);
        }


    }

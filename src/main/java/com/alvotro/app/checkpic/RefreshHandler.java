/*
 * Runs on the looper it was created on. For what == 1, the code BitmapLoadTask sends, it tells the
 * feedback activity's imageAdapter that its data changed, so the grid redraws from PhotoStore.
 * Other codes are passed on unchanged.
 */
package com.alvotro.app.checkpic;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final ImageGridAdapter adapter;

    RefreshHandler(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what){
            case 1:
                adapter.activity.imageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }

}

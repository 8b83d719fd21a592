/*
 * Handles message 1 by feeding a MyGallery a synthetic D-pad key press, which moves it one item
 * right, or one item left from the last item; GalleryTimerTask sends that message.
 */
package com.alvotro.app.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

class GalleryHandler extends Handler {
        final MyGallery gallery;

        GalleryHandler(MyGallery gallery) {
            this.gallery = gallery;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    int i = gallery.getSelectedItemPosition();
                    Log.i("msg", "position:" + i);
                    // Positions run from 0 to getCount()-1: with 5 items, positions 0 to 3 move
                    // right and position 4 moves left.
                    if(i<gallery.getCount()-1){
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,null);
                    }else
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);

                    break;

            }
        }

}

/*
 * On each timer run, posts message 1 to the gallery's handler, so the item change happens on the
 * handler's thread.
 */
package com.alvotro.app.utils;

import java.util.TimerTask;

class GalleryTimerTask extends TimerTask {
        final MyGallery gallery;
        GalleryTimerTask(MyGallery gallery){
            this.gallery = gallery;
        }
        @Override
        public void run(){
            gallery.handler.sendEmptyMessage(1);
        }

}

package com.alvotro.app.checkpic;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

class BitmapLoadTask implements Runnable {

    final ImageGridAdapter adapter;

    BitmapLoadTask(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {

        while (PhotoStore.position != PhotoStore.paths.size()) {
            try {
                String path = PhotoStore.paths.get(PhotoStore.position);
                System.out.println(path);
                // load bitmap
                Bitmap bitmap = PhotoStore.loadBitmap(path);

                // add bitmap for using later
                PhotoStore.bitmaps.add(bitmap);
                BitmapSaver.save(bitmap, "" + path.substring(path.lastIndexOf("/")+1, path.lastIndexOf(".")));

                PhotoStore.position++;
                Message msg = new Message();
                msg.what = 1;
                adapter.refreshHandler.sendMessage(msg);

                // show bitmap immediately by Handler
            } catch (IOException e1) {
                e1.printStackTrace();
                // A picture that cannot be read is dropped, so the loop goes on to the next one.
                PhotoStore.paths.remove(PhotoStore.position);
            }
        }

        Message msg = new Message();

        msg.what = 1;

        adapter.refreshHandler.sendMessage(msg);
    }
}

/*
 * Shows pictures from file paths in ImageViews and keeps decoded bitmaps in a map keyed by path
 * through soft references, so the runtime may drop them when memory runs low. displayImage shows a
 * live cached bitmap at once; otherwise it blanks the view and starts a BitmapLoadThread.
 * cacheBitmap is how bitmaps enter the map, and loadSampledBitmap decodes a file shrunk by a power
 * of two. Resume, pause, stop and finish also call ActivityInfo.
 */
package com.alvotro.app.checkpic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

@Instrumented
public class BitmapCache extends Activity {

    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();

    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Opens the file twice: the first pass only fills outWidth and outHeight, and the second
     * decodes the pixels with the chosen sample size. Throws IOException if the file cannot be
     * opened.
     */
    public Bitmap loadSampledBitmap(String filePath) throws IOException {
        BitmapFactory.Options options;
        Bitmap bitmap;
        options = new BitmapFactory.Options();
        BufferedInputStream bInputStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bInputStream, null, options);
        bInputStream.close();

        // find the smallest power of two that brings both sides down to 256 or less
        int power = 0;
        while (options.outWidth >> power > 256 || options.outHeight >> power > 256) {
            power++;
        }

        bInputStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
        // For a 1000 by 600 picture the loop stops at power 2, because 1000 >> 2 is 250 and 600 >>
        // 2 is 150, both at most 256. That makes inSampleSize 4, so the bitmap comes out about 250
        // by 150.
        options.inSampleSize = (int) Math.pow(2.0, power);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeStream(bInputStream,null,options);
        return bitmap;
    }

    /**
     * When both paths are given, the original path is the cache key. The listener still receives
     * newPath, which may be empty.
     */
    public void displayImage(ImageView imageView, String originalPath, String newPath, BitmapLoadListener listener) {
        if (TextUtils.isEmpty(originalPath) && TextUtils.isEmpty(newPath)) {
            Log.e(tag, "no paths pass in");
            return;
        }
        boolean isOriginalOrNewPath;
        String defaultPath;
        if (!TextUtils.isEmpty(originalPath)) {
            isOriginalOrNewPath = true;
            defaultPath = originalPath;
        } else if (!TextUtils.isEmpty(newPath)) {
            isOriginalOrNewPath = false;
            defaultPath = newPath;
        } else {
            return;
        }

        // if the path has been cached.
        if (cache.containsKey(defaultPath)) {
            SoftReference<Bitmap> bitmapRef = cache.get(defaultPath);
            // The soft reference may already be cleared; then the code falls through and loads the
            // file again.
            Bitmap bitmap = bitmapRef.get();
            if (bitmap != null) {
                if (listener != null) {
                    listener.onBitmapLoaded(imageView, bitmap, newPath);
                }
                imageView.setImageBitmap(bitmap);
                Log.d(tag, "hit cache");
                return;
            }
        }

        // Clearing first keeps a recycled view from showing its old picture while the load thread
        // runs.
        imageView.setImageBitmap(null);
        new BitmapLoadThread(this, isOriginalOrNewPath, originalPath, newPath, defaultPath, listener, imageView).start();
    }

    /**
     * Empty paths and null bitmaps are ignored. A path that is already present has its entry
     * replaced.
     */
    public void cacheBitmap(String path, Bitmap bitmap) {
        if (!TextUtils.isEmpty(path) && bitmap != null) {
            cache.put(path, new SoftReference<Bitmap>(bitmap));
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this);
    }
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}

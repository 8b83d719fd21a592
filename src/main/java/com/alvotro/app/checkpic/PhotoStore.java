/*
 * Static, process-wide state shared by the picker and preview screens, plus a helper that decodes
 * a file down to about 1000 px.
 */
package com.alvotro.app.checkpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for the feedback: their paths in the order chosen, the bitmaps loaded so far
 * for them, and position, how many of the paths have their bitmap loaded.
 */
public class PhotoStore {

    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public static List<String> paths = new ArrayList<String>();

    public static int position = 0;

    /** The picture at path, decoded at the smallest power-of-two scale that keeps both sides at most 1000 px. */
    public static Bitmap loadBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds pass reads only the header; a size of 0 or less means there is no readable
        // picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new FileNotFoundException("no picture at " + path);
        }
        int scale = 1;
        // For example, 4000×3000 tries scales 1 and 2, then stops at 4, since 1000 and 750 are not
        // over 1000.
        while (options.outWidth / scale > 1000 || options.outHeight / scale > 1000) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The full decode can still fail after the bounds pass succeeds; that becomes an
        // IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}

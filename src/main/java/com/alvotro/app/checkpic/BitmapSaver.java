/*
 * Writes JPEG copies of bitmaps into a fixed folder on external storage, and later empties and
 * removes that folder.
 */
package com.alvotro.app.checkpic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a compressed copy of each loaded feedback photo in one folder on the external storage,
 * and deletes the folder when the feedback screen closes.
 */
public class BitmapSaver {

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "feedback_photos");
    }

    public static void save(Bitmap bitmap, String name) {
        File folder = folder();
        // If the folder cannot be made, opening the file below throws and the catch logs it.
        folder.mkdirs();
        try {
            // Saving twice under the same name overwrites the earlier file.
            FileOutputStream out = new FileOutputStream(new File(folder, name + ".JPEG"));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clear() {
        File[] files = folder().listFiles();
        // listFiles gives null when the folder is absent, so clearing before any save does
        // nothing.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // A directory deletes only once it is empty, hence the files go first.
        folder().delete();
    }
}

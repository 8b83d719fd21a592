package com.alvotro.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

/**
 * Resolves a content Uri to the file path and size it points to.
 */
public class ContentUriReader{

    private static String[] PROJECTION = new String[] {
            Media.DATA,
            Media.SIZE };

    /**
     * Returns null when the query gives no cursor or no usable path; size must be zero or greater.
     */
    public static com.alvotro.app.data2.FileInfo queryFileInfo(Context context, Uri contentUri) {
        com.alvotro.app.data2.FileInfo fileInfo = null;
        Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null, null);
        if (cursor != null) {
            // An empty cursor gives no row to read, so null is returned.
            if (cursor.moveToFirst()) {
                String path = cursor.getString(0);
                long size = cursor.getLong(1);

                if (path != null && size >= 0) {
                    fileInfo = new com.alvotro.app.data2.FileInfo(path, size);
                }
            }
            cursor.close();
        }
        return fileInfo;
    }
}

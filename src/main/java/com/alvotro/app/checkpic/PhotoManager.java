/*
 * Process-wide singleton that reads all external images, groups them into PicItem albums by bucket
 * name and caches the list until a refresh is asked for. init must be called with a Context before
 * loadItems, which uses the stored ContentResolver.
 */
package com.alvotro.app.checkpic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, grouped by album, newest first.
 */
public class PhotoManager {

    private static PhotoManager instance;

    private ContentResolver resolver;

    private List<PicItem> items;

    public static synchronized PhotoManager getInstance() {
        if (instance == null) {
            instance = new PhotoManager();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /** The albums; read again from the media store when refresh is set or they were not read yet. */
    public List<PicItem> loadItems(boolean refresh) {
        // Returns the cached list, even an empty one, unless a refresh is asked for.
        if (items != null && !refresh) {
            return items;
        }
        // Insertion order puts albums in the order of their newest picture: rows A(Camera),
        // B(Screenshots), C(Camera) give Camera[A, C], then Screenshots[B].
        Map<String, PicItem> buckets = new LinkedHashMap<String, PicItem>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column indexes 0 to 2 follow the projection order above. Pictures with a
                    // null bucket name share one album, since the map accepts a null key.
                    String bucketName = cursor.getString(2);
                    PicItem bucket = buckets.get(bucketName);
                    if (bucket == null) {
                        bucket = new PicItem();
                        bucket.bucketName = bucketName;
                        buckets.put(bucketName, bucket);
                    }
                    ImageItem image = new ImageItem();
                    image.imageId = cursor.getString(0);
                    image.imagePath = cursor.getString(1);
                    bucket.imageList.add(image);
                    // Kept equal to imageList.size().
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        // A null cursor leaves this list empty and caches it.
        items = new ArrayList<PicItem>(buckets.values());
        return items;
    }
}

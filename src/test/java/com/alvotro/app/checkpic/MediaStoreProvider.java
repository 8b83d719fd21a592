/*
 * Acts as the media store for the tests by answering every query with the pictures added to the
 * static PICTURES list. Any column the caller projects is mapped to an index through COLUMNS. A
 * call wraps its string argument in a file Uri under Intent.EXTRA_STREAM, and the write methods
 * change nothing.
 */
package com.alvotro.app.checkpic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store, for the tests: the pictures a test adds, each with its file and album.
 * A file it is asked to scan (as the platform does when an app hands a camera a file Uri) keeps
 * its file Uri.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Order matches each row's array: index 0 is the id, 1 the file path, 2 the album name.
     */
    static final List<String> COLUMNS = Arrays.asList("_id", "_data", "bucket_display_name");
    static final List<String[]> PICTURES = new ArrayList<String[]>();

    static void add(String path, String album) {
        // The id is one more than the current count, so the first picture gets "1"; after
        // PICTURES.clear() ids start again at "1".
        PICTURES.add(new String[]{String.valueOf(PICTURES.size() + 1), path, album});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection, its arguments and the sort order are ignored, so every query returns all
        // pictures in the order they were added.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] picture : PICTURES) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A projected column that is not in COLUMNS gives an index of -1, and the array
                // access throws ArrayIndexOutOfBoundsException.
                row[i] = picture[COLUMNS.indexOf(projection[i])];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // The method name and extras are ignored; arg is used as a file path.
        result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

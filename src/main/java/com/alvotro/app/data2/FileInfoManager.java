/*
 * Keeps one process-wide store of cache records, looked up by HTTP URL, in the filemanagerinfo
 * table behind DatabaseHelper. Every public method is synchronized on the single instance. Each
 * one opens the database, runs one query or change, and closes it again before returning. Two
 * helpers map cursor rows into CacheEntry objects: one takes the first row and the other takes all
 * rows.
 */
package com.alvotro.app.data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FileInfoManager
{
	private DatabaseHelper dbHelper;

	private FileInfoManager(Context c)
	{
		dbHelper = new DatabaseHelper(this, c);
	}

	private static FileInfoManager instance;

	/**
	 * Creates the instance on the first call only; any Context passed on later calls is ignored.
	 */
	public static synchronized FileInfoManager getInstance(Context c)
	{
		if (instance == null)
		{
			instance = new FileInfoManager(c);
		}
		return instance;
	}

	/**
	 * Returns null rather than an empty list when the cursor has no rows; otherwise it returns one
	 * entry per row in cursor order. The caller closes the cursor.
	 */
	private List<CacheEntry> cursorToList(Cursor cursor)
	{
		List<CacheEntry> result = null;
		if (cursor.moveToFirst())
		{
			result = new ArrayList<CacheEntry>();
			do
			{
				CacheEntry info = new CacheEntry();

				info.setId(cursor.getLong(cursor.getColumnIndex("_id")));
				info.setHttpUrl(cursor.getString(cursor.getColumnIndex("httpurl")));
				info.setLocalUrl(cursor.getString(cursor.getColumnIndex("localurl")));
				info.setFirstTime(cursor.getLong(cursor.getColumnIndex("firsttime")));
				info.setLastTime(cursor.getLong(cursor.getColumnIndex("lasttime")));

				result.add(info);
			}
			while (cursor.moveToNext());
		}

		return result;
	}

	/**
	 * Reads only the first row, so extra matches are ignored; an empty cursor yields null.
	 */
	private CacheEntry cursorToInfo(Cursor cursor)
	{
		CacheEntry result = null;
		if (cursor.moveToFirst())
		{
			result = new CacheEntry();

			result.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			result.setHttpUrl(cursor.getString(cursor.getColumnIndex("httpurl")));
			result.setLocalUrl(cursor.getString(cursor.getColumnIndex("localurl")));
			result.setFirstTime(cursor.getLong(cursor.getColumnIndex("firsttime")));
			result.setLastTime(cursor.getLong(cursor.getColumnIndex("lasttime")));

		}
		return result;
	}


	/**
	 * String.valueOf turns a null URL into the text "null", so a null argument only matches a row
	 * that stores that text; no match returns null.
	 */
	public synchronized CacheEntry findByUrl(String httpurl)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db
			.query("filemanagerinfo", null, "httpurl" + "=?",
					new String[]{String.valueOf(httpurl)}, null, null, null);
		CacheEntry info = cursorToInfo(c);
		c.close();
		db.close();
		return info;
	}

	public synchronized List<CacheEntry> getAll()
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("filemanagerinfo", null, null, null, null, null, "_id asc");
		List<CacheEntry> list = cursorToList(c);
		c.close();
		db.close();

		return list;
	}

	/**
	 * _id is left out so SQLite assigns it. The result is false both for null input, where rowId
	 * stays 0, and when insert reports failure with -1.
	 */
	public synchronized boolean insert(CacheEntry info)
	{
		long rowId = 0;
		if (info != null)
		{
			ContentValues values = new ContentValues();

			values.put("httpurl", info.getHttpUrl());
			values.put("localurl", info.getLocalUrl());
			values.put("firsttime", info.getFirstTime());
			values.put("lasttime", info.getLastTime());
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			rowId = db.insert("filemanagerinfo", null, values);
			db.close();

		}

		return rowId > 0;
	}

	/**
	 * Returns true only when no row had this URL and the insert succeeded; an existing URL leaves
	 * the table untouched and returns false.
	 */
	public synchronized boolean saveIfAbsent(CacheEntry info)
	{
		boolean result = false;
		if (info != null)
		{

			if (findByUrl(info.getHttpUrl()) == null)
			{

				update(info);
				result = insert(info);

			}
		}

		return result;

	}


	public synchronized boolean deleteById(String id)
	{

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long count = db.delete("filemanagerinfo", "_id" + " = ?", new String[]{id});
		db.close();

		return count > 0;
	}

	/**
	 * Only non-null strings and positive times are written, so a zero time or a null path keeps
	 * the stored value. Every row with the same httpurl is changed, and the result is true if any
	 * row changed.
	 */
	public synchronized boolean update(CacheEntry info)
	{
		int i = 0;
		if (info != null)
		{
			ContentValues values = new ContentValues();
			if (info.getHttpUrl() != null)
			{
				values.put("httpurl", info.getHttpUrl());
			}
			if (info.getLocalUrl() != null)
			{
				values.put("localurl", info.getLocalUrl());
			}
			if (info.getFirstTime() > 0)
			{
				values.put("firsttime", info.getFirstTime());
			}
			if (info.getLastTime() > 0)
			{
				values.put("lasttime", info.getLastTime());
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			i = db.update("filemanagerinfo", values, "httpurl" + " = ?",
					new String[]{String.valueOf(info.getHttpUrl())});
			db.close();
		}

		return i > 0;
	}
}

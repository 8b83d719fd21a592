/*
 * Opens a SQLite file with one table of cached records, each pairing an HTTP URL with a local path
 * and first and last timestamps; the first open creates the table.
 */
package com.alvotro.app.data2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper
{


	final FileInfoManager manager;


	public DatabaseHelper(FileInfoManager manager, Context context)
	{
		// Schema version 1: raising this number makes onUpgrade drop and recreate the table on the
		// next open, discarding every stored row.
		super(context,
				"filemanager.db",
				null,
				1);
		this.manager = manager;
	}

	public void createTables(SQLiteDatabase db)
	{
		db.execSQL(
				"CREATE TABLE filemanagerinfo ("
					+ "_id INTEGER PRIMARY KEY,"
					+ "httpurl TEXT,"
					+ "localurl TEXT,"
					+ "firsttime INTEGER,"
					+ "lasttime INTEGER"
					+ ");");

	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createTables(db);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS filemanagerinfo");
		onCreate(db);
	}
}

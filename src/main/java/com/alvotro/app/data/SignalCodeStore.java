/*
 * Singleton access to signalcode_table that adds rows, clears them all, and reads every row back
 * as SignalCode objects. Each method opens its own handle from SignalCodeDbHelper and closes it
 * before returning. getSignalCodes relies on readCursor to map the rows.
 */
package com.alvotro.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvotro.app.entity.SignalCode;

import java.util.ArrayList;

/***
 * 手势密码-数据库
 */
public class SignalCodeStore {

	private static SignalCodeStore instance = null;

	private SignalCodeDbHelper dbHelper = null;

	private SignalCodeStore(Context context) {
		dbHelper = new SignalCodeDbHelper(this, context);
	}

	/**
	 * Only the first caller's Context builds the helper.
	 */
	public static synchronized SignalCodeStore getInstance(Context context) {
		if (instance == null) {
			instance = new SignalCodeStore(context);
		}
		return instance;
	}

	public void clearSignalCodes() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.delete("signalcode_table", null, null);
		db.close();
	}

	public boolean addSignalCode(SignalCode signalCode) {
		if(signalCode != null){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("sg_inputcode", signalCode.getSg_inputcode());
			values.put("sg_inputdate", signalCode.getSg_inputdate());

			long id = db.insert("signalcode_table", null, values);

			db.close();

			// insert yields -1 on failure, so true means a row id was assigned.
			return id > 0;
		}
		return false;
	}

	public ArrayList<SignalCode> getSignalCodes(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// There is no selection or ordering, so every row comes back in SQLite's default order.
		Cursor cursor = db.query("signalcode_table", null,
				null, null, null, null, null);
		ArrayList<SignalCode> result = readCursor(cursor);
		cursor.close();
		db.close();

		// readCursor gives null for an empty table, and callers get an empty list instead.
		if (result == null) {
			result = new ArrayList<SignalCode>();
		}
		return result;
	}


	private ArrayList<SignalCode> readCursor(Cursor cursor) {
		ArrayList<SignalCode> result = null;
		if (cursor.moveToFirst()) {
			result = new ArrayList<SignalCode>();
			do {
				SignalCode signalCode = new SignalCode();
				// table_id is an integer column but is read as a string, so 7 becomes "7".
				signalCode.setTableid(cursor.getString(cursor.getColumnIndex("table_id")));
				signalCode.setSg_inputcode(cursor.getString(cursor.getColumnIndex("sg_inputcode")));
				signalCode.setSg_inputdate(cursor.getString(cursor.getColumnIndex("sg_inputdate")));
				result.add(signalCode);
			} while (cursor.moveToNext());
		}
		return result;
	}

}

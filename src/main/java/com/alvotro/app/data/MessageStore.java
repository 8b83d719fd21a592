/*
 * Singleton that writes system messages into message_table through MessageDbHelper, opening and
 * closing the database on each call.
 */
package com.alvotro.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvotro.app.entity.MyMessage;

/**
 * 系统消息-数据库
 */
public class MessageStore {

	private static MessageStore instance = null;

	private MessageDbHelper dbHelper = null;

	private MessageStore(Context context) {
		dbHelper = new MessageDbHelper(this, context);
	}

	/**
	 * Only the first call's Context is used, and later calls get the existing instance.
	 */
	public static synchronized MessageStore getInstance(Context context) {
		if (instance == null) {
			instance = new MessageStore(context);
		}
		return instance;
	}

	public void clearMessages() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.delete("message_table", null, null);
		db.close();
	}


	public boolean addMessage(MyMessage userInfo) {
		if(userInfo != null){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Only mg_title, mg_nr and mg_date are written, so mg_isdu and mg_longsel stay null.
			values.put("mg_title", userInfo.getMg_title());
			values.put("mg_nr", userInfo.getMg_nr());
			values.put("mg_date", userInfo.getMg_date());

			long id = db.insert("message_table", null, values);

			db.close();

			// insert returns -1 on failure, so true means a row was added. Null input returns
			// false without opening the database.
			return id > 0;
		}
		return false;
	}

}

/*
 * Creates and versions the SQLite file Message.db, which holds system messages in message_table.
 */
package com.alvotro.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class MessageDbHelper extends SQLiteOpenHelper {

	final MessageStore store;

	public MessageDbHelper(MessageStore store, Context context) {
		// Schema version 3. Raising it runs onUpgrade, which drops message_table and loses every
		// stored message.
		super(context, "Message.db", null, 3);
		this.store = store;
	}

	public void createTable(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE message_table ");
		builder.append("(");
		// SQLite generates table_id, and the remaining columns are free text.
		builder.append("table_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append("mg_title TEXT,");
		builder.append("mg_nr TEXT,");
		builder.append("mg_date TEXT,");
		builder.append("mg_isdu TEXT,");
		builder.append("mg_longsel TEXT");
		builder.append(");");
		db.execSQL(builder.toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS message_table");
		onCreate(db);
	}

}

/*
 * Creates and versions signalcode.db, whose signalcode_table holds sg_inputcode and sg_inputdate
 * text pairs keyed by an autoincrement table_id.
 */
package com.alvotro.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SignalCodeDbHelper extends SQLiteOpenHelper {

	final SignalCodeStore store;

	public SignalCodeDbHelper(SignalCodeStore store, Context context) {
		// Schema version 3. Any higher version makes onUpgrade drop signalcode_table, so stored
		// codes are lost.
		super(context, "signalcode.db", null, 3);
		this.store = store;
	}

	public void createTable(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE signalcode_table ");
		builder.append("(");
		builder.append("table_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append("sg_inputcode TEXT,");
		builder.append("sg_inputdate TEXT");
		builder.append(");");
		db.execSQL(builder.toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped and then recreated, so no rows are migrated, whatever oldVersion
		// was.
		db.execSQL("DROP TABLE IF EXISTS signalcode_table");
		onCreate(db);
	}

}

/*
 * Creates and versions userinfo.db, which has one user_table of text columns for a user's profile
 * and account figures, keyed by an autoincrement table_id.
 */
package com.alvotro.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class UserInfoDbHelper extends SQLiteOpenHelper {

	final UserInfoStore store;

	public UserInfoDbHelper(UserInfoStore store, Context context) {
		super(context, "userinfo.db", null, 3);
		this.store = store;
	}

	public void createTable(SQLiteDatabase db) {
		// Dropping first lets createTable run on a database that already has user_table, and it
		// also wipes any existing rows.
		String dropSql = "DROP TABLE IF EXISTS user_table";
		db.execSQL(dropSql);

		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE user_table ");
		builder.append("(");
		builder.append("table_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append("user_id TEXT,");
		builder.append("user_name TEXT,");
		// user_nickname holds the value that UserInfoStore reads and writes as realName.
		builder.append("user_nickname TEXT,");
		builder.append("user_idno TEXT,");
		builder.append("user_mobilephone TEXT,");
		builder.append("user_email TEXT,");
		builder.append("user_isauth TEXT,");
		builder.append("user_dueinInterest TEXT,");
		builder.append("user_dueinPrincipal TEXT,");
		builder.append("user_dueoutPrincipal TEXT,");
		builder.append("user_dueoutInterest TEXT,");
		builder.append("user_viplevel TEXT,");
		builder.append("user_usableSum TEXT,");
		builder.append("user_freezeSum TEXT,");
		builder.append("user_headimg TEXT,");
		builder.append("user_issync TEXT");
		builder.append(");");
		db.execSQL(builder.toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// createTable drops the table again, which does no harm after this drop. All stored user
		// rows are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS user_table");
		onCreate(db);
	}

}

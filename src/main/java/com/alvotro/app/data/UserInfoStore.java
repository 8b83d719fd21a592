/*
 * Singleton store for cached user profiles in user_table. Writes go through addUser and the update
 * methods, which match rows by user_id. Reads go through getUsers, which maps each row back with
 * readCursor, and getAll, getUserInfos and getUserList return that same list. Every method opens
 * its own handle from UserInfoDbHelper and closes it before returning, so no handle is held
 * between calls. The transfer list fragment takes its customer id from the first row.
 */
package com.alvotro.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvotro.app.entity.UserInfo;

import java.util.ArrayList;

/***
 * 用户信息-数据库
 */

public class UserInfoStore {

	private static UserInfoStore instance = null;

	private UserInfoDbHelper dbHelper = null;

	private UserInfoStore(Context context) {
		dbHelper = new UserInfoDbHelper(this, context);
	}

	/**
	 * synchronized so that two threads cannot build two instances. The Context of the first call
	 * is the only one used.
	 */
	public static synchronized UserInfoStore getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfoStore(context);
		}
		return instance;
	}

	public void clearUsers() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// A null where-clause deletes every row, but the table itself remains.
		db.delete("user_table", null, null);
		db.close();
	}

	public boolean addUser(UserInfo userInfo) {
		if(userInfo != null){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Each UserInfo getter maps to one column, and realName goes into user_nickname.
			values.put("user_id", userInfo.getId());
			values.put("user_name", userInfo.getUsername());
			values.put("user_nickname", userInfo.getRealName());
			values.put("user_idno", userInfo.getIdNo());
			values.put("user_mobilephone", userInfo.getMobilePhone());
			values.put("user_email", userInfo.getEmail());
			values.put("user_isauth", userInfo.getIsAuth());
			values.put("user_dueinInterest", userInfo.getDueinInterest());
			values.put("user_dueinPrincipal", userInfo.getDueinPrincipal());
			values.put("user_dueoutPrincipal", userInfo.getDueoutPrincipal());
			values.put("user_dueoutInterest", userInfo.getDueoutInterest());
			values.put("user_viplevel", userInfo.getViplevel());
			values.put("user_usableSum", userInfo.getUsableSum());
			values.put("user_freezeSum", userInfo.getFreezeSum());
			values.put("user_headimg", userInfo.getHeadImg());
			values.put("user_issync", userInfo.getIsSync());

			// user_id has no uniqueness rule, so adding the same user twice stores two rows.
			long id = db.insert("user_table", null, values);

			db.close();

			// insert returns -1 on failure, so true means a new row id. Null input returns false
			// without opening the database.
			return id > 0;
		}
		return false;
	}


	public boolean updateMobilePhone(String id, String mobilePhone) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("user_mobilephone", mobilePhone);

		// Changes every row whose user_id equals id. Returns true when at least one row changed
		// and false when none matched.
		int rowNum = db.update("user_table", values,
				"user_id =?", new String[] { id });
		db.close();

		return rowNum > 0;
	}


	public ArrayList<UserInfo> getUsers(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor = db.query("user_table", null,
				null, null, null, null, null);
		ArrayList<UserInfo> result = readCursor(cursor);
		cursor.close();
		db.close();

		// readCursor returns null for an empty table, so callers always get a list and never null.
		if (result == null) {
			result = new ArrayList<UserInfo>();
		}
		return result;
	}


	public ArrayList<UserInfo> getAll() {
		return getUsers();
	}

	public ArrayList<UserInfo> getUserInfos() {
		return getUsers();
	}

	public ArrayList<UserInfo> getUserList() {
		return getUsers();
	}

	private ArrayList<UserInfo> readCursor(Cursor cursor) {
		ArrayList<UserInfo> result = null;
		if (cursor.moveToFirst()) {
			result = new ArrayList<UserInfo>();
			do {
				UserInfo userInfo = new UserInfo();
				// Reverses addUser's mapping, reading user_nickname back into realName.
				userInfo.setId(cursor.getString(cursor.getColumnIndex("user_id")));
				userInfo.setUsername(cursor.getString(cursor.getColumnIndex("user_name")));
				userInfo.setRealName(cursor.getString(cursor.getColumnIndex("user_nickname")));
				userInfo.setIdNo(cursor.getString(cursor.getColumnIndex("user_idno")));
				userInfo.setMobilePhone(cursor.getString(cursor.getColumnIndex("user_mobilephone")));
				userInfo.setEmail(cursor.getString(cursor.getColumnIndex("user_email")));
				userInfo.setIsAuth(cursor.getString(cursor.getColumnIndex("user_isauth")));
				userInfo.setDueinInterest(cursor.getString(cursor.getColumnIndex("user_dueinInterest")));
				userInfo.setDueinPrincipal(cursor.getString(cursor.getColumnIndex("user_dueinPrincipal")));
				userInfo.setDueoutPrincipal(cursor.getString(cursor.getColumnIndex("user_dueoutPrincipal")));
				userInfo.setDueoutInterest(cursor.getString(cursor.getColumnIndex("user_dueoutInterest")));
				userInfo.setViplevel(cursor.getString(cursor.getColumnIndex("user_viplevel")));
				userInfo.setUsableSum(cursor.getString(cursor.getColumnIndex("user_usableSum")));
				userInfo.setFreezeSum(cursor.getString(cursor.getColumnIndex("user_freezeSum")));
				userInfo.setHeadImg(cursor.getString(cursor.getColumnIndex("user_headimg")));
				userInfo.setIsSync(cursor.getString(cursor.getColumnIndex("user_issync")));

				result.add(userInfo);
			} while (cursor.moveToNext());
		}
		return result;
	}

	public boolean updateUsername(String id, String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_name", username);

		// Uses the same user_id match and result rule as updateMobilePhone.
		int rowNum = db.update("user_table", values,
				"user_id =?", new String[] { id });
		db.close();

		return rowNum > 0;
	}

	public boolean updateHeadImg(String id, String imagePath) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_headimg", imagePath);

		// Stores imagePath as given, and returns true when a row with that user_id was updated.
		int rowNum = db.update("user_table", values,
				"user_id =?", new String[] { id });
		db.close();

		return rowNum > 0;
	}

}

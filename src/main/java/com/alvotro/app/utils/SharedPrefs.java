/*
 * Reads and writes single int, String and boolean values in the preference file named "MODEL",
 * opened with mode 0 (private to the app). Each method opens the file by name, so all of them
 * share one store. A getter returns defValue when the key is absent. Reading a key that holds
 * another type throws ClassCastException.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	/**
	 * In the put methods, defValue is the value stored, not a fallback.
	 */
	public static void putInt(Context context, String key, int defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("MODEL", 0);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt(key, defValue);
		// commit() writes synchronously on the calling thread, and its boolean result is not
		// checked.
		edit.commit();
	}

	public static void putString(Context context, String key, String defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("MODEL", 0);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, defValue);
		edit.commit();
	}

	public static void putBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("MODEL", 0);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean(key, defValue);
		edit.commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("MODEL", 0);
		return sharedPreferences.getInt(key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("MODEL", 0);
		return sharedPreferences.getString(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("MODEL", 0);
		return sharedPreferences.getBoolean(key, defValue);
	}

}

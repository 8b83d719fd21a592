/*
 * Wraps a private SharedPreferences file with typed getters and putters; each put commits
 * synchronously. It also records the current local time as text for app-update and start-up
 * events.
 */
package com.alvotro.app.data2;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PreferenceStore
{
	private SharedPreferences prefs;


	/**
	 * With a null context, prefs stays null and every later get or put throws
	 * NullPointerException.
	 */
	public PreferenceStore(Context context)
	{
		if (context != null)
		{
			prefs = context.getSharedPreferences("HEALTH_MANAGER_COLLECTOR",
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * Values are read from the preferences file on each call, so there is nothing to load.
	 */
	public void load()
	{
	}

	/**
	 * Every put commits at once, so nothing is left to commit.
	 */
	public void commit()
	{
	}

	public int getInt(String key)
	{
		// An absent key gives -1, which cannot be told apart from a stored -1.
		return prefs.getInt(key, -1);
	}


	public void saveAppUpdateTime()
	{
		// Uses the device's default time zone, so the stored text carries no zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		putString("appUpdateTime", simpleDateFormat.format(new Date()));
	}


	public void putString(String key, String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void putBoolean(String key, boolean b)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, b);
		editor.commit();
	}

	public void saveStartUpTime()
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		putString("start_up_time", simpleDateFormat.format(new Date()));
	}

	public boolean getBoolean(String key)
	{
		return prefs.getBoolean(key, true);
	}

}

/*
 * Handles a tap on a calendar cell. Only cells whose getNewold() is "4" or "5" react: the
 * activity's detail dialog opens for the user and a key, and a date string is saved to shared
 * preferences. Taps on any other cell do nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyCalendar;
import com.alvotro.app.utils.SharedPrefs;
import com.alvotro.app.utils.TextFormats;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	final UserInfoCalendarViewActivity activity;
    
    CalendarItemClickListener(UserInfoCalendarViewActivity activity) {
        this.activity = activity;
    }
    
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyCalendar myCalendar = (MyCalendar) view.getTag(R.id.calendar);
		
		// The key is getNyr() with getNumber() appended directly, with no separator.
		String key = myCalendar.getNyr() + myCalendar.getNumber();
		if ("4".equals(myCalendar.getNewold())
				|| "5".equals(myCalendar.getNewold())) {
			if (!TextFormats.isBlank(activity.userId) && !TextFormats.isBlank(key)) {
				activity.showDialog(activity.userId, key);
			}
			// The date string is saved even when a blank user id or key skips the dialog.
			String currentTime = activity.titlePrefix + myCalendar.getNumber();
			// 将当前日期存到SharedPreferences
			SharedPrefs.putString(activity, "currenttime", currentTime);
		}
	}
	
}

/*
 * Binds calendar day entries into adapter cells, showing each day's number and styling its
 * background and text color from the entry's status code and prize. Cells are recycled through a
 * CalendarHolder kept in the view tag. The bound entry is also stored on the cell under
 * R.id.calendar.
 */
package com.alvotro.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.MyCalendar;
import com.alvotro.app.utils.TextFormats;

/**
 * 日历adapter
 *
 */
@SuppressLint("NewApi")
public class CalendarAdapter extends BaseRecordAdapter<MyCalendar>{

	/**
	 * Kept as a field, so with an empty list it still holds the entry bound by the previous call.
	 */
	MyCalendar currentCalendar = null;
	
	public CalendarAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items.size()>0) {
			currentCalendar = items.get(position);
		}
		if (null==convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.calendar_item, null);
			CalendarHolder holder = new CalendarHolder(this);
			holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.leftContainer);
			holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.rightContainer);
			holder.dayText = (TextView) convertView.findViewById(R.id.dayText);
			convertView.setTag(holder);
		}
		CalendarHolder holder = (CalendarHolder) convertView.getTag();
		if (null!=currentCalendar) {
			holder.dayText.setText(currentCalendar.getNumber());
			// Status codes work as follows: "0" gets the past background in gray, "1" and "2" get
			// no background in black, and "4" and "5" get a red or gray background in white. Any
			// other non-blank code gets no background in green, and a blank code leaves the
			// styling as it was.
			if (!TextFormats.isBlank(currentCalendar.getNewold())) {
				if ("0".equals(currentCalendar.getNewold())) {
					holder.dayText.setBackgroundResource(R.drawable.calendar_past_bg);
					holder.dayText.setTextColor(activity.getResources().getColor(R.color.gray));
				}else if ("1".equals(currentCalendar.getNewold())) {
					holder.dayText.setBackground(null);
					holder.dayText.setTextColor(activity.getResources().getColor(R.color.Black));
				}else if ("2".equals(currentCalendar.getNewold())) {
					holder.dayText.setBackground(null);
					holder.dayText.setTextColor(activity.getResources().getColor(R.color.Black));
				}else if ("4".equals(currentCalendar.getNewold())) {
					// For codes 4 and 5, a non-blank prize picks the selected variant of the
					// background; otherwise the plain icon background is used.
					if (!TextFormats.isBlank(currentCalendar.getPrize())) {
						holder.dayText.setBackgroundResource(R.drawable.calendar_selred);
					}else {
						holder.dayText.setBackgroundResource(R.drawable.calendar_redbg_ico);
					}
					holder.dayText.setTextColor(activity.getResources().getColor(R.color.white));
				}else if ("5".equals(currentCalendar.getNewold())) {
					if (!TextFormats.isBlank(currentCalendar.getPrize())) {
						holder.dayText.setBackgroundResource(R.drawable.calendar_selgray);
					}else {
						holder.dayText.setBackgroundResource(R.drawable.calendar_graybg_ico);
					}
					holder.dayText.setTextColor(activity.getResources().getColor(R.color.white));
				}else {
					holder.dayText.setBackground(null);
					holder.dayText.setTextColor(activity.getResources().getColor(R.color.green));
				}
			}
			convertView.setTag(R.id.calendar,currentCalendar);
		}
		return convertView;
	}

}

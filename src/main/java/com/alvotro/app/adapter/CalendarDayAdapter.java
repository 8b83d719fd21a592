/*
 * Binds day records into calendar_one_day_item rows that show a title, a date and a sum.
 * CalendarViewHolder keeps each row's text views between recycles.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.userinfo.UserInfoCalendarViewActivity;
import com.alvotro.app.entity.HkOneDay;
import com.alvotro.app.utils.SharedPrefs;

public class CalendarDayAdapter extends BaseRecordAdapter<HkOneDay> {


	private UserInfoCalendarViewActivity calendarActivity;
	public CalendarDayAdapter(Activity activity) {
		super(activity);
		// The host must be a UserInfoCalendarViewActivity, because any other Activity throws
		// ClassCastException here.
		calendarActivity= (UserInfoCalendarViewActivity) activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HkOneDay record = null;
		if (items.size() > 0) {
			record = items.get(position);
		}
		CalendarViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.calendar_one_day_item, null);
			vh = new CalendarViewHolder();
			vh.titleView = (TextView) convertView.findViewById(R.id.item_title);
			vh.dateView = (TextView) convertView
					.findViewById(R.id.record_date);
			vh.sumView = (TextView) convertView.findViewById(R.id.record_sum);
			convertView.setTag(vh);
		} else {
			vh = (CalendarViewHolder) convertView.getTag();
		}
		if (record != null) {

			vh.titleView.setText(record.getBorrowTitle());
			// The date comes from the "currenttime" preference, or is empty if that is unset, so
			// every row shows the same value instead of a field of the record.
			String currentTime = SharedPrefs.getString(calendarActivity, "currenttime", "");
			vh.dateView.setText(currentTime);
			// A sum of 1500, for example, shows as ¥1500元.
			vh.sumView.setText("¥"+record.getSum()+"元");
		}
		return convertView;
	}

	

}

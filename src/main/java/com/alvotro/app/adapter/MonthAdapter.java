/*
 * Shows a list of Date values as rows of month_item, each formatted with the pattern "yyyy-MM" and
 * bound through a cached MonthHolder tag.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.utils.DateUtils;

import java.util.Date;

public class MonthAdapter extends BaseRecordAdapter<Date> {

	public MonthAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Date t = items.size() > 0 ? items.get(position) : null;

		MonthHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.month_item, null);
			holder = new MonthHolder(this);
			holder.monthText = (TextView) convertView.findViewById(R.id.month_text);
			convertView.setTag(holder);
		} else {
			holder = (MonthHolder) convertView.getTag();
		}

		if (t != null) {
			holder.monthText.setText(DateUtils.formatDate(t, "yyyy-MM"));
			// The Date itself is kept under the keyed tag month, next to the holder tag, so it can
			// be read back from the row.
			convertView.setTag(R.id.month, t);
		}

		return convertView;
	}
}

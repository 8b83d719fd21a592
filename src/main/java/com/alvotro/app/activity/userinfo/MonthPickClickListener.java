/*
 * Handles a month chosen from the popup. It stores the position and the Date tagged on the row,
 * closes the popup, and updates the month title and both month labels. When a user id exists, it
 * also queries repayments for that month.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.utils.DateUtils;
import com.alvotro.app.utils.TextFormats;

import java.util.Date;

class MonthPickClickListener implements AdapterView.OnItemClickListener {
    
	final UserInfoCalendarViewActivity activity;
    
    MonthPickClickListener(UserInfoCalendarViewActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		System.out.println("currentMonth" + activity.selectedPosition);
		activity.popupWindow.dismiss();
		activity.selectedDate = (Date) view.getTag(R.id.month);
		if (activity.selectedDate != null) {
			activity.monthTitleView
					.setText(DateUtils.formatDate(activity.selectedDate, "yyyy-MM"));
			// Date.getMonth() is zero-based and is added before concatenation, so adding 1 gives
			// the calendar month. For example, a March date gives 2 + 1 = 3.
			activity.pendingText.setText(activity.selectedDate.getMonth() + 1 + "月预计待回款");
			activity.repaidText.setText(activity.selectedDate.getMonth() + 1 + "月已回款");

		}
		if(!TextFormats.isBlank(activity.userId)){
			System.out.println("date>" + activity.selectedDate.toString());
			activity.queryRepayDate(activity.userId, activity.selectedDate);
		}

	}
	
}

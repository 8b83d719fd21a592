/*
 * Grid swipe-forward handler that returns the sign calendar to signDate, and runs only while
 * showCalendar is false. It clears signBeanList, requests signDate's records and updates the title
 * and arrows. It then sets showCalendar true and loading false, so that between the two month
 * callbacks only the previous-month one can fire next.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.R;
import com.alvotro.app.utils.DateFormats;
import com.alvotro.app.widget.MyGridView;

class SignRecordNextMonthCallback implements MyGridView.IGoNextCallback {
    final SignRecordActivity activity;
    SignRecordNextMonthCallback(final SignRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void goNext() {
        if(!activity.showCalendar) {
            activity.signBeanList.clear();
            activity.requestSignRecord(activity.customerId, activity.signDate, false);
            activity.currentDateView.setText(DateFormats.formatChineseYearMonth(activity.signDate));
            activity.ivLeftArrow.setImageResource(R.drawable.bg_arrow_available);
            activity.ivRightArrow.setImageResource(R.drawable.bg_arrow_disable);
            activity.showCalendar = true;
            activity.loading = false;
        }
    }
}

/*
 * Swipe-back handler that mirrors SignRecordNextMonthCallback and runs only while loading is
 * false. It clears recentSigns, then shows and requests the month from getShiftedDate(0), passing
 * true as the last argument. It disables the left arrow, enables the right, and sets loading true
 * and showCalendar false, so the two callbacks alternate.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.R;
import com.alvotro.app.utils.DateFormats;
import com.alvotro.app.widget.MyGridView;

class SignRecordPrevMonthCallback implements MyGridView.IGoPreCallback {
    final SignRecordActivity activity;
    SignRecordPrevMonthCallback(final SignRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void goPre() {
        if(!activity.loading) {
            activity.recentSigns.clear();
            activity.currentDateView.setText(DateFormats.formatChineseYearMonth(SignRecordActivity.getShiftedDate(0)));
            activity.requestSignRecord(activity.customerId, SignRecordActivity.getShiftedDate(0), true);
            activity.ivLeftArrow.setImageResource(R.drawable.bg_arrow_disable);
            activity.ivRightArrow.setImageResource(R.drawable.bg_arrow_available);
            activity.loading = true;
            activity.showCalendar = false;
        }
    }
}

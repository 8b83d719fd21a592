/*
 * Moves the calendar one month forward by increasing selectedPosition and clamping it to the last
 * index of specialDates. For a new position it queries the repayment data, using today's date when
 * the offset date matches today. In every other case it queries that month and renames the two
 * summary labels for it.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.widget.MyGridView;

import java.util.Date;

class UserInfoCalendarNextListener implements MyGridView.IGoNextCallback {
    final UserInfoCalendarViewActivity activity;

    UserInfoCalendarNextListener(UserInfoCalendarViewActivity calViewActivity) {
        this.activity = calViewActivity;
    }

    @Override
    public void goNext() { // 下一月
        activity.selectedPosition++;
        // At the end, the position is clamped: with 12 specialDates, a move from 11 to 12 is set
        // back to 11 and no query is sent.
        if (activity.selectedPosition >= activity.specialDates.size()) {
            activity.selectedPosition = activity.specialDates.size() - 1;
        } else {
            if (activity.isSameDate(new Date(),
                    UserInfoCalendarViewActivity.getDateByOffset(activity.selectedPosition))) {
                activity.queryRepayDate(activity.userId, new Date());
            } else {
                activity.queryRepayDate(activity.userId,
                        UserInfoCalendarViewActivity.getDateByOffset(activity.selectedPosition));
                // getMonth is zero-based and the int addition happens before string concatenation,
                // so a March date gives 2 + 1 = 3 and the label "3月预计待回款".
                activity.pendingText.setText(UserInfoCalendarViewActivity.getDateByOffset(
                        activity.selectedPosition).getMonth() + 1 + "月预计待回款");
                activity.repaidText.setText(UserInfoCalendarViewActivity.getDateByOffset(
                        activity.selectedPosition).getMonth() + 1 + "月已回款");
            }
        }

    }
}

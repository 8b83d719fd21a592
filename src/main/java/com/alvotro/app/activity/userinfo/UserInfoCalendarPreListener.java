/*
 * Moves the calendar one month back by decreasing selectedPosition and clamping it at 0. Position
 * 0 queries the repayment data for today's date; any other position queries the month at that
 * offset and renames the two summary labels.
 */
package com.alvotro.app.activity.userinfo;

import com.alvotro.app.widget.MyGridView;

import java.util.Date;

class UserInfoCalendarPreListener implements MyGridView.IGoPreCallback {
    final UserInfoCalendarViewActivity activity;

    UserInfoCalendarPreListener(UserInfoCalendarViewActivity calViewActivity) {
        this.activity = calViewActivity;
    }

    @Override
    public void goPre() { // 上一月
        activity.selectedPosition--;
        // Going back from 0 leaves the position at 0 and sends no query.
        if (activity.selectedPosition < 0) {
            activity.selectedPosition = 0;
        } else {
            // At position 0 the labels are not rewritten, so they keep their previous text.
            if (activity.selectedPosition == 0) {
                activity.queryRepayDate(activity.userId, new Date());
            } else {
                activity.queryRepayDate(activity.userId,
                        UserInfoCalendarViewActivity.getDateByOffset(activity.selectedPosition));
                activity.pendingText.setText(UserInfoCalendarViewActivity.getDateByOffset(
                        activity.selectedPosition).getMonth() + 1 + "月预计待回款");
                activity.repaidText.setText(UserInfoCalendarViewActivity.getDateByOffset(
                        activity.selectedPosition).getMonth() + 1 + "月已回款");
            }
        }
    }
}

/*
 * Click handler for the calendar screen that opens the activity's popupWindow as a drop-down under
 * monthLayout, whichever view was clicked.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class UserInfoCalendarDropdownClickListener implements View.OnClickListener {
    final UserInfoCalendarViewActivity activity;

    UserInfoCalendarDropdownClickListener(UserInfoCalendarViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 在月份栏下方展开下拉框
        activity.popupWindow.showAsDropDown(activity.monthLayout);
    }
}

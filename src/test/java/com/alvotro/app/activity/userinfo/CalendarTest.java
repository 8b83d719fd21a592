/*
 * Tests the repayment calendar screen. layOut measures and lays out a view at 480×800 so that its
 * list or grid children exist to click. The test waits for the opening month's payments, picks
 * next month from the popup list, and checks the title and a new count request. It then queries
 * August 2016 directly, finds the day-15 cell by its tag, and checks the dialog listing that day's
 * repayments.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.GregorianCalendar;

/** The repayment calendar: the month picked in its list, and the repayments of a day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends TestSupport {

    /**
     * Adapter views create no children until measured and laid out, so without this getChildAt
     * would return null.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void aPickedMonthIsShownAndADayListsItsRepayments() throws Exception {
        storeUser("1001", "13800000001");
        final UserInfoCalendarViewActivity activity = open(UserInfoCalendarViewActivity.class);
        // The month it opens on has the repayment the seed makes due today.
        waitFor(() -> activity.payments.size() > 0);

        // The month list: the second entry is next month.
        activity.monthLayout.performClick();
        ListView months = activity.popupWindow.getContentView().findViewById(R.id.userinfo_calendar_month_list);
        layOut(months);
        // The count is taken before the pick, so the wait only passes on a request the pick
        // caused.
        final int asked = requests("user/queryRepayDateAndCountByUserId");
        months.performItemClick(months.getChildAt(1), 1, 0);
        Date next = (Date) months.getItemAtPosition(1);
        assertEquals(DateUtils.formatDate(next, "yyyy-MM"), activity.monthTitleView.getText().toString());
        waitFor(() -> requests("user/queryRepayDateAndCountByUserId") > asked);

        // The seeded repayment day, as the month's arrows would reach it.
        activity.queryRepayDate("1001", new GregorianCalendar(2016, 7, 1).getTime());
        final GridView grid = activity.findViewById(R.id.calendar_grid);
        waitFor(() -> activity.payments.size() > 0 && "2016-8".equals(activity.monthTitleView.getText().toString()));
        layOut(grid);
        int day15 = -1;
        // The grid may also hold cells from neighbouring months, so a cell is chosen only when
        // both its number and its nyr match.
        for (int i = 0; i < grid.getChildCount(); i++) {
            {
                com.alvotro.app.entity.MyCalendar cell = (com.alvotro.app.entity.MyCalendar) grid.getChildAt(i).getTag(R.id.calendar);
                if ("15".equals(cell.getNumber()) && "201608".equals(cell.getNyr())) day15 = i;
            }
        }
        assertTrue(day15 >= 0);
        grid.performItemClick(grid.getChildAt(day15), day15, 0);
        // Two repayments fall on that day, and the dialog's total text fills after the list, so
        // both are waited on.
        waitFor(() -> activity.hkDays.size() == 2 && activity.dialogTotalView.getText().length() > 0);
        assertEquals("共3072.00元", activity.dialogTitleView.getText().toString());
        assertEquals("奖励您5.00元", activity.dialogTotalView.getText().toString());
    }
}

/*
 * Builds a 42-cell grid of six Sunday-first weeks for the month containing a given date. Leading
 * cells hold the previous month's last days, then come the month's own days, then next month's
 * days counting from 1. fillDays alone fills the offsets, bounds, cells and edge dates, so the
 * matching getters return meaningful values only after it runs. fillDays and getMonthTitle both
 * move the one shared Calendar that getCalendar exposes.
 */
package com.alvotro.app.activity.userinfo;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class CalendarMonthHelper{
    private Date originDate;
    private Date clickDate;
    private Date displayDate;
    private Date monthDate;
    private Date firstDayOfMonth;
    private Date lastDayOfMonth;
    /**
     * Index of the cell holding day 1. It ranges from 1 to 7, because a month starting on Sunday
     * is pushed to 7.
     */
    private int firstWeekOffset;
    /**
     * Index of the first cell after the month's last day, and every cell from here on belongs to
     * the next month.
     */
    private int monthEndIndex;
    private Calendar calendar;
    /**
     * Day cell array
     */
    private int dayCells[] = new int[42];
    private boolean isFirstBuild = false;
    private boolean isLoaded = false;

    public CalendarMonthHelper(Date date) {
        initDates(date);
    }

    /**
     * All four dates start as the same value, and monthDate is the one that fillDays and
     * getMonthTitle read.
     */
    private void initDates(Date d) {
        originDate = d;
        clickDate = d;
        displayDate = d;
        monthDate = d;
        calendar = Calendar.getInstance();
        calendar.setTime(monthDate);
    }

    /**
     * Date of grid cell 41, which fillDays sets to a next-month day, not to the month's last day.
     */
    public Date getLastDay() {
        return lastDayOfMonth;
    }

    /**
     * row is a cell index into dayCells, and any cell before day 1 belongs to the previous month.
     */
    public boolean isPrevMonthDay(int row) {
        return row < firstWeekOffset;
    }

    public boolean isNextMonthDay(int row) {
        return row >= monthEndIndex;
    }

    /**
     * Returns the array itself, which the next call to fillDays overwrites in place.
     */
    public int[] getDayCells() {
        return dayCells;
    }

    /**
     * Date of grid cell 0, which fillDays sets to a previous-month day, not to day 1.
     */
    public Date getFirstDay() {
        return firstDayOfMonth;
    }

    public int getFirstWeekOffset() {
        return firstWeekOffset;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Date getOriginDate() {
        return originDate;
    }

    public Date getMonthDate() {
        return monthDate;
    }

    public void fillDays() {
        calendar.setTime(monthDate);
        calendar.set(Calendar.DATE, 1);
        int day = calendar.get(Calendar.DAY_OF_WEEK);//1-7 (Sunday -> Saturday)

        Log.d("anCalendar", "day in week:" + day);

        // DAY_OF_WEEK is 1 for Sunday, so mapping Sunday to 8 gives offset 7. A month that starts
        // on Sunday therefore gets a full leading row of previous-month days instead of starting
        // in cell 0.
        day = day == 1 ? 8 : day;
        int dayOffset = (day - 1);

        firstWeekOffset = dayOffset;
        dayCells[dayOffset] = 1;

        //Fill positions before dayOffset with previous month days
        if (dayOffset > 0) {
            // Setting DATE to 0 rolls back to the previous month's last day, whose number seeds
            // the backward fill.
            calendar.set(Calendar.DATE, 0);
            int prevMonthDays = calendar.get(Calendar.DATE);
            for (int i = dayOffset - 1; i >= 0; i--) {
                dayCells[i] = prevMonthDays--;
            }
            // The calendar is still in the previous month, so this lands on the date shown in cell
            // 0.
            calendar.set(Calendar.DATE, dayCells[0]);
        }
        firstDayOfMonth = calendar.getTime();
        calendar.setTime(monthDate);//reset

        //Fill current month days to dayCells
        calendar.add(Calendar.MONTH, 1);//add one month
        // Day 0 of the next month is this month's last day, so monthDays is the length of the
        // month, for example 30.
        calendar.set(Calendar.DATE, 0);//go back 1 day
        int monthDays = calendar.get(Calendar.DATE);
        // Cell dayOffset already holds 1, so this loop fills days 2 to monthDays. For example, a
        // 30-day month starting on a Wednesday (DAY_OF_WEEK 4) gives offset 3. After a 31-day
        // month, cells 0-2 hold 29-31, cells 3-32 hold 1-30, monthEndIndex is 33 and cells 33-41
        // hold 1-9.
        for (int i = 1; i < monthDays; i++) {
            dayCells[dayOffset + i] = i + 1;
        }
        monthEndIndex = dayOffset + monthDays;

        //Fill next month days to dayCells
        for (int i = dayOffset + monthDays; i < 42; i++) {
            dayCells[i] = i - (dayOffset + monthDays) + 1;
        }

        // The calendar is on this month's last day, and one more day moves it into the next month.
        // Setting DATE to cell 41's number then gives that cell's date.
        if (monthEndIndex < 42)
            calendar.add(Calendar.DATE, 1);//one more day

        calendar.set(Calendar.DATE, dayCells[41]);//set day from position 41
        lastDayOfMonth = calendar.getTime();
    }


    /**
     * Resets the shared calendar to monthDate and returns the year and month with no zero padding,
     * so March gives YYYY-3.
     */
    public String getMonthTitle() {
        calendar.setTime(monthDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        return year + "-" + (month + 1);
    }


}

/*
 * Static date helpers that format a date with a pattern and split a date range at one-month steps.
 */
package com.alvotro.app.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String getToday() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    /**
     * Returns null when the pattern is invalid or formatting throws, because the exception is
     * swallowed.
     */
    public static String formatDate(Date date, String parttern) {
        String newDate = null;
        try {
            SimpleDateFormat formatter = null;
            formatter = new SimpleDateFormat(parttern);
            newDate = formatter.format(date);
        } catch (Exception e) {

        }
        return newDate;
    }

    /**
     * Returns start, each one-month step strictly before end, then end. Example: Jan 15 to Mar 20
     * gives Jan 15, Feb 15, Mar 15, Mar 20. If end is not after start plus one month, only start
     * and end are returned.
     */
    public static ArrayList<Date> splitByMonth(Date start, Date end) {
        ArrayList<Date> list = new ArrayList<Date>();
        list.add(start);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        do {
            calendar.add(Calendar.MONTH, 1);
            if (end.after(calendar.getTime())) {
                list.add(calendar.getTime());
            } else {
                break;
            }
        } while (true);
        list.add(end);
        return list;
    }

}

/*
 * Month arithmetic for the calendar view; both methods pin a Calendar to the 1st of the given
 * month.
 */
package com.tortelin.goodeasy.utils;

import java.util.Calendar;

/**
 * 日历用到的日期计算，月份从 0 开始。
 */
public class DateUtils {

    /** 该月的天数 */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time so that only the year, month and day set next count.
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum accounts for leap years, so February gives 28 or 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 该月 1 号是星期几，星期日为 1 */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}

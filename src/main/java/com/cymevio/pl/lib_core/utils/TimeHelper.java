/*
 * Formats epoch milliseconds as dates, clock times, weekday names and relative news ages, in the
 * device's default time zone.
 */
package com.cymevio.pl.lib_core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch millis for the match and news rows, in the device's time zone.
 */
public class TimeHelper {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String format(String pattern, long millis) {
        // Builds a new SimpleDateFormat per call because the class is not thread-safe.
        // Locale.CHINA fixes the digits and names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 2019.08.10 */
    public static String getFormattedTimeForDate(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /** 8月10日 */
    public static String getFormattedChinesTimeForDate(long millis) {
        return format("M月d日", millis);
    }

    /** 19:30 */
    public static String getFormattedTimeForHour(long millis) {
        return format("HH:mm", millis);
    }

    /** 周六 */
    public static String formatStringToWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one indexes WEEK starting at
        // 周日.
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 刚刚, 5分钟前, 3小时前, 2天前, then the date. */
    public static String getNewsRelativeTime(long millis) {
        // Integer division truncates, so 150000 ms gives 2分钟前. A future time gives a negative age
        // and shows 刚刚; seven days or more shows the full date.
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) return "刚刚";
        if (ago < HOUR) return ago / MINUTE + "分钟前";
        if (ago < DAY) return ago / HOUR + "小时前";
        if (ago < 7 * DAY) return ago / DAY + "天前";
        return getFormattedTimeForDate(millis);
    }
}

/*
 * Static helpers that turn a Date into text in two fixed patterns and move a Date by whole days.
 */
package com.sytarix.tenant.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, in the device's time zone.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(Date date) {
        // A new formatter on every call, so no formatter instance is shared between callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String DateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The same time of day, days later.
     */
    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative days go back, and month and year roll over: day 31 of a 31-day month plus one
        // is day 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}

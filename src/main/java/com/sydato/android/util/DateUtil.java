package com.sydato.android.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing and formatting. Every method returns null for a null argument; the parsers also
 * return null for text they cannot read.
 */
public final class DateUtil {

    private static final String ISO8601 = "yyyy-MM-dd HH:mm:ss";
    private static final String ISO8601_WITH_T = "yyyy-MM-dd'T'HH:mm:ss";

    private DateUtil() {
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's zone.
     */
    public static Date iso8601ToDate(String date) {
        return parse(date, ISO8601, TimeZone.getDefault());
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the given zone.
     */
    public static Date iso8601ToDate(String date, TimeZone timeZone) {
        return parse(date, ISO8601, timeZone);
    }

    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" in the device's zone.
     */
    public static Date iso8601WithT_ToDate(String date) {
        return parse(date, ISO8601_WITH_T, TimeZone.getDefault());
    }

    public static String formatDateRange(Context context, Date start, Date end, int flags) {
        if (start == null || end == null) {
            return null;
        }
        return DateUtils.formatDateRange(context, start.getTime(), end.getTime(), flags);
    }

    /**
     * The date in the device's medium date format.
     */
    public static String getDateString(Date date) {
        return date == null ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    private static Date parse(String date, String pattern, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

}

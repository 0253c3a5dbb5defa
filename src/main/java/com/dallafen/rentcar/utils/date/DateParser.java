/*
 * Parses server date strings to epoch milliseconds by trying a list of patterns in turn, and
 * formats milliseconds back into server or display strings. Several parse and format methods are
 * only names for parseMillis and toDateString. Every method uses a new SimpleDateFormat with the
 * Chinese locale and the device's default time zone.
 */
package com.dallafen.rentcar.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server date strings ("yyyy-MM-dd HH:mm:ss", or shorter forms of it) to epoch milliseconds and
 * back.
 */
public class DateParser {

    /**
     * The patterns run longest first because parse() accepts a match on a leading part of the
     * text, so a date-only pattern tried first would read a full date and time as midnight of that
     * day.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Milliseconds of a server date string; 0 when the text is no date (e.g. "null" for a time
     * not reached yet).
     */
    public static long parseMillis(String text) {
        for (String pattern : PATTERNS) {
            try {
                // A new formatter is made on each call, since SimpleDateFormat keeps state while
                // parsing and is not safe to share between threads.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
            } catch (ParseException e) {
                // try the next, shorter form
            }
        }
        // formatDate takes this 0 as the failure mark and turns it into an empty string.
        return 0;
    }

    public static long parseTime(String text) {
        return parseMillis(text);
    }

    public static long parseDepartTime(String text) {
        return parseMillis(text);
    }

    public static long parseDate(String text) {
        return parseMillis(text);
    }

    public static long parseToMillis(String text) {
        return parseMillis(text);
    }

    /**
     * The day of dayMillis at hour:minute, as a server date string.
     */
    public static String formatDateTime(long dayMillis, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayMillis);
        // Seconds are set to zero, and the milliseconds of dayMillis remain but the pattern does
        // not print them.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd" of the day.
     */
    public static String toDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String toDate(long millis) {
        return toDateString(millis);
    }

    /**
     * A server date string for display, e.g. "05月03日 14:30".
     */
    public static String formatDate(String text) {
        long millis = parseMillis(text);
        if (millis == 0) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(millis));
    }
}

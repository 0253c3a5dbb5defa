/*
 * Static helpers that turn year, month, day, hour and minute fields into epoch milliseconds
 * through one Calendar builder. They derive spans between two such moments from those
 * milliseconds, and format offsets from now and spans as Chinese text; server date strings go
 * through DateParser. All times use the device's default time zone, and each call builds a fresh
 * Calendar, so the class keeps no state beyond the weekday names.
 */
package com.dallafen.rentcar.utils;

import com.dallafen.rentcar.utils.date.DateParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date arithmetic of the booking calendars and countdowns. Months are 1 to 12 everywhere, and a
 * weekday is Calendar.DAY_OF_WEEK (1 Sunday to 7 Saturday). Hour 24 is midnight of the next day.
 */
public class DateUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar counts Sunday as 1.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // ---- now ----

    public static int getYear() {
        // Each getter reads the clock anew, so separate calls for year, month and day can straddle
        // a change of day.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getCurrentYear() {
        return getYear();
    }

    public static int getCurrentMonth() {
        return getMonth();
    }

    public static int getCurrentDay() {
        return getDay();
    }

    public static int getCurrentHour() {
        return getHour();
    }

    public static int getCurrentMinute() {
        return getMinute();
    }

    // ---- milliseconds ----

    private static Calendar calendar(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field first. Without it the current
        // millisecond would stay in, and two equal dates could differ by up to 999 ms.
        calendar.clear();
        // Calendar months start at 0, hence month - 1. The default lenient Calendar rolls over
        // out-of-range values, so hour 24 on the 3rd becomes 00:00 on the 4th.
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar;
    }

    public static long getMillis(int year, int month, int day, int hour, int minute) {
        return calendar(year, month, day, hour, minute).getTimeInMillis();
    }

    public static long getTimeMillis(int year, int month, int day, int hour, int minute) {
        return getMillis(year, month, day, hour, minute);
    }

    /**
     * Midnight at the start of the day.
     */
    public static long getDateMillis(int year, int month, int day) {
        return getMillis(year, month, day, 0, 0);
    }

    public static long getDayValue(int year, int month, int day) {
        return getDateMillis(year, month, day);
    }

    /**
     * This moment, the given number of days later (earlier when negative).
     */
    public static long getMillisAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // add keeps the time of day and rolls over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * Time left until a server date string; negative once it has passed.
     */
    public static long getMillisUntil(String dateTime) {
        return DateParser.parseMillis(dateTime) - System.currentTimeMillis();
    }

    /**
     * A time of day as minutes since midnight, for comparing times within a day.
     */
    public static long getMinuteTimestamp(int hour, int minute) {
        // 14:30 gives 14 * 60 + 30 = 870.
        return hour * 60L + minute;
    }

    public static int getWeekday(int year, int month, int day) {
        // Uses the same builder as getMillis, so out-of-range days roll over first: day 32 of
        // January is read as February 1.
        return calendar(year, month, day, 0, 0).get(Calendar.DAY_OF_WEEK);
    }

    // ---- differences ----

    /**
     * Calendar days from the first date to the second: the 3rd to the 5th gives 2.
     */
    public static int getDaysBetween(int year1, int month1, int day1, int year2, int month2, int day2) {
        // Divides by a whole day and rounds, so a 23- or 25-hour day across a daylight-saving
        // change still counts as one. The sign follows the order, so the 5th to the 3rd gives -2.
        return (int) Math.round((getDateMillis(year2, month2, day2) - getDateMillis(year1, month1, day1)) / 86400000.0);
    }

    public static int getMinutesBetween(int year1, int month1, int day1, int hour1, int minute1,
                                        int year2, int month2, int day2, int hour2, int minute2) {
        // Rounding after dividing by 60000 gives whole minutes; the result is negative when the
        // second moment is earlier.
        return (int) Math.round((getMillis(year2, month2, day2, hour2, minute2) - getMillis(year1, month1, day1, hour1, minute1)) / 60000.0);
    }

    /**
     * Hours between the two times, with the minutes as a fraction: 14:30 to 16:00 gives 1.5.
     */
    public static double getHoursBetween(int year1, int month1, int day1, int hour1, int minute1,
                                         int year2, int month2, int day2, int hour2, int minute2) {
        // Built on the whole-minute count, so the fraction is always a multiple of 1/60.
        return getMinutesBetween(year1, month1, day1, hour1, minute1, year2, month2, day2, hour2, minute2) / 60.0;
    }

    /**
     * The span as days, hours and minutes, leaving out zero parts: "2天3小时", "5小时30分钟".
     */
    public static String getDuration(int year1, int month1, int day1, int hour1, int minute1,
                                     int year2, int month2, int day2, int hour2, int minute2) {
        int minutes = getMinutesBetween(year1, month1, day1, hour1, minute1, year2, month2, day2, hour2, minute2);
        // Splits the minutes into parts: 3060 minutes gives 3060 / 1440 = 2 days, then 180 / 60 =
        // 3 hours and 0 minutes, so "2天3小时".
        int days = minutes / (24 * 60);
        int hours = minutes % (24 * 60) / 60;
        int rest = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        if (rest > 0) {
            text.append(rest).append("分钟");
        }
        // A zero span, and also a negative one (whose parts are all zero or below), shows as
        // "0小时".
        return text.length() == 0 ? "0小时" : text.toString();
    }

    public static String formatDuration(int year1, int month1, int day1, int hour1, int minute1,
                                        int year2, int month2, int day2, int hour2, int minute2) {
        return getDuration(year1, month1, day1, hour1, minute1, year2, month2, day2, hour2, minute2);
    }

    /**
     * The span with two digits per part: "01天02时30分".
     */
    public static String formatDaysHoursMinutes(int year1, int month1, int day1, int hour1, int minute1,
                                                int year2, int month2, int day2, int hour2, int minute2) {
        int minutes = getMinutesBetween(year1, month1, day1, hour1, minute1, year2, month2, day2, hour2, minute2);
        // 1590 minutes gives 1590 / 1440 = 1, then 150 / 60 = 2 and 30, so "01天02时30分"; past 99
        // days the day field grows wider instead of being cut.
        return String.format(Locale.CHINA, "%02d天%02d时%02d分", minutes / (24 * 60), minutes % (24 * 60) / 60, minutes % 60);
    }

    // ---- formatting ----

    /**
     * A countdown as "09分30秒".
     */
    public static String formatMinutesSeconds(long millis) {
        // Whole seconds, truncated. The minutes are not wrapped at 60, so 3700 s shows as
        // "61分40秒".
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    /**
     * A running clock as "06:00".
     */
    public static String formatClock(long millis) {
        // Same split as formatMinutesSeconds: 360000 ms is 360 s, giving "06:00"; an hour or more
        // shows minutes above 59.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A span as "1天2小时3分4秒".
     */
    public static String formatElapsed(long millis) {
        long seconds = millis / 1000;
        // 93784000 ms is 93784 s: 1 day (86400), 2 hours (7200), 3 minutes (180) and 4 seconds.
        // Unlike getDuration, zero parts are kept.
        return (seconds / 86400) + "天" + (seconds % 86400 / 3600) + "小时" + (seconds % 3600 / 60) + "分" + (seconds % 60) + "秒";
    }

    /**
     * The month that many months from now, as "2018年05月".
     */
    public static String formatMonthOffset(int months) {
        Calendar calendar = Calendar.getInstance();
        // Moving to the 1st first gives a day that exists in every month, so adding months has no
        // day to adjust; only year and month are printed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The day that many days from today, as "05月03日 周四".
     */
    public static String formatDateWithWeekday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(calendar.getTime())
                + " " + WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The day that many days from today, as "05月03日".
     */
    public static String formatDateOffset(int days) {
        // format takes the long from getMillisAfterDays as a Number of epoch milliseconds.
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(getMillisAfterDays(days));
    }

    /**
     * How long ago a server date string was: "刚刚", "5分钟前", "3小时前", "2天前", or the date
     * itself after 30 days. Text that is no date is returned as it is.
     */
    public static String formatTimeAgo(String dateTime) {
        long time = DateParser.parseMillis(dateTime);
        // A parsed value of 0 is taken as "no date", so the input text comes back unchanged.
        if (time == 0) {
            return dateTime;
        }
        // Truncated to whole minutes; a future time gives a negative count, which lands in "刚刚".
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Each step truncates: 150 minutes gives 150 / 60 = 2, "2小时前"; 45 days falls through
            // to the plain date.
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return DateParser.toDateString(time);
    }

    // ---- parsing ----

    /**
     * A "yyyy-MM-dd" text as a Calendar at the start of that day; today when the text is no date.
     */
    public static Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        long millis = DateParser.parseMillis(date);
        // When the text is no date, the Calendar keeps the current moment, time of day included,
        // not midnight.
        if (millis != 0) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }
}

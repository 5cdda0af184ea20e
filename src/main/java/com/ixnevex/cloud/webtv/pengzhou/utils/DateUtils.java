package com.ixnevex.cloud.webtv.pengzhou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类. Dates from the server are "yyyy-MM-dd HH:mm:ss" (or a shorter prefix of it); text
 * that does not parse is returned unchanged.
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / 昨天 HH:mm / MM-dd (this year) / yyyy-MM-dd.
     */
    public static String mTranslateDate(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (format(d, "yyyy-MM-dd").equals(format(yesterday.getTime(), "yyyy-MM-dd"))) {
            return "昨天 " + format(d, "HH:mm");
        }
        if (format(d, "yyyy").equals(format(new Date(), "yyyy"))) {
            return format(d, "MM-dd");
        }
        return format(d, "yyyy-MM-dd");
    }

    /**
     * Date of a detail page: relative within a day, else yyyy-MM-dd HH:mm.
     */
    public static String detailDateTranslate(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        if (System.currentTimeMillis() - d.getTime() < 24 * 60 * 60 * 1000L) {
            return mTranslateDate(date);
        }
        return format(d, "yyyy-MM-dd HH:mm");
    }

    /**
     * The original date without seconds: yyyy-MM-dd HH:mm.
     */
    public static String originFormat(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(String date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(String date, String pattern) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, pattern);
    }

    /**
     * Day of an activity, as the live detail request wants it: yyyy-MM-dd.
     */
    public static String actDate(String date) {
        Date d = parse(date);
        return d == null ? date : format(d, "yyyy-MM-dd");
    }

    /**
     * Time of a live (图文直播) entry: HH:mm.
     */
    public static String teleTextDateFormat(String date) {
        Date d = parse(date);
        if (d == null) {
            d = parseTime(date);
        }
        return d == null ? (date == null ? "" : date) : format(d, "HH:mm");
    }

    private static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Time of day of a report time: HH:mm.
     */
    public static String formatTime(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "HH:mm");
    }

    /**
     * Day header of live entries: MM月dd日.
     */
    public static String teleTextFormat(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "MM月dd日");
    }

    /**
     * Start of a coming live: MM月dd日 HH:mm开始.
     */
    public static String foreShowTime(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "MM月dd日 HH:mm") + "开始";
    }

    public static boolean isSameDay(String one, String two) {
        Date d1 = parse(one);
        Date d2 = parse(two);
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Now as yyyyMMddHHmmssSSS, for file names.
     */
    public static String getCurTime() {
        return format(new Date(), "yyyyMMddHHmmssSSS");
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getDate() {
        return format(new Date(), "yyyyMMdd");
    }

    /**
     * Duration in milliseconds as mm:ss, e.g. 75000 as 01:15.
     */
    public static String voiceDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatEndTime(String date) {
        return formatDate(date);
    }

    /**
     * Practice service times: MM-dd HH:mm.
     */
    public static String formatServiceTime(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "MM-dd HH:mm");
    }

    /**
     * Service duration in seconds as hours with one decimal, e.g. 5400 as 1.5小时.
     */
    public static String formatServiceTime(int seconds) {
        return formatDuration(seconds);
    }

    public static String formatDuration(String seconds) {
        return formatDuration(seconds == null || seconds.trim().isEmpty() ? 0 : Integer.parseInt(seconds.trim()));
    }

    public static String formatDuration(int seconds) {
        return formatHours(seconds) + "小时";
    }

    public static String formatHours(long seconds) {
        return String.format(Locale.CHINA, "%.1f", seconds / 3600.0);
    }

    /**
     * Whole hours of a duration in seconds.
     */
    public static int toHours(int seconds) {
        return seconds / 3600;
    }
}

/*
 * Formats server timestamps, given as strings of seconds, into dates with several patterns. It
 * also converts hour-level date strings to milliseconds and formats countdowns. SimpleDateFormat
 * uses the device's default time zone.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类。服务器返回的时间是秒级的unix时间戳字符串，例如 "1514736000"
 */
public class DateUtils {

    /**
     * 时间戳(秒) -> "yyyy-MM-dd HH:mm"，不是数字时返回""
     */
    public static String time(String time) {
        return format(time, "yyyy-MM-dd HH:mm", "");
    }

    /**
     * 时间戳(秒) -> "yyyy/MM/dd"，不是数字时返回""
     */
    public static String timeslashData(String time) {
        return format(time, "yyyy/MM/dd", "");
    }

    /**
     * 预约时间：时间戳(秒) -> "yyyy-MM-dd HH:mm"，不是数字时返回null
     */
    public static String timedatePre(String time) {
        return format(time, "yyyy-MM-dd HH:mm", null);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH"（13个字符）
     */
    public static String getCurrentTime1() {
        return new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(System.currentTimeMillis()));
    }

    /**
     * "yyyy-MM-dd HH" -> 毫秒数，格式不对时返回0
     */
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 剩余秒数 -> "HH小时mm分ss秒"，满一天时前面加"N天"
     */
    public static String dayHourSecond(long second) {
        // For example, 90061 seconds gives "1天01小时01分01秒"; under one day there is no day prefix.
        long day = second / (24 * 60 * 60);
        long hour = second % (24 * 60 * 60) / (60 * 60);
        long minute = second % (60 * 60) / 60;
        long sec = second % 60;
        String str = String.format("%02d小时%02d分%02d秒", hour, minute, sec);
        if (day > 0) {
            str = day + "天" + str;
        }
        return str;
    }

    private static String format(String time, String pattern, String defaultStr) {
        if (time == null) {
            return defaultStr;
        }
        long seconds;
        try {
            // Surrounding spaces are trimmed; empty or non-numeric text returns the caller's
            // default, which is "" for most methods and null for timedatePre.
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return defaultStr;
        }
        // Seconds are converted to the milliseconds that Date expects.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}

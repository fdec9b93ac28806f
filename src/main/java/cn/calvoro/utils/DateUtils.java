/*
 * Converts between timestamps and formatted strings with Locale.CHINA, plus a seconds-to-h:m:s
 * formatter. Each call builds its own SimpleDateFormat, so no formatter instance is shared between
 * threads.
 */
package cn.calvoro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * 按格式把时间字符串转为毫秒时间戳, 解析失败返回 0
     */
    public static long getLongFormString(String date, String pattern) {
        try {
            // Parses in the device's default time zone; a ParseException gives 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒时间戳按格式输出
     */
    public static String getFormatTimeFromTimestamp(long timestamp, String pattern) {
        // Same result as getDate, with the arguments in the other order.
        return getDate(pattern, timestamp);
    }

    /**
     * 毫秒时间戳按格式输出
     */
    public static String getDate(String pattern, long milliseconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatString(long milliseconds) {
        return getDate("yyyy-MM-dd HH:mm", milliseconds);
    }

    /**
     * yyyy-MM-dd
     */
    public static String format(long milliseconds) {
        return getDate("yyyy-MM-dd", milliseconds);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getTime(long milliseconds) {
        return getDate("yyyy-MM-dd HH:mm:ss", milliseconds);
    }

    /**
     * 秒数转为 时:分:秒
     */
    public static String formatTimeSeconds(long seconds) {
        // 3725 seconds gives "01:02:05"; hours above 99 simply print wider.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}

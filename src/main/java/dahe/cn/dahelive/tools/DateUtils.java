/*
 * Formats dates with fixed patterns in the China locale and turns a timestamp string into relative
 * time text. Each call creates its own SimpleDateFormat, so the methods share no formatter state.
 */
package dahe.cn.dahelive.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具（旧版）
 */
public class DateUtils {

    /**
     * 今天的日期，格式 yyyy-MM-dd
     */
    public static String getDaysfen() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间戳转 MM-dd
     */
    public static String getDateToStringMMDD(Long time) {
        if (time == null) {
            return "";
        }
        // The Long is unboxed only after the null check.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 与当前时间的差，显示为：刚刚（5分钟内）、N分钟前、N小时前，一天以上显示 MM月dd日；
     * 无法解析的时间原样返回
     */
    public static String getTimeDifference(String times) {
        if (times == null || times.isEmpty()) {
            return "";
        }
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            // parse reads from the start of the string and ignores trailing text. It is also
            // lenient by default, so a value such as month 13 rolls into the next year instead of
            // failing.
            date = sd.parse(times);
        } catch (ParseException e) {
            return times;
        }
        // A time in the future gives a negative difference, which falls under 5 minutes and shows
        // the just-now text.
        long diff = System.currentTimeMillis() - date.getTime();
        long min = diff / (60 * 1000);
        // Minutes are truncated, e.g. 2 h 59 min is 179 minutes and shows as 2 hours.
        if (min < 5) {
            return "刚刚";
        } else if (min < 60) {
            return min + "分钟前";
        } else if (min < 24 * 60) {
            return (min / 60) + "小时前";
        }
        // From 1440 minutes on, the parsed date is shown without a year.
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }
}

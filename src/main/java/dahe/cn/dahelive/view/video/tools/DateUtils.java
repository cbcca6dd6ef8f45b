/*
 * Date and time helpers. They format the current time in fixed patterns, shift times by days or
 * minutes, parse and compare date strings, and turn elapsed time into display text such as
 * relative minutes-ago labels. Static methods and the shared formatters use the device's default
 * time zone and locale, except dataOne, which pins the locale. Instance methods fall back to
 * defaultPattern24 when no pattern is given. The parsing helpers catch parse failures and return a
 * fallback value such as null, 0, false or an empty string instead of throwing.
 */
package dahe.cn.dahelive.view.video.tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**************************************************************
 * Description :日期转换
 **************************************************************/

public class DateUtils {

    /**
     * These formatters are built once and reused by the static getters; each call formats the
     * current time in the device's default zone.
     */
    private static final SimpleDateFormat sdfYear = new SimpleDateFormat(
            "yyyy");
    private static final SimpleDateFormat sdfTimes = new SimpleDateFormat(
            "yyyyMMddHHmmss");
    private static final SimpleDateFormat sdfTime = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat sdfDays = new SimpleDateFormat(
            "yyyyMMdd");
    private static final SimpleDateFormat sdfDaysfen = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * Fallback pattern for getCurrentTime and format when the caller passes null or an empty
     * string.
     */
    private String defaultPattern24 = "yyyy-MM-dd HH:mm:ss";//默认时间格式

    public DateUtils() {

    }

    /**
     * 获取格式化当前时间。格式：yyyyMMddHHmmss。
     *
     * @return 返回当前时间格式化后的 <code>String</code> 型值。
     */
    public static String getSdfTimes() {
        return sdfTimes.format(new Date());
    }


    /**
     * 时间戳加减分钟
     *
     * @param min
     * @return 返回加减时间
     */
    public static int getTimeStamp(int min) {
        // Returns Unix time in seconds, shifted by min minutes and narrowed to int; for example,
        // min = -2 gives now minus 120 seconds.
        long l = 0;
        try {
            l = System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return 0;
        }
        return (int) (l + min * 60);
    }

    /**
     * 返回指定的时间的 Date值。
     *
     * @return 返回指定时间的 <code>Date</code> 型值。
     */
    public Date getDate(int year, int month, int day, int hour, int min, int second) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here and is converted to Calendar's 0-based field, so month = 3 selects
        // March; milliseconds are cleared so the same inputs always give the same Date.
        calendar.set(year, month - 1, day, hour, min, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获取格式化当前时间。格式:yyyyMMdd.
     *
     * @return 返回当前时间格式化后的 <code>String</code> 型值。
     */
    public static String getDays() {
        return sdfDays.format(new Date());
    }

    /**
     * 获取格式化当前时间。格式:yyyy-MM-dd.
     *
     * @return 返回当前时间格式化后的 <code>String</code> 型值。
     */
    public static String getDaysfen() {
        return sdfDaysfen.format(new Date());
    }


    /**
     * 获取格式化当前时间。格式:yyyy-MM-dd HH:mm:ss.
     *
     * @return 返回当前时间格式化后的 <code>String</code> 型值。
     */
    public static String getTime() {
        return sdfTime.format(new Date());
    }


    /**
     * 把时间根转变成16进制的时间戳
     *
     * @param time 时间
     * @return
     */
    public static String dateTo16System(String time) {
        try {
            // Parses yyyy-MM-dd HH:mm:ss in the default zone, drops the milliseconds and writes
            // the seconds in lowercase hex, so 255 seconds gives ff; unparseable text falls
            // through to the empty string.
            Date date = sdfTime.parse(time);
            long ls = date.getTime() / 1000;
            return Integer.toHexString((int) ls);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 取得当前时间字符串
     *
     * @param format 时间格式
     * @return 返回当前时间的字符串
     */
    public String getCurrentTime(String format) {
        // A null or empty format falls back to the 24-hour default pattern before the call is
        // passed on to format.
        if (format == null || format.equals(""))
            format = defaultPattern24;

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        return format(date, format);
    }


    /**
     * 把日期转换成指定格式字符串
     *
     * @param date   日期
     * @param format 时间格式
     * @return 时间
     */
    public String format(Date date, String format) {
        // A null date yields null rather than a string; a new formatter is built on each call from
        // the given or the default pattern.
        if (date == null)
            return null;
        if (format == null || format.equals(""))
            format = defaultPattern24;
        SimpleDateFormat mdf = new SimpleDateFormat(format);
        return mdf.format(date);
    }

    /**
     * 得到几天前的时间
     *
     * @param d   时间
     * @param day 得到第几天的数据
     * @return 数据
     */
    public Date beforeNDays(Date d, int day) {
        Calendar now = Calendar.getInstance();
        if (d == null) {
            return null;
        } else {
            now.setTime(d);
            // Calendar.add rolls over month and year boundaries, so going back one day from the
            // 1st lands on the last day of the previous month; a negative day moves forward
            // instead.
            now.add(Calendar.DATE, -day);
            return now.getTime();
        }
    }


    /**
     * 得到几天后的时间
     *
     * @param d   日期
     * @param day 得到第day天的数据
     * @return 返回day天后的时间
     */
    public Date afterNDays(Date d, int day) {
        Calendar now = Calendar.getInstance();
        if (d == null) {
            return null;
        } else {
            now.setTime(d);
            // Mirror of beforeNDays: a positive day moves forward and a negative one moves back,
            // with the same month and year rollover.
            now.add(Calendar.DATE, day);
            return now.getTime();
        }
    }

    /**
     * 获得系统当前时间的天以后的时间
     *
     * @param day 得到第几天的数据
     * @return 返回值时间
     */
    public static String getAfterDayDate(String day) {
        // day is a decimal count of days parsed with Integer.parseInt, which throws
        // NumberFormatException for text that is not an integer; negative values give earlier
        // dates.
        int daysInt = Integer.parseInt(day);
        Calendar canlendar = Calendar.getInstance(); // java.util包
        canlendar.add(Calendar.DATE, daysInt);// 日期加几天
        Date date = canlendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(date);
        return dateStr;
    }

    /**
     * 获得系统当前时间的分钟以后的时间
     *
     * @param day 得到第day分钟的数据
     * @return 返回值分钟
     */
    public static String getAfterMinuteDate(String day) {
        // The parsed value is added as minutes, so "90" gives the time one and a half hours from
        // now.
        int daysInt = Integer.parseInt(day);
        Calendar canlendar = Calendar.getInstance(); // java.util包
        canlendar.add(Calendar.MINUTE, daysInt);// 分钟
        Date date = canlendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(date);
        return dateStr;
    }

    /**
     * 获得系统当前时间的天以后的时间
     *
     * @param day
     * @return 星期五。。。。
     */
    public static String getAfterDayWeek(String day) {
        int daysInt = Integer.parseInt(day);
        Calendar canlendar = Calendar.getInstance(); // java.util包
        canlendar.add(Calendar.DATE, daysInt);// 日期加几天
        Date date = canlendar.getTime();
        // Pattern E gives the weekday name in the default locale's short form.
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        String dateStr = sdf.format(date);
        return dateStr;
    }

    /**
     * 返回两个时间大小0相等,-1前小, 1前大
     *
     * @param d1 第一个时间
     * @param d2 第二个时间
     * @return int
     */
    public int compare(Date d1, Date d2) {
        // A null on either side stands for the current time; the result is -1, 0 or 1 from a
        // millisecond comparison, so equal instants give 0.
        d1 = (null == d1) ? new Date() : d1;
        d2 = (null == d2) ? new Date() : d2;

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c1.setTime(d1);
        long t1 = c1.getTimeInMillis();

        c2.setTime(d2);
        long t2 = c2.getTimeInMillis();

        return (t1 < t2) ? -1 : ((t1 == t2) ? 0 : 1);
    }

    /**
     * 返回Date类型的时间
     *
     * @param date 字符型日期
     * @return Date
     */
    public static Date fomatDate(String date) {
        // Parses with pattern yyyy-MM-dd; a ParseException is printed and turned into null.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return fmt.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 比较两个时间strDate1>=strDate2为true,相反为false
     *
     * @param strDate1 对比两个时间
     * @param strDate2 对比两个时间
     * @return 对比结果
     */
    public static boolean compareDate(String strDate1, String strDate2) {
        // If either string fails to parse the answer is false, so an unparseable date never counts
        // as later or equal; each string is parsed twice, once for this check and once for the
        // comparison.
        if (fomatDate(strDate1) == null || fomatDate(strDate2) == null)
            return false;
        return fomatDate(strDate1).getTime() >= fomatDate(strDate2).getTime();
    }

    /**
     * 是否符合日期规定的格式："XXXX-XX-XX"
     *
     * @param strDate 需要判断是否正确的日期
     * @return 是否正确
     */
    public static boolean isValidDate(String strDate) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Only the success of the parse matters: the parsed value is discarded, and any
            // exception counts as invalid.
            fmt.parse(strDate);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 相差几年
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @return 相差年数
     */
    public static int getDiffYear(String beginDate, String endDate) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

        long diffYear = 0;
        try {
            long start = dateFormatter.parse(beginDate).getTime();
            long end = dateFormatter.parse(endDate).getTime();
            // Takes whole days between the two dates, then divides by 365 with truncation, so 730
            // days give 2 and 729 give 1; an end before the start gives a negative count, and a
            // parse failure leaves 0.
            long diff = (end - start) / (60 * 60 * 1000 * 24);
            diffYear = (diff / 365);
        } catch (Exception e) {
        }
        return (int) diffYear;
    }

    /**
     * <li>功能描述：时间相减得到天数
     *
     * @param beginDateStr beginDateStr
     * @param endDateStr   endDateStr
     */
    public static long getDaySub(String beginDateStr, String endDateStr) {
        long day = 0;
        // Both strings use yyyy-MM-dd, and if either fails to parse the method returns 0;
        // otherwise the millisecond difference is divided by 86,400,000 and truncated, so an end
        // one day before the start gives -1.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = null;
        Date endDate = null;

        try {
            beginDate = format.parse(beginDateStr);
            endDate = format.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return day;
        }
        // 核心算法
        day = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        return day;
    }

    /**
     * 获取时间差
     *
     * @param times
     * @return 与当前时间相差的毫秒数
     */
    public static long getlongTimeDifference(String times) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long second = 0;
        long dateone = 0;
        // Now is taken as a formatted string and parsed back, which truncates it to whole seconds
        // before the subtraction.
        String nowtime = DateUtils.getTime();//当前时间
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sd.parse(times);
            Date parse1 = sd.parse(nowtime);
            long diff = parse1.getTime() - parse.getTime();// 这样得到的差值是毫秒级别
            day = diff / (1000 * 60 * 60 * 24);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            // Only this millisecond difference is returned, positive when times lies in the past;
            // on a parse failure the method returns 0.
            dateone = diff;
            second = diff / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateone;
    }

    /**
     * 获取时间差
     *
     * @param times
     * @return
     */
    public static String getTimeDifference(String times) {
        long day = 0;
        long hour = 0;
        long min = 0;
        Date parse = null;
        String reStr = "";
        String nowtime = DateUtils.getTime();//当前时间
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            parse = sd.parse(times);
            Date parse1 = sd.parse(nowtime);
            long diff = parse1.getTime() - parse.getTime();// 这样得到的差值是毫秒级别
            // Splits the difference into whole days, the hours left over within the day and the
            // minutes left within the hour; for example, 90 minutes gives day 0, hour 1 and min
            // 30.
            day = diff / (1000 * 60 * 60 * 24);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long second = diff / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
            // 以总小时数和剩余分钟数表示的时间差，用于其余情况
            long totalHour = diff / (60 * 60 * 1000);
            // This text survives only when none of the branches below match; for example, a time
            // two hours in the future gives hour -2 and min 0 and keeps "-2小时0分".
            reStr = totalHour + "小时" + (diff / (60 * 1000) - totalHour * 60) + "分";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Under five minutes shows 刚刚, which includes a failed parse where all parts stay 0. From
        // 5 to 59 minutes the minute count is shown, and from 1 to 23 hours the hour count, so 90
        // minutes ago gives 1小时前. A day or more shows the month and day of times itself.
        if (day == 0 && hour == 0 && min < 5) {
            reStr = "刚刚";
        } else if (day == 0 && hour == 0 && min >= 5) {
            reStr = min + "分钟前";
        } else if (day == 0 && hour > 0) {
            reStr = hour + "小时前";
        } else if (day > 0) {
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
            reStr = sf.format(parse);
        }
        return reStr;
    }

    /**
     * 时间戳转时间
     *
     * @param time 时间戳
     * @return
     */
    public static String getDateToString(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long timeL = Long.valueOf(time);
        // time is in seconds and is scaled to milliseconds; for example, 60 gives one minute past
        // the epoch, shown in the device's time zone.
        String d = simpleDateFormat.format(new Date(timeL * 1000));
        return d;
    }

    /**
     * String类型转化为long类型
     *
     * @param time 时间
     * @return
     */
    public static long dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long lcc = 0;
        try {
            // Returns epoch milliseconds for a yyyy-MM-dd HH:mm:ss string, or 0 when it cannot be
            // parsed; Locale.CHINA fixes the locale, but the zone is still the device default.
            lcc = sdr.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lcc;
    }
}

package dahe.cn.dahelive.tools;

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
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time));
    }
}

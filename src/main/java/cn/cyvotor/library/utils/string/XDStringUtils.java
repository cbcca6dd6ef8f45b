/*
 * Static string helpers: a blank check and its negation, null-to-empty conversion, and a formatter
 * that shortens positive counts into one-decimal k/w or 千/万 labels. The int overload turns the
 * value into a string and delegates to the String overload, which first screens input with isEmpty
 * and XDRegexUtils.isNumber.
 */
package cn.cyvotor.library.utils.string;

import cn.cyvotor.library.utils.regex.XDRegexUtils;

import java.util.Locale;

/**
 * description: 字符串工具类
 */

public class XDStringUtils {

    /**
     * Throwing stops even reflective calls from creating an instance; every member is static.
     */
    private XDStringUtils() {
        throw new UnsupportedOperationException(" StringUtils 不可初始化");
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String value) {

        // Trimming makes whitespace-only strings count as empty, so "  " returns true.
        return value == null || value.trim().length() == 0;
    }
    /**
     * 判断字符串是否为不空
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static String formatNumber(int value, XDFormatterNumber formatterNumber) {
        return formatNumber(String.valueOf(value), formatterNumber);
    }
    /** 数字转换 */
    public static String formatNumber(String value, XDFormatterNumber formatterNumber) {
        // Null, blank and non-numeric input all collapse to "0", as do zero and negative values
        // below.
        if (isEmpty(value)) {
            return "0";
        }
        if (!XDRegexUtils.isNumber(value)) {
            return "0";
        }
        // Parsed as a double so digit strings beyond the int range do not throw.
        long number = (long) Double.parseDouble(value);
        String numberString = "";
        if (number <= 0) {
            return "0";
        } else if (number < 1000) {
            numberString = String.valueOf(number) ;
        } else if (number < 10000) {
            // The decimal digit is truncated, not rounded: 1999 gives t=1, t1=999, 999/100=9, so
            // "1.9k".
            long t = number / 1000;
            long t1 = number % 1000;
            if (formatterNumber == XDFormatterNumber.Chinese) {
                numberString = String.format(Locale.getDefault(),"%d.%d千", t, t1 / 100) ;
            }else {
                numberString = String.format(Locale.getDefault(),"%d.%dk", t, t1 / 100) ;
            }

        } else {
            // Above 9999 the unit is ten thousand: 12345 gives t=1, t1=2345, 2345/1000=2, so
            // "1.2w" or "1.2万"; a zero tenth still prints, as 20000 gives "2.0w".
            long t = number / 10000;
            long t1 = number % 10000;
            if (formatterNumber == XDFormatterNumber.Chinese) {
                numberString = String.format(Locale.getDefault(),"%d.%d万", t, t1 / 1000) ;
            }else {
                numberString = String.format(Locale.getDefault(),"%d.%dw", t, t1 / 1000) ;
            }

        }
        return numberString;
    }

    public enum XDFormatterNumber{
        /** 英文数字展示方式  四位数字会转换成k展示   比如 1234  转化成 1.2k*/
        English,
        /** 中文数字展示方式  四位数字会转换成千展示 比如 1234  转化成 1.2千*/
        Chinese
    }

    /**
     * Returns "" for null and the same reference otherwise; unlike isEmpty, blank strings are kept
     * as they are.
     */
    public static String nullToLength0(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }
}

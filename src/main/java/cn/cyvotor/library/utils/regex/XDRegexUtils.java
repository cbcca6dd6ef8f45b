/*
 * Checks whether a string is a whole integer with an optional leading minus sign.
 */
package cn.cyvotor.library.utils.regex;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class XDRegexUtils {

    /** 整数（可带负号） */
    private static final Pattern NUMBER = Pattern.compile("^-?[0-9]+$");

    private XDRegexUtils() {
        throw new UnsupportedOperationException(" XDRegexUtils 不可初始化");
    }

    /**
     * 判断字符串是否为整数
     */
    public static boolean isNumber(String value) {
        // Null returns false. "-12" matches, while "+12" and "1.5" do not. A match says nothing
        // about whether the value fits in int or long range.
        return value != null && NUMBER.matcher(value).matches();
    }
}

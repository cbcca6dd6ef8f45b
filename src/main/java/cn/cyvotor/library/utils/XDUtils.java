/*
 * Static string helper. The private constructor throws, which blocks instantiation even through
 * reflection.
 */
package cn.cyvotor.library.utils;

/**
 * 通用工具类
 */
public class XDUtils {

    private XDUtils() {
        throw new UnsupportedOperationException(" XDUtils 不可初始化");
    }

    /**
     * 判断字符串是否为空（null 或长度为0）
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}

/*
 * Holds a single global mutable flag, isGray, initialised to true.
 */
package cn.cyvotor.library.base;

public class Constants {
    /**
     * 开启灰色
     */
    public static boolean isGray = true;
}

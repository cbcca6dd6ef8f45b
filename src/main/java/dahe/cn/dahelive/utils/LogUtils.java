/*
 * Static logging wrappers over android.util.Log that print only while isDebug is true. The
 * one-argument forms use a fixed tag and the two-argument forms a caller-supplied one. getResult
 * serialises an object to JSON with Gson and then logs it at debug level.
 */
package dahe.cn.dahelive.utils;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 调试用的打印管理类
 */
public class LogUtils {
    private static final String TAG = "---dahe---";
    /**
     * Public and mutable, so any caller can silence every method here at runtime.
     */
    public static boolean isDebug = true;// 是否需要打印日志

    /**
     * Throws so that the class cannot be instantiated, even by reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("can not instantiated");
    }

    public static void getResult(Object object) {
        // Serialisation runs before the isDebug check, so it costs time even when nothing is
        // printed.
        String content = new Gson().toJson(object);
        LogUtils.d(content);
    }

    public static void getResult(String tyg,Object object) {
        String content = new Gson().toJson(object);
        LogUtils.d(tyg,content);
    }

    // 下面四个是默认tag的函数
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);


        }
    }

    public static void e(String msg) {
        if (isDebug) {

            Log.e(TAG, msg);
        }

    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }

    }

    // 下面是传入自定义tag的函数
    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }
}

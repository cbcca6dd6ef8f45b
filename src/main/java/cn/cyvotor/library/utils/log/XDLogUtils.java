/*
 * Static logging helpers that write either to a fixed tag or to a tag the caller gives. Some
 * variants serialize objects to JSON through one shared Gson instance.
 */
package cn.cyvotor.library.utils.log;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 日志工具
 */
public class XDLogUtils {
    private static final String TAG = "XDLog";
    private static final Gson GSON = new Gson();

    private XDLogUtils() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void dTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 以json形式打印对象
     */
    public static void toJson(Object object) {
        Log.d(TAG, GSON.toJson(object));
    }

    public static void toJsonTag(String tag, Object object) {
        Log.d(tag, GSON.toJson(object));
    }
}

// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

/** Main-thread helpers. */
public final class EasyUtils {

    private EasyUtils() {
    }

    /** Runs the task on the main thread after the delay. */
    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Runs the task now when on the main thread, otherwise posts it there. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

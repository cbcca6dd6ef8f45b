/*
 * Shows a short toast, and skips it when the context is null or the message is empty.
 */
package com.miriria.network.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 网络请求的提示
 */
public class NetToastUtils {

    private NetToastUtils() {
    }

    public static void showShortToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding a reference to an Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

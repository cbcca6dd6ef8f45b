/*
 * Shows a short Android toast and does nothing when the context is null.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, String msg) {
        // 页面已离开（getActivity() 为 null）时不再提示
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Looks up the platform status_bar_height dimension, returning 0 when the resource id is not
 * found. The Context and Activity overloads do the same lookup. Also converts dp to px.
 */
package dahe.cn.dahelive.tools;

import android.content.Context;
import android.app.Activity;

/**
 * 屏幕相关工具：状态栏高度、dp 转 px
 */
public class ScreenUtils {

    /**
     * 状态栏高度（px），取系统 status_bar_height
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 16dp at density 2.75 gives
        // 44.0 + 0.5, which truncates to 44, and 1dp at density 1.5 gives 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}

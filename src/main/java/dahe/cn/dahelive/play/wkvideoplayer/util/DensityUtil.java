/*
 * Reads the screen size in pixels from the display metrics and converts dp values to pixels using
 * the display density.
 */
package dahe.cn.dahelive.play.wkvideoplayer.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算
 */
public class DensityUtil {

    public static float getWidthInPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float getHeightInPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5; the int is then widened back to float.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

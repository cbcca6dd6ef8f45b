/*
 * Converts dp values to pixels using the display density of the given context.
 */
package dahe.cn.dahelive.view.video.tools;

import android.content.Context;

/**************************************************************
 * Description :界面尺寸换算
 **************************************************************/
public class UIUtil {

    private UIUtil() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Makes an Activity's status bar transparent and lets the layout extend underneath it. with()
 * builds the helper and init() applies the window changes.
 */
package cn.cyvotor.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏页面的状态栏：透明状态栏，内容延伸到状态栏下
 */
public class XDStatusBarUtils {
    private final Activity mActivity;

    protected XDStatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static XDStatusBarUtils with(Activity activity) {
        return new XDStatusBarUtils(activity);
    }

    public void init() {
        Window window = mActivity.getWindow();
        // The translucent flag must be cleared and the draw-system-bar-backgrounds flag set before
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets the layout draw under the status bar while keeping the system insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

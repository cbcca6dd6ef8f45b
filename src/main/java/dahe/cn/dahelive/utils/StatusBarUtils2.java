/*
 * Exposes XDStatusBarUtils through a static with(activity) factory. The constructor is private, so
 * with() is the only way to create an instance.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;

import cn.cyvotor.library.utils.XDStatusBarUtils;

/**
 * 全屏页面（启动页等）的状态栏：透明状态栏，内容延伸到状态栏下
 */
public class StatusBarUtils2 extends XDStatusBarUtils {

    private StatusBarUtils2(Activity activity) {
        super(activity);
    }

    public static StatusBarUtils2 with(Activity activity) {
        return new StatusBarUtils2(activity);
    }
}

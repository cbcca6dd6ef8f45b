/*
 * Thin JzvdStd subclass that adds a three-argument setUp for older call sites.
 */
package dahe.cn.dahelive.myview;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表里的短视频播放器
 */
public class MyJZVideoPlayerStandard extends JzvdStd {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 旧版参数顺序：地址、屏幕类型、标题；6.x 的屏幕类型 0 普通、1 列表、2 全屏、3 小窗，即 7.x 的 0、0、1、2
     */
    public void setUp(String url, int screen, String title) {
        // Converts the old screen code by subtracting one and never going below SCREEN_NORMAL: old
        // 2 becomes 1, old 3 becomes 2, and old 0 becomes max(-1, SCREEN_NORMAL).
        setUp(url, title, Math.max(screen - 1, SCREEN_NORMAL));
    }
}

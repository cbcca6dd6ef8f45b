/*
 * Adapts the JzvdStd player for vertical swipe playback: after the parent builds its views, init
 * hides the fullscreen and back buttons. Taps on the video surface are split by player state, and
 * any state other than playing or paused goes back to the parent's handling.
 */
package dahe.cn.dahelive.view.activity.video.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 竖屏滑动（抖音样式）播放器：不显示全屏和返回按钮，点击画面暂停/继续
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The parent init runs first so the buttons already exist when they are hidden.
        super.init(context);
        fullscreenButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    /**
     * 点击画面：播放中暂停，暂停时继续播放
     */
    @Override
    protected void clickSurfaceContainer() {
        // The media is paused or started first, and onStatePause or onStatePlaying then moves the
        // player to the matching state.
        if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        } else {
            super.clickSurfaceContainer();
        }
    }
}

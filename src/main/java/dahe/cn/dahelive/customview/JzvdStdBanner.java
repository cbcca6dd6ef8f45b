/*
 * Turns the JzvdStd player into a control-free, looping video view. After init and after each
 * state callback it hides the start, back, retry, progress, time, battery and fullscreen controls,
 * and marks the view not clickable. When playback auto-completes, it starts the video again.
 * goOnPlay and releaseVideo only forward to the inherited resume and release calls.
 */
package dahe.cn.dahelive.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;

public class JzvdStdBanner extends JzvdStd {

    public JzvdStdBanner(Context context) {
        super(context);
    }

    public JzvdStdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Hiding right after super.init means the controls are already gone before any state
        // callback runs.
        hideUI();
    }

    private void hideUI() {
        startButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.GONE);
        batteryLevel.setVisibility(View.GONE);
        tinyBackImageView.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        currentTimeTextView.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
        totalTimeTextView.setVisibility(View.GONE);
        // Only this view is marked not clickable. The child views keep whatever click settings the
        // superclass gave them.
        setClickable(false);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Each override calls super first and hides afterwards, so any visibility the superclass
        // sets for the new state is undone.
        hideUI();
    }

    @Override
    public void onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl();
        hideUI();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        hideUI();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        hideUI();
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        hideUI();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        hideUI();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        hideUI();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        hideUI();
        // Restarting on auto-complete makes playback loop until the video is released.
        startVideo();
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    public void goOnPlay() {
        goOnPlayOnResume();
    }

    public void releaseVideo() {
        releaseAllVideos();
    }


    private void setVideoSize() {
        // The listener is never removed, so it reapplies on every layout pass. It sets the height
        // to the screen width plus 2 px, for example 1082 on a 1080 px wide screen. The cast
        // requires the parent to be a RelativeLayout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //或得到这个控件的layoutParams参数对象
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) getLayoutParams();
                //设置高度
                lp1.height = ScreenUtils.getScreenWidth() + 2;
                //设置布局
                setLayoutParams(lp1);
                //设置全屏显示
                Jzvd.setVideoImageDisplayType(1);
            }
        });

    }
}

/*
 * Wraps the JzvdStd video player so its view is clipped to a rounded rectangle, and tells an
 * optional listener each time playback enters the playing state. Both constructors install the
 * outline clip, and onStatePlaying forwards to the listener only after the base class has handled
 * the state.
 */
package dahe.cn.dahelive.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import cn.jzvd.JzvdStd;

/**
 * 圆角的播放器，开始播放时回调 onPlayListener
 */
public class JzvdStdRound extends JzvdStd {
    private onPlayListener mOnPlayListener;

    public JzvdStdRound(Context context) {
        super(context);
        initRound(context);
    }

    public JzvdStdRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound(context);
    }

    private void initRound(Context context) {
        // The radius is 8 dp converted to pixels; at density 3.0 that gives 24 px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow; with it, the video content
        // itself takes the rounded corners.
        setClipToOutline(true);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mOnPlayListener != null) {
            mOnPlayListener.onStatePlaying();
        }
    }

    public void setOnPlayListener(onPlayListener listener) {
        mOnPlayListener = listener;
    }

    public interface onPlayListener {
        void onStatePlaying();
    }
}

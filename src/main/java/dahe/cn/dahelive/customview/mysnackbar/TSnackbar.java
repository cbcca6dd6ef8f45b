/*
 * Shows a text bar that slides down from the top of the page holding the given view, then slides
 * back up after a delay. make walks up from that view to pick a FrameLayout host and builds the
 * TextView. show adds the bar, animates it in once it has been laid out, and schedules the timeout
 * on a main-thread Handler. dispatchDismiss acts only once: it animates the bar out, removes it,
 * and notifies the Callback.
 */
package dahe.cn.dahelive.customview.mysnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import dahe.cn.dahelive.utils.CommonUtils;

/**
 * 顶部提示条：从所给view所在页面的顶部滑入，显示一段时间后自动收起
 */
public class TSnackbar {

    /**
     * Both constants are 0 or negative, so any positive duration passed to make is read as
     * milliseconds; show maps these two values to SHORT_MS and LONG_MS.
     */
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_MS = 1500;
    private static final int LONG_MS = 2750;
    private static final int ANIM_MS = 250;

    /**
     * Shared by every instance. The timeout is posted to the main looper, the same thread that
     * touches the views.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final TextView view;
    private int duration;
    private Callback callback;
    /**
     * Set by the first dismiss, so any later call to dispatchDismiss returns at once.
     */
    private boolean dismissed;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchDismiss(Callback.DISMISS_EVENT_TIMEOUT);
        }
    };

    private TSnackbar(ViewGroup parent) {
        this.parent = parent;
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#E6333333"));
        int pad = (int) (12 * density);
        view.setPadding(pad, pad, pad, pad);
        // A clickable bar consumes touches instead of letting them reach the views beneath it.
        view.setClickable(true);
    }

    /**
     * 创建提示条
     *
     * @param view     页面中任意一个view，用来找到页面根布局
     * @param text     提示文字
     * @param duration LENGTH_SHORT / LENGTH_LONG 或毫秒数
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        TSnackbar snackbar = new TSnackbar(parent);
        snackbar.view.setText(text);
        snackbar.duration = duration;
        return snackbar;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // 根布局顶到状态栏下面时(沉浸式)，顶部留出状态栏高度
        int[] loc = new int[2];
        parent.getLocationOnScreen(loc);
        int statusBar = CommonUtils.getStatusBarHeight(parent.getContext());
        // This applies when the host starts above the bottom of the status bar. For example, with
        // the host at y=0, a 72 px status bar and 36 px padding, the top padding becomes
        // 36+72=108, so the text sits below the status bar.
        if (loc[1] < statusBar) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingBottom() + statusBar - loc[1],
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(view, lp);
        // The bar stays hidden until the first layout gives it a height; otherwise it would flash
        // at its final position before sliding in.
        view.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                // 测量完成后从顶部滑入
                view.setTranslationY(-view.getHeight());
                view.setVisibility(View.VISIBLE);
                view.animate().translationY(0).setDuration(ANIM_MS).start();
            }
        });
        int ms = duration == LENGTH_SHORT ? SHORT_MS : duration == LENGTH_LONG ? LONG_MS : duration;
        // The delay includes the slide-in. LENGTH_SHORT gives 1500 ms of display after the 250 ms
        // entry, so the timeout fires at 1750 ms.
        HANDLER.postDelayed(hideRunnable, ms + ANIM_MS);
    }

    private void dispatchDismiss(final int event) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        HANDLER.removeCallbacks(hideRunnable);
        // Cancels a slide-in that is still running, so the exit animation starts from the bar's
        // current offset.
        view.animate().cancel();
        view.animate().translationY(-view.getHeight()).setDuration(ANIM_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The callback runs only after the exit animation ends and the view has left its
                // parent.
                parent.removeView(view);
                if (callback != null) {
                    callback.onDismissed(TSnackbar.this, event);
                }
            }
        }).start();
    }

    /**
     * 找页面的内容根布局(android.R.id.content)，找不到就用最外层的FrameLayout
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        // Walks the parents up to the root. The first FrameLayout with the content id is returned
        // at once; otherwise the last FrameLayout seen, which is the outermost, is kept as the
        // fallback.
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            ViewParent p = current.getParent();
            current = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    /**
     * 显示/消失回调
     */
    public abstract static class Callback {
        // 超时自动消失
        public static final int DISMISS_EVENT_TIMEOUT = 2;

        public void onDismissed(TSnackbar snackbar, int event) {
        }
    }
}

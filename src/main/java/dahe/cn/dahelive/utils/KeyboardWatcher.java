/*
 * Detects the soft keyboard opening and closing by comparing the window's visible frame with the
 * root view's height on each global layout pass. with() builds a watcher for an Activity, and
 * setListener stores the callback and starts listening. onGlobalLayout reports only changes of
 * state. When the Activity is a LifecycleOwner, the layout listener is removed on ON_DESTROY.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 软键盘弹出、收起监听：比较窗口可见区域和根布局的高度
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private SoftKeyboardStateListener listener;
    /**
     * The last reported state. It starts false, so a keyboard that is closed at the start produces
     * no callback.
     */
    private boolean isOpened;

    private KeyboardWatcher(Activity activity) {
        rootView = activity.findViewById(android.R.id.content);
        if (activity instanceof LifecycleOwner) {
            // 页面销毁时取消监听
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public KeyboardWatcher setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // Height hidden below the visible frame. For example, a 2000 px screen with visible.bottom
        // at 1200 gives 800 px, which is above 2000/4 = 500, so the keyboard counts as open. The
        // screenHeight > 0 check keeps a view that is not laid out yet from counting as open.
        int keyboardHeight = screenHeight - visible.bottom;
        // 遮住屏幕四分之一以上算作键盘弹出
        boolean opened = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        // Only transitions are reported. While no listener is set, isOpened stays unchanged, so
        // the first layout after setListener can still report the current state.
        if (opened == isOpened || listener == null) {
            return;
        }
        isOpened = opened;
        if (opened) {
            listener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            listener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}

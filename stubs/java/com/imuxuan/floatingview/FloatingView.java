// Stand-in for FloatingView (not served by the registry): only the members this app calls.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One floating button shared by the app. add() asks for it to be shown, remove() takes it away;
 * it lives in the content frame of the activity given to attach(), in the bottom-right corner,
 * until detach().
 */
public final class FloatingView {

    private static FloatingView sInstance;

    private FrameLayout mContainer;
    private FloatingMagnetView mView;
    private MagnetViewListener mListener;
    private int mIconRes;
    private boolean mAdded;

    private FloatingView() {
    }

    public static synchronized FloatingView get() {
        if (sInstance == null) {
            sInstance = new FloatingView();
        }
        return sInstance;
    }

    public FloatingView icon(int resId) {
        mIconRes = resId;
        if (mView != null) {
            mView.setIconImage(resId);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        mListener = listener;
        if (mView != null) {
            mView.setMagnetViewListener(listener);
        }
        return this;
    }

    public FloatingView add() {
        mAdded = true;
        show();
        return this;
    }

    public FloatingView remove() {
        mAdded = false;
        FloatingMagnetView view = mView;
        hide();
        if (view != null && mListener != null) {
            mListener.onRemove(view);
        }
        return this;
    }

    /** Uses the activity's content frame as the container, showing the button there if added. */
    public FloatingView attach(Activity activity) {
        if (activity == null) {
            return this;
        }
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (container != mContainer) {
            hide();
            mContainer = container;
        }
        show();
        return this;
    }

    /** Takes the button out of the activity's content frame and forgets that frame. */
    public FloatingView detach(Activity activity) {
        if (activity != null && mContainer != null
                && mContainer == activity.getWindow().getDecorView().findViewById(android.R.id.content)) {
            hide();
            mContainer = null;
        }
        return this;
    }

    private void show() {
        if (!mAdded || mContainer == null) {
            return;
        }
        if (mView == null) {
            mView = new FloatingMagnetView(mContainer.getContext());
            if (mIconRes != 0) {
                mView.setIconImage(mIconRes);
            }
            mView.setMagnetViewListener(mListener);
        }
        if (mView.getParent() != mContainer) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            int margin = (int) (13 * mContainer.getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin * 4);
            mContainer.addView(mView, params);
        }
    }

    private void hide() {
        if (mView != null) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            mView = null;
        }
    }
}

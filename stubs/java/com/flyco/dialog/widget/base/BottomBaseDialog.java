// Stand-in for FlycoDialog_Lib (not served by the registry): only the members this app calls.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A full-width dialog at the bottom of the screen. When given an animateView (a view of the
 * screen behind), that view shrinks a little while the dialog is shown.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    private final View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
    }

    @Override
    protected void applyWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}

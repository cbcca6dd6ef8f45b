// Stand-in for FlycoAnimation_Lib (not served by the registry): only the members this app calls.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/** An animation of one view, built by a subclass into an AnimatorSet and played on that view. */
public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Runnable mOnEnd;

    /** Fills {@link #animatorSet} with the animators for the view. */
    public abstract void setAnimation(View view);

    /** Runs once the animation has finished (or been cancelled). */
    public BaseAnimatorSet onEnd(Runnable onEnd) {
        mOnEnd = onEnd;
        return this;
    }

    /** Resets the view's transform and plays the animation on it. */
    public void playOn(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnEnd != null) {
                    Runnable onEnd = mOnEnd;
                    mOnEnd = null;
                    onEnd.run();
                }
            }
        });
        animatorSet.start();
    }
}

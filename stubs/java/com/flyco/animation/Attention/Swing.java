// Stand-in for FlycoAnimation_Lib (not served by the registry): only the members this app calls.
package com.flyco.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Fades the view in while it swings left and right around its centre, settling upright. */
public class Swing extends BaseAnimatorSet {

    public Swing() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "rotation", 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f));
    }
}

/*
 * Tab title view that switches to a bold typeface while its tab is entered and back to regular
 * when it is left, after the parent class applies its own transition.
 */
package dahe.cn.dahelive.widget.tab;

import android.content.Context;
import android.graphics.Typeface;

public class ScaleTransitionPagerTitleViewNew extends HomeColorTransitionPagerTitleView {
    /**
     * The getter and setter below read and write this value.
     */
    private float mMinScale = 0.8f;

    public ScaleTransitionPagerTitleViewNew(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setTypeface(Typeface.DEFAULT_BOLD);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setTypeface(Typeface.DEFAULT);

    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}

/*
 * Fades a tab title's color between the normal and selected colors as the scroll progress reported
 * through onEnter and onLeave changes.
 */
package dahe.cn.dahelive.widget.tab;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 首页频道标题：滑动时文字颜色在普通色和选中色之间渐变
 */
public class HomeColorTransitionPagerTitleView extends HomePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public HomeColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    /**
     * 颜色由 onEnter/onLeave 控制
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    private static int blend(int from, int to, float fraction) {
        // The fraction is clamped to 0..1 before each ARGB channel is interpolated. For example,
        // onLeave at 0.25 gives a color a quarter of the way from selected to normal.
        return (Integer) EVALUATOR.evaluate(Math.max(0f, Math.min(1f, fraction)), from, to);
    }
}

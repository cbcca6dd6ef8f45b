/*
 * Keeps the child view positioned against the view whose id is subscribe_mAppbarLayout,
 * recomputing its y each time that view changes. The dimension lookups read mContext, which only
 * the (Context, AttributeSet) constructor sets.
 */
package dahe.cn.dahelive.tools.behavior;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import dahe.cn.dahelive.R;

public class MainTabBehavior extends CoordinatorLayout.Behavior<View> {

    private Context mContext;

    public MainTabBehavior() {
    }

    public MainTabBehavior(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isDependOn(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The header translation is scaled against header_offset and mapped onto the span between
        // the header height and title_height. For example, with height 600 and title 100, a
        // translationY of 0 puts the child at y 600, and a translationY equal to header_offset
        // gives dy 500 and y 100.
        float dy = dependency.getTranslationY() / getHeaderOffset() * (dependency.getHeight() - getTitleHeight());
        child.setY(dependency.getHeight() - dy);
        return true;
    }


    private int getHeaderOffset() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.header_offset);
    }

    private int getTitleHeight() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.title_height);
    }

    private boolean isDependOn(View view) {
        return view != null && view.getId() == R.id.subscribe_mAppbarLayout;
    }
}

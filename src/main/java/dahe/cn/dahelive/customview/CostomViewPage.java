/*
 * ViewPager that sets its height to that of its tallest attached page when the height is not
 * exact.
 */
package dahe.cn.dahelive.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在列表条目中的 ViewPager：高度为 wrap_content 时取当前各页中最高的一页
 */
public class CostomViewPage extends ViewPager {

    public CostomViewPage(Context context) {
        super(context);
    }

    public CostomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only non-exact specs such as wrap_content are changed; an exact height from the layout
        // is used as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured with an unspecified height so it reports its natural size;
                // pages of 120 and 200 px make the pager exactly 200 px tall. With no pages, or
                // all of them at 0, the original spec is passed on.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A pager that never pages by touch and jumps straight to a page when it is set.
 */
package dahe.cn.dahelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;


/**
 * 不能左右滑动的ViewPager，只能通过底部标签切换页面
 */
public class NoScrollViewPager extends CustomViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This always returns false regardless of setScanScroll, so re-enabling scrolling through
        // the parent has no effect here.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // 切换时不做滑动动画
        super.setCurrentItem(item, false);
    }
}

/*
 * Lets a pager's swipe paging be switched off at run time while programmatic page changes keep
 * working.
 */
package dahe.cn.dahelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动的ViewPager，setScanScroll(false) 后只能通过标签切换页面
 */
public class CustomViewPager extends ViewPager {
    private boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, both methods return false without calling the pager, so it never
        // starts a drag and children still receive the touches.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }
}

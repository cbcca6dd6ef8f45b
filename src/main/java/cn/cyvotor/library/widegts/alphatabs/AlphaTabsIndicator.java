/*
 * Makes each direct child a tab bound to the ViewPager page with the same index. Tapping a tab
 * switches pages without animation. Page changes update which tab is selected and fully opaque.
 */
package cn.cyvotor.library.widegts.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 底部标签栏：每个子控件是一个标签，点击切换 ViewPager 的页面；选中的标签不透明，其余半透明。
 * 绑定 ViewPager 后才显示
 */
public class AlphaTabsIndicator extends LinearLayout {

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Children are bound only once, here, so tabs added after this call get no click handler.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Syncs the tab state to the current page right away, because onPageSelected fires only on
        // later page changes.
        selectTab(viewPager.getCurrentItem());
        setVisibility(VISIBLE);
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // The selected tab is drawn at full alpha and the others at 0.5.
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }
}

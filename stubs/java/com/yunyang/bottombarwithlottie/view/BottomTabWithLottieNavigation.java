// Stand-in for BottomTabWithLottieNavigation (not served by the registry): only the members this app calls.
package com.yunyang.bottombarwithlottie.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunyang.bottombarwithlottie.listener.CustomBottomTabEntity;
import com.yunyang.bottombarwithlottie.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs, each an icon above its title. The icons are Lottie animations in
 * the app, which this stand-in cannot play, so each tab shows a dot: red when selected, grey
 * otherwise; the title takes the same colour.
 */
public class BottomTabWithLottieNavigation extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#D81E06");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public BottomTabWithLottieNavigation(Context context) {
        this(context, null);
    }

    public BottomTabWithLottieNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabWithLottieNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with one per entry. */
    public void setTabItems(ArrayList<CustomBottomTabEntity> items) {
        removeAllViews();
        mIcons.clear();
        mTitles.clear();
        for (int i = 0; i < items.size(); i++) {
            CustomBottomTabEntity item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int padding = dp(4);
            tab.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER);
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));

            TextView title = new TextView(getContext());
            title.setText(item.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            tab.setOnClickListener(v -> onTabClicked(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mIcons.add(icon);
            mTitles.add(title);
        }
        if (mCurrentTab >= items.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= mIcons.size()) {
            return;
        }
        mCurrentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void onTabClicked(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mIcons.size(); i++) {
            int color = i == mCurrentTab ? COLOR_SELECTED : COLOR_NORMAL;
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            dot.setSize(dp(10), dp(10));
            mIcons.get(i).setImageDrawable(dot);
            mIcons.get(i).setSelected(i == mCurrentTab);
            mTitles.get(i).setTextColor(color);
            mTitles.get(i).setSelected(i == mCurrentTab);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

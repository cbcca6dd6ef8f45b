// Stand-in for MagicIndicator 1.7 (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A row of title views from a CommonNavigatorAdapter with the adapter's indicator drawn over
 * them. In adjust mode the titles share the width equally; otherwise they keep their own width
 * and the row scrolls sideways.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mEnablePivotScroll;
    private float mScrollPivotX = 0.5f;
    private boolean mFollowTouch = true;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private int mTotalCount;
    private int mCurrentIndex;
    /** How far each title is selected, 0..1, as last told to the title. */
    private float[] mSelectedness = new float[0];
    private boolean[] mSelected = new boolean[0];
    private int mLastPosition;
    private float mLastPositionOffset;
    private float mLastScrollPoint;
    private int mScrollState = SCROLL_STATE_IDLE;
    private static final int SCROLL_STATE_IDLE = 0;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isEnablePivotScroll() {
        return mEnablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        mEnablePivotScroll = enablePivotScroll;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public boolean isFollowTouch() {
        return mFollowTouch;
    }

    /** When false, the indicator, titles and row move only on page selection, not while dragging. */
    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAttached) {
            init();
        }
    }

    /** Builds the title row and the indicator from the adapter. */
    private void init() {
        removeAllViews();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        mPositionDataList.clear();
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        mSelectedness = new float[mTotalCount];
        mSelected = new boolean[mTotalCount];
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        mLastPosition = mCurrentIndex;
        mLastPositionOffset = 0f;
        mLastScrollPoint = mCurrentIndex;
        if (mAdapter == null) {
            return;
        }

        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (mAdjustMode) {
            content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(content, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // A title view that is not a View throws here. The library instead skips it and adds
            // no child for that index.
            if (!(titleView instanceof View)) {
                throw new IllegalStateException("title view " + i + " is not a View");
            }
            LinearLayout.LayoutParams lp;
            // In adjust mode every title gets weight 1 here. The library takes each title's weight
            // from the adapter's getTitleWeight, which gives 1 unless it is overridden.
            if (mAdjustMode) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
        }

        mIndicator = mAdapter.getIndicator(getContext());
        // The indicator is added after the title container, so it draws over the titles. In the
        // library it sits beneath the titles unless setIndicatorOnTop(true) is set.
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Every title starts fully selected or fully not.
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (i == mCurrentIndex) {
                mSelected[i] = true;
                mSelectedness[i] = 1f;
                title.onSelected(i, mTotalCount);
                title.onEnter(i, mTotalCount, 1f, true);
            } else {
                title.onDeselected(i, mTotalCount);
                title.onLeave(i, mTotalCount, 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        collectPositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            if (mFollowTouch) {
                mIndicator.onPageScrolled(mLastPosition, mLastPositionOffset, 0);
            } else {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
        }
        scrollRowTo(mFollowTouch ? mLastPosition : mCurrentIndex,
                mFollowTouch ? mLastPositionOffset : 0f, false);
    }

    private void collectPositionData() {
        mPositionDataList.clear();
        int offsetX = mTitleContainer.getLeft();
        int offsetY = mTitleContainer.getTop();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft() + offsetX;
            data.mTop = v.getTop() + offsetY;
            data.mRight = v.getRight() + offsetX;
            data.mBottom = v.getBottom() + offsetY;
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft() + offsetX;
                data.mContentTop = m.getContentTop() + offsetY;
                data.mContentRight = m.getContentRight() + offsetX;
                data.mContentBottom = m.getContentBottom() + offsetY;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        // With follow-touch off, this stub drops the whole scroll event, so the indicator does not
        // track a drag. In the library the indicator still gets every scroll, and only the row's
        // following the drag depends on this flag.
        if (!mFollowTouch) {
            return;
        }
        mLastPosition = position;
        mLastPositionOffset = positionOffset;
        applySelectedness(position, positionOffset);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollRowTo(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null || mTotalCount == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, mTotalCount - 1));
        mCurrentIndex = position;
        for (int i = 0; i < mTotalCount; i++) {
            if (i == position && !mSelected[i]) {
                mSelected[i] = true;
                getPagerTitleView(i).onSelected(i, mTotalCount);
            } else if (i != position && mSelected[i]) {
                mSelected[i] = false;
                getPagerTitleView(i).onDeselected(i, mTotalCount);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // Jump straight to the page when not following the drag, or when no drag or settle is
        // under way (then no scroll events will follow, e.g. for the first page).
        if (!mFollowTouch || mScrollState == SCROLL_STATE_IDLE) {
            mLastPosition = position;
            mLastPositionOffset = 0f;
            applySelectedness(position, 0f);
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, 0f, 0);
            }
            scrollRowTo(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * The pager stands between page position and position + 1: title position is selected by
     * 1 - offset and the next one by offset; all others not at all. Each title whose share
     * changed is told by onEnter (share grew) or onLeave (share shrank).
     */
    private void applySelectedness(int position, float offset) {
        float point = position + offset;
        boolean leftToRight = point >= mLastScrollPoint;
        mLastScrollPoint = point;
        for (int i = 0; i < mTotalCount; i++) {
            float target;
            if (i == position) {
                target = 1f - offset;
            } else if (i == position + 1) {
                target = offset;
            } else {
                target = 0f;
            }
            float old = mSelectedness[i];
            if (target == old) {
                continue;
            }
            mSelectedness[i] = target;
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (target > old) {
                title.onEnter(i, mTotalCount, target, leftToRight);
            } else {
                title.onLeave(i, mTotalCount, 1f - target, leftToRight);
            }
        }
    }

    /** Scrolls the title row (when it scrolls) so the given place between two titles shows. */
    private void scrollRowTo(int position, float offset, boolean smooth) {
        if (mScrollView == null || mTitleContainer == null || mTitleContainer.getChildCount() == 0
                || mScrollView.getWidth() == 0) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        int p = Math.max(0, Math.min(position, count - 1));
        View a = mTitleContainer.getChildAt(p);
        View b = mTitleContainer.getChildAt(Math.min(p + 1, count - 1));
        float left = a.getLeft() + (b.getLeft() - a.getLeft()) * offset;
        float right = a.getRight() + (b.getRight() - a.getRight()) * offset;
        int viewport = mScrollView.getWidth();
        int target;
        if (mEnablePivotScroll) {
            float center = (left + right) / 2f;
            target = (int) (center - viewport * mScrollPivotX);
        } else {
            int current = mScrollView.getScrollX();
            if (left < current) {
                target = (int) left;
            } else if (right > current + viewport) {
                target = (int) (right - viewport);
            } else {
                return;
            }
        }
        if (smooth) {
            mScrollView.smoothScrollTo(target, 0);
        } else {
            mScrollView.scrollTo(target, 0);
        }
    }
}

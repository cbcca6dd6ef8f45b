// Stand-in for MZBannerView (not served by the registry): only the members this app calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one page per item, each made by a holder from the creator. A tap on
 * a page goes to the {@link BannerPageClickListener} with the item's position.
 */
public class MZBannerView<T> extends RelativeLayout {

    /** Told which page was tapped. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private BannerPageClickListener mClickListener;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    /** Shows one page per item, starting at the first. */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        // The pager gets exactly one page per item and never loops. The library loops by default,
        // showing the items many times over and starting away from the first copy.
        mViewPager.setAdapter(new BannerAdapter(datas != null ? new ArrayList<>(datas) : new ArrayList<>(), creator));
        mViewPager.setCurrentItem(0, false);
    }

    private final class BannerAdapter extends PagerAdapter {

        private final List<T> mDatas;
        private final MZHolderCreator mCreator;

        BannerAdapter(List<T> datas, MZHolderCreator creator) {
            mDatas = datas;
            mCreator = creator;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}

/*
 * Builds a two-row home page: a top row with an auto-looping image banner and a bottom row with a
 * scrollable tab strip bound to a ViewPager of news, community or video fragments. convert sends
 * each row to its builder by view type. The tab builder first fills the shared fragments and
 * titleList, then builds the MagicIndicator navigator, which reads those lists lazily. Last, it
 * installs the pager adapter and one reused page listener. Tab clicks and page changes both stop
 * every Jzvd video.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.customview.CostomViewPage;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.ChannelAllInfo;
import dahe.cn.dahelive.view.bean.HomeInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.fragment.VideoFragment;
import dahe.cn.dahelive.view.fragment.home.CommunityFragment;
import dahe.cn.dahelive.view.fragment.home.WealthNewsFragment;
import dahe.cn.dahelive.widget.tab.HomePagerTitleView;
import dahe.cn.dahelive.widget.tab.ScaleTransitionPagerTitleViewNew;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 资讯种类adapter
 */
public class HomeNewAdapter extends BaseMultiItemQuickAdapter<HomeInfo, BaseViewHolder> {
    /**
     * View type for the banner row, mapped to frag_top in the constructor.
     */
    private static final int TYPE_news0 = 0;

    /**
     * View type for the tab and pager row, mapped to frag_bottom.
     */
    private static final int TYPE_news1 = 1;

    /**
     * Holds the banner from the most recently bound top row.
     */
    Banner wealthNewsBanner;

    /**
     * The pager, indicator and both lists come from the most recently bound bottom row. The
     * navigator adapter and click listeners read them when they run, not when they are created.
     */
    private CostomViewPage mViewPager;
    private MagicIndicator mMagicIndicator;
    private List<Fragment> fragments;
    private List<String> titleList;
    /**
     * Created once and kept, so the same listener object can be removed before it is added again.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public HomeNewAdapter(List<HomeInfo> data) {
        super(data);
        addItemType(TYPE_news0, R.layout.frag_top);
        addItemType(TYPE_news1, R.layout.frag_bottom);
    }


    /**
     * Picks the view type from getTypesOf instead of the item's own item type. A value of 0 gives
     * the banner row, and any other value, e.g. 3, gives the tab row.
     */
    @Override
    protected int getDefItemViewType(int position) {
        if (getItem(position).getTypesOf() == 0) {
            return TYPE_news0;

        } else {
            return TYPE_news1;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfo item) {
        switch (helper.getItemViewType()) {
            case TYPE_news0:
                recyclerViewAddBannerHeader(helper, item);
                break;
            case TYPE_news1:
                initTab(helper, item);
                break;
        }
    }

    private void recyclerViewAddBannerHeader(BaseViewHolder helper, HomeInfo item) {
        wealthNewsBanner = helper.getView(R.id.banner);
        RectangleIndicator indicator = helper.getView(R.id.indicator);
        // Wraps this row's banner list in ImageTitleAdapter, which gives slides 24dp narrower than
        // the screen.
        wealthNewsBanner.setAdapter(new ImageTitleAdapter(mContext, item.getBanner()));
        wealthNewsBanner.setIndicator(indicator, false);
        // Uses 12dp for both the normal and the selected indicator width.
        wealthNewsBanner.setIndicatorWidth(CommonUtils.dip2px(mContext,12),CommonUtils.dip2px(mContext,12));
        wealthNewsBanner.setIndicatorSelectedColorRes(R.color.news_color);
        // Loops to the next slide every 5000ms.
        wealthNewsBanner.setLoopTime(5000);
        wealthNewsBanner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.banner_normal));
        wealthNewsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes item.getBanner(), the same list that was handed to
                // the banner adapter.
                WealthInfo.BannerBean mBannerBean = item.getBanner().get(position);
                // For typesOf 28, the action type is overwritten with 28 before the jump, so
                // BannerJumpUtil sees 28 as the action type.
                if (mBannerBean.getTypesOf() == 28) {
                    mBannerBean.setActionType(28);
                }
                BannerJumpUtil.bannerJump(mBannerBean, mContext);
            }
        });
    }

    private void initTab(BaseViewHolder helper, HomeInfo item) {

        mViewPager = helper.getView(R.id.view_pager);
        mMagicIndicator = helper.getView(R.id.magic_indicator);

        // Fresh lists on each bind, so a rebind does not append tabs to those of an earlier bind.
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();

        List<ChannelAllInfo> newsTab = item.getChannelList();
        // With a null or empty channel list both lists stay empty and the navigator reports zero
        // tabs.
        if (item.getChannelList() != null&&item.getChannelList().size()>0) {
            for (int i = 0; i <newsTab.size() ; i++) {
                // Each matched branch adds exactly one fragment and one title, which keeps the two
                // lists the same length. Channels with any other action type are skipped entirely.
                if (newsTab.get(i).getActionType().equals("1")){
                    // The community fragment gets the tab index and the channel action with "&c=1"
                    // appended.
                    CommunityFragment fragment = CommunityFragment.newInstance(i,newsTab.get(i).getAction() + "&c=1");
                    fragments.add(fragment);
                    titleList.add(newsTab.get(i).getName());
                }else if (newsTab.get(i).getActionType().equals("2")){
                    // Within action type "2", an action of "2" gives the video page. Any other
                    // action becomes a news fragment keyed by that action and the tab index.
                    if (newsTab.get(i).getAction().equals("2")){
                        VideoFragment fragment = VideoFragment.newInstance();
                        fragments.add(fragment);
                    }else {
                        WealthNewsFragment fragment = WealthNewsFragment.newInstance( newsTab.get(i).getAction()+"", i);
                        fragments.add(fragment);
                    }
                    titleList.add(newsTab.get(i).getName());
                }
            }
        }
        // Must run after the lists are filled, since the navigator counts and labels tabs from
        // them.
        initMagicIndicator();
        setViewPager(titleList, fragments);

    }

    /**
     * tab
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);// 是否自适应模式
        // Pivot scrolling at 0.5 scrolls the strip so the selected title is kept near the
        // horizontal middle.
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setFollowTouch(false); // 设置手指跟随滚动
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows fragments, and getTitleView indexes titleList by the same
                // index. This relies on both lists having equal length.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(20);
                // Normal and selected colors are both news_color, so selection shows only through
                // the title view's own behavior and the line indicator.
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.news_color));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.news_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JzvdStd.releaseAllVideos();  //切换时停止视频播放
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) { //选中
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the line at the 20dp width set below, whatever the title's
                // width. The 3dp radius fully rounds the 3dp-high line.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(mContext.getResources().getColor(R.color.news_color));
                return indicator;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding links pager scrolling and selection to the tab strip.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    private void setViewPager(List<String> mTitleList, List<Fragment> fragments) {
        // The adapter's context must be a FragmentActivity, because its support fragment manager
        // hosts the pages.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                ((FragmentActivity) mContext).getSupportFragmentManager(), mTitleList, fragments);

        mViewPager.setAdapter(myFragmentPagerAdapter);
        // The limit equals the tab count, so no page is destroyed while the user moves between
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        if (mPageChangeListener == null) {
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    JzvdStd.releaseAllVideos();  //滑动停止视频播放
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
        }
        // Removing before adding ensures repeated binds never register the same listener twice on
        // a pager.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);

    }

}

/*
 * Builds a tabbed channel screen: it requests the channel list, turns each supported entry into a
 * child fragment and a title, and shows them in a ViewPager bound to a MagicIndicator tab strip.
 * initChannel fills the two lists created in initViewsAndEvents and uses the views found by
 * initView, so those must run first. A failed request, or a response whose state is not 1, hides
 * the pager and shows the error layout, whose reconnect button requests again. Selecting a page,
 * tapping a tab, hiding the fragment or losing user visibility each release all video players.
 */
package dahe.cn.dahelive.view.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import cn.jzvd.JzvdStd;
import cn.cyvotor.library.base.XDBaseFragment;

import com.alibaba.fastjson.JSONObject;
import com.hjq.http.EasyUtils;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.adapter.MyFragmentPagerAdapter;
import dahe.cn.dahelive.view.bean.ChannelAllInfo;
import dahe.cn.dahelive.view.fragment.home.CommunityFragment;
import dahe.cn.dahelive.view.fragment.home.WealthNewsFragment;
import dahe.cn.dahelive.view.fragment.live.LiveFragment;
import dahe.cn.dahelive.widget.tab.HomePagerTitleView;
import dahe.cn.dahelive.widget.tab.ScaleTransitionPagerTitleViewNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

@Deprecated
public class ChannelFragment extends XDBaseFragment {
    /**
     * View references assigned by initView; netError and the pager setup assume they are non-null.
     */
    private LinearLayout mLlNetError;
    private RelativeLayout mTotalLayout;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter newsAdapter;
    /**
     * Pages and their tab titles are kept index-aligned so page n shows titleList entry n; both
     * are only appended to, and nothing in this class clears them.
     */
    private List<Fragment> fragments;
    private List<String> titleList;
    private boolean isNetError = false;
    /**
     * Set to each type 7 page as it is created, so it ends up holding the last one.
     */
    private LiveFragment liveFragment;

    public static ChannelFragment newInstance() {
        return new ChannelFragment();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible changes the status bar; becoming hidden leaves it as it is.
        if (isVisible) {
            ImmersionBarUtils.setWhiteStatusBarColor(getActivity(), null);
        }
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        // Sets the tab strip's top margin to the status bar height so it sits below the bar; the
        // cast assumes its parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMagicIndicator.getLayoutParams();
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(getContext());
        mMagicIndicator.setLayoutParams(layoutParams);
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    @Override
    public void loadData() {
        EasyUtils.postDelayed(() -> getChannelAll(), 50L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public Object initPresenter() {
        return null;
    }


    @OnClick({R.id.reconnectNet})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.reconnectNet) {
            // Taps that isFastDoubleClick reports as too quick send no request.
            if (!CommonUtils.isFastDoubleClick()) {
                getChannelAll();
            }

        }
    }

    /**
     * 获取频道栏目
     */
    private void getChannelAll() {
        // The request body is a JSON string holding only the userId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // views can be changed.
        RetrofitManager.getService().getTabChannel("APP_SECRET_PLACEHOLDER", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseListObserver<ChannelAllInfo>(mContext, true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ChannelFragment.this.addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDListResult<ChannelAllInfo> result) {
                        LogUtils.getResult(result);
                        fillXmList(result);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object result) {
                        isNetError = true;
                        netError(isNetError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void fillXmList(XDListResult<ChannelAllInfo> result) {
        // State 1 is the only success value; any other state is handled the same way as a network
        // failure.
        if (result.getState() == 1) {
            initChannel(result.getData());
        } else {
            isNetError = true;
            netError(isNetError);
        }
    }

    /**
     * 初始化频道
     */
    private void initChannel(List<ChannelAllInfo> channelAllInfoList) {
        // An exception anywhere below, such as a null actionType, is only printed, and because it
        // skips netError the pager and error layout keep their previous visibility.
        try {
            for (int i = 0; i < channelAllInfoList.size(); i++) {
                // Channels whose actionType is not 1, 2, 6, 7 or 15 add neither a title nor a page.
                // Each page gets i, its position in the server list.
                if (channelAllInfoList.get(i).getActionType().equals("1")) {
                    // actionType 1 appends &c=1 to the action, so action abc becomes abc&c=1,
                    // while types 6 and 15 pass the action unchanged.
                    CommunityFragment communityFragment = CommunityFragment.newInstance(i, channelAllInfoList.get(i).getAction() + "&c=1");
                    fragments.add(communityFragment);
                } else if (channelAllInfoList.get(i).getActionType().equals("2")) {
                    //视频区
                    if (channelAllInfoList.get(i).getAction().equals("2")) {
                        // Inside type 2, action 2 selects VideoFragment, which gets no position;
                        // any other action selects WealthNewsFragment, which takes the action
                        // before the position.
                        VideoFragment videoFragment = VideoFragment.newInstance();
                        fragments.add(videoFragment);
                    } else {
                        WealthNewsFragment wealthNewsFragment = WealthNewsFragment.newInstance(channelAllInfoList.get(i).getAction() + "", i);
                        fragments.add(wealthNewsFragment);
                    }
                } else if (channelAllInfoList.get(i).getActionType().equals("6")) {
                    CommunityFragment communityFragment = CommunityFragment.newInstance(i,channelAllInfoList.get(i).getAction());
                    fragments.add(communityFragment);
                } else if (channelAllInfoList.get(i).getActionType().equals("7")) {
                    liveFragment = LiveFragment.newInstance(i);
                    fragments.add(liveFragment);
                } else if (channelAllInfoList.get(i).getActionType().equals("15")) {
                    CommunityFragment communityFragment = CommunityFragment.newInstance(i, channelAllInfoList.get(i).getAction());
                    fragments.add(communityFragment);
                }
                // Adds a title only when this pass added a page. Example: entries of type 1, 9 and
                // 7 give sizes 1>0 (add), 1>1 (skip), 2>1 (add), so two pages carry the first and
                // third names.
                if (fragments.size() > titleList.size()) {
                    titleList.add(channelAllInfoList.get(i).getName());
                }
            }
            // The navigator is built before the adapter is set; both read the same fragments list,
            // so tab and page counts match.
            initMagicIndicator();
            setViewPager(titleList, fragments);
            isNetError = false;
            netError(isNetError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager(List<String> titleList, List<Fragment> fragmentList) {
        newsAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
        mViewPager.setAdapter(newsAdapter);
        // Keeps as many pages on each side as there are pages, so no loaded page is destroyed
        // while swiping.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stops every video player whenever a different page is selected, so playback does
                // not continue off screen.
                JzvdStd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void netError(boolean isNetError) {
        // Exactly one of the pager and the error layout is visible after each call.
        if (isNetError) {
            mViewPager.setVisibility(View.GONE);
            mLlNetError.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            mLlNetError.setVisibility(View.GONE);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Four or more tabs keep their own widths and the strip scrolls; fewer tabs are stretched
        // to fill the width.
        if (fragments.size() >= 4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        // Pivot scrolling at 0.5 keeps the selected tab centred, and with follow-touch off the
        // strip moves on selection rather than during a drag.
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is the page count, and titleList holds a title for every page, so
                // titleList.get(index) below stays in range.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                // Normal and selected colours use the same resource, so colour alone does not mark
                // the selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.news_color));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.news_color));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JzvdStd.releaseAllVideos();
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20 dp line, 3 dp high with 3 dp rounded corners,
                // under the selected tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.news_color));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment stops any playing video; showing it again does nothing here.
        if (hidden) {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        }
    }

    private void initView() {
        // The casts must match the view types in fragment_channel, or a ClassCastException is
        // thrown.
        mTotalLayout = (RelativeLayout) getRootView().findViewById(R.id.total_layout);
        mMagicIndicator = (MagicIndicator) getRootView().findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) getRootView().findViewById(R.id.view_pager);
        mLlNetError = (LinearLayout) getRootView().findViewById(R.id.ll_netError);
    }
}

/*
 * Builds a home screen with a banner, a pop-up ad, a search bar, and a tab strip over a pager of
 * channel fragments. initViewsAndEvents finds the views, sets up the banner and click handlers,
 * creates the empty fragment and title lists, and starts the ad request. loadData asks the
 * presenter for the user's channels. getTopChannel then fills the banner, adds one child fragment
 * and title per channel whose type it recognises, and builds the tab indicator and pager from
 * those lists. It assumes initViewsAndEvents has already run, because it appends to lists created
 * there and uses the banner adapter made in initView. Pull-to-refresh and the "change_tab" event
 * both act through the pager's current item.
 */
package dahe.cn.dahelive.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;
import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.baseinfo.XDResult;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IHomeContract;
import dahe.cn.dahelive.event.RefreshEventBean;
import dahe.cn.dahelive.presenter.HomePresenter;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.activity.SearchActivity;
import dahe.cn.dahelive.view.adapter.HomeImageTitleAdapter;
import dahe.cn.dahelive.view.adapter.MyFragmentPagerAdapter;
import dahe.cn.dahelive.view.bean.ADInfo;
import dahe.cn.dahelive.view.bean.ChannelAllInfo;
import dahe.cn.dahelive.view.bean.HomeInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.fragment.home.CommunityFragment;
import dahe.cn.dahelive.view.fragment.home.WealthNewsFragment;
import dahe.cn.dahelive.view.fragment.live.LiveFragment;
import dahe.cn.dahelive.widget.tab.HomePagerTitleView;
import dahe.cn.dahelive.widget.tab.ScaleTransitionPagerTitleViewNew;

import io.reactivex.Observer;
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

/**
 * Serves as the view side of HomePresenter. Its layout is frag_home, and it registers for bus
 * events so that receiveEvent is called.
 */
@Deprecated
public class HomeFragment3 extends XDBaseFragment<IHomeContract.View, HomePresenter> implements IHomeContract.View {


    private ImageView closeImg, adImg;
    /**
     * Set only in loadADData when a response carries a suspension image, just before the ad layout
     * is made visible. The adImg click handler reads it from here.
     */
    private ADInfo adInfo;
    private RelativeLayout adRl;
    private MagicIndicator mMagicIndicator;
    private LinearLayout mTopLl;
    private ConsecutiveViewPager mViewPager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Parallel to titleList: titleList.get(i) is the tab text for fragments.get(i). Both are
     * created in initViewsAndEvents and only appended to in getTopChannel, so a second call adds
     * its tabs after the first set.
     */
    private List<Fragment> fragments;
    private List<String> titleList;
    /**
     * Created in recyclerViewAddBannerHeader over bannerBeans; getTopChannel hands it replacement
     * data.
     */
    HomeImageTitleAdapter homeImageTitleAdapter;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static HomeFragment3 newInstance() {
        Bundle args = new Bundle();
        HomeFragment3 fragment = new HomeFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Requests the home channels for the current user id; getTopChannel is the view callback
        // that takes an XDResult<HomeInfo>.
        mPresenter.getTopChannel(BaseApplication.getUserId_2());
    }

    @Override
    public void requestSuccess(Object success) {

    }

    @Override
    public void requestFailed(int code, String error, Object result) {

    }

    @Override
    public void initViewsAndEvents() {
        // initView must come first: it finds the views and creates homeImageTitleAdapter, which
        // getTopChannel later uses. The lists are then created before any channel result can
        // append to them, and the ad request is started last.
        initView();
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        loadADData();

    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public Context getMContext() {
        return getContext();
    }


    @Override
    public void getTopChannel(XDResult<HomeInfo> xdResult) {
        // Data is read only when the state is 1. Whatever the outcome, the indicator and pager
        // below are still built from the current lists, so a rejected or null result on first load
        // gives zero tabs.
        if (null != xdResult && xdResult.getState() == 1) {
            if (xdResult.getData() != null) {
                //轮播图
                if (xdResult.getData().getBanner() != null && xdResult.getData().getBanner().size() > 0) {
                    // The banner list is replaced as a whole. A missing or empty banner list in
                    // the response keeps the previous banners.
                    bannerBeans.clear();
                    bannerBeans.addAll(xdResult.getData().getBanner());
                    homeImageTitleAdapter.setDatas(bannerBeans);
                }

                if (xdResult.getData().getChannelList() != null && xdResult.getData().getChannelList().size() > 0) {
                    // Kept in a field; this holds the most recent non-empty channel list.
                    channelAllInfos = xdResult.getData().getChannelList();
                    // The i passed to each fragment is the position in the channel list, not in
                    // the pager. A channel of an unlisted type is skipped without a tab. For
                    // example, types "1", "9", "7" produce fragments built with 0 and 2 that sit
                    // at pager positions 0 and 1.
                    for (int i = 0; i < channelAllInfos.size(); i++) {
                        if ("1".equals(channelAllInfos.get(i).getActionType())) {
                            // Type "1" gets "&c=1" appended to its action. Types "6" and "15" pass
                            // the action unchanged, and type "2" turns it into a String by
                            // concatenation.
                            CommunityFragment mf = CommunityFragment.newInstance(i, channelAllInfos.get(i).getAction() + "&c=" + 1);
                            fragments.add(mf);
                            titleList.add(channelAllInfos.get(i).getName());
                        } else if ("2".equals(channelAllInfos.get(i).getActionType())) {   //新闻
                            WealthNewsFragment mf = WealthNewsFragment.newInstance(channelAllInfos.get(i).getAction() + "", i);
                            fragments.add(mf);
                            titleList.add(channelAllInfos.get(i).getName());
                        } else if ("6".equals(channelAllInfos.get(i).getActionType())) {
                            CommunityFragment mf = CommunityFragment.newInstance(i, channelAllInfos.get(i).getAction());
                            fragments.add(mf);
                            titleList.add(channelAllInfos.get(i).getName());
                        } else if ("7".equals(channelAllInfos.get(i).getActionType())) {   //直播
                            // Live channels receive only their index; the action is not used.
                            LiveFragment mLiveFragment = LiveFragment.newInstance(i);
                            fragments.add(mLiveFragment);
                            titleList.add(channelAllInfos.get(i).getName());
                        } else if ("15".equals(channelAllInfos.get(i).getActionType())) {
                            CommunityFragment mf = CommunityFragment.newInstance(i, channelAllInfos.get(i).getAction());
                            fragments.add(mf);
                            titleList.add(channelAllInfos.get(i).getName());
                        }
                    }

                }

            }
        }
        // Runs on every call. Each call creates a fresh navigator, and setViewPager creates a
        // fresh adapter and adds another page listener to the same pager.
        initMagicIndicator();
        setViewPager(titleList, fragments);

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A non-adjust, pivot-scrolling navigator lets tabs overflow and scroll so the selected
        // one is kept near the horizontal centre (0.5). Tab positions do not track finger drags.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from fragments, and getTitleView indexes titleList with the same
                // index, so the two lists must stay the same length.
                return null == fragments ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                HomePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.news_color));
                // Normal and selected colours are the same, so colour does not mark the selected
                // tab.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.news_color));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any playing video is stopped before the page changes, matching what
                        // onPageSelected does for swipes.
                        JzvdStd.releaseAllVideos();

                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width, 20dp wide and 3dp tall with rounded
                // ends, under the tab rather than one sized to the title. The two interpolators
                // make the line's ends move at different rates while it slides.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_main));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolls and selections.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Posts a "send_refresh" bus event carrying the current pager index and the
                // refresh layout itself. Nothing in this fragment ends the refresh.
                sendEvent(new MessageEvent<RefreshEventBean>("send_refresh", new RefreshEventBean(mViewPager.getCurrentItem(), refreshLayout)));

            }

            @Override
            public void onLoadMore(RefreshLayout layout) {

            }
        });
        // Load-more is turned off, which is why onLoadMore is empty.
        refreshLayout.setEnableLoadMore(false);
    }

    private void setViewPager(List<String> title, List<Fragment> fragments) {
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), title, fragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count so every channel page stays alive once created. With
        // zero fragments the limit is 0, which ViewPager treats as its default of 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换页面时停止视频播放
                JzvdStd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        closeImg = getRootView().findViewById(R.id.close_f_img);
        ConsecutiveScrollerLayout scrollerLayout = getRootView().findViewById(R.id.scrollerLayout);
        adImg = getRootView().findViewById(R.id.ad_f_img);
        adRl = getRootView().findViewById(R.id.ad_rl);
        mMagicIndicator = getRootView().findViewById(R.id.magic_indicator);
        LinearLayout search_ll = getRootView().findViewById(R.id.search_ll);
        TextView tvSearchHint = getRootView().findViewById(R.id.tv_search_hint);
        LinearLayout stateLl = getRootView().findViewById(R.id.state_ll);
        mViewPager = getRootView().findViewById(R.id.view_pager);
        LinearLayout statusBarView = getRootView().findViewById(R.id.statusBarView);
        refreshLayout = getRootView().findViewById(R.id.refreshLayout);
        // The search bar's parent must be a RelativeLayout for this cast. Its top margin is set to
        // the status bar height so it sits below the bar.
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) search_ll.getLayoutParams();
        statusBarParams.topMargin = CommonUtils.getStatusBarHeight(requireContext());
        search_ll.setLayoutParams(statusBarParams);


        // Must run here so homeImageTitleAdapter exists before any getTopChannel result arrives.
        recyclerViewAddBannerHeader();


        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the ad for now; a later ad response can show it again.
                adRl.setVisibility(View.GONE);
            }
        });

        adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the ad's suspension data into a BannerBean so BannerJumpUtil can route
                // it like a banner tap. Types 1 and 2 copy the action, and type 2 also parses
                // newsId. A value such as "abc" or null throws, and the id falls back to 0.
                ADInfo.SuspensionBean suspensionBean = adInfo.getSuspension();
                WealthInfo.BannerBean bannerBean = new WealthInfo.BannerBean();
                bannerBean.setTable_id(suspensionBean.getTable_id());
                bannerBean.setTypesOf(suspensionBean.getTypesOf());
                if (adInfo.getSuspension().getAction_type() == 1 || adInfo.getSuspension().getAction_type() == 2) {
                    bannerBean.setActionType(adInfo.getSuspension().getAction_type());
                    bannerBean.setAction(adInfo.getSuspension().getAction());
                    bannerBean.setCarouselName("");
                    if (adInfo.getSuspension().getAction_type() == 2) {
                        try {
                            bannerBean.setNewsId(Integer.parseInt(adInfo.getSuspension().getNewsId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            bannerBean.setNewsId(0);
                        }
                    }
                } else if (suspensionBean.getAction_type() == 8) {
                    // Type 8 copies the short-video, author and community fields unchanged and
                    // fixes both typesOf and actionType to 8.
                    bannerBean.setTypesOf(8);
                    bannerBean.setShort_video_title(suspensionBean.getShort_video_title());
                    bannerBean.setShort_video_surface_img(suspensionBean.getShort_video_surface_img());
                    bannerBean.setShort_video_comment_num(suspensionBean.getShort_video_comment_num());
                    bannerBean.setShort_video_url(suspensionBean.getShort_video_url());
                    bannerBean.setShort_video_id(suspensionBean.getShort_video_id());
                    bannerBean.setUser_head(suspensionBean.getUser_head());
                    bannerBean.setUser_name(suspensionBean.getUser_name());
                    bannerBean.setCommunityId(suspensionBean.getCommunityId());
                    bannerBean.setCommunityName(suspensionBean.getCommunityName());
                    bannerBean.setCommunityImg(suspensionBean.getCommunityImg());
                    bannerBean.setUser_id(suspensionBean.getUser_id());
                    bannerBean.setAspect_ratio(suspensionBean.getAspect_ratio());
                    bannerBean.setPlayback_type(suspensionBean.getPlayback_type());
                    bannerBean.setEdit_man(suspensionBean.getEdit_man());
                    bannerBean.setWords_newsman(suspensionBean.getWords_newsman());
                    bannerBean.setActionType(8);
                } else if (suspensionBean.getAction_type() == 28) {
                    // Type 28 maps news fields onto short-video fields: newsTitle becomes the
                    // title and newsCommentsNum the comment count. An empty newsId is read as "0"
                    // before parsing.
                    bannerBean.setShort_video_title(suspensionBean.getNewsTitle());
                    bannerBean.setShort_video_surface_img(suspensionBean.getShort_video_surface_img());
                    bannerBean.setShort_video_url(suspensionBean.getShort_video_url());
                    bannerBean.setShort_video_id(suspensionBean.getShort_video_id());
                    bannerBean.setCommunityImg(suspensionBean.getCommunityImg());
                    bannerBean.setCommunityName(suspensionBean.getCommunityName());
                    bannerBean.setCommunityId(suspensionBean.getCommunityId());
                    bannerBean.setUser_id(suspensionBean.getUser_id());

                    try {
                        bannerBean.setNewsId(Integer.parseInt(CommonUtils.isEmpty(suspensionBean.getNewsId()) ? "0" : suspensionBean.getNewsId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bannerBean.setNewsId(0);
                    }
                    bannerBean.setShort_video_comment_num(suspensionBean.getNewsCommentsNum());
                    bannerBean.setNewsUrl(suspensionBean.getNewsUrl());
                    bannerBean.setAspect_ratio(suspensionBean.getAspect_ratio());
                    bannerBean.setPlayback_type(suspensionBean.getPlayback_type());
                    bannerBean.setTypesOf(28);
                    bannerBean.setActionType(28);
                } else {
                    // Any other type copies only the action type and action.
                    bannerBean.setActionType(adInfo.getSuspension().getAction_type());
                    bannerBean.setAction(adInfo.getSuspension().getAction());
                }
                BannerJumpUtil.bannerJump(bannerBean, getActivity());
                // Reports the click with the ad's table id after the jump has been started.
                CommonUtils.ADClick(getActivity(), 1, 2, bannerBean.getTable_id());

            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is what makes receiveEvent get called.
        return true;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Reapplies the status bar style each time the fragment becomes visible, since other
            // screens may have changed it.
            ImmersionBarUtils.setWhiteStatusBarColor(getActivity(), null);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        if ("change_tab".equals(event.getTag())) {
            // Guards events that arrive before initView has found the pager. "change_tab" selects
            // index 1, the second tab.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    public void loadADData() {
        String postData = "{}";
        CommonUtils.signUtils(postData);
        RetrofitManager.getService().getAD("637586292ebf2c5fabab863734fc6a12", postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<ADInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<ADInfo> xdResult) {
                        // Logs the raw result before checking it.
                        LogUtils.getResult(xdResult);

                        // The ad is shown only when the response has a suspension block with an
                        // image URL. Otherwise adInfo stays as it was and the ad layout is left
                        // untouched.
                        if (xdResult.getData() != null && xdResult.getData().getSuspension() != null
                                && xdResult.getData().getSuspension().getAdv_img() != null) {
                            adInfo = xdResult.getData();
                            LogUtils.d("有启动广告");
                            // Any URL containing "gif" anywhere, for example one ending in
                            // "banner.gif", is loaded with the animated loader; all others load as
                            // still images.
                            if (xdResult.getData().getSuspension().getAdv_img().contains("gif")) {
                                GlideUtils.withGif(getActivity(), xdResult.getData().getSuspension().getAdv_img(), adImg);
                            } else {
                                GlideUtils.with(getActivity(), xdResult.getData().getSuspension().getAdv_img(), adImg);
                            }
                            GlideUtils.with(getActivity(), xdResult.getData().getSuspension().getAdv_close_img(), closeImg);

                            adRl.setVisibility(View.VISIBLE);
                            // Fades the ad layout in from transparent to opaque over 300 ms.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(adRl, "alpha", 0f, 1f);
                            animator.setDuration(300);
                            animator.start();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the ad layout's visibility is left as it was.
                        XDLogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }


    /**
     * The same list instance backs the banner adapter and the click listener, so a click position
     * indexes straight into it.
     */
    List<WealthInfo.BannerBean> bannerBeans = new ArrayList<>();
    Banner wealthNewsBanner;

    private void recyclerViewAddBannerHeader() {
        wealthNewsBanner = getRootView().findViewById(R.id.banner);
        LinearLayout.LayoutParams wealthParams = (LinearLayout.LayoutParams) wealthNewsBanner.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Height is 5/12 of the screen width, using integer division. For example, a width of 1080
        // gives 1080 × 5 / 12 = 450 px.
        wealthParams.height = (screenWidth * 5 / 12);
        wealthParams.width = screenWidth;
        wealthNewsBanner.setLayoutParams(wealthParams);
        RectangleIndicator rectangleIndicator = getRootView().findViewById(R.id.indicator);
        homeImageTitleAdapter = new HomeImageTitleAdapter(getContext(), bannerBeans);
        wealthNewsBanner.setAdapter(homeImageTitleAdapter);
        // The second argument false makes the banner use the indicator view from the layout
        // instead of attaching its own.
        wealthNewsBanner.setIndicator(rectangleIndicator, false);
        wealthNewsBanner.setIndicatorWidth(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
        wealthNewsBanner.setIndicatorSelectedColorRes(R.color.white);
        // Each slide is shown for 5000 ms before advancing.
        wealthNewsBanner.setLoopTime(5000);
        wealthNewsBanner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.translucent_white_40));
        wealthNewsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The bean is read from bannerBeans by position. A type-28 bean has its action
                // type set to 28 in place, and the list keeps that change, before the jump.
                WealthInfo.BannerBean bean = bannerBeans.get(position);
                if (bean.getTypesOf() == 28) {
                    bean.setActionType(28);
                }
                BannerJumpUtil.bannerJump(bean, mContext);
            }
        });
    }


    /**
     * Assigned in getTopChannel and read while building the channel fragments there.
     */
    List<ChannelAllInfo> channelAllInfos;


}

/*
 * Runs the app's home screen: a ViewPager of seven child fragments, a MagicIndicator tab strip
 * built from titles, a floating location button and a floating ad fetched from the network.
 * initViewsAndEvents looks up the views, fills fragments in the same order as titles, wires the
 * pager and tab strip, then requests the ad. The selected page is tracked in currentIndex, and
 * page changes, visibility changes and the initial setup all call setFloatShowOrHiden so the
 * floating button appears only on tab 1. Picking a city in LocationActivity, or a refresh_city
 * event, rewrites tab 1's title and refreshes CityNewsFragment when it is the visible page.
 */
package dahe.cn.dahelive.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvotor.library.base.XDBaseNewsFragment;
import cn.cyvotor.library.event.MessageEvent;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.MainPagerAdapter;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.model.CityModel;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.activity.LocationActivity;
import dahe.cn.dahelive.view.activity.PostersListActivity;
import dahe.cn.dahelive.view.activity.SearchActivity;
import dahe.cn.dahelive.view.bean.ADInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.fragment.home.IndexCommunityFragment;
import dahe.cn.dahelive.view.fragment.home.IndexWealthNewsFragment;
import dahe.cn.dahelive.view.fragment.newhome.CircleOfFriendFragment;
import dahe.cn.dahelive.view.fragment.newhome.CityNewsFragment;
import dahe.cn.dahelive.view.fragment.newhome.FocusListFragment;
import dahe.cn.dahelive.widget.tab.ScaleTransitionPagerTitleViewNew;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeFragment extends XDBaseNewsFragment {

    /**
     * Request code for the LocationActivity launch; onActivityResult acts only on results that
     * carry this code.
     */
    private static final int REQUEST_LOCATION = 0x64;

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    LinearLayout statusBarView;

    private RelativeLayout adRl;
    private ImageView adImg;
    private ImageView closeImg;
    private ADInfo adInfo;
    private ObjectAnimator animator2;
    /**
     * Tab titles, indexed in step with fragments. The second entry is the city name read once when
     * the fragment is constructed; refreshCity later changes only the title view, never this
     * array.
     */
    private final String[] titles = {"关注", CommonUtils.getCityInfoName(), "首页", "热门", "数创大赛", "身边", "兴趣小组"};
    CommonNavigator commonNavigator;
    /**
     * Index of the selected page. It starts at 3, so the fourth tab is shown first, and
     * onPageSelected keeps it current. setUserVisibleHint reads it to decide whether the floating
     * button belongs on screen.
     */
    private int currentIndex = 3;
    /**
     * Child fragments in tab order; refreshCity looks up the visible page here by pager index.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * 当Fragment可见性变化时调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // statusBarView is null until initView has run, so the status bar is set up only once the
        // views exist.
        if (isVisibleToUser && statusBarView != null) {
            ImmersionBarUtils.initStatusBarView(getActivity(), statusBarView);
        }
        // The floating button shows only while this fragment is visible and tab 1 is selected;
        // becoming hidden, or any other tab, removes it.
        setFloatShowOrHiden(isVisibleToUser && currentIndex == 1 ? true : false);
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // change_tab selects index 2, the VideoFragment page. refresh_city re-applies the city
        // name held in Constants.GLOABLE_LOCATION_CITY.
        if ("change_tab".equals(event.getTag())) {
            if (viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        } else if ("refresh_city".equals(event.getTag())) {
            refreshCity(Constants.GLOABLE_LOCATION_CITY);
        }
    }

    @Override
    public void initViewsAndEvents() {
        // Must run first: initViewPager, initMagicIndicator, loadADData and the status bar setup
        // all use the views it looks up.
        initView();
        ImmersionBarUtils.initStatusBarView(getActivity(), statusBarView);

        // Order must match titles, because tapping tab i selects page i. FocusListFragment is page
        // 0, CityNewsFragment is page 1 (the city tab) and VideoFragment is page 2.
        fragments.add(FocusListFragment.newInstance());
        fragments.add(CityNewsFragment.newInstance());
        fragments.add(VideoFragment.newInstance());
        fragments.add(IndexWealthNewsFragment.newInstance("1", 0));
        fragments.add(IndexCommunityFragment.newInstance(0, "https://wj.qq.com/s2/11043350/ccb9/"));
        fragments.add(SlideFragment.newInstance(false));
        fragments.add(CircleOfFriendFragment.newInstance());
        // The pager and tab strip are built after the list is complete, so the adapter and the
        // offscreen limit see all seven pages.
        initViewPager(fragments);
        initMagicIndicator();
        loadADData();
        setFloatShowOrHiden(currentIndex == 1);
        ImmersionBarUtils.initStatusBarView(getActivity(), statusBarView);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @OnClick handler below to the inflated view; no binding happens
        // when no view was produced.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @OnClick({R.id.search_ll, R.id.img_logo})
    public void onClick(View view) {
        // The search bar opens SearchActivity and the logo opens PostersListActivity.
        switch (view.getId()) {
            case R.id.search_ll:
                toActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.img_logo:
                toActivity(new Intent(getActivity(), PostersListActivity.class));
                break;
        }
    }


    private void initView() {
        magicIndicator = getRootView().findViewById(R.id.magic_indicator);
        viewPager = getRootView().findViewById(R.id.view_pager);
        statusBarView = getRootView().findViewById(R.id.statusBarView);
        adRl = getRootView().findViewById(R.id.ad_rl);
        adImg = getRootView().findViewById(R.id.ad_f_img);
        closeImg = getRootView().findViewById(R.id.close_f_img);

        // Closing only hides the ad container; nothing is stored, so a later loadADData result
        // shows it again.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adRl.setVisibility(View.GONE);
            }
        });

        // Copies the ad's suspension data into a BannerBean so BannerJumpUtil can route it like a
        // banner, then reports the click. adInfo is assigned in loadADData just before the ad
        // container is made visible.
        adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADInfo.SuspensionBean suspensionBean = adInfo.getSuspension();
                WealthInfo.BannerBean bean = new WealthInfo.BannerBean();
                bean.setTable_id(suspensionBean.getTable_id());
                bean.setTypesOf(suspensionBean.getTypesOf());
                bean.setIsShare(suspensionBean.getIsShare());
                bean.setIsLogin(suspensionBean.getIsLogin());
                bean.setShareAddress(suspensionBean.getShareAddress());
                // Action types 1 and 2 carry an action. Type 2 also carries a news id; a value that
                // fails to parse falls back to 0.
                if (adInfo.getSuspension().getAction_type() == 1 || adInfo.getSuspension().getAction_type() == 2) {
                    bean.setActionType(adInfo.getSuspension().getAction_type());
                    bean.setAction(adInfo.getSuspension().getAction());
                    bean.setCarouselName("");
                    if (adInfo.getSuspension().getAction_type() == 2) {
                        try {
                            bean.setNewsId(Integer.parseInt(adInfo.getSuspension().getNewsId()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            bean.setNewsId(0);
                        }
                    }

                } else if (suspensionBean.getAction_type() == 8) {  //需要用短视频大图样式
                    bean.setTypesOf(8);
                    bean.setShort_video_title(suspensionBean.getShort_video_title());   //文案描述
                    bean.setShort_video_surface_img(suspensionBean.getShort_video_surface_img());   //短视频封面
                    bean.setShort_video_comment_num(suspensionBean.getShort_video_comment_num());
                    bean.setShort_video_url(suspensionBean.getShort_video_url());
                    bean.setShort_video_id(suspensionBean.getShort_video_id());
                    bean.setUser_head(suspensionBean.getUser_head());                        //用户图像
                    bean.setUser_name(suspensionBean.getUser_name());                          //用户名称
                    bean.setCommunityId(suspensionBean.getCommunityId());   //圈子id
                    bean.setCommunityName(suspensionBean.getCommunityName());    //圈名称
                    bean.setCommunityImg(suspensionBean.getCommunityImg());    //圈子图像
                    bean.setUser_id(suspensionBean.getUser_id()); //用户id
                    bean.setAspect_ratio(suspensionBean.getAspect_ratio());  //视频分辩
                    bean.setPlayback_type(suspensionBean.getPlayback_type());    //视频类型
                    bean.setEdit_man(suspensionBean.getEdit_man());
                    bean.setWords_newsman(suspensionBean.getWords_newsman());
                    bean.setActionType(8);
                } else if (suspensionBean.getAction_type() == 28) {  //需要用短视频大图样式
                    bean.setShort_video_title(suspensionBean.getNewsTitle());   //文案描述
                    bean.setShort_video_surface_img(suspensionBean.getShort_video_surface_img());   //短视频封面
                    bean.setShort_video_url(suspensionBean.getShort_video_url());
                    bean.setShort_video_id(suspensionBean.getShort_video_id());
                    bean.setCommunityImg(suspensionBean.getCommunityImg());
                    bean.setCommunityName(suspensionBean.getCommunityName());    //圈名称
                    bean.setCommunityId(suspensionBean.getCommunityId());   //圈子id
                    bean.setUser_id(suspensionBean.getUser_id()); //用户id
                    try {
                        // An empty news id is replaced by "0" before parsing, and any parse
                        // failure also yields 0; for example "abc" ends up as news id 0.
                        bean.setNewsId(Integer.parseInt(CommonUtils.isEmpty(suspensionBean.getNewsId()) ? "0" : suspensionBean.getNewsId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean.setNewsId(0);
                    }

                    bean.setShort_video_comment_num(suspensionBean.getNewsCommentsNum());
                    bean.setNewsUrl(suspensionBean.getNewsUrl());
                    bean.setAspect_ratio(suspensionBean.getAspect_ratio());  //视频分辩
                    bean.setPlayback_type(suspensionBean.getPlayback_type());    //视频类型
                    bean.setTypesOf(28);
                    bean.setActionType(28);
                } else {
                    // Every other action type passes its type and action through unchanged, with
                    // no extra fields.
                    bean.setActionType(adInfo.getSuspension().getAction_type());
                    bean.setAction(adInfo.getSuspension().getAction());
                }

                BannerJumpUtil.bannerJump(bean, Utils.getApp());
                // The click is reported with the bean's table id after the jump has been started.
                CommonUtils.ADClick(Utils.getApp(), 1, 2, bean.getTable_id());
            }
        });
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager(List<Fragment> fragments) {
        MainPagerAdapter tabSelectAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabSelectAdapter);
        // An offscreen limit of size minus one, 6 for seven pages, keeps every page alive once
        // created, so switching tabs does not rebuild child fragments.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void initMagicIndicator() {

        //初始化
        commonNavigator = new CommonNavigator(getActivity());
        // The tab count comes from titles, and each title view selects its own page when tapped.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleViewNew colorTransitionPagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(20);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_main));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            //线
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; only the title view's colour
                // change marks the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab strip's selection and scrolling in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Updates currentIndex and toggles the floating button for the new page. Page 2
                // gets a transparent pager background, every other page white.
                currentIndex = position;
                setFloatShowOrHiden(position == 1 ? true : false);
                viewPager.setBackgroundColor(currentIndex == 2 ? getActivity().getResources().getColor(R.color.transparent) : getActivity().getResources().getColor(R.color.white));
            }
        });
        // Selects the starting page; the two lines after it apply the same background and
        // floating-button rules directly, so the state is right even when no page-change callback
        // fires.
        setCurrentFragment(currentIndex);
        viewPager.setBackgroundColor(currentIndex == 2 ? getActivity().getResources().getColor(R.color.transparent) : getActivity().getResources().getColor(R.color.white));
        setFloatShowOrHiden(currentIndex == 1);
    }

    /**
     * 切换Tab
     *
     * @param position
     */
    public void setCurrentFragment(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick whose result carries a LOCATION extra is applied; a cancelled or
        // empty result leaves the city unchanged.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("LOCATION") != null) {
            CityModel cityModel = (CityModel) (data.getSerializableExtra("LOCATION"));
            // The name is stored globally, so later refresh_city events re-apply the same city.
            Constants.GLOABLE_LOCATION_CITY = cityModel.getCity_name();
            refreshCity(Constants.GLOABLE_LOCATION_CITY);
        }
    }

    //刷新城市
    private void refreshCity(String cityName) {
        // Tab 1's title view; the cast holds because getTitleView builds every tab as a
        // ScaleTransitionPagerTitleViewNew.
        ScaleTransitionPagerTitleViewNew view = (ScaleTransitionPagerTitleViewNew) commonNavigator.getPagerTitleView(1);
        view.setText(cityName);
        // Reads the pager directly: the city fragment is refreshed only when it is the visible
        // page. With page 3 showing, only the tab title changes.
        int currentIndex = viewPager.getCurrentItem();
        Fragment fragment = fragments.get(currentIndex);
        if (fragment instanceof CityNewsFragment) {
            ((CityNewsFragment) fragment).refreshCity();
        }
    }

    /**
     * FloatingView.get() returns one shared view that onCreate attached to the host activity.
     * Showing sets the icon, adds the view and installs a listener whose click starts the location
     * permission flow; hiding removes the view.
     */
    public void setFloatShowOrHiden(boolean isShow) {
        if (isShow) {
            FloatingView.get().icon(R.mipmap.ic_location_change);
            FloatingView.get().add();
            FloatingView.get().listener(new MagnetViewListener() {
                @Override
                public void onRemove(FloatingMagnetView magnetView) {
                }

                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    checkPermission();
                }
            });
        } else {
            FloatingView.get().remove();
        }

    }

    private void checkPermission() {
        // With fine location already granted, LocationActivity opens directly, with no permission
        // request.
        boolean granted = XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (!granted) {
            XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Acts only when every requested permission was granted. GPS being off
                    // triggers a warning toast, but the location picker still opens.
                    if (all) {
                        boolean isOpen = CommonUtils.checkGpsIsOpen(getActivity());
                        if (!isOpen) {
                            ToastUtils.showShort("请打开手机GPS定位");
                        }
                        toActivity(new Intent(getActivity(), LocationActivity.class), REQUEST_LOCATION);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Denial shows a toast and still opens the location picker with the same
                    // request code.
                    ToastUtils.showShort("您已拒绝拒绝定位权限，定位部分功能将不可用，如需开启请到设置中开启");
                    toActivity(new Intent(getActivity(), LocationActivity.class), REQUEST_LOCATION);
                }
            });

        } else {
            toActivity(new Intent(getActivity(), LocationActivity.class), REQUEST_LOCATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the floating view to the host activity when the fragment is created, so later
        // add and remove calls have a container; attaching is skipped when no activity is
        // available yet.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
        if (activityWeakReference.get() != null) {
            FloatingView.get().attach(activityWeakReference.get());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the floating view from the same activity and cancels the ad fade-in so it stops
        // running once the fragment is gone.
        FloatingView.get().detach(getActivity());
        if (animator2 != null) {
            animator2.cancel();
            animator2 = null;
        }
    }

    public void loadADData() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext touches views; the Disposable is passed to addSubscription.
        RetrofitManager.getService().getAD("YOUR_API_KEY", "{}").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<XDResult<ADInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(XDResult<ADInfo> stringXDResult) {
                LogUtils.getResult(stringXDResult);
                // A null payload or no suspension leaves adInfo unchanged and adRl untouched.
                if (stringXDResult.getData() != null && stringXDResult.getData().getSuspension() != null) {
                    adInfo = stringXDResult.getData();
                    if (adInfo.getSuspension().getAdv_img() != null) {
                        // Any image URL containing "gif" anywhere is loaded as an animated GIF;
                        // all others load as a static image. The close image follows the same
                        // rule.
                        if (adInfo.getSuspension().getAdv_img().contains("gif")) {
                            GlideUtils.withGif(getActivity(), stringXDResult.getData().getSuspension().getAdv_img(), adImg);
                        } else {
                            GlideUtils.with(getActivity(), stringXDResult.getData().getSuspension().getAdv_img(), adImg);
                        }
                    }
                    if (adInfo.getSuspension().getAdv_close_img() != null) {
                        if (stringXDResult.getData().getSuspension().getAdv_close_img().contains("gif")) {
                            GlideUtils.withGif(getActivity(), stringXDResult.getData().getSuspension().getAdv_close_img(), closeImg);
                        } else {
                            GlideUtils.with(getActivity(), stringXDResult.getData().getSuspension().getAdv_close_img(), closeImg);
                        }
                    }
                    // The container is shown and then faded in from alpha 0 to 1 over 300 ms. The
                    // animator is kept in a field so onDestroy can cancel it.
                    adRl.setVisibility(View.VISIBLE);
                    animator2 = ObjectAnimator.ofFloat(adRl, "alpha", 0f, 1f);
                    animator2.setDuration(300);
                    animator2.start();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

/*
 * Hosts the app's four main pages in a pager controlled by a bottom tab bar with animated icons.
 * The pager and the tab bar keep each other in step, and all video playback stops whenever the
 * page changes or the activity pauses. On first setup it may prompt once for notification
 * permission, then fetches a popup ad and shows each ad id at most once across launches. EventBus
 * messages can switch back to the home page and select one of its inner tabs. Activity results are
 * passed on to the share SDK and to the home fragment.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;
import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.miriria.network.baseinfo.XDResult;
import com.yunyang.bottombarwithlottie.listener.CustomBottomTabEntity;
import com.yunyang.bottombarwithlottie.listener.OnTabSelectListener;
import com.yunyang.bottombarwithlottie.view.BottomTabWithLottieNavigation;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.dialog.AdsDialog;
import dahe.cn.dahelive.dialog.PopupDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.bean.ADInfo;
import dahe.cn.dahelive.view.event.ResetVerticalScreenEvent;
import dahe.cn.dahelive.view.fragment.HomeFragment;
import dahe.cn.dahelive.view.fragment.MineFragment;
import dahe.cn.dahelive.view.fragment.SlideFragment;
import dahe.cn.dahelive.view.fragment.VideoFragment;
import dahe.cn.dahelive.widget.NoScrollViewPager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */

public class MainActivity extends XDBaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Kept so that events and activity results can be forwarded to the home page. It is assigned
     * in initViewsAndEvents, so those paths rely on that method having run first.
     */
    private HomeFragment homeFragment;
    private BottomTabWithLottieNavigation mBottomNav;
    private NoScrollViewPager mMViewPager;
    private ArrayList<CustomBottomTabEntity> customBottomTabEntities;
    /**
     * Animation resources for the four tabs, in the same order as title and as the fragment list
     * built in initViewsAndEvents. The setup loop runs over this array's length, so title must
     * have at least as many entries.
     */
    private int[] mIcons = new int[]{
            R.raw.shouye,
            R.raw.video,
            R.raw.paike,
            R.raw.wode
    };
    private String[] title = new String[]{"首页", "视频", "拍客", "我的"};
    /**
     * Static, so it is shared beyond this instance. It starts at 0, so the first back press is
     * always more than 2000 ms after it and only shows the hint.
     */
    private static long DOUBLE_CLICK_TIME; //两次点击退出时间
    @Override
    public int getLayoutId() {
        return R.layout.activity_main1;
    }


    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }


    @Override
    public void initViewsAndEvents() {
        // The pager and tab bar fields must be looked up before they are configured below.
        initView();
        customBottomTabEntities = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        // The order of additions fixes each tab's index, with home at index 0; receiveEvent relies
        // on home being page 0.
        list.add(homeFragment=HomeFragment.newInstance());
        list.add(VideoFragment.newInstance());
        list.add(SlideFragment.newInstance());
        list.add(MineFragment.newInstance());
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mMViewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every fragment attached, so switching tabs does not
        // recreate them.
        mMViewPager.setOffscreenPageLimit(4);
        for (int i = 0; i < mIcons.length; i++) {
            // Copied into an effectively final local so that each anonymous entity reads its own
            // index rather than the loop variable.
            int finalI = i;
            CustomBottomTabEntity mCustomBottomTabEntity = new CustomBottomTabEntity() {

                @Override
                public String getTabTitle() {
                    return title[finalI];
                }

                @Override
                public int getTabIcon() {
                    return mIcons[finalI];
                }
            };
            customBottomTabEntities.add(mCustomBottomTabEntity);
        }
        mBottomNav.setTabItems(customBottomTabEntities);


        // The page and tab listeners mirror each other. A page change moves the tab highlight, and
        // a tab tap moves the page. Both stop every video first, so a clip on the old page does
        // not keep playing behind the new one.
        mMViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                JzvdStd.releaseAllVideos();
                mBottomNav.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBottomNav.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                JzvdStd.releaseAllVideos();
                mMViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }

        });

        // The flag is cleared before the permission check, so the prompt can appear at most once.
        // If notifications are already enabled, nothing is shown and the question is never asked
        // again.
        if (SPUtils.getInstance().getBoolean("showNotificationDialog", true)) {
            SPUtils.getInstance().put("showNotificationDialog", false);
            if (!NotificationManagerCompat.from(ActivityUtils.getTopActivity()).areNotificationsEnabled()) {

                PopupDialog.create(ActivityUtils.getTopActivity(), "温馨提示", "暂无接收推送消息权限，是否去设置中打开权限", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm opens the system notification settings for the app; cancel does
                        // nothing.
                        CommonUtils.goToNoticeSetting(ActivityUtils.getTopActivity());
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, false, false, false).show();

            }
        }
        // The ad request starts only after the pages and tabs are built, since its result may put
        // a dialog over them.
        loadADData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 积分任务的去完成：回到首页 tab，显示首页里该序号的标签页
     */
    @Override
    public void receiveEvent(MessageEvent event) {
        // Both tags take the same path: switch to the home page, then pass the event data, which
        // must be an Integer tab index, to the home fragment.
        if ("main_index".equals(event.getTag()) || "main_show".equals(event.getTag())) {
            mMViewPager.setCurrentItem(0);
            homeFragment.setCurrentFragment((Integer) event.getData());
        }
    }

    private void initView() {
        mMViewPager =  (NoScrollViewPager)findViewById(R.id.mViewPager);
        mBottomNav = (BottomTabWithLottieNavigation)findViewById(R.id.bottom_nav);
    }


    /**
     * Serves the fixed fragment list by position, and the page count comes from that list.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the share SDK and then to the home fragment, which must already be
        // set.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. In landscape it asks listeners to return to
        // portrait. Otherwise the video player may handle it first; if not, two presses within
        // 2000 ms finish the activity: presses at 10000 and
        // 11500 exit, while 10000 and 12500 only show the hint again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                EventBus.getDefault().post(new ResetVerticalScreenEvent());
            } else if (!JzvdStd.backPress()) {

                if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                    CommonUtils.showToast("再次点击退出应用", (Context) mContext);
                    DOUBLE_CLICK_TIME = System.currentTimeMillis();
                } else {
                    finish();
                }

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the activity leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the first chance at the back key; only when it declines does the
        // default handling run.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 加载广告数据
     */
    public void loadADData() {
        // The request body is an empty JSON object, and the signature is computed over that same
        // string.
        String sign = CommonUtils.signUtils("{}");
        RetrofitManager.getService().getAD(sign, "{}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<ADInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);

                    }

                    @Override
                    public void onNext(XDResult<ADInfo> result) {
                        XDLogUtils.toJson(result);
                        if (result.getData() != null && result.getData().getPopup() != null) {
                            // ADId holds a growing list of markers, one per popup already shown,
                            // in the form "bpop_<id>_epop,". With "bpop_7_epop," stored, id 7 is
                            // found and skipped, while id 12 is shown and the value becomes
                            // "bpop_7_epop,bpop_12_epop,". The markers around each id stop id 1
                            // from matching inside "bpop_17_epop".
                            String adid = SPUtils.getInstance().getString("ADId", "");
                            if (adid.equals("") || !adid.contains("bpop_" + result.getData().getPopup().getTable_id() + "_epop")) {
                                // The id is recorded before the dialog is shown, so a popup is
                                // offered only once even if it is closed at once.
                                SPUtils.getInstance().put("ADId", adid + "bpop_" + result.getData().getPopup().getTable_id() + "_epop,");
                                // Shown through the framework fragment manager, not the support
                                // manager that holds the pages.
                                AdsDialog.newInstance(result.getData()).show(getFragmentManager(), "ad");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no popup is shown and the request is not
                        // retried.
                        LogUtils.d("--11--onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

/*
 * A second main screen that puts the home, channel, third and mine fragments in a custom pager.
 * Its tabs come from an alpha tab indicator bound to that pager. Back handling, pausing and result
 * forwarding work as in MainActivity: video stops on pause, and back goes first to the video
 * player, then to a double-press exit. Results reach the share SDK and the home fragment. It uses
 * the same layout resource as MainActivity.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;
import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.widegts.alphatabs.AlphaTabsIndicator;

import com.umeng.socialize.UMShareAPI;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.event.ResetVerticalScreenEvent;
import dahe.cn.dahelive.view.fragment.ChannelFragment;
import dahe.cn.dahelive.view.fragment.HomeFragment;
import dahe.cn.dahelive.view.fragment.MineFragment;
import dahe.cn.dahelive.view.fragment.SlideFragment;
import dahe.cn.dahelive.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity1 extends XDBaseActivity {
    private static final String TAG = "MainActivity";
    private HomeFragment homeFragment;
    CustomViewPager mViewPager;
    /**
     * Static and separate from MainActivity's field of the same name. It starts at 0, so the first
     * press only shows the hint.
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
        AlphaTabsIndicator alphaTabsIndicator = findViewById(R.id.alphaIndicator);
        mViewPager = findViewById(R.id.mViewPager);
        List<Fragment> list = new ArrayList<>();
        // The home fragment is kept at index 0 and stored so that activity results can reach it.
        list.add(homeFragment=HomeFragment.newInstance());
        list.add(ChannelFragment.newInstance());
        list.add(SlideFragment.newInstance());
        list.add(MineFragment.newInstance());
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive while switching tabs.
        mViewPager.setOffscreenPageLimit(list.size());
        alphaTabsIndicator.setViewPager(mViewPager);
        mViewPager.setScanScroll(false);
    }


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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Requires initViewsAndEvents to have run, since homeFragment is assigned there.
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. In landscape it asks listeners to return to portrait.
        // Otherwise, unless the video player takes it, a second press within 2000 ms of the first
        // finishes the activity.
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
        // Stops any playing video when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the first chance at the back key before the default handling.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


}

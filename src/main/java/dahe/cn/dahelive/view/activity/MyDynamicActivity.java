/*
 * Shows the signed-in user's activity as two swipeable pages under a tab strip: one for their
 * posts and one for mentions of them. initViewsAndEvents builds the two fragments and hands them
 * to the pager, and only then builds the tab strip. The strip reads its titles by the same index
 * as the pager's pages. It is bound to the pager so that swiping and tapping stay in step. No
 * presenter is used.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.MainPagerAdapter;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.fragment.turn.TrunFragment;
import dahe.cn.dahelive.widget.tab.ScaleTransitionPagerTitleViewNew;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MyDynamicActivity extends NewBaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;//状态栏

    /**
     * Tab labels; index i labels pager page i, so this array and the fragment list built in
     * initViewsAndEvents must keep the same length and order.
     */
    private String[] titles = new String[]{"我的发帖", "@我的"};


    @Override
    public void initViewsAndEvents() {
        setBackView();
        setTitleName("我的动态");
        ImmersionBarUtils.initStatusBarView(this,statusBarView);
        // Both fragments get the same user id from BaseApplication and differ only in their first
        // argument, which selects what each page loads inside TrunFragment.
        List<Fragment> list = new ArrayList<>();
        list.add(TrunFragment.newInstance(3,0,-1, BaseApplication.getUserId_2()));
        list.add(TrunFragment.newInstance(4,0,-1, BaseApplication.getUserId_2()));
        // The pager must have its adapter before initMagicIndicator binds the indicator to it.
        initViewPager(list);
        initMagicIndicator();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public Object initPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    private void initViewPager(List<Fragment> homeFragmentList) {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), homeFragmentList);
        viewPager.setAdapter(mainPagerAdapter);

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator asks this adapter for one title view per entry in titles, so getCount
        // decides how many tabs appear.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleViewNew scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                scaleTransitionPagerTitleView.setText(titles[index]);
                scaleTransitionPagerTitleView.setTextSize(20);
                scaleTransitionPagerTitleView.setNormalColor(Color.BLACK);
                scaleTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_main));
                // Tapping a tab moves the pager to the same index; the other direction, pager to
                // tab, comes from ViewPagerHelper.bind below.
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so the selected tab is shown only through the
                // title view's normal and selected colours.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}

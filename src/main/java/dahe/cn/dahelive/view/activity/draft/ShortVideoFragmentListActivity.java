/*
 * Shows a screen of video drafts split into five status tabs (all, new, in transfer, published,
 * rejected), each a ShortVideoListFragment. initViewsAndEvents first looks up the views and wires
 * the top-right upload button, then builds the fragments and binds the tab strip to the ViewPager.
 * The tab position is the only link between a title, its fragment and the status code the fragment
 * receives. So TITLES and the fragment list must stay the same length and in the same order.
 * Tapping a title moves the pager, and swiping the pager moves the title highlight.
 */
package dahe.cn.dahelive.view.activity.draft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.base.XDBasePresenter;

import com.blankj.utilcode.util.ColorUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.MainPagerAdapter;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.activity.reporter_upload.ReporterUploadActivity;
import dahe.cn.dahelive.view.fragment.draft.ShortVideoListFragment;
import dahe.cn.dahelive.widget.tab.ScaleTransitionPagerTitleViewNew;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 视频稿件
 */
public class ShortVideoFragmentListActivity extends XDBaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private LinearLayout statusBarView;
    private TextView topRightText;
    /**
     * Tab captions by position. getCount returns this array's length, so there are as many tabs as
     * entries here, and index i must match fragment i built in initFragment.
     */
    private static final String[] TITLES = new String[]{"全部", "新建", "传稿中","已发布","已驳回"};

    @Override
    public int getLayoutId() {
        return R.layout.rich_fragment_list;
    }
    @Override
    public void initViewsAndEvents() {
        // Must come before the next lines, which write to topRightText and statusBarView that
        // initView looks up.
        initView();
        setBackView();
        setTitleName("视频稿件");
        topRightText.setText("上传稿件");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        initFragment();
    }

    private void initFragment(){
        List<Fragment> fragmentList = new ArrayList<>();
        // The first argument is the status code for the tab at the same index, so "0" goes with
        // TITLES[0] and "4" with TITLES[4]. Adding a tab means adding both a title and a fragment
        // here.
        fragmentList.add(ShortVideoListFragment.newInstance("0",false));
        fragmentList.add(ShortVideoListFragment.newInstance("1",false));
        fragmentList.add(ShortVideoListFragment.newInstance("2",false));
        fragmentList.add(ShortVideoListFragment.newInstance("3",false));
        fragmentList.add(ShortVideoListFragment.newInstance("4",false));
        // The pager gets its adapter before the indicator is bound to it, so the tab strip is
        // built against a pager that already has pages.
        initViewPager(fragmentList);
        initMagicIndicator();
    }

    private void initViewPager(List<Fragment> fragmentList) {
        MainPagerAdapter mAdapters = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapters);
        // A limit of 5 is more than the four pages beside any page in a five-page pager, so each
        // page is kept once it has been created rather than rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
    }

    private void initView() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        statusBarView=findViewById(R.id.statusBarView);
        topRightText=findViewById(R.id.top_right_tv);
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(ColorUtils.getColor(R.color.app_main));
        // Opens the upload screen with a plain Intent carrying no extras.
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ShortVideoFragmentListActivity.this, ReporterUploadActivity.class);
                toActivity(intent);
            }
        });
    }

    //用CommonNavigator生成tab标题，并与ViewPager绑定
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title view is built with the activity as its context rather than the
                // supplied context parameter.
                ScaleTransitionPagerTitleViewNew pagerTitleView = new ScaleTransitionPagerTitleViewNew(ShortVideoFragmentListActivity.this);
                pagerTitleView.setText(TITLES[index]);
                pagerTitleView.setTextSize(20);
                pagerTitleView.setNormalColor(Color.BLACK);
                pagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_main));
                // index is final so this listener can capture it, and a tap on title i shows page
                // i.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selected tab is marked only by its title view's
                // color and scale.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards page scroll and selection events to the indicator so the highlighted title
        // follows swipes, not just taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public XDBasePresenter initPresenter() {
        // The screen has no presenter.
        return null;
    }
}

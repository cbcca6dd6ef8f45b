/*
 * Lists the user's news drafts in five swipeable pages, each a RichListFragment given "0" to "4"
 * and false, under a tab strip of matching titles. A top-right button opens RichEditActivity to
 * upload a new draft. Setup runs in the same order as CheckDraftListActivity: views first, then
 * the fragments, the pager adapter and the tabs. Unlike swiping, tapping a tab also calls
 * onRefreshData on that page's fragment.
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

import com.blankj.utilcode.util.ColorUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.MainPagerAdapter;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.activity.RichEditActivity;
import dahe.cn.dahelive.view.fragment.draft.RichListFragment;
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
 * 新闻稿件列表
 */
public class RichFragmentListActivity extends XDBaseActivity {

    /**
     * Title i labels fragments.get(i), so the five entries must stay in the same order as the
     * arguments "0" to "4" in initFragment.
     */
    private static final String[] TITLES = new String[]{"全部","新建","传稿中", "已发布","已驳回"};
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private LinearLayout statusBarView;
    /**
     * Kept as a field so the tab click listener can find the fragment for a tapped index.
     */
    private ArrayList<Fragment> fragments;
    private TextView topRightText;

    @Override
    public void initViewsAndEvents() {
        initView();
        setBackView();
        setTitleName("新闻稿件");

        // topRightText is set by initView, so this line must come after initView.
        topRightText.setText("上传稿件");

        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        initFragment();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Fragment i gets the string form of i as its first argument, so each tab index, its title
        // and its argument line up.
        fragments.add(RichListFragment.newInstance("0",false));
        fragments.add(RichListFragment.newInstance("1",false));
        fragments.add(RichListFragment.newInstance("2",false));
        fragments.add(RichListFragment.newInstance("3",false));
        fragments.add(RichListFragment.newInstance("4",false));

        initViewPager(fragments);
        initMagicIndicator();
    }

    private void initViewPager(List<Fragment> fragments) {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        statusBarView = (LinearLayout) findViewById(R.id.statusBarView);

        // The shared layout's top-right text is made visible and colored here and turned into the
        // upload button.
        topRightText = findViewById(R.id.top_right_tv);
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(ColorUtils.getColor(R.color.app_main));
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RichFragmentListActivity.this, RichEditActivity.class);
                // The editor is opened without waiting for a result, so nothing here reloads the
                // lists when the user comes back.
                toActivity(intent);
            }
        });
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleViewNew pagerTitleView = new ScaleTransitionPagerTitleViewNew(RichFragmentListActivity.this);
                pagerTitleView.setText(TITLES[index]);
                pagerTitleView.setTextSize(20);
                pagerTitleView.setNormalColor(Color.BLACK);
                pagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_main));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The page is selected and then its fragment is refreshed, even when that
                        // page was already showing. The cast holds because all five fragments
                        // added in initFragment are RichListFragment.
                        viewPager.setCurrentItem(index);

                        RichListFragment fragment = (RichListFragment) fragments.get(index);
                        fragment.onRefreshData();
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; the selected tab is shown only by its selected
                // color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        // Same layout as CheckDraftListActivity; here it must also contain the top_right_tv id.
        return R.layout.rich_fragment_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }


}

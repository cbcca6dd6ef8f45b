/*
 * Shows drafts awaiting review as two swipeable pages, a rich-text list and a short-video list,
 * with a tab strip of titles above them. initViewsAndEvents first looks up the views, then sets
 * the back button, title and status bar, and finally builds the fragments, the pager adapter and
 * the tab strip in that order. The tab strip takes its count from TITLES and the pager takes its
 * pages from fragments, so the two must stay the same length and order. Tapping a title jumps the
 * pager to that page, and swiping updates the tabs through ViewPagerHelper.bind.
 */
package dahe.cn.dahelive.view.activity.draft;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.cyvotor.library.base.XDBaseActivity;

import com.blankj.utilcode.util.ColorUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.MainPagerAdapter;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.fragment.draft.RichListFragment;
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
 * 待审稿件列表
 */
public class CheckDraftListActivity extends XDBaseActivity {

    /**
     * Title i labels fragments.get(i), so this array must keep exactly as many entries as
     * initFragment adds, two here.
     */
    private static final String[] TITLES = new String[]{"新闻稿件","视频稿件"};

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private LinearLayout statusBarView;
    List<Fragment> fragments;

    @Override
    public void initViewsAndEvents() {
        // Must run first: the status bar, pager and tab setup below all use fields that stay null
        // until initView finds them.
        initView();
        setBackView();
        setTitleName("待审批稿件");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Both pages get the arguments "5" and true, unlike RichFragmentListActivity, which passes
        // "0" to "4" with false.
        fragments.add(RichListFragment.newInstance("5",true));
        fragments.add(ShortVideoListFragment.newInstance("5",true));

        // The adapter is set before the tab strip is built, because ViewPagerHelper.bind at the
        // end of initMagicIndicator ties the tabs to this pager's page changes.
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
                // Builds the title for one position. A tap selects that page directly, and a swipe
                // reaches the title through the bind call below.
                ScaleTransitionPagerTitleViewNew pagerTitleView = new ScaleTransitionPagerTitleViewNew(CheckDraftListActivity.this);
                pagerTitleView.setText(TITLES[index]);
                pagerTitleView.setTextSize(20);
                pagerTitleView.setNormalColor(Color.BLACK);
                pagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_main));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator shape is drawn, so the selected tab is shown only by the
                // normal and selected colors set above.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as RichFragmentListActivity, so it must contain the
        // magic_indicator, view_pager and statusBarView ids that initView looks up.
        return R.layout.rich_fragment_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }


}

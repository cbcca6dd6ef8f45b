/*
 * Builds a tabbed screen of TrunFragment pages, one per follow-up status, with a title taken from
 * the launching intent. initViewsAndEvents fills the titles field and a fragment list in step. It
 * then hands the list to the ViewPager and the titles to a MagicIndicator navigator bound to the
 * same pager. The intent's type decides whether the second status tab exists, so titles and
 * fragments must be added in the same order to keep each label on its page.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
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

public class TurnToMeActivity extends NewBaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels; entry i labels the fragment at index i of the pager list, and getCount of the
     * navigator reads its size.
     */
    ArrayList<String> titles = new ArrayList<>();

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        setBackView();
        String title = getIntent().getStringExtra("title");
        int type = getIntent().getIntExtra("type", 0);
        // A missing title extra becomes the text "null" through the string concatenation.
        setTitleName(title + "");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        List<Fragment> list = new ArrayList<>();
        titles.add("全部");
        // Every page gets 2 and the intent type as its first two arguments; the third is -1 for
        // this first tab and 0, 1 or 2 for the others.
        list.add(TrunFragment.newInstance(2, type, -1, BaseApplication.getUserId_2()));
        // With type 2 the tab with status 0 is skipped, giving three tabs instead of four.
        if (type != 2) {
            titles.add("未跟进");
            list.add(TrunFragment.newInstance(2, type, 0, BaseApplication.getUserId_2()));
        }
        titles.add("跟进中");
        list.add(TrunFragment.newInstance(2, type, 1, BaseApplication.getUserId_2()));
        titles.add("已完结");
        list.add(TrunFragment.newInstance(2, type, 2, BaseApplication.getUserId_2()));
        //添加数据
        initViewPager(list);
        initMagicIndicator();
    }

    private void initViewPager(List<Fragment> list) {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), list);
        // The limit equals the page count, so every fragment stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleViewNew commonPagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                commonPagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setTextSize(20);
                commonPagerTitleView.setNormalColor(0xff000000);
                commonPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_main));
                // Tapping a title switches the pager; ViewPagerHelper.bind below makes the titles
                // follow swipes in turn.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns no indicator, so only the title colors and scale mark the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_to_me;
    }
}

/*
 * Shows a reporter's profile page. The header is first filled from intent extras, then a two-tab
 * pager (home and articles) is built, and after layout a details request replaces the name,
 * position and avatar. The reporter description is not shown here; it is posted as a ReporterEvent
 * on the default EventBus for the home tab, so the request is deferred until the pager has created
 * its pages. Tab titles and fragments live in two parallel lists that both the indicator adapter
 * and the pager adapter index.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.view.adapter.MyFragmentPagerAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.ReporterInfo;
import dahe.cn.dahelive.view.event.ReporterEvent;
import dahe.cn.dahelive.view.fragment.reporter.ReporterArticleFragment;
import dahe.cn.dahelive.view.fragment.reporter.ReporterHomeFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 记者主页：头像、姓名、职务，标签页 主页（简介 ReporterHomeFragment）/ 文章（ReporterArticleFragment）
 * extra：id 记者id，title 职务，img_url 头像
 */
public class ReporterDetailsActivity extends NewBaseActivity implements View.OnClickListener {

    private LinearLayout mStatusBarView;
    private TextView mTxtTitle;
    private ImageView mReporterImg;
    private TextView mReporterName;
    private TextView mReporterPosition;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    /**
     * Reporter id from the "id" extra. It may be null, in which case no details are loaded and the
     * article tab receives an empty id.
     */
    private String mReporterId;
    /**
     * Parallel lists: index i holds the title and the fragment for page i. Both adapters read
     * them, so entries must be added in pairs and in the same order.
     */
    private final List<String> mTitleList = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_details;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // The id must be read before initFragment, which passes it to the article tab.
        mReporterId = getIntent().getStringExtra("id");
        initView();
        ImmersionBarUtils.initStatusBarView(this, mStatusBarView);
        mTxtTitle.setText("记者主页");
        // Position and avatar from the extras are shown straight away; loadReporterInfo overwrites
        // them only with non-empty server values.
        String position = getIntent().getStringExtra("title");
        if (!CommonUtils.isEmpty(position)) {
            mReporterPosition.setText(position);
        }
        String imgUrl = getIntent().getStringExtra("img_url");
        if (!CommonUtils.isEmpty(imgUrl)) {
            GlideUtils.with(this, imgUrl, R.drawable.icon_default_head, mReporterImg);
        }
        initFragment();
        // 简介由 ReporterHomeFragment 在创建视图时注册 EventBus 接收，等页面布局（标签页已创建）后再请求
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                loadReporterInfo();
            }
        });
    }

    private void initView() {
        mStatusBarView = (LinearLayout) findViewById(R.id.statusBarView);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mReporterImg = (ImageView) findViewById(R.id.reporter_img);
        mReporterName = (TextView) findViewById(R.id.reporter_name);
        mReporterPosition = (TextView) findViewById(R.id.reporter_position);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private void initFragment() {
        mTitleList.add("主页");
        // The home tab starts with an empty argument; its description arrives later through the
        // ReporterEvent posted by loadReporterInfo.
        mFragments.add(ReporterHomeFragment.newInstance(""));
        mTitleList.add("文章");
        mFragments.add(ReporterArticleFragment.newInstance(mReporterId == null ? "" : mReporterId));
        // initMagicIndicator takes its tab count from mFragments.size(), so both tabs must already
        // be added at this point.
        initMagicIndicator();
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragments));
        // The offscreen limit equals the tab count (2), so neither page is destroyed when the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of making
        // them scrollable.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.index_magic_pager_title_view_layout);
                final TextView title = (TextView) titleView.findViewById(R.id.tv_index_title);
                title.setText(mTitleList.get(index));
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.app_main));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.color_FF666666));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the
                // title's width; height and corner radius are both 3dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.app_main));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // bind forwards pager scroll and selection events to the indicator; taps travel the other
        // way through setCurrentItem in the title views.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 记者信息：姓名、职务、头像，简介发给主页标签
     */
    private void loadReporterInfo() {
        // Without an id there is nothing to request, so the header keeps only the values from the
        // extras.
        if (CommonUtils.isEmpty(mReporterId)) {
            return;
        }
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), this);
            return;
        }
        // The request body is a JSON string with the reporter id and the current user id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reporterId", mReporterId);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        LogUtils.d("jsonObject" + jsonObject.toString());
        RetrofitManager.getService().reporterDetails("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<ReporterInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addSubscription so it is tracked together
                        // with the activity's other requests.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<ReporterInfo> result) {
                        // Only state 1 with non-null data counts as success. Any other response
                        // leaves the header as it is and posts no event, so the home tab gets no
                        // description.
                        if (result == null || result.getState() != 1 || result.getData() == null) {
                            return;
                        }
                        ReporterInfo info = result.getData();
                        // The name is always overwritten, even with an empty value, while position
                        // and avatar replace the extras' values only when non-empty.
                        mReporterName.setText(info.getReporterName());
                        if (!CommonUtils.isEmpty(info.getReporterPosition())) {
                            mReporterPosition.setText(info.getReporterPosition());
                        }
                        if (!CommonUtils.isEmpty(info.getReporterHeadImg())) {
                            GlideUtils.with(ReporterDetailsActivity.this, info.getReporterHeadImg(), R.drawable.icon_default_head, mReporterImg);
                        }
                        ReporterEvent event = new ReporterEvent();
                        event.setDesc(info.getReporterDescribe());
                        // A plain post reaches only subscribers registered at this moment, which
                        // is why the request waits until the pager has created the home tab.
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: no toast is shown, and the header keeps the
                        // values from the extras.
                        LogUtils.d("onError---" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}

/*
 * Shows the current user's points history as a paged list with pull-to-refresh and load-more.
 * initViewsAndEvents reads the totals and the shop link from the intent, sets up the title bar,
 * list and refresh layout, and then requests page 0. Each request sends the user id, a page index
 * and a page size of 10. The response is appended to the list, or replaces it on refresh, and
 * hasMore decides whether the footer offers more pages. The fields page, hasMore and isRefresh are
 * shared by the refresh listener, the network callbacks and finishRefreshLoadMore.
 */
package dahe.cn.dahelive.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.bean.IntegralDetailBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.IntegralDetailAdapter;
import dahe.cn.dahelive.view.headView.GifHeadView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 我的积分界面
 */
public class IntegralDetailActivity extends NewBaseActivity {
    @BindView(R.id.rcv_integral)
    RecyclerView recyclerView;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.tv_integral_all)
    TextView tvIntegralAll;
    @BindView(R.id.tv_integral_today)
    TextView tvIntegralToday;
    @BindView(R.id.tv_integral_tip)
    TextView tvIntegralTip;
    @BindView(R.id.ll_integral_head)
    LinearLayout llIntegralHead;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private IntegralDetailAdapter detailAdapter;
    private int totalScore = 0;
    private int todayScore = 0;
    private String shopLink = "";
    /**
     * Zero-based index sent as page_index. It is advanced by load-more and stepped back when that
     * load fails.
     */
    private int page = 0;
    /**
     * Becomes false once a page returns fewer than 10 items. After that, page stops advancing and
     * the footer is told there is no more data.
     */
    private boolean hasMore = true;
    /**
     * Tells showIntegralDetailView whether to clear the list and tells finishRefreshLoadMore which
     * indicator to close. The first request runs with it false.
     */
    private boolean isRefresh = false;
    /**
     * The same list instance is passed to the adapter and is only changed in place, never
     * reassigned.
     */
    private List<IntegralDetailBean> detailBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void initViewsAndEvents() {
        // initData must run first because showIntegralHead reads the scores. initView must run
        // before the request because the callbacks use detailAdapter and smartRefreshLayout.
        initData();
        initTopBar();
        initView();
        getIntegralDetailList();
    }

    /**
     * 接收页面传参列表
     */
    private void initData() {
        totalScore = getIntent().getIntExtra("totalScore", 0);
        todayScore = getIntent().getIntExtra("todayScore", 0);
        // Null when the caller passes no link, and onViewClicked checks for this before using it.
        shopLink = getIntent().getStringExtra("shopLink");
    }

    /**
     * 初始化头部返回标题
     */
    private void initTopBar() {
        setBackView();
        setTitleName("积分记录");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        //设置头部数据，头部暂不显示
        showIntegralHead();
        llIntegralHead.setVisibility(View.GONE);
        tvIntegralTip.setVisibility(View.GONE);
        tvIntegralTip.setText("积分明细");

        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailAdapter = new IntegralDetailAdapter(R.layout.item_integral_detail, detailBeanList);
        recyclerView.setAdapter(detailAdapter);

        //初始化刷新
        smartRefreshLayout.setRefreshHeader(new GifHeadView(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //刷新监听事件
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page advances only while more data is expected. For example, if page 2
                // returned 10 items, load-more requests page 3.
                if (hasMore) {
                    page++;
                }
                getIntegralDetailList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 0 and sets isRefresh, so the response replaces the
                // list instead of being appended to it.
                isRefresh = true;
                page = 0;
                getIntegralDetailList();
            }
        });
    }

    /**
     * 设置积分头部数据
     */
    private void showIntegralHead() {
        // Adding an empty string turns the int into its decimal text, so 120 is shown as "120".
        tvIntegralAll.setText(totalScore + "");
        tvIntegralToday.setText("今日获得" + todayScore + "积分");
    }

    /**
     * 展示积分列表
     *
     * @param detailBeanList
     */
    private void showIntegralDetailView(List<IntegralDetailBean> detailBeanList) {
        // An empty or null result leaves the current list untouched, except on refresh.
        //刷新清空数据
        if (isRefresh) {
            this.detailBeanList.clear();
        }
        if (detailBeanList != null && detailBeanList.size() > 0) {
            this.detailBeanList.addAll(detailBeanList);
        }
        // Runs even when nothing was added, so a refresh that returns no rows still shows the
        // cleared list.
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        // Repeats the last request with the current page and mode.
        getIntegralDetailList();
    }

    /**
     * 获取积分明细列表
     */
    private void getIntegralDetailList() {
        //没网络情况下
        if (!NetworkUtils.isConnected()) {
            // The full-screen no-network state is shown only when nothing is listed yet. Otherwise
            // the toast alone reports the error.
            if (detailAdapter == null || detailAdapter.getData().size() <= 0) {
                mStateView.showNoNetwork();
            }
            // Undoes the increment made by onLoadMore so the next attempt asks for the same page.
            // For example, load-more moves page from 2 to 3, the device is offline, and page
            // returns to 2.
            if (!isRefresh && hasMore && page > 0) page--;
            // Closes the indicator that triggered this call; without this it would keep spinning.
            finishRefreshLoadMore();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        JSONObject infoObj = new JSONObject();
        infoObj.put("userId", BaseApplication.getUserId_2());
        infoObj.put("page_index", page);
        // Fixed page size, which must match the threshold of 10 used for hasMore in onNext.
        infoObj.put("page_count", 10);
        String info = infoObj.toString();
        RetrofitManager.getService().getIntegralDetailList("YOUR_INTEGRAL_LIST_SIGN", info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<List<IntegralDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity so it is tracked with the
                        // activity's other subscriptions.
                        IntegralDetailActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<List<IntegralDetailBean>> xdResult) {
                        if (xdResult.getData() == null || xdResult.getData().size() <= 0) {
                            // An empty page ends paging and installs the empty view. The data is
                            // still passed on so that a refresh clears the old rows.
                            hasMore = false;
                            IntegralDetailActivity.this.setEmptyView();
                            showIntegralDetailView(xdResult.getData());
                        } else {
                            // Only a full page suggests that another page exists. For example, 7
                            // items sets hasMore to false and the footer shows no more data.
                            hasMore = xdResult.getData().size() >= 10;
                            showIntegralDetailView(xdResult.getData());
                        }
                        finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseShowToast(e.getMessage());
                        // A failed load-more steps page back, as in the offline path, so the next
                        // pull retries the page that failed.
                        if (!isRefresh && hasMore && page > 0) page--;
                        IntegralDetailActivity.this.setEmptyView();
                        finishRefreshLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 完成刷新加载
     */
    private void finishRefreshLoadMore() {
        // isRefresh picks which of the two indicators to close.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // The footer state follows hasMore after every request, including refreshes, so a refresh
        // that returns a full page enables load-more again.
        smartRefreshLayout.setNoMoreData(!hasMore);
    }

    @Override
    protected View getRecycleEmptyView() {
        return View.inflate(mContext, R.layout.base_empty, null);
    }

    /**
     * 展示空视图
     */
    private void setEmptyView() {
        // Guarded because detailAdapter only exists after initView has run.
        if (detailAdapter != null) {
            detailAdapter.setEmptyView(getRecycleEmptyView());
        }
    }

    @OnClick({R.id.tv_integral_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_shop:
                //积分商城，跳转链接
                if (!TextUtils.isEmpty(shopLink)) {
                    NewsJumpUtil.jumpExternalLink(this, "", "积分商城", shopLink, 0);
                }
                break;
        }
    }

    @Override
    public Object initPresenter() {
        // There is no presenter; the activity issues its requests directly.
        return null;
    }
}

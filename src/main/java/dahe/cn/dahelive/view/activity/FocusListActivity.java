/*
 * Shows, ten at a time, the accounts followed by the user whose id arrives in the intent's "id"
 * extra, with pull-to-refresh and scroll-to-end paging. Setup binds the views, creates the
 * adapter, wires the refresh layout and loads page 0. The page number in mPageIndex ties the flow
 * together: refresh sets it to 0, adapter load-more raises it, and loadData uses it both for the
 * request and, when the response comes back, to decide whether rows are replaced or appended. A
 * tapped row leads to a personal page or a reporter page, depending on its reporter flag.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.FocusListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FocusListActivity extends XDBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Given to the adapter at construction; later updates go through the adapter's setNewData and
     * addData.
     */
    List<FocusListBean> list = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout statusBarView;

    private FocusListAdapter adapter;
    /**
     * Zero-based page index sent as page_index. At 0 a successful response replaces the list;
     * above 0 it appends.
     */
    private int mPageIndex;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // Must be read before loadData, which sends it as userId; it is null when the extra is
        // absent.
        userId = getIntent().getStringExtra("id");
        initView();
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();
        setTitleName("关注列表");
        // Creates the adapter first, since the refresh listener set up next and the initial
        // loadData both use it.
        initRecyclerView();
        initSmartLayout();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));
        recyclerView.setLayoutManager(linearLayoutManage);
        adapter = new FocusListAdapter(list);
        recyclerView.setAdapter(adapter);
        // The adapter's scroll-to-end footer is the only paging trigger; it calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rcv_focus);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusBarView = findViewById(R.id.statusBarView);
    }

    private void initSmartLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops adapter paging during the reload so mPageIndex can't be raised while page
                // 0 is in flight. It is re-enabled when a state-1 response arrives.
                adapter.setEnableLoadMore(false);
                mPageIndex = 0;
                loadData();
            }
        });
        // Only pull-to-refresh is used from this layout. Its load-more is disabled, which is why
        // its onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; the offline path in loadData lowers it again.
        mPageIndex++;
        loadData();
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        loadData();
    }

    private void loadData() {
        if (!NetworkUtils.isConnected()) {
            if (adapter == null || adapter.getData().size() <= 0) {
                // The state view is guarded against null before the no-network screen is shown,
                // which is done only when the list has no rows.
                if (null != mStateView) {
                    mStateView.showNoNetwork();
                }
            }
            refreshLayout.finishRefresh();
            // Returns to the page that last loaded, so a retry re-requests the page that failed:
            // index 3 offline becomes 2. At 0 it stays at 0.
            if (mPageIndex > 0) {
                mPageIndex--;
            }
            adapter.loadMoreFail();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        // The full-screen loader appears only for page 0; later pages show just the adapter
        // footer.
        if (mPageIndex == 0)
            baseShowLoading("");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_index", mPageIndex);
        jsonObject.put("page_count", 10);
        jsonObject.put("userId", userId);
        // The signature covers the same JSON text that is sent as the body, so it is taken after
        // all three fields are put.
        String sign = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getFocusList(sign, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<List<FocusListBean>>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(XDResult<List<FocusListBean>> result) {
                        baseHideLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (result.getState() == 1) {
                            adapter.setEnableLoadMore(true);
                            List<FocusListBean> data = result.getData();
                            if (null != data && data.size() > 0) {
                                // Page 0 swaps in the new rows; higher pages add theirs at the
                                // end.
                                if (mPageIndex == 0) {
                                    adapter.setNewData(data);
                                } else {
                                    adapter.addData(data);
                                }
                                adapter.loadMoreComplete();
                            } else if (mPageIndex == 0) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (mPageIndex == 0 && recyclerView != null) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String msg, Object data) {
                        baseHideLoading();
                        // A failed page 0 shows the empty view over whatever rows remain, while a
                        // failed later page stops load-more.
                        if (mPageIndex == 0 && recyclerView != null) {
                            adapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            adapter.loadMoreEnd();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FocusListBean newsReportBean = (FocusListBean) adapter.getData().get(position);
        Intent intent;
        // A flag of 0 sends the user id to the personal home. Other values send the reporter id to
        // reporter details, each under "id".
        if (newsReportBean.getIsReporter() == 0) {
            intent = new Intent(this, PersonalHomeActivity.class);
            intent.putExtra("id", newsReportBean.getUserId());
        } else {
            intent = new Intent(this, ReporterDetailsActivity.class);
            intent.putExtra("id", newsReportBean.getReporterId());
        }
        startActivity(intent);
    }

}

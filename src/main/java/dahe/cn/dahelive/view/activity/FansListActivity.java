/*
 * Shows a paged list of the followers of the user whose id comes in the launching intent's "id"
 * extra, ten rows per request. Setup binds the views, builds the adapter and the pull-to-refresh
 * layout, then asks for page 0. The page number in mPageIndex is shared state: refresh resets it
 * to 0, the adapter's load-more raises it by one, and loadData reads it both to build the request
 * and, inside the callbacks, to choose between replacing and appending rows. Tapping a row opens a
 * personal page or a reporter page, chosen by the row's reporter flag.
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
import dahe.cn.dahelive.view.adapter.FansListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends XDBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Handed to the adapter when it is built; after that, rows change only through the adapter's
     * setNewData and addData calls.
     */
    List<FocusListBean> list = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout statusBarView;

    private FansListAdapter adapter;
    /**
     * Zero-based page sent as page_index. A value of 0 means a first load or a refresh, and it
     * makes a successful response replace the rows instead of appending them.
     */
    private int mPageIndex;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // Read before loadData runs because it becomes the request's userId; if the extra is
        // missing, the value is null.
        userId = getIntent().getStringExtra("id");
        initView();
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();
        setTitleName("粉丝列表");
        // The adapter has to exist before initSmartLayout and loadData, because the refresh
        // callback and loadData both call into it.
        initRecyclerView();
        initSmartLayout();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));
        recyclerView.setLayoutManager(linearLayoutManage);
        adapter = new FansListAdapter(list);
        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter, which calls onLoadMoreRequested when the list is
        // scrolled to its end.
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
                // Load-more is switched off while page 0 reloads, so a scroll can't raise
                // mPageIndex in the middle of a refresh. A successful response with state 1 turns
                // it back on.
                adapter.setEnableLoadMore(false);
                mPageIndex = 0;
                loadData();
            }
        });
        // The refresh layout is used only for pull-to-refresh. Its own load-more stays off and
        // paging is left to the adapter, which is why onLoadMore above is empty.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before loading; if loadData finds no network, it steps the page
        // back.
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
                mStateView.showNoNetwork();
            }
            refreshLayout.finishRefresh();
            adapter.loadMoreFail();
            // Undoes the increment from onLoadMoreRequested so the next attempt asks for the same
            // page. For example, a failed request at index 2 returns the index to 1. Page 0 never
            // goes below zero.
            if (mPageIndex > 0) {
                mPageIndex--;
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        // Only first loads and refreshes show the blocking loader; later pages rely on the
        // adapter's load-more footer.
        if (mPageIndex == 0)
            baseShowLoading("");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_index", mPageIndex);
        jsonObject.put("page_count", 10);
        jsonObject.put("userId", userId);
        // The sign is computed over the exact string that is sent as the body, so both come from
        // the same object after every field is set.
        String sign = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getFansList(sign, jsonObject.toString())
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
                                // Page 0, such as after a refresh, replaces the rows; any later
                                // page is appended to them.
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
                        // On failure, page 0 shows the empty view without clearing any rows it
                        // already holds, while a later page ends load-more.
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
        FocusListBean fansListBean = (FocusListBean) adapter.getData().get(position);
        Intent intent;
        // A reporter flag of 0 opens the personal home by user id. Any other value opens reporter
        // details by reporter id. Both are passed as the "id" extra.
        if (fansListBean.getIsReporter() == 0) {
            intent = new Intent(this, PersonalHomeActivity.class);
            intent.putExtra("id", fansListBean.getUserId());
        } else {
            intent = new Intent(this, ReporterDetailsActivity.class);
            intent.putExtra("id", fansListBean.getReporterId());
        }
        startActivity(intent);
    }
}

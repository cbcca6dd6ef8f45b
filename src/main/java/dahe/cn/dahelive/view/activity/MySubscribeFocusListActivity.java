/*
 * Shows the current user's followed communities as a paged list of ten per page. Pull-to-refresh
 * reloads from page 0, and the adapter's load-more asks for the next page. mPageIndex is the
 * shared cursor: refresh resets it, load-more advances it, and loadData sends it as page_index in
 * a signed JSON request. Responses whose page no longer matches mPageIndex are dropped, so a
 * refresh started while a later page is in flight takes precedence. Tapping a row opens the detail
 * page of that community by its id.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.SubscribeFocusAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.SearchSubscribeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeFocusListActivity extends XDBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout statusBarView;
    private SubscribeFocusAdapter adapter;
    /**
     * Backing list handed to the adapter at setup. Later pages arrive through setNewData and
     * addData.
     */
    private List<SearchSubscribeBean> list = new ArrayList<>();
    /**
     * Zero-based page cursor. It is read again when each response arrives, not only when the
     * request is sent.
     */
    private int mPageIndex;

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_focus_list;
    }

    @Override
    public void initViewsAndEvents() {
        // initView must run first, because the status bar, list and refresh setup all use the
        // views it looks up.
        initView();
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();
        setTitleName("关注列表");
        initRecyclerView();
        initSmartLayout();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));
        recyclerView.setLayoutManager(manager);
        adapter = new SubscribeFocusAdapter(list);
        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter's own load-more. The refresh layout's load-more is
        // switched off in initSmartLayout.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rcv_focus);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusBarView = findViewById(R.id.statusBarView);
    }

    private void initSmartLayout() {
        //pull-to-refresh reloads the first page
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Adapter load-more is paused during a refresh and turned back on only by a
                // state-1 response.
                adapter.setEnableLoadMore(false);
                mPageIndex = 0;
                loadData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index advances before the request. An empty or failed later-page response ends
        // load-more rather than stepping the index back.
        mPageIndex++;
        loadData();
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        loadData();
    }

    private void loadData() {
        // The loading dialog appears before the network check, so the offline path must hide it
        // again.
        baseShowLoading(getResources().getString(R.string.loading));
        if (!NetworkUtils.isConnected()) {
            if (adapter == null) {
                mStateView.showNoNetwork();
            }
            baseHideLoading();
            // When offline during load-more, the advanced index is stepped back so the next
            // load-more retries the same page. Example: with page 2 loaded, load-more makes
            // mPageIndex 3, and this branch returns it to 2.
            if (adapter != null && mPageIndex > 0) {
                mPageIndex--;
                adapter.loadMoreFail();
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Captured so the callbacks can tell whether mPageIndex moved while this request was in
        // flight.
        final int requestPageIndex = mPageIndex;
        JSONObject libraryObject = new JSONObject();
        libraryObject.put("userId", UserManager.getUserId());
        libraryObject.put("page_index", mPageIndex);
        libraryObject.put("page_count", 10);
        // The sign is computed over the same JSON string that is sent as the body.
        String sign = CommonUtils.signUtils(libraryObject.toString());
        RetrofitManager.getService().getMySubscribeFocusList(sign, libraryObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseGenericResult<List<SearchSubscribeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(BaseGenericResult<List<SearchSubscribeBean>> listBaseGenericResult) {
                // Stale response: mPageIndex changed after the request was sent, so nothing is
                // updated, not even the loading dialog.
                if (requestPageIndex != mPageIndex) {
                    return;
                }
                baseHideLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // State 1 is treated as success. Page 0 replaces the rows and later pages append
                // them; an empty page 0 shows the empty view, and an empty later page ends
                // load-more. Example: 10 rows on page 0 followed by an empty page 1 leaves 10 rows
                // and stops further loading.
                if (listBaseGenericResult.getState() == 1) {
                    adapter.setEnableLoadMore(true);
                    List<SearchSubscribeBean> availableBeans = listBaseGenericResult.getData();
                    if (availableBeans != null && availableBeans.size()>0) {
                        if (mPageIndex == 0) {
                            adapter.setNewData(availableBeans);
                        } else {
                            adapter.addData(availableBeans);
                        }
                        adapter.loadMoreComplete();
                    } else {
                        if (mPageIndex == 0) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            adapter.loadMoreEnd(false);
                        }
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
            public void onError(Throwable e) {
                if (requestPageIndex != mPageIndex) {
                    return;
                }
                baseHideLoading();
                // On error, page 0 clears the list. Later pages end load-more and keep the rows
                // already loaded.
                if (mPageIndex == 0) {
                    if (adapter != null) {
                        adapter.setNewData(null);
                        adapter.notifyDataSetChanged();
                        adapter.setEmptyView(getRecycleEmptyView());
                    }
                } else {
                    adapter.loadMoreEnd();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the community id carries data. Title, url and image url are sent as empty strings.
        SearchSubscribeBean searchSubscribeBean = (SearchSubscribeBean) adapter.getData().get(position);
        Intent intent = new Intent(MySubscribeFocusListActivity.this, SubscribeDetailsActivity.class);
        intent.putExtra("title", "").putExtra("url", "").putExtra("img_url", "")
                .putExtra("id", String.valueOf(searchSubscribeBean.getCommunityId()));
        startActivity(intent);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Closes the page. The click arrives through the binding set up for ll_back.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}

/*
 * Lists the users the signed-in user follows, ten per page, fetched from the server through
 * RetrofitManager and shown in a RecyclerView inside a pull-to-refresh layout. mPageIndex is
 * shared state: pull-to-refresh resets it to 0, the adapter's load-more callback increments it,
 * and loadData reads it to decide whether a response replaces the list or is appended. Views are
 * looked up in initView, which must run before the status bar, RecyclerView and refresh layout are
 * set up, and the first loadData runs last. Tapping a row opens either a personal home page or a
 * reporter page.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.MyFocusListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFocusListActivity extends XDBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private MyFocusListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter when it is built; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<FocusListBean> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private LinearLayout statusBarView;

    /**
     * Zero-based page number sent as page_index; 0 means the first page and makes the response
     * replace the list rather than extend it.
     */
    private int mPageIndex;//页数

    @Override
    public void initViewsAndEvents() {
        initView();
        ImmersionBarUtils.initStatusBarView(this,statusBarView);
        setBackView();
        setTitleName("关注列表");
        initRecyclerView();
        initSmartLayout();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_focus_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    /**
     * 初始化recyclerView相关
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyFocusListAdapter(list);
        recyclerView.setAdapter(adapter);
        // Paging is driven by the adapter's load-more, which calls onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化View相关
     */

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_focus);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        statusBarView = (LinearLayout) findViewById(R.id.statusBarView);
    }


    /**
     * 初始化SmartLayout相关
     */
    private void initSmartLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                // Refresh always restarts from the first page, so the response replaces the whole
                // list.
                mPageIndex = 0;
                loadData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPageIndex++;
        loadData();
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        loadData();
    }

    /**
     * 获取我关注的列表
     */
    private void loadData() {
        // When offline, the no-network state view appears only if nothing is listed yet, and the
        // page number is stepped back so the failed page is asked for again. For example,
        // load-more raised it from 1 to 2, it drops back to 1, and the next load-more requests
        // page 2 again.
        if (!NetworkUtils.isConnected()) {
            if (adapter == null || adapter.getData().size() <= 0) {
                mStateView.showNoNetwork();
            }
            refreshLayout.finishRefresh();
            if (mPageIndex > 0) {
                mPageIndex--;
            }
            adapter.loadMoreFail();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        // The blocking loading view is shown only for the first page; later pages rely on the
        // adapter's load-more footer.
        if (mPageIndex == 0) {
            baseShowLoading("");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_index", mPageIndex);//页号
        jsonObject.put("page_count", 10);//显示条数
        jsonObject.put("userId", BaseApplication.getUserId_2());//用户id
        // The signature is computed over the exact JSON string that is sent next to it, so both
        // must come from the same toString result.
        String signStr = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager
                .getService()
                .getMyFocusList(signStr, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<List<FocusListBean>>(MyFocusListActivity.this, false) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override

                    public void onSuccess(XDResult<List<FocusListBean>> data) {
                        baseHideLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (data.getState() == 1) {//请求成功
                            // Load-more, which pull-to-refresh turns off, is turned back on only
                            // here, after a state-1 response.
                            adapter.setEnableLoadMore(true);
                            List<FocusListBean> list = data.getData();
                            // A non-empty page replaces the list on page 0 and is appended on
                            // later pages. An empty page ends paging, except on page 0, where it
                            // clears the list and shows the empty view.
                            if (list != null && list.size() > 0) {
                                if (mPageIndex == 0) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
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
                        } else {
                            // Any state other than 1 is handled like an empty page.
                            if (mPageIndex == 0 && recyclerView != null) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, Object data) {
                        baseHideLoading();
                        // On a request failure, page 0 shows the empty view and later pages end
                        // load-more; the page number is not stepped back here, unlike on the
                        // offline path.
                        if (mPageIndex == 0 && recyclerView != null) {
                            adapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            adapter.loadMoreEnd();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so the item is read from the adapter that
        // reported the click.
        FocusListBean item = ( FocusListBean) adapter.getData().get(position);
        Intent intent ;
        // Any value other than 0 opens the reporter page, keyed by reporter id instead of user id;
        // both targets receive it in the extra named id.
        if(item.getIsReporter() == 0){ //是不是  0  普通用户  1   记者
            intent = new Intent(this, PersonalHomeActivity.class);
            intent.putExtra("id",item.getUserId());
        }else {
            intent = new Intent(this, ReporterDetailsActivity.class);
            intent.putExtra("id",item.getReporterId());
        }
        startActivity(intent);
    }

    //点击事件
    @OnClick({ R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}

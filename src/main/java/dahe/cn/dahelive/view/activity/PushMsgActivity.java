/*
 * Shows a paged list of pushed news items for the current user. It loads page 0 when the screen is
 * set up, and pull-to-refresh and load-more fetch further data. Both triggers adjust the shared
 * pagenumber and then call getListPosts. That method posts a JSON request on an IO thread and
 * hands the result back on the main thread to setListData, or to onError. Both paths use
 * pagenumber to decide whether to replace the list or append to it, and they undo the refresh or
 * load-more state that started the request. Tapping a row passes its bean to NewsJumpUtil.
 */
package dahe.cn.dahelive.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.PushListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送新闻界面
 */
public class PushMsgActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Zero-based page index sent as page_index. Refresh resets it to 0 and each load-more
     * increments it before the request, so 0 also tells the callbacks that a first-page response
     * arrived.
     */
    private int pagenumber = 0;

    private PushListAdapter pushListAdapter;

    /**
     * Empty list the adapter is built on. After that, data changes go through the adapter's
     * setNewData and addData rather than through this field.
     */
    private List<WealthInfo.DataListBean> pushInfos;

    @BindView(R.id.side_recycleview)
    RecyclerView recycleview;
    @BindView(R.id.side_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_commentlist;
    }

    @Override
    public Object initPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewsAndEvents() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("推送新闻");
        initRecycleView();
        getListPosts();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked bean is read from the adapter's current data, so the position matches what
        // is on screen after any refresh or append.
        NewsJumpUtil.newsJump((WealthInfo.DataListBean) adapter.getData().get(position), mContext);
    }


    @Override
    public void onRefresh() {
        // Load-more is switched off while page 0 reloads so that a scroll cannot bump pagenumber
        // mid-refresh. Only a page 0 response that has data switches it back on.
        pushListAdapter.setEnableLoadMore(false);
        pagenumber = 0;
        getListPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled because a refresh would reset pagenumber while this page is
        // still loading. It is turned back on wherever loading of this page ends.
        refresh.setEnabled(false);
        pagenumber++;
        getListPosts();
    }

    private void initRecycleView() {
        pushInfos = new ArrayList<>();
        recycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        pushListAdapter = new PushListAdapter(pushInfos);
        recycleview.setAdapter(pushListAdapter);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.color_hot);
        // Passing recycleview lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        pushListAdapter.setOnLoadMoreListener(this, recycleview);
        pushListAdapter.setOnItemClickListener(PushMsgActivity.this);

    }

    /**
     * 获取推送的数据
     */
    private void getListPosts() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.getUserId());
        // With page_count fixed at 10, pagenumber 2 asks for page_index 2 of ten-item pages.
        object.put("page_index", pagenumber);
        object.put("page_count", 10);
        LogUtils.d("getListPosts" + object.toString());
        RetrofitManager.getService().pushMsg("YOUR_PUSH_MSG_KEY", object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<WealthInfo.DataListBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<WealthInfo.DataListBean> wealthInfoBaseListGenericResult) {
                        LogUtils.getResult(wealthInfoBaseListGenericResult);
                        setListData(wealthInfoBaseListGenericResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("------onError-------" + e.getMessage());
                        // A failure is handled exactly like an empty response in setListData. On
                        // page 0 the spinner stops and the list is cleared to show the empty view.
                        // On a later page pull-to-refresh is re-enabled and load-more is marked as
                        // ended.
                        if (pagenumber == 0) {
                            refresh.setRefreshing(false);
                            pushListAdapter.setNewData(null);
                            pushListAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            refresh.setEnabled(true);
                            pushListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setListData(BaseListGenericResult<WealthInfo.DataListBean> result) {
        // A page counts as having data only when state is 1 and the list is non-empty. Any other
        // response goes to the else branch.
        if (result.getState() == 1 && result.getData().size() > 0) {
            if (pagenumber == 0) {
                refresh.setRefreshing(false);
                // Page 0 replaces the whole list and turns load-more back on, which onRefresh had
                // turned off.
                pushListAdapter.setNewData(result.getData());
                pushListAdapter.setEnableLoadMore(true);
            } else {
                // A later page is appended, and loadMoreComplete lets the adapter ask for the next
                // page. A short page of, say, 4 items therefore still triggers one more request,
                // which comes back empty and ends loading.
                pushListAdapter.addData(result.getData());
                refresh.setEnabled(true);
                pushListAdapter.loadMoreComplete();
            }
        } else {
            // On page 0 an empty result clears old rows and shows the empty view. On later pages
            // it re-enables pull-to-refresh, which onLoadMoreRequested disabled.
            if (pagenumber == 0) {
                refresh.setRefreshing(false);
                pushListAdapter.setNewData(null);
                pushListAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                refresh.setEnabled(true);
                pushListAdapter.loadMoreEnd();
            }
        }
    }
}

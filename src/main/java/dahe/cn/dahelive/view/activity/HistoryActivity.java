/*
 * Shows the signed-in user's browsing history as a paged list of news items, fetched ten at a
 * time. The shared `page` field drives everything: pull-to-refresh resets it to 0, load-more bumps
 * it, and `loadData` and `fillWealthNews` read it to choose between replacing the list or
 * appending to it, and between an empty view or ending load-more. Tapping a row opens the news
 * item. Tapping its praise control likes it or cancels the like. A long press offers a single
 * delete action, and on any response the list reloads from page 0.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvotor.library.utils.log.XDLogUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for refresh, load-more, row taps, child taps and long presses, so all
 * list callbacks land on this activity and share its `page` state.
 */
public class HistoryActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    private WealthNewsAdapter wealthNewsAdapter;
    /**
     * Zero-based index sent as `page_index`. Value 0 makes responses replace the list and failures
     * show the empty view; any value above 0 makes them append or end load-more.
     */
    private int page = 0;
    /**
     * Handed to the adapter at construction, but `fillWealthNews` reassigns it to each response's
     * list. After the first load it holds only the latest page, not everything on screen.
     */
    private List<WealthInfo.DataListBean> newsList = new ArrayList<>();

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("历史");
        initRecyclerView();
        // Must come after `initRecyclerView`, because `onRefresh` calls `setEnableLoadMore` on the
        // adapter created there.
        onRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wealthNewsAdapter = new WealthNewsAdapter(newsList);
        recyclerView.setAdapter(wealthNewsAdapter);
        wealthNewsAdapter.setOnItemClickListener(this);
        wealthNewsAdapter.setOnItemChildClickListener(this);
        wealthNewsAdapter.setOnItemLongClickListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.color_hot);
        // Binds load-more to this RecyclerView, so reaching the list's end calls
        // `onLoadMoreRequested`.
        wealthNewsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Load-more stays off during a first-page load so a scroll cannot request page 1
        // mid-refresh. `fillWealthNews` turns it back on only when page 0 comes back non-empty.
        wealthNewsAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a later page loads, so a refresh cannot reset page
        // mid-request. Success, error and offline for page > 0 turn it back on.
        refresh.setEnabled(false);
        // Incremented before the request. Offline rolls it back so the retry asks for the same
        // page; the error path ends load-more instead.
        page++;
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // `position` indexes the adapter's current data, which `setNewData` and `addData` keep in
        // sync with what is shown.
        WealthInfo.DataListBean news = (WealthInfo.DataListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_praise://点赞
                if (BaseApplication.isLogin()) {
                    // Thumb state 0 means not yet liked, so it sends action 1 (like); any other
                    // state sends action 2 (cancel). `praiseOrCancel` flips the state locally only
                    // after the server accepts.
                    if (news.getThumb_up_state() == 0) {
                        praiseOrCancel(news.getPosts_id(), 1, news);
                    } else {
                        praiseOrCancel(news.getPosts_id(), 2, news);
                    }
                } else toActivity(new Intent(HistoryActivity.this, LoginNewActivity.class));
                break;
        }
    }

    /**
     * 长按删除历史
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final WealthInfo.DataListBean wealthInfo = (WealthInfo.DataListBean) adapter.getData().get(position);
        //初始化dialog
        new MaterialDialog.Builder(mContext)
                .items("删除")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The news id is turned into a string for the `action` field. The row
                        // stays on screen until the refresh triggered by the delete response
                        // reloads the list.
                        delHistory(wealthInfo.getNewsId() + "");
                    }
                })
                .show();
        // Returns true to report the long press as handled.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean news = (WealthInfo.DataListBean) adapter.getData().get(position);
        if (adapter.getItem(position) != null) {
            NewsJumpUtil.newsJump(news, mContext);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_colloction;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    public void loadData() {
        // Offline sends no request and stops the refresh spinner. A later page is stepped back and
        // its footer marked failed, so the retry asks for the same page.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), this);
            refresh.setRefreshing(false);
            if (page > 0) {
                page--;
                wealthNewsAdapter.loadMoreFail();
                refresh.setEnabled(true);
            }
            return;
        }
        // Request body: the user id, the zero-based page index and a fixed page size of 10.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", page);
        jsonObject.put("page_count", 10);
        XDLogUtils.d("jsonObject" + jsonObject.toString());

        RetrofitManager.getService().historyList("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<WealthInfo.DataListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class through `addSubscription`, like
                        // the other two requests in this class.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<WealthInfo.DataListBean> resultBean) {
                        XDLogUtils.d("onNext---");
                        XDLogUtils.toJson(resultBean);
                        fillWealthNews(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XDLogUtils.d("onError---" + e.getMessage());
                        // A first-page failure clears the list and shows the empty view. A
                        // later-page failure stops load-more for good and re-enables
                        // pull-to-refresh; `page` keeps its incremented value.
                        if (page == 0 && recyclerView != null) {
                            refresh.setRefreshing(false);
                            wealthNewsAdapter.setNewData(null);
                            wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            refresh.setEnabled(true);
                            wealthNewsAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 填充新闻
     *
     * @param infoBaseListGenericResult
     */
    private void fillWealthNews(BaseListGenericResult<WealthInfo.DataListBean> infoBaseListGenericResult) {
        // A null result changes nothing.
        if (infoBaseListGenericResult != null) {
            newsList = infoBaseListGenericResult.getData();
            // A non-empty page either replaces the list (page 0, stopping the spinner and
            // re-enabling load-more) or is appended (later pages, marking the load-more footer
            // complete).
            if (newsList != null && newsList.size() > 0) {
                if (page == 0) {
                    wealthNewsAdapter.setNewData(newsList);
                    refresh.setRefreshing(false);
                    wealthNewsAdapter.setEnableLoadMore(true);
                } else {
                    refresh.setEnabled(true);
                    wealthNewsAdapter.addData(newsList);
                    wealthNewsAdapter.loadMoreComplete();
                }
            } else {
                // An empty or null list is handled like a failure: page 0 shows the empty view,
                // and later pages end load-more because there is nothing further.
                if (page == 0 && recyclerView != null) {
                    refresh.setRefreshing(false);
                    wealthNewsAdapter.setNewData(null);
                    wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                } else {
                    refresh.setEnabled(true);
                    wealthNewsAdapter.loadMoreEnd();
                }
            }
        }
    }


    //点赞
    private void praiseOrCancel(int workShopId, final int type, final WealthInfo.DataListBean workShopInfo) {
        // Body for the like toggle. `type` is 1 to like and 2 to cancel, chosen in
        // `onItemChildClick`.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", UserManager.getUserId());
        jsonObject.put("posts_id", workShopId);
        jsonObject.put("action_type", type);
        RetrofitManager.getService().postsThumbup("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult baseGenericResult) {
                        XDLogUtils.toJson(baseGenericResult);
                        // Only server state 1 updates the item. For example, a post at 5 likes
                        // becomes liked with 6, and cancelling a like on 6 gives unliked with 5.
                        // `notifyDataSetChanged` then redraws every row.
                        if (baseGenericResult.getState() == 1) {
                            if (type == 1) {
                                workShopInfo.setThumb_up_state(1);
                                workShopInfo.setPosts_thumb_up_num(workShopInfo.getPosts_thumb_up_num() + 1);
                            } else {
                                workShopInfo.setThumb_up_state(0);
                                workShopInfo.setPosts_thumb_up_num(workShopInfo.getPosts_thumb_up_num() - 1);
                            }
                            wealthNewsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, so the item keeps its old state and count.
                        XDLogUtils.d("------onError-------" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除历史
     */
    private void delHistory(String action) {
        // Body for the delete: the user id, the news id as `action`, and a fixed `actionType` of
        // 2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("action", action);
        jsonObject.put("actionType", 2);
        XDLogUtils.d("delHistory" + jsonObject.toString());

        RetrofitManager.getService().delHistory("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult baseGenericResult) {
                        // Any response, whatever its state, reloads the list from page 0.
                        onRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

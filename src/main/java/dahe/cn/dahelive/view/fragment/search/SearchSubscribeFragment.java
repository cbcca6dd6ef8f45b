/*
 * Searches for subscribable communities by keyword and shows them in a paged list with
 * pull-to-refresh, follow/unfollow buttons and taps that open a detail screen. A keyword arrives
 * through newInstance arguments, through loadData (read from the host SearchActivity's search box)
 * or through getSearchData. Every one of these paths ends in handlerSearch, which posts the
 * keyword, the user id and the shared pageIndex to getSubscribeList. handlerFillRv then replaces
 * the rows for page 0 or appends them for later pages. Refresh and new searches reset pageIndex to
 * 0, while the adapter's load-more callback advances it by one; follow toggles call
 * subscriptionFollow and flip the row's isFollow flag when a response arrives.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;
import com.xuexiang.xaop.annotation.Intercept;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.view.activity.SearchActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.adapter.SearchSubscribeAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.SearchSubscribeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load-more, item-click, child-click and refresh listener, so every list event
 * routes back into this fragment.
 */
public class SearchSubscribeFragment extends XDBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {


    @BindView(R.id.reporter_my_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    SearchSubscribeAdapter searchSubscribeAdapter;
    /**
     * Zero-based page number sent as page_index; 0 means the first page, which replaces the list
     * instead of appending to it.
     */
    private int pageIndex = 0;
    /**
     * Backing list handed to the adapter's constructor in initRecyclerView.
     */
    private List<SearchSubscribeBean> list = new ArrayList<>();
    /**
     * Search text sent as keywords; null until the arguments, loadData or getSearchData supply it.
     */
    private String keyword;

    /**
     * Stores the keyword under the "keyword" argument key, which initViewsAndEvents reads back
     * when the view is set up.
     */
    public static SearchSubscribeFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchSubscribeFragment fragment = new SearchSubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user_subscribe;
    }

    @Override
    public void initViewsAndEvents() {
        // Arguments are absent when the fragment is built without newInstance, leaving keyword
        // null until loadData reads the search box.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        initRecyclerView();
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(searchSubscribeAdapter = new SearchSubscribeAdapter(list));
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging is driven by the adapter's load-more footer; the refresh layout's own load-more
        // is switched off below, so that layout only provides pull-to-refresh.
        searchSubscribeAdapter.setOnLoadMoreListener(this, recyclerView);
        searchSubscribeAdapter.setOnItemChildClickListener(this);
        searchSubscribeAdapter.setOnItemClickListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected boolean isRegisterEventBus() {
        // This fragment also posts subscribe_focus_update after a follow change.
        return true;
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        // Re-runs the search for the current pageIndex after the base class has handled the retry
        // tap.
        handlerSearch();
    }

    private void handlerSearch() {
        if (!NetworkUtils.isConnected()) {
            // With no connection, the no-network state view appears only when the list has no
            // rows; rows already shown are left in place.
            if (searchSubscribeAdapter != null && searchSubscribeAdapter.getData().size() > 0) {
            } else if (mStateView != null) {
                mStateView.showNoNetwork();
            }
            // Undoes the increment made by onLoadMoreRequested so the failed page is asked for
            // again: if page 2 failed, pageIndex returns to 1 and the next load-more requests 2
            // once more.
            if (pageIndex > 0) {
                pageIndex--;
            }
            searchSubscribeAdapter.loadMoreFail();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (isAdded()) {
                CommonUtils.showToast(getResources().getString(R.string.net_error));
            }
            return;
        }
        // The loading dialog is shown only for a first page, where the whole list is being
        // replaced, and only while the fragment is attached; later pages rely on the adapter's
        // footer.
        if (0 == pageIndex) {
            if (isAdded()) {
                baseShowLoading("搜索中……");
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keywords", keyword);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", pageIndex);
        // Ten results per page, sent as a string.
        jsonObject.put("page_count", "10");
        LogUtils.d("jsonObject" + jsonObject.toString());
        RetrofitManager
                .getService()
                .getSubscribeList("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<SearchSubscribeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<SearchSubscribeBean> searchResultBean) {
                        baseHideLoading();
                        // Only a first-page request can have started the refresh spinner, so only
                        // then is it finished.
                        if (pageIndex == 0) {//刷新
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        //请求成功
                        handlerFillRv(searchResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        // On a failed first page the list is cleared and the empty view shown; for
                        // any page the footer is then marked as having no more data, so load-more
                        // stays off until a refresh.
                        if (pageIndex == 0) {//刷新
                            if (recyclerView != null) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                                searchSubscribeAdapter.setNewData(null);
                                searchSubscribeAdapter.setEmptyView(getRecycleEmptyView());
                            }
                        }
                        searchSubscribeAdapter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Three cases: state 1 with rows either replaces (page 0) or appends (later pages); an empty
     * or non-1 first page clears the list, shows the empty view and disables load-more; an empty
     * or non-1 later page ends paging. For example, if page 3 returns zero rows, loadMoreEnd marks
     * the list complete.
     */
    private void handlerFillRv(BaseListGenericResult<SearchSubscribeBean> homeBean) {
        if (homeBean.getState() == 1 && homeBean.getData().size() > 0) {
            if (pageIndex == 0) {
                searchSubscribeAdapter.setNewData(homeBean.getData());
                // Re-enables load-more, which an earlier empty first page may have turned off.
                searchSubscribeAdapter.setEnableLoadMore(true);
            } else {
                searchSubscribeAdapter.addData(homeBean.getData());
                searchSubscribeAdapter.loadMoreComplete();
            }
        } else if (pageIndex == 0 && recyclerView != null) {//刷新
            searchSubscribeAdapter.setNewData(null);
            searchSubscribeAdapter.setEmptyView(getRecycleEmptyView());
            searchSubscribeAdapter.setEnableLoadMore(false);
        } else {
            searchSubscribeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadData() {
        // Requires the host activity to be a SearchActivity, because the cast fails otherwise; the
        // trimmed search box text overrides any keyword from the arguments.
        Editable text = ((SearchActivity) requireActivity()).etSearch.getText();
        if (text != null) {
            keyword = text.toString().trim();
        }
        handlerSearch();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before requesting it; handlerSearch rolls it back when there
        // is no network.
        pageIndex++;
        handlerSearch();
    }

    /**
     * 关注/取消关注
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchSubscribeBean searchSubscribeBean = (SearchSubscribeBean) adapter.getData().get(position);
        // An isFollow of 0 sends type 1 (follow); any other value sends type 2 (unfollow).
        goSubscribedPost(searchSubscribeBean.getCommunityId(), searchSubscribeBean.getIsFollow() == 0 ? 1 : 2, position);
    }

    /**
     * type is 1 to follow or 2 to unfollow; position is the row to update once the server answers.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void goSubscribedPost(int subscribeId, int type, int position) {
        if (type == 2) {
            baseShowLoading("取消关注中……");
        } else {
            baseShowLoading("关注中……");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", BaseApplication.getUserId_2());
        jsonObject.addProperty("communityId", subscribeId);
        jsonObject.addProperty("type", type);
        XDLogUtils.d("jsonObject" + jsonObject.toString());
        RetrofitManager
                .getService()
                .subscriptionFollow("YOUR_API_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<XDResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult searchResultBean) {
                        baseHideLoading();
                        // Re-reads the row at the position captured at click time and flips
                        // isFollow: 0 becomes 1 and any other value becomes 0, so a followed row
                        // (1) that sent type 2 ends at 0.
                        SearchSubscribeBean bean = searchSubscribeAdapter.getData().get(position);
                        bean.setIsFollow(bean.getIsFollow() == 0 ? 1 : 0);
                        searchSubscribeAdapter.getData().set(position, bean);
                        searchSubscribeAdapter.notifyItemChanged(position);
                        // Tells other event-bus listeners that a follow state changed.
                        sendEvent(new MessageEvent<>("subscribe_focus_update"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        // The row is left unchanged on failure; only the toast reports the
                        // outcome.
                        String msg = type == 2 ? "取消关注失败" : "关注失败";
                        ToastUtils.showShort(getActivity(), msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getSearchData(String keyword) {
        // Empty keywords are ignored and the current results are kept; otherwise the search
        // restarts from the first page.
        if (!CommonUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            pageIndex = 0;
            handlerSearch();
        }
    }

    /**
     * 跳小区详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchSubscribeBean searchSubscribeBean = (SearchSubscribeBean) adapter.getData().get(position);
        if (searchSubscribeBean != null) {
            Intent intent = new Intent(getActivity(), SubscribeDetailsActivity.class);
            // The community id is passed as a string extra under "id".
            intent.putExtra("id", "" + searchSubscribeBean.getCommunityId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from the first page with the current keyword.
        pageIndex = 0;
        handlerSearch();
    }
}

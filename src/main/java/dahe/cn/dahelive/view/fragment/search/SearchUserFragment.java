/*
 * A user-search results fragment: it pages matching users from the server ten at a time into a
 * list with pull-to-refresh and scroll-to-load-more, opens a user's home page on row tap, and
 * follows or unfollows users from a row button. A search can start from the keyword argument, from
 * the host SearchActivity's input box in loadData, or from getSearchData. Every request goes
 * through handlerSearch, and each successful page goes through handlerFillRv. The fields keyword,
 * pageIndex and searchUserAdapter are shared by all of these paths. initViewsAndEvents must run
 * first, because it creates the adapter that handlerSearch uses.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cyvotor.library.base.XDBaseFragment;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xaop.annotation.Intercept;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.SearchActivity;
import dahe.cn.dahelive.view.adapter.SearchUserAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索用户
 */
public class SearchUserFragment extends XDBaseFragment  implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.reporter_my_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout; //下拉刷新
    /*适配器、列表数据*/
    SearchUserAdapter searchUserAdapter;
    /*分页、关键字参数*/
    private int pageIndex = 0;
    /**
     * Reused for every page request, so load-more and pull-to-refresh keep searching the last
     * keyword until loadData or getSearchData replaces it.
     */
    private String keyword;

    /**
     * Starts empty and is given to the adapter once; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<FocusListBean> list = new ArrayList<>();

    /**
     * 参数：关键字
     */
    public static SearchUserFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        // Stored under "keyword" and read back with the same key in initViewsAndEvents.
        args.putString("keyword", keyword);
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViewsAndEvents() {
        //获取关键字、初始化列表
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // This creates searchUserAdapter, which handlerSearch and its callbacks dereference
        // without a null check.
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(searchUserAdapter = new SearchUserAdapter(list));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Scrolling near the end of the list calls onLoadMoreRequested, which asks for the next
        // page.
        searchUserAdapter.setOnLoadMoreListener(this, recyclerView);
        searchUserAdapter.setOnItemChildClickListener(this);
        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the row's user id is passed
                // to PersonalHomeActivity under "id".
                FocusListBean reporterForListBean = searchUserAdapter.getData().get(position);
                if (reporterForListBean != null) {
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("id", reporterForListBean.getUserId());
                    mContext.startActivity(intent);
                }
            }
        });

        // Paging is left to the adapter's load-more footer, so the refresh layout only handles
        // pull-down, which resets to page zero in onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);


    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        // Re-runs the request with the current keyword and pageIndex instead of starting again
        // from page zero.
        handlerSearch();
    }

    /**
     * 处理搜索
     */
    private void handlerSearch() {
        // When offline, the no-network state appears only if the list is empty, so rows already
        // shown stay visible. pageIndex is rolled back because onLoadMoreRequested already
        // advanced it: a failed request at page 2 returns it to 1, so the next load-more asks for
        // page 2 again.
        if (!NetworkUtils.isConnected()) {
            if (searchUserAdapter == null || searchUserAdapter.getData().size() <= 0) {
                if (mStateView != null) {
                    mStateView.showNoNetwork();
                }
            }
            if (pageIndex > 0) {
                pageIndex--;
            }
            searchUserAdapter.loadMoreFail();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (isAdded()) {
                CommonUtils.showToast(getResources().getString(R.string.net_error));
            }
            return;
        }
        // Only the first page shows a blocking loading dialog; later pages rely on the adapter's
        // load-more footer.
        if (isAdded() && pageIndex == 0) {
            baseShowLoading("搜索中……");
        }

        // page_index is zero-based, and page_count is sent as the string "10".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keywords", keyword);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", pageIndex);
        jsonObject.put("page_count", "10");
        LogUtils.d("jsonObject"+jsonObject.toString());
        Observable<BaseListGenericResult<FocusListBean>> reporterForListBeanObservable = RetrofitManager.getService().searchUserList("YOUR_API_TOKEN", jsonObject.toString());
        // The request runs on the IO scheduler and results are delivered on the main thread,
        // because the callbacks touch the adapter and views. Each Disposable is handed to the base
        // fragment through addSubscription.
        reporterForListBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<FocusListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<FocusListBean> baseListGenericResult) {
                        baseHideLoading();

                        // Only page-zero requests come from a new search or a pull-down, so only
                        // they have a refresh animation to stop.
                        if (pageIndex == 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        /*处理列表*/
                        handlerFillRv(baseListGenericResult);

                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();

                        // A failed first page clears the list and shows the empty view. Whatever
                        // the page, loadMoreEnd then stops the footer from requesting more.
                        if (pageIndex == 0 && recyclerView != null) {
                            if (refreshLayout != null) refreshLayout.finishRefresh();
                            searchUserAdapter.setNewData(null);
                            searchUserAdapter.setEmptyView(getRecycleEmptyView());
                        }
                        searchUserAdapter.loadMoreEnd();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 处理列表
     * 首页无数据时展示空布局并关闭加载更多，之后无数据则结束加载更多
     */
    private void handlerFillRv(BaseListGenericResult<FocusListBean> result) {
        // A page counts as results only when state is 1 and the data is non-empty. For example, a
        // first page of 10 rows replaces the list and turns load-more back on after an earlier
        // empty search. A second page of 3 rows is appended, giving 13. An empty third page ends
        // load-more.
        if (result.getState() == 1 && result.getData().size() > 0) {
            if (pageIndex == 0) {
                searchUserAdapter.setNewData(result.getData());
                searchUserAdapter.setEnableLoadMore(true);
            } else {
                searchUserAdapter.addData(result.getData());
                searchUserAdapter.loadMoreComplete();
            }
        } else {
            if (pageIndex == 0 && recyclerView != null) {
                searchUserAdapter.setNewData(null);
                searchUserAdapter.setEmptyView(getRecycleEmptyView());
                searchUserAdapter.setEnableLoadMore(false);
            } else {
                searchUserAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadData() {
        // The cast requires the host activity to be SearchActivity. The trimmed box text replaces
        // the keyword, a null Editable keeps the previous one, and pageIndex is not reset here.
        Editable editable = ((SearchActivity)requireActivity()).etSearch.getText();
        if (editable!=null) {
            keyword = editable.toString().trim();
        }
        handlerSearch();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request, and only the offline branch of
        // handlerSearch rolls it back.
        pageIndex += 1;
        handlerSearch();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A row whose ifFollow is 0 requests type 1 (follow); any other value requests type 0
        // (cancel). The position is passed along so the row can be redrawn after the server
        // answers.
        FocusListBean reporterForListBean = (FocusListBean) adapter.getData().get(position);
        if (reporterForListBean != null) {
            addOrCancelFocus(BaseApplication.getUserId_2(), reporterForListBean.getUserId(), reporterForListBean.getIfFollow() == 0 ? 1 : 0, position);
        }
    }

    /**
     * Calls go through the XAOP interceptor registered under BaseApplication.LOGIN_INTERCEPT
     * before the body runs.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void addOrCancelFocus(String userId, String followId, int type, int position) {
        if (type == 0) {
            baseShowLoading("取消关注中……");
        } else {
            baseShowLoading("关注中……");
        }
        JSONObject object = new JSONObject();
        object.put("followId", followId);
        object.put("userId", userId);
        object.put("state", type);
        // The signature and the request body are both built from object.toString(), so the object
        // must not change between the two calls.
        String orderJson = CommonUtils.signUtils(object.toString());
        Observable<BaseGenericResult<Object>> baseGenericResultObservable = RetrofitManager.getService().addOrCancelFocus(orderJson, object.toString());
        baseGenericResultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<Object> baseGenericResult) {
                        baseHideLoading();
                        // The follow flag is flipped locally only after the server accepts the request,
                        // and only the row at the clicked position is redrawn instead of reloading
                        // the list.
                        if (baseGenericResult.getState() == 1) {
                            FocusListBean reporterForListBean = searchUserAdapter.getData().get(position);
                            reporterForListBean.setIfFollow(reporterForListBean.getIfFollow() == 0 ? 1 : 0);
                            searchUserAdapter.getData().set(position, reporterForListBean);
                            searchUserAdapter.notifyItemChanged(position);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        // The failure toast is chosen by the requested type, so a failed unfollow
                        // says the cancellation failed. The row's follow flag is left unchanged.
                        String showStr = type==0?"取消关注失败":"关注失败";
                        ToastUtils.showShort(getActivity(), showStr);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public Object initPresenter() {
        // No presenter is used; requests are issued directly from this fragment.
        return null;
    }

    /**
     * 搜索条件修改 加载数据
     */
    public void getSearchData(String key) {
        // Empty keys are ignored, so the current results stay. Otherwise the search restarts from
        // page zero, and handlerFillRv replaces the list.
        if (CommonUtils.isEmpty(key)) {
            return;
        }
        keyword = key;
        pageIndex = 0;
        handlerSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user_subscribe;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down repeats the current keyword from page zero, and the new first page replaces
        // the whole list.
        pageIndex = 0;
        handlerSearch();
    }
}

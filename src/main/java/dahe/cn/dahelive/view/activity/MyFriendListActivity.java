/*
 * Shows the list of accounts a user follows, lets the user filter it by keyword search, and
 * returns the tapped entry to the calling screen as a user list. Both modes share one adapter but
 * page separately: the normal list goes through loadData with mPageIndex, and the search goes
 * through handlerSearch with pageIndex. isSearch decides which path a load-more or pull-to-refresh
 * takes. Both response handlers follow the same rule: page 0 replaces the rows or shows the empty
 * view, and a later page appends rows or ends load-more. Typing non-blank text switches to search
 * and disables pull-to-refresh, while clearing the box switches back and reloads page 0.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dahe.cn.dahelive.base.NewBaseActivity;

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
import dahe.cn.dahelive.mentions.User;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.MyFriendListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own adapter load-more listener and item-click listener, so adapter paging
 * and row taps both land in methods of this class.
 */
public class MyFriendListActivity extends NewBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Key under which the chosen users are returned in the result intent, as a serialized List of
     * User.
     */
    public static final String RESULT_USER = "RESULT_USER";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private MyFriendListAdapter adapter;
    /**
     * Only the initial backing list given to the adapter; rows are later changed through
     * setNewData and addData, so current rows are read from adapter.getData().
     */
    private List<FocusListBean> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Page of the non-search list sent as page_index; reset to 0 on refresh or when leaving
     * search, and raised by onLoadMoreRequested.
     */
    private int mPageIndex;
    private String userId;
    /**
     * Comma-separated ids from the "data" extra; setResult does not add a user whose id appears
     * here.
     */
    private String reporterId = "";
    private List<User> userList = new ArrayList<>();
    private LinearLayout statusBarView;
    /**
     * Search page counter, kept apart from mPageIndex so each mode pages on its own.
     */
    private int pageIndex = 0;
    private boolean isRefresh = false;
    private boolean isSearch = false;
    /**
     * Last search text, re-sent when load-more or refresh repeats the search.
     */
    private String searchContent = "";
    private TextView txtRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // The "id" extra is the account whose follow list loadData requests.
        userId = getIntent().getStringExtra("id");
        reporterId = getIntent().getStringExtra("data");
        // Must run first: recyclerView, refreshLayout and statusBarView are null until found here,
        // and later setup uses them.
        initView();
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();
        txtTitle.setText("好友列表");
        initRecyclerView();
        initSmartLayout();
        // The search listener is attached only after this call, so the first request is always the
        // non-search list at page 0.
        loadData();
        initEditText();
    }

    private void initEditText() {
        etSearch.setOntextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void textChange(String content) {
                // Whitespace-only text counts as empty, so "  " reloads the full list; non-blank
                // text is sent untrimmed and restarts the search at page 0.
                if (!TextUtils.isEmpty(content.trim())) {
                    refreshLayout.setEnableRefresh(false);
                    pageIndex = 0;
                    isSearch = true;
                    searchContent = content;
                    handlerSearch(content);
                } else {
                    refreshLayout.setEnableRefresh(true);
                    isSearch = false;
                    mPageIndex = 0;
                    loadData();
                }
            }
        });
        // The clear button resets both page counters before reloading the full list.
        etSearch.setClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setEnableRefresh(true);
                isSearch = false;
                pageIndex = 0;
                mPageIndex = 0;
                loadData();
            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MyFriendListAdapter(list);
        recyclerView.setAdapter(adapter);
        // Scrolling to the adapter footer calls onLoadMoreRequested; the recycler must already
        // have this adapter set.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Sends keywords, the logged-in user id from BaseApplication, pageIndex and 10 rows per page;
     * the rows replace the list on page 0 and are appended on later pages.
     */
    private void handlerSearch(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keywords", content);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", pageIndex);
        jsonObject.put("page_count", 10);
        LogUtils.d("jsonObject" + jsonObject.toString());

        // the search request is sent with a fixed sign value
        RetrofitManager.getService().searchUserList("YOUR_SEARCH_SIGN", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<FocusListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the base activity.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<FocusListBean> listBaseListGenericResult) {
                        baseHideLoading();
                        // State 1 is success; any other state is handled like an empty result.
                        if (listBaseListGenericResult.getState() == 1) {
                            adapter.setEnableLoadMore(true);
                            List<FocusListBean> beanList = listBaseListGenericResult.getData();
                            if (beanList != null && beanList.size() > 0) {
                                // Example: page 0 returns 10 rows, which replace the list;
                                // load-more then asks for pageIndex 1 and appends the next rows.
                                if (pageIndex == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }

                                    adapter.setNewData(beanList);
                                } else {
                                    adapter.addData(beanList);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                // An empty page 0 clears the rows and shows the empty view; an
                                // empty later page ends load-more.
                                if (pageIndex == 0) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(getRecycleEmptyView());
                                } else {
                                    adapter.loadMoreEnd(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (pageIndex == 0 && recyclerView != null) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        if (pageIndex == 0 && recyclerView != null) {
                            adapter.setEmptyView((getRecycleEmptyView()));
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

    private void initView() {
        recyclerView = findViewById(R.id.rcv_focus);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusBarView = findViewById(R.id.statusBarView);
    }

    /**
     * Load-more on the refresh layout is switched off at the end, leaving footer paging to the
     * adapter's onLoadMoreRequested.
     */
    private void initSmartLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isSearch) {
                    pageIndex++;
                    handlerSearch(searchContent);
                } else {
                    loadData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // mPageIndex is reset even in search mode; for the full list, adapter load-more
                // stays off until a successful response turns it back on.
                mPageIndex = 0;
                if (isSearch) {
                    pageIndex = 0;
                    handlerSearch(searchContent);
                } else {
                    loadData();
                    adapter.setEnableLoadMore(false);
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * Advances the active mode's counter before fetching; for example, a search at pageIndex 2
     * next requests page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isSearch) {
            pageIndex++;
            handlerSearch(searchContent);
        } else {
            this.mPageIndex++;
            loadData();
        }
    }

    /**
     * Without a network it shows a toast, shows the empty state on page 0 and stops the refresh
     * indicator, sending no request.
     */
    private void loadData() {
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            if (mPageIndex == 0) {
                mStateView.showEmpty();
            }
            refreshLayout.finishRefresh();
            return;
        }
        if (mPageIndex == 0) {
            // The loading indicator is shown only for the first page; every response path hides
            // it.
            baseShowLoading("");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_index", this.mPageIndex);
        // Integer.MAX_VALUE as page_count asks for every row in one page.
        jsonObject.put("page_count", Integer.MAX_VALUE);
        jsonObject.put("userId", userId);
        // The signature is computed over the same JSON string that is sent, so the body must not
        // change between signing and sending.
        String s = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getMyFocusList(s, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<List<FocusListBean>>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<List<FocusListBean>> xdResult) {
                        baseHideLoading();
                        if (xdResult.getState() == 1) {
                            adapter.setEnableLoadMore(true);
                            List<FocusListBean> beanList = xdResult.getData();
                            if (beanList != null && beanList.size() > 0) {
                                if (mPageIndex == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }

                                    adapter.setNewData(beanList);
                                } else {
                                    adapter.addData(beanList);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                // Unlike the search path, an empty page 0 also stops the refresh
                                // indicator here.
                                if (mPageIndex == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(getRecycleEmptyView());
                                } else {
                                    adapter.loadMoreEnd(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-success state stops the refresh indicator and then clears the
                            // rows on page 0, or ends load-more on later pages.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (mPageIndex == 0 && recyclerView != null) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object o) {
                        baseHideLoading();
                        if (mPageIndex == 0 && recyclerView != null) {
                            adapter.setEmptyView((getRecycleEmptyView()));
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
        FocusListBean bean = (FocusListBean) adapter.getData().get(position);
        setResult(bean);
    }

    @OnClick({R.id.txt_right, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * A reporter is identified by its reporter id and anyone else by the user id. Example: with
     * "data" set to "12,34" and a chosen id of "34", nothing is added, so the returned list can be
     * empty.
     */
    private void setResult(FocusListBean bean) {
        String id;
        if (bean.getIsReporter() == 1) {
            id = bean.getReporterId();
        } else {
            id = bean.getUserId();
        }
        // only add the user if its id is not already among the passed-in ids
        boolean isHave = false;
        // The null check in the loop condition lets a missing "data" extra skip the check, so the
        // user is always added.
        for (int i = 0; reporterId != null && i < reporterId.split(",").length; i++) {
            if (reporterId.split(",")[i].equals(id)) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            User user = new User(id, bean.getUserName());
            userList.add(user);
        }
        // The launching intent is reused as the result, so its "id" and "data" extras go back
        // together with RESULT_USER.
        Intent intent = getIntent();
        intent.putExtra(RESULT_USER, (Serializable) userList);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Collects the adapter rows whose select flag is set, in display order, into a new list, which
     * is empty if no row is selected.
     */
    public List<FocusListBean> getSelectUserList() {
        List<FocusListBean> selectItem = new ArrayList<>();
        List<FocusListBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            FocusListBean bean = list.get(i);
            if (bean.isSelect()) {
                selectItem.add(bean);
            }
        }
        return selectItem;
    }

}

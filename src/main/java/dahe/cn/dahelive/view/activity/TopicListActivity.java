/*
 * Shows a searchable list of topics, fetched from the topicSearchList service 20 at a time.
 * Tapping a topic opens its detail page, or in selection mode returns the topic wrapped in # marks
 * to the caller. initViewsAndEvents picks the adapter from the isSelect extra, wires the load-more
 * and search-text listeners, and triggers the first load. Every load reads the shared keywords and
 * pageIndex fields. A text change resets pageIndex to 0, scrolling to the end increments it, and
 * the response observer uses pageIndex to decide whether to replace the list or append to it.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.SelectTopicListAdapter;
import dahe.cn.dahelive.view.adapter.TopicListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.CommonInfo;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 话题列表（topicSearchList，每页20条，可搜索）。点话题进话题详情；
 * 发帖选话题时（isSelect）返回 data="#话题#"，搜索的词没有对应话题时可作为新话题
 */
public class TopicListActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as page_count on every request; the end of the list is detected only when a later page
     * comes back empty, not by comparing against this size.
     */
    private static final int PAGE_COUNT = 20;

    /**
     * Holds a SelectTopicListAdapter in selection mode and a TopicListAdapter otherwise; both are
     * fed the same CommonInfo items.
     */
    private BaseQuickAdapter<CommonInfo, ?> adapter;
    private ClearEditText etSearch;
    /**
     * Read once from the isSelect extra; it switches the title, the adapter, the synthetic
     * new-topic row and what a click does.
     */
    private boolean isSelect;
    /**
     * Zero-based page for the next loadData call; reset to 0 on every search change and rolled
     * back by one when a later page fails.
     */
    private int pageIndex = 0;
    /**
     * Trimmed search text sent as keywords; each response is compared against it to drop stale
     * results.
     */
    private String keywords = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        ((TextView) findViewById(R.id.txt_title)).setText(isSelect ? "选择话题" : "话题");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        adapter = isSelect ? new SelectTopicListAdapter() : new TopicListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        etSearch = findViewById(R.id.et_search);
        // Every text change restarts from page 0 with the trimmed text. An earlier request still
        // in flight is not cancelled, but onNext discards its result because its captured word no
        // longer matches.
        etSearch.setOntextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void textChange(String content) {
                keywords = content.trim();
                pageIndex = 0;
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before loading so loadData asks for the next page; onError undoes this when
        // that page fails, so a retry asks for the same page again.
        pageIndex++;
        loadData();
    }

    private void loadData() {
        // Captured per request so the response can be checked against the keywords current when it
        // arrives.
        final String searchWord = keywords;
        JSONObject object = new JSONObject();
        object.put("keywords", searchWord);
        object.put("page_index", pageIndex);
        object.put("page_count", PAGE_COUNT);
        // The JSON body is sent both raw and signed by CommonUtils.signUtils; the call runs on the
        // IO scheduler and delivers on the main thread, where the adapter calls must run.
        RetrofitManager.getService().topicSearchList(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<CommonInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<CommonInfo> result) {
                        // 输入已变化的旧结果丢弃
                        if (!searchWord.equals(keywords)) {
                            return;
                        }
                        List<CommonInfo> list = result.getData();
                        // Page 0 replaces the whole list; later pages append, and an empty or null
                        // later page marks the end of loading.
                        if (pageIndex == 0) {
                            // Example: in selection mode, typing abc when no title on the first
                            // page equals abc exactly inserts an entry flagged as new with title
                            // abc at position 0. A null result list is replaced by a new list so
                            // the entry can still be shown.
                            if (isSelect && !TextUtils.isEmpty(searchWord) && !contains(list, searchWord)) {
                                CommonInfo newTopic = new CommonInfo();
                                newTopic.setNewTopic(true);
                                newTopic.setTopicTitle(searchWord);
                                if (list == null) {
                                    list = new java.util.ArrayList<>();
                                }
                                list.add(0, newTopic);
                            }
                            adapter.setNewData(list);
                            // An empty first page shows the empty view; otherwise load-more is
                            // switched back on for the new search.
                            if (list == null || list.isEmpty()) {
                                adapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        } else if (list != null && !list.isEmpty()) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page clears the list and shows the empty view; a failed
                        // later page restores pageIndex and marks load-more as failed.
                        if (pageIndex == 0) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Exact, case-sensitive title match that decides whether the search word already exists as a
     * topic; a null list counts as no match.
     */
    private static boolean contains(List<CommonInfo> list, String title) {
        if (list == null) {
            return false;
        }
        for (CommonInfo info : list) {
            if (title.equals(info.getTopicTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommonInfo info = (CommonInfo) adapter.getData().get(position);
        // Any # characters are stripped so the title is never double-wrapped. Selection mode puts
        // #title# into the data extra of the launching intent and returns RESULT_OK; otherwise the
        // bare title opens the topic detail page.
        String title = info.getTopicTitle().replace("#", "");
        if (isSelect) {
            Intent intent = getIntent();
            intent.putExtra("data", "#" + title + "#");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(TopicDetailActivity.getIntentValue(this, title));
        }
    }
}

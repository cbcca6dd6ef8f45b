/*
 * Shows a paged list of reporters fetched from the reporter list service, in one of two modes
 * picked by the launching intent's isSelect extra: a browse mode with a search box, where tapping
 * a row opens ReporterDetailsActivity, and a pick mode with a confirm button, where the chosen
 * reporters are returned to the caller. initViewsAndEvents builds the adapter and starts the first
 * load. Searching, clearing the box and the adapter's load-more callback all go through loadData,
 * which reads the shared page counter and keyword and hands the response to handlerFillRv. On page
 * 0 the response replaces the list, and on later pages it is appended.
 */
package dahe.cn.dahelive.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.mentions.User;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.ReporterListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReporterListActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.reporterlist_recycleview)
    RecyclerView reporterlistRecycleview;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    private ReporterListAdapter reporterListAdapter;
    /**
     * Zero-based page index sent as page_index. It is reset to 0 before each fresh query and
     * raised by one per load-more request. A value of 0 makes a response or failure replace the
     * list rather than append to it.
     */
    private int page = 0;
    /**
     * Read from the datalength extra in pick mode and passed to the adapter's constructor; it
     * stays 0 in browse mode.
     */
    private int datalength = 0;
    private String keyword;
    private List<User> userList;
    /**
     * Set from the isSelect intent extra; true switches the screen to pick mode.
     */
    private boolean isSelect = false;
    /**
     * Comma-separated reporter ids from the data extra; rows whose id matches one of them are
     * flagged as selected in handlerFillRv.
     */
    private String reporterId;
    /**
     * Extra key under which the picked reporters are returned as a serialized List of User.
     */
    public static final String RESULT_USER = "RESULT_USER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                CommonUtils.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.txt_right:
                setResult();
                break;
        }
    }

    /**
     * Copies each reporter the adapter reports as selected into a User built from its id and name.
     * It then puts the list into the launching intent under RESULT_USER and returns that intent
     * with RESULT_OK before closing, so the caller's own extras travel back with it.
     */
    private void setResult() {
        for (int i = 0; i < reporterListAdapter.getSelect().size(); i++) {
            User user = new User(reporterListAdapter.getSelect().get(i).getReporterId(), reporterListAdapter.getSelect().get(i).getReporterName());
            userList.add(user);
        }
        Intent intent = getIntent();
        // The cast is needed because putExtra has no List overload; the ArrayList created in
        // initViewsAndEvents is Serializable, so it is stored as a serializable extra.
        intent.putExtra(RESULT_USER, (Serializable) userList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporterlist;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(ReporterListActivity.this, statusBarView);
        // Only pick mode reads datalength and data; in browse mode both keep their defaults, so no
        // rows are pre-marked.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (isSelect) {
            datalength = getIntent().getIntExtra("datalength", 0);
            reporterId = getIntent().getStringExtra("data");
            etSearch.setVisibility(View.GONE);
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText("确定");
            txtTitle.setText("选择记者");
        } else {
            txtTitle.setText("记者");
            etSearch.setVisibility(View.VISIBLE);
            txtRight.setVisibility(View.GONE);
        }
        // Created here, before any click can reach setResult, which adds to it.
        userList = new ArrayList<>();
        reporterlistRecycleview.setLayoutManager(new LinearLayoutManager(this));
        reporterlistRecycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        reporterListAdapter = new ReporterListAdapter(isSelect, datalength);
        reporterlistRecycleview.setAdapter(reporterListAdapter);
        reporterListAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list is
        // scrolled to its end.
        reporterListAdapter.setOnLoadMoreListener(this, reporterlistRecycleview);
        loadData();
        initEdit();
    }

    private void initEdit() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a reload, which fetches the unfiltered list from
                // page 0. Typing text does nothing until the search action is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    // Clears the rows at once so stale results are not shown while the new first
                    // page loads.
                    reporterListAdapter.setNewData(null);
                    page = 0;
                    loadData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reporterListAdapter.setNewData(null);
                    page = 0;
                    loadData();
                    CommonUtils.hideSoftKeyboard(ReporterListActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are ReporterList beans from the service response; in pick mode this listener does
        // nothing.
        WealthInfo.DataListBean.ReporterList date = (WealthInfo.DataListBean.ReporterList) adapter.getData().get(position);
        if (!isSelect) {
            Intent intent = new Intent(this, ReporterDetailsActivity.class);
            intent.putExtra("id", date.getReporterId());
            intent.putExtra("title", date.getReporterPosition());
            intent.putExtra("img_url", date.getReporterHeadImg());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. loadData lowers it again when the network is unavailable, so
        // the same page is asked for on the next attempt.
        page++;
        loadData();
    }

    public void loadData() {
        // The keyword is re-read and trimmed on each call, so a load-more page uses whatever the
        // box holds at that moment.
        keyword = etSearch.getText().toString().trim();
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), this);
            // On page 0 nothing is rolled back and the list stays as it is. Only a load-more
            // attempt is undone and marked as failed.
            if (page > 0) {
                page--;
                reporterListAdapter.loadMoreFail();
            }
            return;
        }
        JSONObject requestJson = new JSONObject();
        requestJson.put("keywords", keyword);
        requestJson.put("page_index", page);
        // Pages are requested ten at a time. The count is sent as a string, while page_index is
        // sent as a number.
        requestJson.put("page_count", "10");
        RetrofitManager.getService().reporterList("YOUR_APP_KEY", requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<WealthInfo.DataListBean.ReporterList>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<WealthInfo.DataListBean.ReporterList> result) {
                        LogUtils.getResult(result);
                        handlerFillRv(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("--11--onError" + e.getMessage());
                        // A failed first page clears the list and shows the empty view. A failed
                        // later page ends load-more instead of offering a retry.
                        if (page == 0) {
                            reporterListAdapter.setNewData(null);
                            reporterListAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            reporterListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handlerFillRv(BaseListGenericResult<WealthInfo.DataListBean.ReporterList> strings) {
        // A null result or an empty data list counts as no data.
        if (strings != null && strings.getData().size() > 0) {
            // mark reporters whose ids were passed in as already selected
            if (!CommonUtils.isEmpty(reporterId)) {
                // For each returned row, reporterId is split on commas and each piece is compared
                // with the row's id. For example, with reporterId "3,7", a row whose id is "7"
                // gets isSelect 1. Matching is exact string equality.
                for (int i = 0; i < strings.getData().size(); i++) {
                    for (int j = 0; j < reporterId.split(",").length; j++) {
                        if (strings.getData().get(i).getReporterId().equals(reporterId.split(",")[j])) {
                            strings.getData().get(i).setIsSelect(1);
                        }
                    }
                }
            }
            // Page 0 replaces the adapter's rows and switches load-more on. Later pages are
            // appended, and the load-more footer is reset so the next scroll to the end can
            // request another page.
            if (page == 0) {
                reporterListAdapter.setNewData(strings.getData());
                reporterListAdapter.setEnableLoadMore(true);
            } else {
                reporterListAdapter.addData(strings.getData());
                reporterListAdapter.loadMoreComplete();
            }
        } else {
            // With no rows, a first page shows the empty view, while a later page marks the end of
            // the list so no further page is requested.
            if (page == 0) {
                reporterListAdapter.setNewData(null);
                reporterListAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                reporterListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard, as the back button also does, so it does not stay open after the
        // screen closes.
        CommonUtils.hideSoftKeyboard(this);
    }

}

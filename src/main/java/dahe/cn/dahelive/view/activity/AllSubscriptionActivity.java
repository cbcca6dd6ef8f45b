/*
 * Shows a searchable, paged list of subscription accounts and opens a details screen when a row is
 * tapped. initViewsAndEvents sets up the list and the search box, then loads page 0. Submitting a
 * search or emptying the box resets to page 0 and reloads, and scrolling to the end asks for the
 * next page. loadData reads the keyword from the box and sends a signed request for the current
 * page. It passes a response that is still current to fillWealthNews, which replaces, appends or
 * ends the list. The fields page and keyword are shared by all these paths and decide whether a
 * late response is kept.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.AllSubscriptionListAdapter;
import dahe.cn.dahelive.view.bean.AllSubscriptionInfo;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllSubscriptionActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_title_layout)
    RelativeLayout llTitleLayout;
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    /**
     * Created in initRecyclerView. loadData and fillWealthNews both use it, so it must exist
     * before the first loadData call.
     */
    private AllSubscriptionListAdapter allSubscriptionListAdapter;
    /**
     * Holds the trimmed search text as of the latest loadData call, not the text as typed. A
     * response is dropped when this no longer matches the keyword the request was sent with.
     */
    private String keyword;
    /**
     * Zero-based index sent as page_index. The value 0 means the list is being replaced rather
     * than extended.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_subscription;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back button. The views must already be in the
        // window, because the binding finds them from the decor view and requires each one.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewsAndEvents() {

        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("全部订阅号");
        // The order matters: the adapter must exist before the search listeners can reset it and
        // before loadData fills it.
        initRecyclerView();
        initKeyRecord();
        loadData();
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        allSubscriptionListAdapter = new AllSubscriptionListAdapter();
        recycleview.setAdapter(allSubscriptionListAdapter);
        allSubscriptionListAdapter.setOnItemClickListener(AllSubscriptionActivity.this);
        // Ties load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        allSubscriptionListAdapter.setOnLoadMoreListener(this, recycleview);
        recycleview.setItemAnimator(new DefaultItemAnimator());
    }

    private void initKeyRecord() {

        // 清空输入框监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable etEditable) {
                // Only an emptied box triggers a reload here, which brings back the unfiltered
                // list. Other text waits for the search key.
                if (TextUtils.isEmpty(etEditable.toString())) {
                    page = 0;
                    // The old rows disappear at once, before the page-0 response arrives.
                    allSubscriptionListAdapter.setNewData(null);
                    loadData();
                }
            }
        });
        // 调节键盘搜索键监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    allSubscriptionListAdapter.setNewData(null);
                    loadData();
                    // Returning true consumes the search action. Other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds the AllSubscriptionInfo rows that fillWealthNews put in, so this cast
        // matches them.
        AllSubscriptionInfo allSubscriptionInfo = (AllSubscriptionInfo) adapter.getData().get(position);
        // The id is turned into a String by concatenating it with an empty string, and url is
        // always passed empty from here.
        startActivity(new Intent(mContext, SubscribeDetailsActivity.class).putExtra("title", allSubscriptionInfo.getCommunityName()).putExtra("url", "").putExtra("img_url", allSubscriptionInfo.getCommunityImg()).putExtra("id", "" + allSubscriptionInfo.getCommunityId()));
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request is sent. With no network loadData takes it back
        // and marks load-more failed; a failed request does not undo it, onError ends load-more.
        page = page + 1;
        loadData();
    }

    public void loadData() {
        keyword = etSearch.getText().toString().trim();
        // With no network, no request is sent. A pending load-more is marked failed and its page
        // is taken back.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), this);
            if (page > 0) {
                page = page - 1;
                allSubscriptionListAdapter.loadMoreFail();
            }
            return;
        }
        // Records what this request asks for. For example, a load-more for page 2 is in flight
        // when the user submits a new search, which sets page to 0 and keyword to the new text.
        // When page 2 answers, requestPage 2 differs from page 0, so the response is ignored.
        final int requestPage = page;
        final String requestKeyword = keyword;

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("userId", (BaseApplication.getUserId_2()));
        jsonObject.put("page_index", page);
        // Ten rows per page. fillWealthNews treats only an empty page as the end of the list, not
        // a short one.
        jsonObject.put("page_count", 10);
        jsonObject.put("keywords", keyword);
        // The signature covers the same serialized string that is sent as the body parameter, so
        // the object must not change between the two toString calls.
        String signUtils = CommonUtils.signUtils(jsonObject.toString());
        LogUtils.d("jsonObject" + jsonObject.toString());
        RetrofitManager.getService()
                .subscriptionList(signUtils, jsonObject.toString(), ApiConstants.TimeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<AllSubscriptionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<AllSubscriptionInfo> baseListGenericResult) {
                        LogUtils.d("onNext" + "---");
                        LogUtils.getResult(baseListGenericResult);
                        if (requestPage != page || !requestKeyword.equals(keyword)) {
                            return;
                        }
                        fillWealthNews(baseListGenericResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError" + "---" + e.getMessage());
                        if (requestPage != page || !requestKeyword.equals(keyword)) {
                            return;
                        }
                        // On page 0 the list is cleared and the empty view is shown, which matches
                        // what fillWealthNews does for an empty first page.
                        if (page == 0 && recycleview != null) {
                            allSubscriptionListAdapter.setNewData(null);
                            allSubscriptionListAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            allSubscriptionListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Chooses by page and by whether rows came back. On page 0, rows replace the list and
     * re-enable load-more. On a later page, rows are appended and load-more is reported complete.
     * A null or empty list shows the empty view on page 0 and ends load-more on later pages. A
     * null result changes nothing, so a pending load-more stays pending.
     */
    private void fillWealthNews(BaseListGenericResult<AllSubscriptionInfo> baseListGenericResult) {
        if (baseListGenericResult != null) {
            List<AllSubscriptionInfo> data = baseListGenericResult.getData();
            if (data != null && data.size() > 0) {
                if (page == 0) {
                    allSubscriptionListAdapter.setNewData(data);
                    allSubscriptionListAdapter.setEnableLoadMore(true);
                } else {
                    allSubscriptionListAdapter.addData(data);
                    allSubscriptionListAdapter.loadMoreComplete();
                }
            } else {
                if (page == 0 && recycleview != null) {
                    allSubscriptionListAdapter.setNewData(null);
                    allSubscriptionListAdapter.setEmptyView(getRecycleEmptyView());
                } else {
                    allSubscriptionListAdapter.loadMoreEnd();
                }
            }
        }
    }
}

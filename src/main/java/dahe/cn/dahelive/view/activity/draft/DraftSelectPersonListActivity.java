/*
 * Lets the user pick the person a draft is passed to. It reads the draft id and title from the
 * "data" extra (a RichPublishBackBean) and a "type" extra. It then loads a paged, keyword-filtered
 * list of people into a RecyclerView. Tapping a row asks for confirmation, and confirming sends
 * the draft; a successful send posts a "refresh_activity" event and closes the screen. The page
 * field is shared by the first load, load-more, the search box and the stale-response checks, so
 * every path that starts a fresh list sets it back to 0 before calling loadData.
 */
package dahe.cn.dahelive.view.activity.draft;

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

import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.TipsDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.DraftSelectPersonAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.DraftSelectPerson;
import dahe.cn.dahelive.view.bean.RichPublishBackBean;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class DraftSelectPersonListActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    /**
     * Zero-based index sent as page_index. It is reset to 0 for a fresh list, raised by load-more,
     * and lowered again when a load-more cannot start because the device is offline.
     */
    private int page = 0;
    private DraftSelectPersonAdapter reporterListAdapter;
    private String dataId;   //稿件ID
    /**
     * Draft title shown in the confirmation message; it stays null when there is no "data" extra,
     * as does dataId.
     */
    private String dataTile;
    /**
     * Passed through unchanged as "type" in the send request.
     */
    private String  type;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                CommonUtils.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    public void initViewsAndEvents() {
        Serializable data = getIntent().getSerializableExtra("data");
        if (data != null) {
            RichPublishBackBean backBean = (RichPublishBackBean) data;
            // The id is turned into text by concatenating it with an empty string, because the
            // request carries it as a string.
            dataId = backBean.getMsId() + "";
            dataTile = backBean.getTitle();
        }
        type = getIntent().getStringExtra("type");

        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("选择传稿人");
        etSearch.setVisibility(View.VISIBLE);
        txtRight.setVisibility(View.GONE);
        reporterlistRecycleview.setLayoutManager(new LinearLayoutManager(this));
        reporterlistRecycleview.addItemDecoration(
                RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        reporterListAdapter = new DraftSelectPersonAdapter();
        reporterlistRecycleview.setAdapter(reporterListAdapter);
        reporterListAdapter.setOnItemClickListener(this);
        // Scrolling to the end calls onLoadMoreRequested, which raises page before loading.
        reporterListAdapter.setOnLoadMoreListener(this, reporterlistRecycleview);
        // The search field is still empty here, so the first request asks for page 0 with a page
        // size of 20.
        loadData();
        initEdit();
    }

    private void initEdit() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied field reloads here, bringing back the unfiltered first page.
                // Typed text is not searched until the keyboard's search action fires.
                if (TextUtils.isEmpty(editable.toString())) {
                    // Clearing the rows before the reload keeps the old results from showing while
                    // page 0 loads, and handlerFillRv then treats the response as a fresh list.
                    reporterListAdapter.setNewData(null);
                    page = 0;
                    loadData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    reporterListAdapter.setNewData(null);
                    page = 0;
                    loadData();
                    CommonUtils.hideSoftKeyboard(DraftSelectPersonListActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    //选择传稿人
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because DraftSelectPersonAdapter is filled only with DraftSelectPerson
        // lists from handlerFillRv.
        DraftSelectPerson mReporterInfo = (DraftSelectPerson) adapter.getData().get(position);
        // The message is HTML that shows the draft title and the person's name in blue.
        TipsDialog tipsDialog = TipsDialog.newInstance("温馨提示", "您将要把" + "<font color=\"#0C5EFC\">\"" +
                dataTile + "\"</font>" + "传递给" + "<font color=\"#0C5EFC\">\"" + mReporterInfo.getUserName() + "\"</font>" + "进行审核");
        tipsDialog.show(getSupportFragmentManager(), "TipsDialog");
        tipsDialog.setOnTipsClickListener(new TipsDialog.OnTipsClickListener() {
            @Override
            public void onConfirm() {
                // The send starts first and the dialog closes at once. Loading, errors and closing
                // the screen are then handled inside sendDraft.
                sendDraft(mReporterInfo);
                tipsDialog.dismiss();
            }

            @Override
            public void onCancle() {
                tipsDialog.dismiss();
            }
        });

    }


    private void sendDraft(DraftSelectPerson mReporterInfo) {
        // When offline, no request is made and the screen stays open so another person can be
        // picked.
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        baseShowLoading("传稿中……");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("transUserid", mReporterInfo.getUserId());
        jsonObject.put("transUserName", mReporterInfo.getUserName());
        jsonObject.put("type", type);
        jsonObject.put("dataId", dataId);
        jsonObject.put("transState", "2");
        jsonObject.put("userId", BaseApplication.getUserId_2());
        XDLogUtils.d(jsonObject.toJSONString());
        RetrofitManager.getService()
                .sendDraft("YOUR_DRAFT_APP_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class, which keeps track of the
                        // running request.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<Object> result) {
                        // Only state 1 counts as success, and a refused send keeps the screen open
                        // as a failure does. The refresh_activity event goes out before it closes.
                        if (result == null || result.getState() != 1) {
                            CommonUtils.showToast("传稿失败");
                            baseHideLoading();
                            return;
                        }
                        sendEvent(new MessageEvent<>("refresh_activity"));
                        baseHideLoading();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the screen stays open, just as it does after a
                        // refused send, so the user can try again.
                        CommonUtils.showToast("传稿失败");
                        baseHideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before loading so loadData asks for the next index. If the device is
        // offline, loadData lowers it again.
        page++;
        loadData();
    }


    public void loadData() {
        // Keywords are trimmed, so a field holding only spaces counts as empty and keeps the page
        // size of 20.
        String keyWords = etSearch.getText() != null ? etSearch.getText().toString().trim() : "";
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            // Only a load-more is rolled back. For example, page 2 becomes 1 again, and
            // loadMoreFail lets the user retry, which raises it back to 2. An offline page-0 load
            // only shows the toast.
            if (page > 0) {
                page--;
                reporterListAdapter.loadMoreFail();
            }
            return;
        }
        // Snapshot of the page this request asks for. If a new search resets page to 0 while a
        // page-3 request is still running, its late reply sees 3 != 0 and is dropped instead of
        // being appended to the new list.
        final int requestPage = page;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keywords", keyWords);
        jsonObject.put("page_index", page);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        // Without keywords the list is paged 20 at a time; with keywords up to 1000 rows are asked
        // for in one request.
        if (TextUtils.isEmpty(keyWords)) {
            jsonObject.put("page_count", "20");
        } else {
            jsonObject.put("page_count", "1000");
        }
        RetrofitManager.getService().getDraftSelectPersonList("YOUR_DRAFT_APP_KEY",
                jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<DraftSelectPerson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<DraftSelectPerson> result) {
                        if (requestPage != page) {
                            return;
                        }
                        handlerFillRv(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestPage != page) {
                            return;
                        }
                        // A failed first page shows the empty view, while a failed later page ends
                        // load-more so the footer stops asking.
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

    private void handlerFillRv(BaseListGenericResult<DraftSelectPerson> result) {
        // An empty reply on page 0 means there are no matches, so the empty view is shown. On a
        // later page it means the end of the list, and loadMoreEnd stops further load-more calls.
        if (result == null || result.getData().size() <= 0) {
            if (page == 0) {
                reporterListAdapter.setNewData(null);
                reporterListAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                reporterListAdapter.loadMoreEnd();
            }
        } else {
            if (page == 0) {
                reporterListAdapter.setNewData(result.getData());
                // Load-more is turned on again for the fresh list, because an earlier list may
                // have ended it.
                reporterListAdapter.setEnableLoadMore(true);
            } else {
                reporterListAdapter.addData(result.getData());
                // Marks this page as done so the next scroll to the end can trigger another load.
                reporterListAdapter.loadMoreComplete();
            }
        }
    }


    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard, which may still be open from the search field, when the screen is
        // destroyed.
        CommonUtils.hideSoftKeyboard(this);
    }
}

/*
 * Lists the transfer history records of one draft, given by the "id" and "type" Intent extras.
 * initViewsAndEvents reads the extras, sets up the list and shows a loading view, then calls
 * loadData. loadData sends type, dataId and the current user id as a JSON string, using a
 * background thread for the call and the main thread for the result. Every outcome — offline,
 * request error, empty reply or data — hides the loading view. All of them except data leave the
 * adapter cleared with the empty view shown.
 */
package dahe.cn.dahelive.view.activity.draft;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.TransLogAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.RichPublishBackBean;
import dahe.cn.dahelive.view.bean.TransLogBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TransLogListActivity extends NewBaseActivity {

    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.reporterlist_recycleview)
    RecyclerView reporterlistRecycleview;
    private TransLogAdapter reporterListAdapter;
    /**
     * Copied from the "id" extra and sent as "dataId". It is null if the caller did not set the
     * extra.
     */
    private String dataId;
    private String type;
    private RichPublishBackBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler. Until this runs, those
        // fields are null.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // The only view registered in @OnClick is ll_back, so this check matches every click that
        // arrives here.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void initViewsAndEvents() {

        dataId=getIntent().getStringExtra("id");
        // Sent as "type" in the request. It is read here, before loadData runs, which uses it.
        type=getIntent().getStringExtra("type");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("传稿记录");
        txtRight.setVisibility(View.GONE);
        reporterlistRecycleview.setLayoutManager(new LinearLayoutManager(this));
        reporterlistRecycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        reporterListAdapter = new TransLogAdapter();
        reporterlistRecycleview.setAdapter(reporterListAdapter);
        // The loading view is hidden in onNext, in onError, or in loadData when offline.
        baseShowLoading(getResources().getString(R.string.loading));
        loadData();

    }

    public void loadData(){
        // When there is no connection no request is sent. The list is cleared and the empty view
        // set here, since no callback will run to do it.
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            baseHideLoading();
            reporterListAdapter.setNewData(null);
            reporterListAdapter.setEmptyView(getRecycleEmptyView());
            return;
        }

        JSONObject para = new JSONObject();
        para.put("type", type);
        para.put("dataId",dataId);
        // The user id comes from the application at request time, not from the Intent.
        para.put("userId", BaseApplication.getUserId_2());
        RetrofitManager.getService()
                .getTransLog("YOUR_API_KEY", para.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<TransLogBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes to the base class through addSubscription, so it is
                        // not dropped.
                        addSubscription(d);
                    }
                    @Override
                    public void onNext(BaseListGenericResult<TransLogBean> result) {
                        baseHideLoading();
                        // onNext hides the loading view before handing the result to
                        // handlerFillRv, which picks between the list and the empty view.
                        handlerFillRv(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        // A failed request ends like the offline case: an empty adapter showing
                        // the empty view.
                        reporterListAdapter.setNewData(null);
                        reporterListAdapter.setEmptyView(getRecycleEmptyView());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handlerFillRv(BaseListGenericResult<TransLogBean> result) {
        // Only a non-null result with at least one record reaches the list. For example, three
        // records show three rows, while zero records or a null result show the empty view.
        if (result != null && result.getData().size() > 0) {
            reporterListAdapter.setNewData(result.getData());
        } else {
            reporterListAdapter.setNewData(null);
            reporterListAdapter.setEmptyView(getRecycleEmptyView());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_log_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public View getStateViewRoot() {
        // No state view root is provided for this screen.
        return null;
    }
}

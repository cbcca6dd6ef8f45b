/*
 * Lets the user pick reporters from a grouped, expandable list and returns the picks to the
 * caller. The caller may pass already chosen reporter ids as a comma-separated "data" extra. Once
 * the group list is fetched, entries with matching ids are marked selected and every group is made
 * expandable before the list goes to the tree adapter. The confirm button requires at least one
 * selection; setResult then turns the adapter's selected reporters into a list of User objects and
 * finishes with RESULT_OK.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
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
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.mentions.User;
import dahe.cn.dahelive.model.Level0Item;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.adapter.ReportGroupTreeAdapter;
import dahe.cn.dahelive.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupReporterListActivity extends NewBaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.reporterlist_recycleview)
    RecyclerView reporterlistRecycleview;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    private List<Level0Item> reportUserList;
    /**
     * Comma-separated reporter ids chosen earlier, taken from the "data" extra. When it is null or
     * empty, nothing is pre-selected.
     */
    private String reporterId;

    private boolean isSelect = false;
    /**
     * Built in setResult and sent back under RESULT_USER.
     */
    private List<User> userList;
    /**
     * Extra key under which the selected reporters are returned; the caller reads its result with
     * this key.
     */
    public static final String RESULT_USER = "RESULT_USER";
    private ReportGroupTreeAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_reporterlist;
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
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        getIntent().getIntExtra("datalength", 0);
        reporterId = getIntent().getStringExtra("data");
        // The search box is hidden and the right-hand text becomes the confirm button handled in
        // onViewClicked.
        etSearch.setVisibility(View.GONE);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("确定");
        txtTitle.setText("选择记者");
        userList = new ArrayList<>();
        initRecyclerView();
        // Runs after initRecyclerView because the response callbacks write into the adapter.
        getReporterListData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reporterlistRecycleview.setLayoutManager(linearLayoutManager);
        adapter = new ReportGroupTreeAdapter();
        reporterlistRecycleview.setAdapter(adapter);
    }

    private void getReporterListData() {
        // Without a network only a toast is shown; the list stays empty and no retry is scheduled.
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The sign is computed from a new, empty JSON object, and the body sent is the literal
        // empty-object string.
        String sign = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getGroupReportList(sign, "{}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<List<Level0Item>>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(XDResult<List<Level0Item>> result) {
                        baseHideLoading();
                        reportUserList = result.getData();
                        if (reportUserList != null) {
                            for (int i = 0; i < reportUserList.size(); i++) {
                                Level0Item group = reportUserList.get(i);
                                // With no pre-selected ids, children are left as delivered.
                                // Otherwise, each child whose reporter id equals any
                                // comma-separated entry is marked; for example, "12,40" marks the
                                // children with ids 12 and 40 in every group.
                                if (!CommonUtils.isEmpty(reporterId)) {
                                    List<Level0Item.UserListDTO> selectChildren = group.getUserList();
                                    for (int j = 0; j < selectChildren.size(); j++) {
                                        Level0Item.UserListDTO child = selectChildren.get(j);
                                        for (int k = 0; k < reporterId.split(",").length; k++) {
                                            if (child.getReporterId().equals(reporterId.split(",")[k])){
                                                child.setSelect(true);
                                                selectChildren.set(j,child);
                                            }
                                        }
                                    }
                                    group.setUserList(selectChildren);
                                }
                                // Every group is made expandable, whether or not any of its
                                // children are selected.
                                group.setmExpandable(true);
                                reportUserList.set(i, group);
                            }
                            // The adapter receives the whole marked tree; a null data list shows
                            // the empty view instead.
                            adapter.setNewData(reportUserList);
                        } else {
                            adapter.setEmptyView(getRecycleEmptyView());
                        }
                    }

                    @Override
                    public void onFailure(int errcode, String msg, Object data) {
                        baseHideLoading();
                        // Any failure leaves the list with only the empty view.
                        adapter.setEmptyView(getRecycleEmptyView());
                    }
                });
    }


    @OnClick({R.id.ll_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                CommonUtils.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.txt_right:
                if (adapter != null) {
                    // Confirming with nothing selected shows a toast and returns. If the adapter
                    // is null, this check is skipped.
                    if (adapter.getSelectReporterList().size()==0){
                        baseShowToast("请选择记者");
                        return;
                    }
                }
                setResult();
                break;
        }
    }

    private void setResult() {
        // The selection is read from the adapter at the moment of confirming.
        List<Level0Item.UserListDTO> selectList = adapter.getSelectReporterList();
        for (int i = 0; i < selectList.size(); i++) {
            String reporterId = selectList.get(i).getReporterId();
            boolean isHaveId = false;//判断选中的记者id是否含在传入的记者id里 true--含有，
            // The null check lets the loop run with no pre-selected ids, in which case every
            // selection counts as new.
            for (int k = 0; this.reporterId != null && k < this.reporterId.split(",").length; k++) {
                if (this.reporterId.split(",")[k].equals(reporterId)) {
                    isHaveId = true;
                    break;
                }
            }
            if (!isHaveId){
                User user = new User(reporterId, selectList.get(i).getUserName());
                userList.add(user);
            }
        }
        // The list is emptied and refilled from the full selection, so the result holds every
        // selected reporter, pre-selected ones included, in the adapter's order, each as an id and
        // a user name.
        userList.clear();
        for (Level0Item.UserListDTO item : selectList) {
            userList.add(new User(item.getReporterId(), item.getUserName()));
        }
        // The launching intent is reused, so its original extras go back with the result, along
        // with RESULT_USER and the isSelectReport flag set to true.
        Intent intent = getIntent();
        intent.putExtra(RESULT_USER, (Serializable) userList);
        intent.putExtra("isSelectReport",true);
        setResult(RESULT_OK, intent);
        finish();
    }

}

/*
 * Shows the signed-in user's points: a header with the total and today's points, and a list of
 * point tasks loaded from the server for the current user id. initViewsAndEvents sets up the top
 * bar, binds the adapter to an empty list and then requests the list. Each non-null response
 * replaces integralTaskBean, and updateIntegralList pushes it into the adapter and the header.
 * Tapping the button of an unfinished task sends the user somewhere else according to its type,
 * through jump. A task_submit_result event with data 1 reloads the list, and the top-right and
 * shop labels read the same bean, falling back to defaults until a load succeeds.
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

import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.bean.IntegralTaskBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.IntegralTaskUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.IntegralTaskAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyIntegralActivity extends NewBaseActivity {


    @BindView(R.id.rcv_integral)
    RecyclerView recyclerView;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.top_right_tv)
    TextView tvTopRight;
    @BindView(R.id.tv_integral_all)
    TextView tvIntegralAll;
    @BindView(R.id.tv_integral_today)
    TextView tvIntegralToday;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private IntegralTaskAdapter taskAdapter;
    /**
     * Latest server response. It starts as an empty bean so the adapter and the click handlers
     * have a list before the first load, and each non-null response replaces it whole.
     */
    private IntegralTaskBean integralTaskBean;


    @Override
    public Object initPresenter() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void initViewsAndEvents() {
        initTopBar();
        // Views are set up before the request, so taskAdapter already exists when the no-network
        // check or the response reads it.
        initView();
        getIntegralTaskList();
    }

    private void initView() {
        integralTaskBean = new IntegralTaskBean();
        // The adapter is built on this list, so taskAdapter.getData() returns a list before any
        // load.
        integralTaskBean.setData(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        taskAdapter = new IntegralTaskAdapter(R.layout.item_my_integral, integralTaskBean.getData());
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.btn_integral_state) {
                    // Any state other than 0 counts as done. The tap then only shows a toast and
                    // does not navigate.
                    if (taskAdapter.getData().get(position).getState()!=0){
                        ToastUtils.showShort("任务已完成");
                        return;
                    }
                    jump(taskAdapter.getData().get(position).getType());
                }
            }
        });
    }

    private void initTopBar() {
        setBackView();
        setTitleName("做任务 领积分");
        tvTopRight.setText("记录");
        tvTopRight.setTextColor(ColorUtils.getColor(R.color.app_main));
        tvTopRight.setVisibility(View.VISIBLE);
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        // Pull-to-refresh and load-more are both off. After the first load, the list reloads only
        // through retry or a task_submit_result event.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void showIntegralHead() {
        // Does nothing while the response has no head block, so the header keeps its layout text
        // or the last values shown.
        if (integralTaskBean != null && integralTaskBean.getHeadList() != null) {
            tvIntegralAll.setText(integralTaskBean.getHeadList().getIntergralAll() + "");
            tvIntegralToday.setText("今日获得" + integralTaskBean.getHeadList().getIntergralToday() + "积分");
        }


    }

    private void updateIntegralList() {
        // An empty or missing list leaves the rows from the previous load in place. The header is
        // refreshed either way.
        if (integralTaskBean != null && integralTaskBean.getData() != null && integralTaskBean.getData().size() > 0) {
            taskAdapter.setNewData(integralTaskBean.getData());
            taskAdapter.notifyDataSetChanged();
        }
        showIntegralHead();
    }

    // Leads the user to where the task of the given type can be done
    private void jump(int type) {
        // The flag is set before the switch, so it is set for every type, including types the
        // switch ignores.
        IntegralTaskUtils.setDailyIntegral(true);
        // Type 1 is submitted at once and the page stays open. Types 2, 7 and 9 post main_index
        // with 2, and types 3, 4 and 8 post main_show with 4; both groups then close this page.
        // Types 5 and 6 open DynamicsActivity with type 0, and types 10 to 12 open
        // UserInfoChangeActivity, also closing this page. Any other type does nothing.
        switch (type) {
            case 1:
                IntegralTaskUtils.submitTask(getApplicationContext(), 1);
                break;
            case 2:
            case 7:
            case 9:
                sendEvent(new MessageEvent<>("main_index", 2));
                finish();
                break;
            case 3:
            case 4:
            case 8:
                sendEvent(new MessageEvent<>("main_show", 4));
                finish();
                break;
            case 5:
            case 6:
                startActivity(new Intent(mContext, DynamicsActivity.class)
                        .putExtra("type", 0));
                finish();
                break;
            case 10:
            case 11:
            case 12:
                startActivity(new Intent(mContext, UserInfoChangeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // Only a task_submit_result event whose data is the integer 1 reloads the list. The data
        // is cast to int, so this tag expects an Integer payload.
        if ("task_submit_result".equals(event.getTag())) {
            if (1 == ((int) event.getData())) {
                getIntegralTaskList();
            }
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        getIntegralTaskList();
    }

    private void getIntegralTaskList() {

        // When offline, the full-page no-network state appears only if no rows are showing.
        // Otherwise the current rows stay and only a toast appears.
        if (!NetworkUtils.isConnected()) {
            if (taskAdapter == null || taskAdapter.getData().size() <= 0) {
                mStateView.showNoNetwork();
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }

        JSONObject object = new JSONObject();
        // The request body is JSON holding only the current user id.
        object.put("userId", BaseApplication.getUserId_2());

        RetrofitManager.getService().getIntegralTaskList("YOUR_APP_SIGN", object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<IntegralTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<IntegralTaskBean> integralTaskBeanBaseGenericResult) {
                        // A response without data shows the empty view and leaves integralTaskBean
                        // unchanged, so the header and the click handlers keep using the previous
                        // bean.
                        if (integralTaskBeanBaseGenericResult.getData() != null) {
                            integralTaskBean = integralTaskBeanBaseGenericResult.getData();
                            updateIntegralList();
                        } else {
                            taskAdapter.setEmptyView(getRecycleEmptyView());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the exception message and the empty view are shown, and
                        // integralTaskBean is left as it was.
                        baseShowToast(e.getMessage());
                        taskAdapter.setEmptyView(getRecycleEmptyView());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected View getRecycleEmptyView() {
        return View.inflate(mContext, R.layout.base_empty, null);
    }


    @OnClick({R.id.top_right_tv, R.id.tv_integral_shop})
    public void onViewClicked(View view) {
        // The record page receives the total, today's points and the shop link from the head
        // block. Before any load has supplied a head block, it receives 0, 0 and an empty string
        // instead.
        if (view.getId() == R.id.top_right_tv) {
            startActivity(new Intent(this, IntegralDetailActivity.class)
                    .putExtra("totalScore", integralTaskBean != null && integralTaskBean.getHeadList() != null
                            ? integralTaskBean.getHeadList().getIntergralAll() : 0)
                    .putExtra("todayScore", integralTaskBean != null && integralTaskBean.getHeadList() != null
                            ? integralTaskBean.getHeadList().getIntergralToday() : 0)
                    .putExtra("shopLink", integralTaskBean != null && integralTaskBean.getHeadList() != null
                            ? integralTaskBean.getHeadList().getIntergralShopLink(): ""));
        } else if (view.getId() == R.id.tv_integral_shop) {
            // The shop opens only when the link is non-empty, so taps before a successful load, or
            // with a blank link, do nothing.
            if (integralTaskBean!=null&&integralTaskBean.getHeadList()!=null&&!TextUtils.isEmpty(integralTaskBean.getHeadList().getIntergralShopLink())){
                NewsJumpUtil.jumpExternalLink(this, "", "积分商城", integralTaskBean.getHeadList().getIntergralShopLink(), 0);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

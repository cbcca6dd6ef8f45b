/*
 * Shows the interest-group list and switches between all groups (type 0) and the groups the user
 * joined (type 1). A button on each row lets the user join or leave that group. getData posts a
 * signed JSON request and replaces the adapter's rows, and pull-to-refresh, retry and both tabs
 * reload through it with currentType. Joining or leaving, and opening the joined tab, pass through
 * the @Intercept aspect: the annotated method builds a join point and a closure, and the matching
 * _aroundBody method runs only if the aspect proceeds that closure. A successful join or leave
 * updates only the clicked row in place and does not reload the list.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.xuexiang.xaop.annotation.Intercept;
import com.xuexiang.xaop.aspectj.InterceptAspectJ;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.CirCleFriendBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.view.activity.circlefriend.CircleFriendDetailActivity;
import dahe.cn.dahelive.view.adapter.CircleFriendAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc 兴趣小组
 */
public class CircleOfFriendActivity extends XDBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    /**
     * Static join point descriptions, set once by ajc$preClinit when the class loads and shared by
     * every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    private TextView tvAll, tvMyJoin;

    private LinearLayout statusBarView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Selects which list is shown: 0 for all groups and 1 for joined groups. It is sent as the
     * request's type field, and its default of 0 means the first load fetches all groups.
     */
    private int currentType;
    /**
     * Backing list given to the adapter when it is created; later loads hand the adapter new data
     * through setNewData.
     */
    List<CirCleFriendBean> list = new ArrayList<>();
    private CircleFriendAdapter circleFriendAdapter;

    static {
        ajc$preClinit();
    }

    /**
     * Describes joinAndCancel and showMyJoin by name, parameter types and parameter names. These
     * strings must stay in step with the real signatures, because every join point built from them
     * carries this signature.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CircleOfFriendActivity.java", CircleOfFriendActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "joinAndCancel", "dahe.cn.dahelive.view.activity.CircleOfFriendActivity",
                        "java.lang.String:int:java.lang.String:com.chad.library.adapter.base.BaseQuickAdapter:int",
                        "userId:type:circleId:adapter:position", "", "void"), 153);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showMyJoin", "dahe.cn.dahelive.view.activity.CircleOfFriendActivity", "",
                        "", "", "void"), 311);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_of_friend;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // Views must be found before the adapter and refresh layout are wired, and both must exist
        // before the first load, because getData uses the adapter and the refresh layout.
        initView();
        initRecyclerView();
        initSmartLayout();
        getData(currentType);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        circleFriendAdapter = new CircleFriendAdapter(list);
        recyclerView.setAdapter(circleFriendAdapter);
        circleFriendAdapter.setOnItemClickListener(this);
        circleFriendAdapter.setOnItemChildClickListener(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.circle_friend_recyclerView);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        tvMyJoin = findViewById(R.id.tv_my_join);
        findViewById(R.id.ll_my_join).setOnClickListener(this);
        tvAll = findViewById(R.id.tv_all);
        findViewById(R.id.ll_all).setOnClickListener(this);
        statusBarView = findViewById(R.id.statusBarView);
        findViewById(R.id.ll_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("兴趣小组");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
    }

    private void initSmartLayout() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched off while a refresh runs; a successful load switches it
                // back on.
                circleFriendAdapter.setEnableLoadMore(false);
                getData(currentType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // Paging is off: onLoadMore does nothing, and each load replaces the whole list with one
        // response.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        getData(currentType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's current data, so it matches what is on screen.
        List list = adapter.getData();
        CirCleFriendBean cirCleFriendBean = (CirCleFriendBean) list.get(position);
        Intent intent = new Intent(this, CircleFriendDetailActivity.class);
        intent.putExtra("serializable_bean", cirCleFriendBean);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List list = adapter.getData();
        CirCleFriendBean cirCleFriendBean = (CirCleFriendBean) list.get(position);
        int oldState = cirCleFriendBean.getState();
        String circleId = cirCleFriendBean.getCircleId();
        // Toggles membership. A row in state 0 requests 1 (join), and a row in state 1 requests 0
        // (leave); any other state also leaves state at 0. For example, oldState 0 gives state 1,
        // which shows the joining text.
        int state = 0;
        switch (oldState) {
            case 0:
                state = 1;
                break;
            case 1:
                break;
        }
        joinAndCancel(BaseApplication.getUserId_2(), state, circleId, adapter, position);
    }

    // Routes the call through the intercept aspect before running the body.
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void joinAndCancel(String userId, int state, String circleId, BaseQuickAdapter adapter, int position) {
        // Packs the arguments twice: once into the join point for the aspect to inspect, and once
        // into the closure state. The closure state's slot order must match what
        // CircleOfFriendActivity$AjcClosure1.run unpacks.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{userId, Conversions.intObject(state), circleId, adapter, Conversions.intObject(position)});
            InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
            Object[] closureState = {this, userId, Conversions.intObject(state), circleId, adapter,
                    Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CircleOfFriendActivity$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648);
            // The annotation is read reflectively once and cached in ajc$anno$0. The
            // getDeclaredMethod parameter list must match the method's signature, or the lookup
            // throws.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = CircleOfFriendActivity.class
                        .getDeclaredMethod("joinAndCancel", String.class, int.class, String.class,
                                BaseQuickAdapter.class, int.class).getAnnotation(Intercept.class);
                ajc$anno$0 = annotation;
            }
            // Hands control to the aspect. joinAndCancel_aroundBody0 runs only if the aspect
            // proceeds the closure; otherwise no request is sent.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the body, checked ones included, leaves this method
            // unchanged. rethrow$ throws it itself, so the outer throw is never reached.
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends the join or leave request and, on success, updates the clicked row. State 0 means
     * leave and any other value means join; this choice picks both the loading text and the
     * failure toast.
     */
    static final void joinAndCancel_aroundBody0(final CircleOfFriendActivity activity, String userId, final int state,
            String circleId, final BaseQuickAdapter adapter, final int position, JoinPoint joinPoint) {
        if (state == 0) {
            activity.baseShowLoading("取消中……");
        } else {
            activity.baseShowLoading("加入中……");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("circleId", circleId);
        jsonObject.put("userId", userId);
        jsonObject.put("state", state);
        XDLogUtils.d(jsonObject.toJSONString());
        // The signature covers the same JSON text that is sent as the body, so both must come from
        // this jsonObject with no change in between.
        String signUtils = CommonUtils.signUtils(jsonObject.toString());
        final Observable<BaseGenericResult<Object>> observable = RetrofitManager.getService().joinAndCancel(signUtils, jsonObject.toString());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseGenericResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                activity.addSubscription(d);
            }

            @Override
            public void onNext(BaseGenericResult<Object> answerRecordBeanBaseResult) {
                activity.baseHideLoading();
                // Any response state other than 1 counts as failure: the row stays unchanged and a
                // toast reports the failed join or leave.
                if (answerRecordBeanBaseResult.getState() != 1) {
                    ToastUtils.showShort(activity, state == 0 ? "取消加入失败" : "加入失败");
                    return;
                }
                // Uses the position captured at click time. The row's bean takes the new state and
                // only that row is redrawn, so no reload is needed.
                CirCleFriendBean cirCleFriendBean = (CirCleFriendBean) adapter.getData().get(position);
                cirCleFriendBean.setState(state);
                adapter.getData().set(position, cirCleFriendBean);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Throwable e) {
                activity.baseHideLoading();
                // Any error hides the loading dialog and shows the same message as a rejected
                // response, leaving the row unchanged.
                String errMesg = "加入失败";
                if (state == 0) {
                    errMesg = "取消加入失败";
                }
                ToastUtils.showShort(activity, errMesg);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the list for type (0 all, 1 joined) with the current user id, signing the JSON body
     * the same way joinAndCancel does. The result replaces the adapter data on the main thread.
     */
    public void getData(int type) {
        if (!NetworkUtils.isConnected()) {
            // When offline, the no-network view appears only if nothing is listed yet, so existing
            // rows stay visible. The refresh indicator is stopped and a toast is shown before
            // returning without a request.
            if (circleFriendAdapter == null || circleFriendAdapter.getData().size() <= 0) {
                mStateView.showNoNetwork();
            }
            smartRefreshLayout.finishRefresh();
            circleFriendAdapter.loadMoreFail();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        baseShowLoading(getResources().getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        String signUtils = CommonUtils.signUtils(jsonObject.toString());

        final XDBaseObserver<List<CirCleFriendBean>> observer = new XDBaseObserver<List<CirCleFriendBean>>(this, false) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(XDResult<List<CirCleFriendBean>> answerRecordBeanBaseResult) {
                baseHideLoading();
                finishRefreshLoadMore();
                List<CirCleFriendBean> data;
                // State 1 with a non-empty list shows the rows. State 1 with a null or empty list,
                // or any other state, clears the rows and shows the empty view.
                if (answerRecordBeanBaseResult.getState() == 1) {
                    circleFriendAdapter.setEnableLoadMore(true);
                    data = answerRecordBeanBaseResult.getData();
                    if (data != null && data.size() > 0) {
                        circleFriendAdapter.setNewData(data);
                        circleFriendAdapter.loadMoreComplete();
                    } else {
                        circleFriendAdapter.setNewData(null);
                        circleFriendAdapter.setEmptyView(getRecycleEmptyView());
                    }
                    circleFriendAdapter.notifyDataSetChanged();
                } else {
                    circleFriendAdapter.setNewData(null);
                    circleFriendAdapter.setEmptyView(getRecycleEmptyView());
                }
            }

            @Override
            public void onFailure(int state, String errorMsg, Object data) {
                baseHideLoading();
                // A failure keeps whatever rows were already listed; it only sets the empty view
                // and stops the indicators.
                circleFriendAdapter.setEmptyView(getRecycleEmptyView());
                finishRefreshLoadMore();
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getService().getCircleFriend(signUtils, jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    /**
     * Stops both the refresh and the load-more indicators; does nothing while the refresh layout
     * is null.
     */
    private void finishRefreshLoadMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // The All tab shows tvAll, hides tvMyJoin and reloads with type 0 directly. The joined tab
        // goes through the intercept aspect before it switches to type 1.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_my_join:
                showMyJoin();
                break;
            case R.id.ll_all:
                tvAll.setVisibility(View.VISIBLE);
                tvMyJoin.setVisibility(View.GONE);
                currentType = 0;
                getData(currentType);
                break;

        }
    }


    // Routes the call through the intercept aspect before running the body.
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void showMyJoin() {
        try {
            // Same pattern as joinAndCancel, but with no arguments: the closure state holds only
            // this and the join point, which are the two slots CircleOfFriendActivity$AjcClosure3
            // reads.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
            Object[] closureState = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CircleOfFriendActivity$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = CircleOfFriendActivity.class.getDeclaredMethod("showMyJoin").getAnnotation(Intercept.class);
                ajc$anno$1 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of showMyJoin, reached only through CircleOfFriendActivity$AjcClosure3 when the aspect
     * proceeds. It marks the joined tab and reloads with type 1.
     */
    static final void showMyJoin_aroundBody2(CircleOfFriendActivity activity, JoinPoint joinPoint) {
        activity.tvAll.setVisibility(View.INVISIBLE);
        activity.tvMyJoin.setVisibility(View.VISIBLE);
        activity.currentType = 1;
        activity.getData(activity.currentType);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}

/*
 * Shows a pull-to-refresh list of circles filtered by currentType (0 for all, 1 for the user's
 * joined ones), and lets a row's child view join or leave a circle. getData signs a JSON request,
 * runs it on the io scheduler and fills CircleFriendAdapter on the main thread; tab clicks,
 * refresh, retry and loadData all lead into it. joinAndCancel and showMyJoin carry @Intercept with
 * the login interceptor. Each packs its arguments into a join point and a closure for
 * InterceptAspectJ, and its static Body method runs only when that advice proceeds. The static
 * initializer must build the join point parts before either method is called.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseFragment;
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
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.view.activity.circlefriend.CircleFriendDetailActivity;
import dahe.cn.dahelive.view.adapter.CircleFriendAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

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
 * Function: 朋友圈
 */
public class CircleOfFriendFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

  private static Annotation joinAndCancelAnnotation;
  private static Annotation showMyJoinAnnotation;
  /**
   * Static join point descriptions that Factory.makeJP needs on every intercepted call.
   * initJoinPoints fills them in the static block.
   */
  private static JoinPoint.StaticPart joinAndCancelPart = null;
  private static JoinPoint.StaticPart showMyJoinPart = null;

  private RecyclerView recyclerView;
  private SmartRefreshLayout smartRefreshLayout;
  private CircleFriendAdapter circleFriendAdapter;
  /**
   * Selects which list getData requests: 0 from the all tab, 1 from the my-join tab. It starts at
   * 0, so retry, loadData and refresh fetch all circles until a tab changes it.
   */
  private int currentType;
  private TextView tvMyJoin;
  private TextView tvAll;

  static {
    initJoinPoints();
  }

  /**
   * 创建切面所需的连接点信息
   */
  private static void initJoinPoints() {
    // The colon-separated parameter types and names must match the argument order that
    // joinAndCancel packs into makeJP.
    Factory factory = new Factory("CircleOfFriendFragment.java", CircleOfFriendFragment.class);
    joinAndCancelPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "joinAndCancel",
            "dahe.cn.dahelive.view.fragment.newhome.CircleOfFriendFragment",
            "java.lang.String:int:java.lang.String:com.chad.library.adapter.base.BaseQuickAdapter:int",
            "userId:type:circleId:adapter:position", "", "void"), 247);
    showMyJoinPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "showMyJoin",
            "dahe.cn.dahelive.view.fragment.newhome.CircleOfFriendFragment", "", "", "", "void"), 317);
  }


  @Override
  public void reTryClicked() {
    super.reTryClicked();
    // A retry from the error state reloads whichever list was last selected.
    getData(currentType);
  }

  /**
   * The adapter is handed this list when it is created; setNewData later replaces the adapter's
   * data.
   */
  List<CirCleFriendBean> list = new ArrayList<>();


  /**
   * 获取列表数据
   *
   * @param type
   */
  public void getData(int type) {
    // Offline: the no-network page is shown only when nothing is listed yet, so existing rows stay
    // visible. The refresh spinner is stopped and no request is sent.
    if (!NetworkUtils.isConnected()) {
      if (circleFriendAdapter == null || circleFriendAdapter.getData().size() <= 0) {
        mStateView.showNoNetwork();
      }
      smartRefreshLayout.finishRefresh();
      circleFriendAdapter.loadMoreFail();
      // getResources needs an attached fragment, so the toast is skipped once the fragment is
      // detached.
      if (isAdded()) {
        CommonUtils.showToast(getResources().getString(R.string.net_error));
      }
      return;
    }
    baseShowLoading(getResources().getString(R.string.loading));
    // The request body is the JSON {type, userId}, and signUtils signs that same string. Both must
    // therefore come from the same toString output.
    JSONObject param = new JSONObject();
    param.put("type", type);
    param.put("userId", BaseApplication.getUserId_2());
    String data = CommonUtils.signUtils(param.toString());
    //发起网络请求
    RetrofitManager.getService()
        .getCircleFriend(data, param.toString())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new XDBaseObserver<List<CirCleFriendBean>>(getActivity(), false) {

          @Override
          public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }

          @Override
          public void onSuccess(XDResult<List<CirCleFriendBean>> result) {
            baseHideLoading();
            finishRefreshLoadMore();
            // State 1 means success. A null or empty list clears the rows and shows the empty
            // view; otherwise the new rows replace the old ones. Any other state is handled like
            // an empty result.
            if (result.getState() == 1) {
              circleFriendAdapter.setEnableLoadMore(true);
              List<CirCleFriendBean> mData = result.getData();
              if (mData == null || mData.size() <= 0) {
                circleFriendAdapter.setNewData(null);
                circleFriendAdapter.setEmptyView(getRecycleEmptyView());
              } else {
                circleFriendAdapter.setNewData(mData);
                circleFriendAdapter.loadMoreComplete();
              }
              circleFriendAdapter.notifyDataSetChanged();
            } else {
              circleFriendAdapter.setNewData(null);
              circleFriendAdapter.setEmptyView(getRecycleEmptyView());
            }
          }

          // Unlike the non-success branch above, the existing rows are not cleared here.
          @Override
          public void onFailure(int errorCode, String message, Object data) {
            baseHideLoading();
            circleFriendAdapter.setEmptyView(getRecycleEmptyView());
            finishRefreshLoadMore();
          }


          @Override
          public void onFinish() {

          }
        });
  }

  /**
   * The null check covers calls made before initView has bound the layout.
   */
  private void finishRefreshLoadMore() {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishRefresh();
      smartRefreshLayout.finishLoadMore();
    }
  }


  @Override
  public void loadData() {
    getData(currentType);
  }

  public static CircleOfFriendFragment newInstance() {
    final CircleOfFriendFragment circleOfFriendFragment = new CircleOfFriendFragment();
    final Bundle args = new Bundle();
    circleOfFriendFragment.setArguments(args);
    return circleOfFriendFragment;
  }

  @Override
  public void initViewsAndEvents() {
    initView();
    initRecyclerView();
    initSmartLayout();
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(layoutManager);
    // getData and the click handlers depend on circleFriendAdapter, which is only assigned here.
    circleFriendAdapter = new CircleFriendAdapter(list);
    recyclerView.setAdapter(circleFriendAdapter);
    circleFriendAdapter.setOnItemClickListener(this);
    circleFriendAdapter.setOnItemChildClickListener(this);
  }

  /**
   * 绑定UI
   */
  private void initView() {
    recyclerView = getRootView().findViewById(R.id.circle_friend_recyclerView);
    smartRefreshLayout = getRootView().findViewById(R.id.refreshLayout);
    tvMyJoin = getRootView().findViewById(R.id.tv_my_join);
    getRootView().findViewById(R.id.ll_my_join).setOnClickListener(this);
    tvAll = getRootView().findViewById(R.id.tv_all);
    getRootView().findViewById(R.id.ll_all).setOnClickListener(this);
  }

  /**
   * 上下拉刷新
   */
  private void initSmartLayout() {
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is turned off on the adapter while reloading. getData turns it back on after a
        // state-1 response.
        circleFriendAdapter.setEnableLoadMore(false);
        getData(currentType);
      }
    });
    // Load-more is off on the layout and onLoadMore is empty, so pull-to-refresh is the only
    // gesture that fetches.
    smartRefreshLayout.setEnableLoadMore(false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_circle_of_friend;
  }

  /**
   * 无网络等状态页盖在列表上
   */
  @Override
  public View getStateViewRoot() {
    return getRootView().findViewById(R.id.refreshLayout);
  }

  @Override
  public Object initPresenter() {
    return null;
  }


  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes the adapter data directly, and the clicked bean is passed whole to the
    // detail activity under the key serializable_bean.
    CirCleFriendBean cirCleFriendBean = (CirCleFriendBean)
        adapter.getData().get(position);
    Intent intent = new Intent(getActivity(), CircleFriendDetailActivity.class);
    intent.putExtra("serializable_bean", cirCleFriendBean);
    startActivity(intent);
  }


  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    CirCleFriendBean cirCleFriendBean = (CirCleFriendBean)
        adapter.getData().get(position);
    //1已加入 0 未加入
    int state = cirCleFriendBean.getState();
    String circleId = cirCleFriendBean.getCircleId();
    // Flips the joined state: a row with state 0 requests a join (1), and any other state requests
    // a leave (0). For example, state 1 gives cancel 0, which shows 取消中…… and writes 0 back to the
    // row on success.
    int cancel = state == 0 ? 1 : 0;
    // cancel:0取消加入 吧这个类型的Id 和用户Id传给后台
    joinAndCancel(BaseApplication.getUserId_2(), cancel, circleId, adapter, position);
  }

  /**
   * 加入和取消加入
   *
   * @param userId
   * @param type
   * @param circleId
   */
  @Intercept(BaseApplication.LOGIN_INTERCEPT)
  private void joinAndCancel(String userId, int type, String circleId, BaseQuickAdapter adapter, int position) {
    // The arguments go into a join point and an AroundClosure. InterceptAspectJ's around advice
    // receives both plus the @Intercept annotation, and joinAndCancelBody runs only if the advice
    // calls proceed.
    try {
      // 交由 InterceptAspectJ 拦截后再执行 joinAndCancelBody
      JoinPoint joinPoint = Factory.makeJP(joinAndCancelPart, this, this,
          new Object[]{userId, Conversions.intObject(type), circleId, adapter, Conversions.intObject(position)});
      InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
      // The element order must match the casts in CircleOfFriendFragment$AjcClosure1.run. The int
      // values are boxed with Conversions here and unboxed there.
      Object[] closureArgs = {this, userId, Conversions.intObject(type), circleId, adapter, Conversions.intObject(position), joinPoint};
      ProceedingJoinPoint proceedingJoinPoint = new CircleOfFriendFragment$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648);
      // The reflective lookup happens on the first call only; its result is cached in the static
      // field.
      Annotation annotation = joinAndCancelAnnotation;
      if (annotation == null) {
        annotation = CircleOfFriendFragment.class
            .getDeclaredMethod("joinAndCancel", String.class, int.class, String.class,
                BaseQuickAdapter.class, int.class).getAnnotation(Intercept.class);
        joinAndCancelAnnotation = annotation;
      }
      aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
    } catch (Throwable throwable) {
      // Any throwable from the advice or the body, checked or unchecked, passes through unchanged
      // via rethrow.
      throw rethrow(throwable);
    }
  }

  /**
   * type is the requested state, where 0 leaves and 1 joins. It picks the loading text, is sent as
   * state and, on success, is written into the row at position.
   */
  static final void joinAndCancelBody(CircleOfFriendFragment fragment, String userId, int type, String circleId, BaseQuickAdapter adapter, int position, JoinPoint joinPoint) {
    if (type == 0) {
      fragment.baseShowLoading("取消中……");
    } else {
      fragment.baseShowLoading("加入中……");
    }
    JSONObject param = new JSONObject();
    param.put("circleId", circleId);
    param.put("userId", userId);
    param.put("state", type);
    XDLogUtils.d(param.toJSONString());
    String data = CommonUtils.signUtils(param.toString());
    RetrofitManager.getService()
        .joinAndCancel(data, param.toString())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseGenericResult<Object>>() {

          @Override
          public void onSubscribe(Disposable d) {
            fragment.addSubscription(d);
          }

          @Override
          public void onNext(BaseGenericResult<Object> objectBaseGenericResult) {
            fragment.baseHideLoading();
            // For any state other than 1, the row is left unchanged and only a failure toast is
            // shown.
            if (objectBaseGenericResult.getState() != 1) {
              ToastUtils.showShort(fragment.getActivity(), type == 0 ? "取消加入失败" : "加入失败");
              return;
            }
            // The row is looked up by position when the reply arrives, so it updates whichever
            // bean sits at that index at that moment.
            CirCleFriendBean cirCleFriendBean = (CirCleFriendBean)
                adapter.getData().get(position);
            cirCleFriendBean.setState(type);
            adapter.getData().set(position, cirCleFriendBean);
            adapter.notifyItemChanged(position);
          }

          @Override
          public void onError(Throwable e) {
            fragment.baseHideLoading();
            String msg = type == 0 ? "取消加入失败" : "加入失败";
            ToastUtils.showShort(fragment.getActivity(), msg);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void onClick(View v) {
    // The all tab switches lists directly, while the my-join tab goes through the
    // login-intercepted showMyJoin.
    switch (v.getId()) {
      case R.id.ll_all:
        tvAll.setVisibility(View.VISIBLE);
        tvMyJoin.setVisibility(View.GONE);
        currentType = 0;
        getData(0);
        break;
      case R.id.ll_my_join:
        showMyJoin();
        break;
    }
  }

  @Intercept(BaseApplication.LOGIN_INTERCEPT)
  private void showMyJoin() {
    try {
      // 交由 InterceptAspectJ 拦截后再执行 showMyJoinBody
      JoinPoint joinPoint = Factory.makeJP(showMyJoinPart, this, this);
      InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
      Object[] closureArgs = {this, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint = new CircleOfFriendFragment$AjcClosure3(closureArgs).linkClosureAndJoinPoint(69648);
      Annotation annotation = showMyJoinAnnotation;
      if (annotation == null) {
        annotation = CircleOfFriendFragment.class.getDeclaredMethod("showMyJoin").getAnnotation(Intercept.class);
        showMyJoinAnnotation = annotation;
      }
      aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * This runs only through the closure after the interceptor proceeds. Setting currentType to 1
   * makes later refreshes and retries keep showing joined circles.
   */
  static final void showMyJoinBody(CircleOfFriendFragment fragment, JoinPoint joinPoint) {
    fragment.tvAll.setVisibility(View.INVISIBLE);
    fragment.tvMyJoin.setVisibility(View.VISIBLE);
    fragment.currentType = 1;
    fragment.getData(1);
  }

  /**
   * 原样抛出任意异常，无需声明受检异常
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable is thrown as it is. The
    // RuntimeException return type exists only so callers can write throw rethrow(...).
    throw (T) thrown;
  }

}

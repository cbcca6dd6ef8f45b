/*
 * Base for list fragments that keep their inflated layout when the view is re-created.
 * onCreateView returns the cached root after detaching it from any old parent, and the first
 * onViewCreated sets up the optional state view and calls initViewsAndEvents once. loadData runs
 * when LazyLoadFragment reports the first visibility. Subscriptions collected by addSubscription
 * are disposed with the view, and onDestroy clears the cache so the next creation inflates and
 * initialises again.
 */
package dahe.cn.dahelive.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyvotor.library.R;
import cn.cyvotor.library.base.LazyLoadFragment;
import cn.cyvotor.library.widegts.stateview.StateView;

import dahe.cn.dahelive.utils.ShareCallBackUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 新闻/视频列表Fragment基类（参照 XDBaseNewsFragment）：
 * 布局只加载一次并缓存（LazyLoadFragment 只在首次可见时回调一次）；子类在 onCreateView 里绑定 ButterKnife，
 * 所以状态布局和 initViewsAndEvents 放到首次 onViewCreated 中；首次可见时 loadData
 */
public abstract class BaseNewsFragment extends LazyLoadFragment {

    protected Context mContext = null;
    // 状态布局
    protected StateView mStateView;
    private CompositeDisposable compositeDisposable;
    // 缓存的布局
    private View mRootView;
    private boolean mInited;

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件和事件
     */
    public abstract void initViewsAndEvents();

    /**
     * 首次可见时加载数据
     */
    public abstract void loadData();

    /**
     * 列表页没有Presenter，返回null
     */
    public Object initPresenter() {
        return null;
    }

    /**
     * 状态布局的父布局，返回null时不显示状态布局
     */
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // attachToRoot is false, so adding the view to the container is left to the fragment
            // manager.
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            // 缓存的布局需要先从旧的父布局移除
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 此时子类已绑定控件；布局缓存，只初始化一次
        if (!mInited) {
            mInited = true;
            if (getStateViewRoot() != null) {
                // getStateViewRoot is called twice here, so a subclass should return the same view
                // each time.
                mStateView = StateView.inject(getStateViewRoot());
                mStateView.setEmptyResource(R.layout.base_empty);
                mStateView.setRetryResource(R.layout.base_retry);
                mStateView.setNoNetWorkResource(R.layout.base_no_network);
            }
            // Runs after the state view is set up, so subclasses can use mStateView here; with a
            // null root, mStateView stays null.
            initViewsAndEvents();
        }
        // 可见时由 LazyLoadFragment 回调 onFragmentFirstVisible
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * loadData has no guard of its own and relies on this callback alone to run on first
     * visibility.
     */
    @Override
    protected void onFragmentFirstVisible() {
        loadData();
    }

    /**
     * 分享成功：提交分享积分任务
     */
    public void shareSuccessCallback() {
        ShareCallBackUtils.shareSuccessCallback();
    }

    /**
     * 添加Disposable（界面销毁后取消网络请求）
     */
    public void addSubscription(Disposable disposable) {
        // Null disposables are ignored, so callers can pass a result straight in.
        if (disposable == null) {
            return;
        }
        // The composite is created on demand and again after onUnsubscribe, so requests added for
        // a new view go into a fresh composite.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void onUnsubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so the reference
        // is dropped to let the next view build a new one.
        compositeDisposable = null;
    }

    /**
     * 子类在 onDestroyView 解绑控件，之后不能再回调请求结果
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, cancelling requests whose callbacks would touch views the subclass has
        // unbound.
        onUnsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mInited together with mRootView makes a fresh inflate go through the state view
        // and initViewsAndEvents again.
        mRootView = null;
        mStateView = null;
        mInited = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }
}

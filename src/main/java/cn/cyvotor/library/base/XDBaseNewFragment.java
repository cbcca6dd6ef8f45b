/*
 * Abstract lazy-loading fragment base that ties a presenter, an optional StateView, a Gloading
 * holder, RxJava subscriptions and optional EventBus registration to the fragment lifecycle.
 * onAttach stores the context. The first onCreateView inflates getLayoutId(), attaches the
 * presenter from initPresenter(), configures the StateView when getStateViewRoot() supplies a
 * root, registers on the event bus and runs initViewsAndEvents(). Later calls return the cached
 * view. Data loading waits for loadData(), which the superclass's first-visible hook calls.
 * onDestroy undoes the setup: it disposes subscriptions, hides loading, cancels toasts, detaches
 * the presenter and unregisters from the bus.
 */
package cn.cyvotor.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyvotor.library.R;
import cn.cyvotor.library.adapter.Gloading;
import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.widegts.stateview.StateView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BASE FRAGMENT
 */
@Deprecated
public abstract class XDBaseNewFragment<V extends IXDBaseView, P extends XDBasePresenter<V>> extends LazyLoadFragment implements IXDBaseUI<P> {


    private static final String TAG = "XDBaseFragment";
    /**
     * Created lazily by addSubscription. After onUnsubscribe disposes it, it is not replaced, and
     * RxJava disposes anything later added to an already disposed composite at once.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * 上下文
     */
    protected Context mContext = null;
    /**
     * 当前View
     */
    private View rootView;
    /**
     * 中间显示加载 waiting 与网络错误 图片切换类
     */
    protected Gloading.Holder mHolder;
    /**
     * P层
     */
    protected P mPresenter;
    protected StateView mStateView;

    /**
     * 加载数据
     */
    public abstract void loadData();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for getRecycleEmptyView, which inflates with it.
        this.mContext = context;
    }

    /**
     * 触发顺序：onAttach -> onCreate -> onCreateView -> onActivityCreated
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the setup below runs only on the first call; any later
        // call returns the same instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            mPresenter = initPresenter();
            if (mPresenter != null) {
                // Unchecked cast: the concrete subclass is expected to implement the view
                // interface V.
                mPresenter.attachView((V) this);
            }
            // The StateView is set up only when a subclass overrides getStateViewRoot(); the
            // default returns null, which leaves mStateView null.
            if (getStateViewRoot() != null) {
                mStateView = StateView.inject(getStateViewRoot());
                //空数据view
                mStateView.setEmptyResource(R.layout.base_empty);
                //重试view
                mStateView.setRetryResource(R.layout.base_retry);
                //无网络view
                mStateView.setNoNetWorkResource(R.layout.base_no_network);
            }

            if (isRegisterEventBus()) {
                EventBusUtils.register(this);
            }

            initViewsAndEvents();
        } else {
            // A reused view may still sit in its previous container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Data loading is deferred to the superclass's first-visible hook instead of onCreateView.
        loadData();
    }

    @Override
    public View getRootView() {
        return rootView;
    }


    /**
     * 添加Disposable（易于界面销毁后取消网络请求）
     *
     * @param disposable
     */
    @Override
    public void addSubscription(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 界面销毁后，处理取消网络请求
     */
    @Override
    public void onUnsubscribe() {
        // Guarded so that a second call, for example from onDestroy after a manual call, does
        // nothing.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 统一弹出加载框
     *
     * @param msg
     */
    @Override
    public void baseShowLoading(String msg) {
        showLoading(msg);
    }


    @Override
    public void baseHideLoading() {
        // Hiding the loading state means switching the Gloading holder to its success state.
        showLoadSuccess();
    }


    /**
     * 处理后台返回的错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void baseShowToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void toActivity(Intent intent) {
        toActivity(intent, true);
    }

    public void toActivity(Intent intent, boolean isShowAnima) {
        // A negative request code means no result is expected. For example, toActivity(intent)
        // becomes toActivity(intent, -1, true), which calls startActivity and plays
        // right_push_in/hold.
        toActivity(intent, -1, isShowAnima);
    }

    public void toActivity(Intent intent, int requestCode) {
        toActivity(intent, requestCode, true);
    }

    public void toActivity(Intent intent, int requestCode, boolean isShowAnima) {
        if (intent == null) {
            Log.w(TAG, "toActivity  intent == null >> return;");
            return;
        }
        // Any code of zero or above goes through startActivityForResult.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        //如果需要展示动画才展示  否则不展示
        if (isShowAnima) {
            // The transition override is applied to the host activity. The else branch passes
            // null_anim for both the enter and the exit animation.
            requireActivity().overridePendingTransition(R.anim.right_push_in, R.anim.hold);
        } else {
            requireActivity().overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }

    }


    /**
     * @return Empty view
     */
    protected View getRecycleEmptyView() {
        // Inflates a fresh copy of base_empty with no parent on each call, for callers to attach
        // as an empty view.
        return View.inflate(mContext, R.layout.base_empty, null);
    }


    @Override
    public void onDestroy() {
        //应该解除订阅和依附
        super.onDestroy();
        // Pending Rx work is disposed before the presenter is detached below.
        onUnsubscribe();
        // baseHideLoading goes through initLoadingStatusViewIfNeed, so the holder is created here
        // if it never was, as long as an activity is still attached.
        baseHideLoading();
        ToastUtils.cancel();
        if (mPresenter != null) {
            mPresenter.unAttachView();
            mPresenter = null;
        }
        if (rootView != null) {
            rootView = null;
        }

        // Unregisters under the same isRegisterEventBus() check used in onCreateView, so an
        // override must return a constant value to keep registration balanced.
        if (isRegisterEventBus()) {
            EventBusUtils.unRegister(this);
        }

    }


    /**
     * 跳转登录
     */
    public void startLogin(Context mContext1, Class<?> cls) {
        Intent intent = new Intent(mContext1, cls);
        mContext1.startActivity(intent);
    }

    protected void initLoadingStatusViewIfNeed() {
        // The holder is built once, and only while an activity is attached. The show methods below
        // dereference it, so they expect the fragment to be attached.
        if (mHolder == null && getActivity() != null) {
            mHolder = Gloading.getDefault().wrap(getActivity()).withRetry(new Runnable() {
                @Override
                public void run() {
                    // The retry action forwards to onLoadRetry, which does nothing unless
                    // overridden.
                    onLoadRetry();
                }
            });
        }
    }

    protected void onLoadRetry() {

    }

    public void showLoading(String msg) {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading(msg);
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    /**
     * 发送事件
     */
    protected void sendEvent(MessageEvent event) {
        // Events are posted only if this fragment registers; otherwise the call logs an error and
        // the event is dropped.
        if (!isRegisterEventBus()) {
            LogUtils.e("未注册eventBus，请重写isRegisterEventBus方法并返回true");
        } else {
            EventBusUtils.sendEvent(event);
        }

    }


    /**
     * 发送粘性事件
     */
    protected void sendStickyEvent(MessageEvent event) {
        if (!isRegisterEventBus()) {
            LogUtils.e("未注册eventBus，请重写isRegisterEventBus方法并返回true");
        } else {
            EventBusUtils.sendStickyEvent(event);
        }


    }

    /**
     * 移除事件
     */
    protected void removeStickyEvent(MessageEvent event) {
        // Unlike sending, removal is not gated on isRegisterEventBus().
        EventBusUtils.removeStickyEvent(event);
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MessageEvent event) {

    }

    /**
     * 接收到分发的粘性事件
     *
     * @param event 粘性事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveStickyEvent(MessageEvent event) {

    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

}

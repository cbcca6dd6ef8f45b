/*
 * Abstract fragment base that inflates its layout on every onCreateView and ties a presenter, a
 * StateView, a Gloading holder, RxJava subscriptions and optional EventBus registration to the
 * fragment lifecycle. onAttach records the context and the host AppCompatActivity. onCreateView
 * inflates getLayoutId(), swaps in a presenter from initPresenter(), injects a StateView with
 * retry handling and registers on the bus. onResume uses the mLoading flag to report a first
 * resume, an activity resume or a fragment resume to overridable hooks. dispatchKeyEvent passes
 * key events down through resumed child fragments of this type before the fragment's own onKeyDown
 * or onKeyUp. Bus registration ends in onDestroyView, while the presenter, subscriptions and
 * references are released in onDestroy.
 */
package cn.cyvotor.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.List;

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

@Deprecated
public abstract class XDBaseNewsFragment<V extends IXDBaseView, P extends XDBasePresenter<V>> extends LazyLoadFragment implements IXDBaseUI<P> {


    private static final String TAG = "XDBaseNewsFragment";
    private CompositeDisposable compositeDisposable;
    protected Context mContext = null;

    private View mRootView;
    /**
     * 中间显示加载 waiting 与网络错误 图片切换类
     */
    protected Gloading.Holder mHolder;
    /**
     * P层
     */
    protected P mPresenter;
    private AppCompatActivity mActivity;
    /**
     * False until the first onResume after the view is created. onResume uses it to tell the first
     * resume from later ones, and onCreateView and onDestroy reset it to false.
     */
    private boolean mLoading;
    protected StateView mStateView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must be an AppCompatActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (AppCompatActivity) requireActivity();
    }

    /**
     * 触发顺序：onAttach -> onCreate -> onCreateView -> onActivityCreated
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero layout id means the fragment has no view: none of the setup below runs, and
        // mRootView keeps its previous value.
        if (getLayoutId() == 0) {
            //不需要展示
            return null;
        }
        // The view is inflated anew on every call, and resume tracking restarts so the next
        // onResume counts as the first.
        mLoading = false;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // initPresenter() is called once to check for a presenter and again to get the instance
        // that is attached. Any presenter left from an earlier view is detached first, so only the
        // new one holds this view.
        if (initPresenter() != null) {
            if (mPresenter != null) {
                mPresenter.unAttachView();
            }
            mPresenter = initPresenter();
            mPresenter.attachView((V) this);
        }
        initStateView();


        // Paired with unregistration in onDestroyView, so the subscription lasts as long as the
        // view.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initViewsAndEvents();
        return mRootView;
    }

    private void initStateView() {
        // With no custom root, the StateView is injected into the activity's content frame
        // (android.R.id.content), not into this fragment's layout.
        if (getStateViewRoot() == null && getActivity() != null) {
            mStateView = StateView.inject((FrameLayout) getActivity().findViewById(android.R.id.content), false);
        } else {
            mStateView = StateView.inject(getStateViewRoot(), false);
        }
        //空数据view
        mStateView.setEmptyResource(R.layout.base_empty);
        //重试view
        mStateView.setRetryResource(R.layout.base_retry);
        //无网络view
        mStateView.setNoNetWorkResource(R.layout.base_no_network);
        //重试click
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry clicks go to reTryClicked, which subclasses may override; the default
                // shows the content again.
                reTryClicked();
            }
        });
    }

    //重载 重试按钮

    public void reTryClicked() {
        mStateView.showContent();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次回调视为首次可见
        if (!mLoading) {
            mLoading = true;
            onFragmentResume(true);
        } else {
            // Activity 处于 STARTED 时视为 Activity 恢复，否则视为 Fragment 恢复
            if (mActivity != null && mActivity.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                onActivityResume();
            } else {
                onFragmentResume(false);
            }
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // findViewById() dereferences this field, so it must not be called after this point.
        // getView() returns null from here on.
        mRootView = null;
        if (isRegisterEventBus()) {
            EventBusUtils.unRegister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLoading = false;
        onUnsubscribe();
        ToastUtils.cancel();
        if (mRootView != null) {
            mRootView = null;
        }
        if (mPresenter != null) {
            mPresenter.unAttachView();
            mPresenter = null;
        }
        if (mStateView != null) {
            mStateView = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detachment getAttachActivity() returns null and finish() does nothing.
        mActivity = null;
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public View getView() {
        // Returns the inflated root, which is null before onCreateView, after onDestroyView and
        // when getLayoutId() is 0.
        return mRootView;
    }

    public AppCompatActivity getAttachActivity() {
        return mActivity;
    }

    /**
     * This type parameter V hides the class's view-interface V. The caller's target type decides
     * the cast, for example TextView t = findViewById(id).
     */
    public <V extends View> V findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * @return Empty view
     */
    protected View getRecycleEmptyView() {
        return View.inflate(mContext, R.layout.base_empty, null);
    }

    public void finish() {
        // Skips the call when there is no activity or it is already finishing or destroyed, so
        // repeated calls do nothing.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    /**
     * 分发按键事件，先交给处于 RESUMED 状态的子 Fragment 处理
     *
     * @param event -
     * @return -
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children get the event first, depth-first: each resumed child of this type runs its own
        // dispatchKeyEvent, and the first that returns true consumes the event.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof XDBaseNewsFragment && fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (((XDBaseNewsFragment) fragment).dispatchKeyEvent(event)) {
                    return true;
                }
            }
        }

        // If no child consumes it, the action picks this fragment's own handler. Actions other
        // than down and up return false.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return onKeyDown(event.getKeyCode(), event);
            case KeyEvent.ACTION_UP:
                return onKeyUp(event.getKeyCode(), event);
            default:
                return false;
        }
    }

    /**
     * The default handlers consume nothing; subclasses return true to stop further handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return false;
    }


    /**
     * 添加Disposable（易于界面销毁后取消网络请求）
     *
     * @param disposable
     */
    @Override
    public void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // Created lazily. After onUnsubscribe disposes it, it is never replaced, so RxJava
        // disposes any later additions at once.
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
        // Guarded so that repeated calls do nothing.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public void toActivity(Intent intent) {
        toActivity(intent, true);
    }

    public void toActivity(Intent intent, boolean isShowAnima) {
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
        // For example, toActivity(intent) becomes toActivity(intent, -1, true), so a negative code
        // uses startActivity and plays right_push_in/hold. A code of zero or above uses
        // startActivityForResult.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        //如果需要展示动画才展示  否则不展示
        if (isShowAnima) {
            requireActivity().overridePendingTransition(R.anim.right_push_in, R.anim.hold);
        } else {
            requireActivity().overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }

    }


    protected abstract void loadData();


    @Override
    protected void onFragmentFirstVisible() {
        // Data loading is deferred to the superclass's first-visible hook.
        loadData();
    }

    /**
     * Called from onResume with true on the first resume after the view is created, and with false
     * on later resumes not treated as activity resumes.
     */
    protected void onFragmentResume(boolean first) {

    }

    protected void onActivityResume() {

    }


    protected void initLoadingStatusViewIfNeed() {
        // Built once, and only while an activity is attached. The show methods below dereference
        // mHolder, so they expect the fragment to be attached.
        if (mHolder == null && getActivity() != null) {
            mHolder = Gloading.getDefault().wrap(getActivity()).withRetry(new Runnable() {
                @Override
                public void run() {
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
        // Events are posted only if this fragment registers; otherwise an error is logged and the
        // event is dropped.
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

    /**
     * Return true to register in onCreateView and unregister in onDestroyView. The main-thread
     * handlers above then receive MessageEvents, and the sticky handler receives the last sticky
     * one on registration.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public View getStateViewRoot() {
        // Null makes initStateView fall back to the activity's content frame.
        return null;
    }

    @Override
    public P initPresenter() {
        // A null presenter leaves mPresenter unset and skips attachView.
        return null;
    }

}

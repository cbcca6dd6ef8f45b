/*
 * Base fragment for MVP screens, built on the lazy visibility logic of LazyLoadFragment.
 * onCreateView inflates and sets up the view only once and caches it, so when the view is
 * requested again the same instance comes back, with its presenter and bound views. Data loading
 * is put off until LazyLoadFragment first reports the fragment visible, and then loadData runs.
 * Loading dialogs, toasts, RxJava subscriptions, EventBus registration and the presenter link are
 * all released in onDestroy.
 */
package cn.cyvotor.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.cyvotor.library.R;
import cn.cyvotor.library.dialog.XDLoadingDialog;
import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.widegts.stateview.StateView;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment基类
 * @param <V>
 * @param <P>
 */
public abstract class XDBaseFragment<V extends IXDBaseView,
        P extends XDBasePresenter<V>> extends LazyLoadFragment implements IXDBaseUI<P> {
    private static final String TAG = "XDBaseFragment";
    protected P mPresenter;         // Presenter 对象
    protected Context mContext = null;
    // 状态布局
    protected StateView mStateView;
    /**
     * Cleared only in onDestroy, so a fragment whose view is torn down and rebuilt gets this same
     * view back.
     */
    private View rootView;         // 缓存Fragment view
    private CompositeDisposable compositeDisposable;

    @Override
    public View getRootView() {
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything in this branch, presenter creation and EventBus registration included, runs
        // once per cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container,false);
            // 绑定 @BindView/@OnClick，getStateViewRoot 和 initViewsAndEvents 可直接使用绑定的控件
            ButterKnife.bind(this, rootView);

            // The presenter is handed this fragment cast to V, so a subclass must implement V.
            mPresenter = (P) initPresenter();
            if (mPresenter != null) {
                mPresenter.attachView((V) this);
            }

            // Unlike the activity base, there is no fallback root here: when getStateViewRoot
            // returns null, mStateView stays null.
            if (getStateViewRoot() != null) {
                mStateView = StateView.inject(getStateViewRoot());
                mStateView.setEmptyResource(R.layout.base_empty);
                mStateView.setRetryResource(R.layout.base_retry);
                mStateView.setNoNetWorkResource(R.layout.base_no_network);
            }

            if (isRegisterEventBus()) {
                EventBusUtils.register(this);
            }
            initViewsAndEvents();
        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误 。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null ) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onUnsubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void baseShowLoading(String text) {
        XDLoadingDialog.build(getActivity(), text)
                .setTag(getClass().toString())
                .show();
    }

    @Override
    public void baseHideLoading() {
        // Looks up the dialog by the same class-name tag that baseShowLoading uses, so it only
        // dismisses a dialog shown by this class.
        if (XDLoadingDialog.get(getClass().toString()) != null) {
            XDLoadingDialog.get(getClass().toString()).dismiss();
        }
    }

    @Override
    public void baseShowToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * activity 跳转
     *
     * @param intent
     */
    public void toActivity(Intent intent) {
        toActivity(intent, true);
    }

    public void toActivity(Intent intent, boolean animated) {
        toActivity(intent, -1, animated);
    }

    public void toActivity(Intent intent, int requestCode) {
        toActivity(intent, requestCode, true);
    }

    /**
     * The start goes through the fragment, so a result comes back to this fragment's
     * onActivityResult, while the transition is set on the host activity, which must be attached.
     */
    public void toActivity(Intent intent, int requestCode, boolean animated) {
        if (intent == null) {
            Log.w(TAG, "toActivity  intent == null >> return;");
            return;
        }
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        if (animated) {
            getActivity().overridePendingTransition(R.anim.right_push_in, R.anim.hold);
        } else {
            getActivity().overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }
    }

    /**
     * 加载数据;
     */
    public abstract void loadData();

    /**
     * Recycler数据为空布局
     *
     * @return
     */
    protected View getRecycleEmptyView() {
        return getLayoutInflater().inflate(R.layout.base_empty, null, false);
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onUnsubscribe();
        baseHideLoading();
        ToastUtils.cancel();
        //解绑View防止内存泄露
        if (mPresenter != null) {
            mPresenter.unAttachView();
            mPresenter = null;
        }
        // Dropping the cache makes the next onCreateView inflate and set everything up again.
        rootView = null;
        // Registration happened in onCreateView, so isRegisterEventBus must give the same answer
        // here for the unregister to happen.
        if (isRegisterEventBus()) {
            EventBusUtils.unRegister(this);
        }
    }

    /**
     * 发送事件，需 isRegisterEventBus 返回 true
     */
    protected void sendEvent(MessageEvent event) {
        // Unlike the activity version, an unregistered fragment drops the event without logging.
        if (isRegisterEventBus()) {
            EventBusUtils.sendEvent(event);
        }
    }

    /**
     * 移除粘性事件
     */
    protected void removeStickyEvent(MessageEvent event) {
        // Clears a sticky event so that later registrations no longer receive it in
        // receiveStickyEvent.
        EventBusUtils.removeStickyEvent(event);
    }

    /**
     * 接收事件，子类重写
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MessageEvent event) {
    }

    /**
     * 接收粘性事件，子类重写
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveStickyEvent(MessageEvent event) {
    }

    /**
     * 是否注册 EventBus，需要收发事件的子类返回 true
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Runs once per fragment lifetime, when dispatchVisibleHint first turns visible, so loadData
     * is not called at creation.
     */
    @Override
    protected void onFragmentFirstVisible() {   //这个方法是懒加载时调用
        loadData();
    }

    public void startLogin(Context context, Class<?> mclass) {
        // No transition is set here, unlike the activity version.
        context.startActivity(new Intent(context, mclass));
    }


}

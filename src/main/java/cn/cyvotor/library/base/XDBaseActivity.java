/*
 * Base activity for MVP screens. It inflates the subclass layout, wraps a content area in a
 * StateView for empty, retry and no-network layouts, creates and attaches the presenter, binds
 * views, optionally joins EventBus, and then hands over to initViewsAndEvents. Loading dialogs,
 * toasts and RxJava subscriptions are kept here so onDestroy can tear them down together with the
 * presenter link. Navigation helpers start activities with slide transitions, and finish applies
 * the enterAnim/exitAnim pair. getResources is overridden so every resource lookup goes through a
 * default configuration.
 */
package cn.cyvotor.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.cyvotor.library.R;
import cn.cyvotor.library.action.ClickAction;
import cn.cyvotor.library.dialog.XDLoadingDialog;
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
 * 基类Activity
 * @param <V>
 * @param <P>
 */
public abstract class XDBaseActivity<V extends IXDBaseView, P extends IXDBasePresenter<V>> extends AppCompatActivity implements IXDBaseUI<P>, ClickAction {
    private static final String TAG = "XDBaseActivity";
    protected Context mContext = null;
    protected P mPresenter;// Presenter 对象
    /**
     * finish applies this pair only when both values are greater than zero, so a subclass can set
     * either one to 0 to keep the system transition.
     */
    protected int enterAnim = R.anim.fade; // 开场动画
    protected int exitAnim = R.anim.right_push_out; // 结束动画
    protected StateView mStateView;


    /**
     * Created lazily on the first addSubscription and disposed in onDestroy through onUnsubscribe.
     */
    private CompositeDisposable compositeDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById and the StateView injection below
        // need the content view.
        setContentView(getLayoutId());
        mContext = this;
        // getStateViewRoot runs before bindButterKnife, so an override cannot use fields that
        // ButterKnife binds; a null result falls back to the window's content frame.
        if (getStateViewRoot() == null) {
            mStateView = StateView.inject((FrameLayout) findViewById(android.R.id.content));
        }else{
            mStateView = StateView.inject(getStateViewRoot());
        }
        mStateView.setEmptyResource(R.layout.base_empty);
        mStateView.setRetryResource(R.layout.base_retry);
        mStateView.setNoNetWorkResource(R.layout.base_no_network);



        // The presenter is handed this activity cast to V, so a subclass must implement its own
        // view interface V.
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // This hook runs before initViewsAndEvents, so the views it binds are ready there.
        bindButterKnife();
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initViewsAndEvents();
    }

    /**
     * 绑定 ButterKnife（有 _ViewBinding 的页面），没有时什么也不做
     */
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * 是否注册EventBus，需要接收事件的页面重写并返回true
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 发送事件（需注册EventBus）
     */
    protected void sendEvent(MessageEvent event) {
        // Without registration the event is not posted; only an error is logged.
        if (!isRegisterEventBus()) {
            LogUtils.e("未注册eventBus，请重写isRegisterEventBus方法并返回true");
        } else {
            EventBusUtils.sendEvent(event);
        }
    }

    /**
     * 接收到分发的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MessageEvent event) {
    }

    @Override
    public View getRootView() {
        return null;
    }

    public void setBackView() {
        View backView = findViewById(R.id.titleBack);
        // Layouts without a titleBack view simply skip the back button.
        if (backView == null) {
            return;
        }
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitleName(String titleName) {
        TextView titleNameView = (TextView) findViewById(R.id.titleName);
        // Same guard as setBackView: if there is no titleName view, nothing changes.
        if (titleNameView == null) {
            return;
        }
        titleNameView.setVisibility(View.VISIBLE);
        titleNameView.setText(titleName);
    }

    public Context getMContext() {
        return this;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    /**
     * 添加订阅
     *
     * @param disposable
     */
    @Override
    public void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // Because creation is lazy, screens that never subscribe allocate no composite.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    @Override
    public void onUnsubscribe() {
        // A disposed CompositeDisposable stays in the field, and RxJava disposes anything added to
        // it afterwards at once.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
        }
    }

    @Override
    public void baseShowLoading(String text) {
            // The dialog is tagged with the class name string, which is the key baseHideLoading
            // uses to look it up.
            XDLoadingDialog.build(this, text)
                    .setTag(getClass().toString())
                    .show();
    }

    @Override
    public void baseHideLoading() {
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
     * Example: toActivity(intent) becomes toActivity(intent, -1, true), so the negative code picks
     * startActivity and the slide-in transition. Any code of 0 or more uses startActivityForResult
     * instead.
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
        // overridePendingTransition must follow the start call, since it sets the transition for
        // the switch just requested.
        if (animated) {
            overridePendingTransition(R.anim.right_push_in, R.anim.hold);
        } else {
            overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }
    }


    @Override
    public void finish() {
        super.finish();
        if (enterAnim > 0 && exitAnim > 0) {
            try {
                // Called after super.finish so that it sets the closing transition; a failure here
                // is logged and swallowed, so finishing still goes through.
                overridePendingTransition(enterAnim, exitAnim);

            } catch (Exception e) {
                Log.e(TAG, "finish overridePendingTransition(enterAnim, exitAnim); >> catch (Exception e) {  " + e.getMessage());
            }
        }
    }

    /**
     * Recycler数据为空布局
     *
     * @return
     */
    protected View getRecycleEmptyView() {
        return getLayoutInflater().inflate(R.layout.base_empty, null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister mirrors the register in onCreate, so isRegisterEventBus must return the
        // same value both times.
        if (isRegisterEventBus()) {
            EventBusUtils.unRegister(this);
        }
        // After EventBus, the keyboard, loading dialog, subscriptions and toast are cleared, and
        // the presenter is detached and dropped last.
        hideSoftKeyboard(this);
        baseHideLoading();
        onUnsubscribe();
        ToastUtils.cancel();
        //解绑View防止内存泄露
        if (mPresenter != null) {
            mPresenter.unAttachView();
            mPresenter = null;
        }
    }


    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // 隐藏软键盘
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public Resources getResources() {
        // 使用默认配置，避免系统设置（如字体缩放）影响界面
        Resources mResources = super.getResources();
        // On every call, a fresh Configuration set to defaults replaces the current one on the
        // shared Resources object, before any value is read from it.
        Configuration mConfiguration = new Configuration();
        mConfiguration.setToDefaults();
        mResources.updateConfiguration(mConfiguration, mResources.getDisplayMetrics());
        return mResources;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Starts the target through the given context, then sets a bottom slide transition on this
     * activity.
     */
    public void startLogin(Context context, Class<?> mclass) {
        context.startActivity(new Intent(context, mclass));
        overridePendingTransition(R.anim.bottom_in_window, R.anim.bottom_out_window);
    }

}

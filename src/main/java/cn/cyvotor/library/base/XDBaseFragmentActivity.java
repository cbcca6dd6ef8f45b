/*
 * A leaner base activity on FragmentActivity for the same MVP pattern. It sets the layout, creates
 * and attaches the presenter, optionally makes the status bar transparent, and then calls
 * initViewsAndEvents. It does no StateView, ButterKnife or EventBus setup. Loading dialogs,
 * toasts, RxJava subscriptions and the presenter link are released in onDestroy, and navigation,
 * finish transitions and default-configuration resources work as in XDBaseActivity.
 */
package cn.cyvotor.library.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.cyvotor.library.R;
import cn.cyvotor.library.dialog.XDLoadingDialog;
import cn.cyvotor.library.utils.XDStatusBarUtils;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类Activity
 *
 * @param <V>
 * @param <P>
 */
public abstract class XDBaseFragmentActivity<V extends IXDBaseView, P extends XDBasePresenter<V>> extends FragmentActivity implements IXDBaseUI<P> {
    protected P mPresenter;// Presenter 对象
    protected Intent intent = null;
    protected int enterAnim = R.anim.fade; // 开场动画
    protected int exitAnim = R.anim.right_push_out; // 结束动画
    private static final String TAG = "XDBaseFragmentActivity";

    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPresenter = (P) initPresenter();
        // Status bar setup runs between presenter creation and attach; a subclass opts in by
        // returning true from isFullScreen.
        if (isFullScreen()) {
            //初始化状态栏透明
            XDStatusBarUtils.with(this).init();
        }
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initViewsAndEvents();
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // The composite is created on first use; after onUnsubscribe disposes it, RxJava disposes
        // any later additions right away.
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

    @Override
    public Resources getResources() {
        // 使用默认配置，避免系统设置（如字体缩放）影响界面
        Resources mResources = super.getResources();
        Configuration mConfiguration = new Configuration();
        // This runs on each call, updating the shared Resources object in place before it is
        // returned.
        mConfiguration.setToDefaults();
        mResources.updateConfiguration(mConfiguration, mResources.getDisplayMetrics());
        return mResources;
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
     * A negative requestCode, as passed by the shorter overloads, means a plain startActivity; 0
     * or more waits for a result.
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
            overridePendingTransition(R.anim.right_push_in, R.anim.hold);
        } else {
            overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Both animations must be positive; setting either field to 0 leaves the system's closing
        // transition in place.
        if (enterAnim > 0 && exitAnim > 0) {
            try {
                overridePendingTransition(enterAnim, exitAnim);

            } catch (Exception e) {
                Log.e(TAG, "finish overridePendingTransition(enterAnim, exitAnim); >> catch (Exception e) {  " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy, and the other cleanup happens
        // after it.
        baseHideLoading();
        super.onDestroy();
        onUnsubscribe();
        ToastUtils.cancel();
        //解绑View防止内存泄露
        if (mPresenter != null) {
            // mPresenter is null after this, so later code in a subclass must check it before use.
            mPresenter.unAttachView();
            mPresenter = null;
        }
    }

}

/*
 * Base RxJava observer for single-object requests that follows the same flow as the list observer:
 * a loading dialog shown at construction, dismissed in onNext or onError, a toast when the result
 * state is 0, and subclass hooks for success, failure and finish. The dialog is keyed by the
 * string Class.toString() gives for the context, which is "class " followed by the activity's full
 * name. Two observers built from the same activity therefore share one key, and dismissing looks
 * up whichever dialog is registered under it.
 */
package com.miriria.network.basecallback;

import android.app.Activity;
import android.content.Context;

import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.dialog.LoadingDialogUtils;
import com.miriria.network.errorhandler.ExceptionHandle;
import com.miriria.network.utils.NetToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 返回单个请求
 *
 * @param <T>
 */
public abstract class XDBaseObserver<T> implements Observer<XDResult<T>> {
    private static final String TAG = "XDBaseObserver";
    private Context mContext;
    /**
     * Set by the constructors; when false no dialog is registered, so the dismiss steps are
     * skipped.
     */
    private boolean isShowLoading = true;

    protected XDBaseObserver(Context context) {
        mContext = context;
        isShowLoading = true;
        // Casting to Activity means a non-Activity context throws ClassCastException before any
        // request starts.
        LoadingDialogUtils.build((Activity) mContext).setTag(mContext.getClass().toString()).show();
    }

    /**
     * 是否显示加载框  false 为不显示
     */
    protected XDBaseObserver(Context context, boolean show_load) {
        mContext = context;
        isShowLoading = show_load;
        if (show_load) {
            LoadingDialogUtils.build((Activity) mContext).setTag(mContext.getClass().toString()).show();
        }
    }

    protected XDBaseObserver(Context context, String tag) {
        mContext = context;
        isShowLoading = true;
        LoadingDialogUtils.build((Activity) mContext, tag).setTag(mContext.getClass().toString()).show();
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
        // onFailure gets the mapped code and message plus the throwable's getMessage() as data.
        onFailure(responeThrowable.code, responeThrowable.message, responeThrowable.getMessage());

        // The null check skips the dismiss when no dialog is registered under this key.
        if (isShowLoading && LoadingDialogUtils.get(mContext.getClass().toString()) != null) {
            LoadingDialogUtils.get(mContext.getClass().toString()).dismiss();
        }
        // Runs after onFailure and the dismiss; RxJava does not call onComplete after onError, so
        // it runs once.
        onFinish();
    }

    @Override
    public void onNext(XDResult<T> result) {

        if (isShowLoading && LoadingDialogUtils.get(mContext.getClass().toString()) != null) {
            LoadingDialogUtils.get(mContext.getClass().toString()).dismiss();
        }
        // State 0 only adds a toast; onSuccess is still called, so subclasses must check the
        // state.
        if (result.getState() == 0) {
            NetToastUtils.showShortToast(mContext, result.getMessage());
        }

        onSuccess(result);
    }

    @Override
    public void onComplete() {
        // Ends a successful stream with the same onFinish hook used after errors.
        onFinish();
    }

   public abstract void onFailure(final int state, final String message, Object data);

    public abstract void onSuccess(final XDResult<T> result);

    public abstract void onFinish();

    @Override
    public abstract void onSubscribe(Disposable d);
}

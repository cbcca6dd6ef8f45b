/*
 * Base RxJava observer for list requests that shows a loading dialog when it is built, hides it
 * when a result or an error arrives, and hands the outcome to subclass hooks. Every constructor
 * registers the dialog under the fixed key "mContext", and onNext and onError look it up by that
 * same key, so the key must match on both sides. Errors are turned into a code and message by
 * ExceptionHandle before onFailure, and onFinish follows either onError or onComplete.
 */
package com.miriria.network.basecallback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.dialog.LoadingDialogUtils;
import com.miriria.network.errorhandler.ExceptionHandle;
import com.miriria.network.utils.NetToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 回调列表请求
 *
 * @param <T>
 */
public abstract class XDBaseListObserver<T> implements Observer<XDListResult<T>> {
    private static final String TAG = "XDBaseListObserver";
    private Context mContext;
    /**
     * Records whether a dialog was registered, so the dismiss calls only run when one exists under
     * the key.
     */
    private boolean isShowLoading = true;

    protected XDBaseListObserver(Context context) {
        mContext = context;
        isShowLoading = true;
        // The context is cast to Activity, so any other Context throws ClassCastException here;
        // the dialog appears at construction, before subscription.
        LoadingDialogUtils.build((Activity) mContext).setTag("mContext").show();
    }

    /**
     * 是否显示加载框  false 为不显示
     */
    protected XDBaseListObserver(Context context, boolean show_load) {
        mContext = context;
        isShowLoading = show_load;
        if (show_load) {
            LoadingDialogUtils.build((Activity) mContext).setTag("mContext").show();
        }
    }

    protected XDBaseListObserver(Context context, String tag) {
        mContext = context;
        isShowLoading = true;
        LoadingDialogUtils.build((Activity) mContext, tag).setTag("mContext").show();
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e.getMessage());
        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
        // The third argument is the throwable's own getMessage(), which can differ from its
        // message field.
        onFailure(responeThrowable.code, responeThrowable.message, responeThrowable.getMessage());

        if (isShowLoading) {
            LoadingDialogUtils.get("mContext").dismiss();
        }
        onFinish();
    }

    @Override
    public void onNext(XDListResult<T> result) {

        if (isShowLoading) {
            LoadingDialogUtils.get("mContext").dismiss();
        }
        // A state of 0 shows the server message as a short toast, yet onSuccess still runs below,
        // so subclasses must check the state themselves.
        if (result.getState() == 0) {
            NetToastUtils.showShortToast(mContext, result.getMessage());
        }

        onSuccess(result);
    }

    @Override
    public void onComplete() {
        // RxJava ends a stream with either onError or onComplete, so onFinish runs once per
        // stream.
        onFinish();
    }

   public abstract void onFailure(final int state, final String message, Object data);

    public abstract void onSuccess(final XDListResult<T> result);

    public abstract void onFinish();

    @Override
    public abstract void onSubscribe(Disposable d);
}

/*
 * Returns a transformer for compose() that subscribes on the IO scheduler and delivers results on
 * the Android main thread.
 */
package com.miriria.network.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在io线程，结果回到主线程
 */
public class RxThreadUtils {

    private RxThreadUtils() {
    }

    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

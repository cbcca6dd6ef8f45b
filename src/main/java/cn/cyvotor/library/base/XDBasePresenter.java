/*
 * Holds the attached view and collects RxJava subscriptions. Detaching clears the view and
 * disposes every collected subscription at once.
 */
package cn.cyvotor.library.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类：持有View，收集订阅并在解绑时取消
 *
 * @param <V> View
 */
public abstract class XDBasePresenter<V> implements IXDBasePresenter<V> {
    private V mView;
    /**
     * Created on the first non-null subscription, so it stays null for presenters that never
     * subscribe.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void unAttachView() {
        mView = null;
        // A disposed CompositeDisposable also disposes anything added to it later, so
        // subscriptions added after unAttachView are cancelled immediately.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Returns null before attachView and after unAttachView, so callers should check it before
     * use.
     */
    public V getView() {
        return mView;
    }

    /**
     * 添加订阅
     */
    public void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}

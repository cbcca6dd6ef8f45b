/*
 * Lists what base Activity and Fragment screens implement: the layout id, an optional presenter,
 * view setup, subscription tracking, loading and toast hooks, and a retry callback. The default
 * methods return null or do nothing, so implementers override only what they need.
 */
package cn.cyvotor.library.base;

import android.view.View;

import io.reactivex.disposables.Disposable;

/**
 * 基类界面（Activity、Fragment）的公共约定
 *
 * @param <P> Presenter
 */
public interface IXDBaseUI<P> {

    /**
     * 布局id
     */
    int getLayoutId();

    /**
     * 创建Presenter，没有时返回null
     */
    P initPresenter();

    /**
     * 初始化控件和事件，在布局和Presenter准备好之后调用
     */
    void initViewsAndEvents();

    /**
     * StateView的父布局，返回null时使用默认布局
     */
    default View getStateViewRoot() {
        return null;
    }

    default View getRootView() {
        return null;
    }

    /**
     * 添加订阅，界面销毁时取消
     */
    void addSubscription(Disposable disposable);

    /**
     * 取消全部订阅
     */
    void onUnsubscribe();

    void baseShowLoading(String text);

    void baseHideLoading();

    void baseShowToast(String msg);

    /**
     * 重试点击，子类按需重写
     */
    default void reTryClicked() {
    }
}

package cn.cyvotor.library.base;

/**
 * Presenter约定：绑定、解绑View
 *
 * @param <V> View
 */
public interface IXDBasePresenter<V> {

    void attachView(V view);

    void unAttachView();
}

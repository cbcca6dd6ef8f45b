/*
 * Loads the poster list for the attached View and sends the result to requestSuccess or
 * requestFailed. The model's observable is switched to the main thread through RxThreadUtils, and
 * its Disposable is registered with the base presenter. A View must be attached when getPosterList
 * is called, because the observer is built from getView().getMContext() before any null check.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.bean.PostersListBean;
import dahe.cn.dahelive.contract.IPostersListContract;
import dahe.cn.dahelive.model.PostersListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 海报列表：结果经 requestSuccess / requestFailed 交给 View
 */
public class PostersListPresenter extends XDBasePresenter<IPostersListContract.View> implements IPostersListContract.Presenter {
    private IPostersListContract.Model mModel;

    public PostersListPresenter() {
        mModel = new PostersListModel();
    }

    @Override
    public void getPosterList() {
        mModel.getPosterList()
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new XDBaseObserver<List<PostersListBean>>(getView().getMContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter through
                        // addSubscription, the only place this request's Disposable is kept.
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<List<PostersListBean>> result) {
                        // The View may have detached while the request was in flight; the result
                        // is then dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Success needs state 1 and non-null data. Any other state, or state 1
                        // with null data, reaches requestFailed with the server's state and
                        // message and no data object.
                        if (result.getState() == 1 && result.getData() != null) {
                            getView().requestSuccess(result.getData());
                        } else {
                            getView().requestFailed(result.getState(), result.getMessage(), null);
                        }
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        if (getView() != null) {
                            getView().requestFailed(state, message, data);
                        }
                    }

                    // Nothing to do on completion, since success and failure have already reported
                    // to the View.
                    @Override
                    public void onFinish() {
                    }
                });
    }
}

/*
 * Fetches live-scene data for the view. getLiveData asks LiveModel for a LiveInfo and relays the
 * outcome to the view's getLiveData: the wrapped result on success and null on failure. The view
 * therefore has to treat null as the failure signal. The request's Disposable goes to the base
 * presenter through addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.ILiveContract;
import dahe.cn.dahelive.model.LiveModel;
import dahe.cn.dahelive.view.bean.LiveInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class LivePresenter extends XDBasePresenter<ILiveContract.View> implements ILiveContract.Presenter {
    private ILiveContract.Model mModel;

    public LivePresenter() {
        mModel = new LiveModel();
    }

    @Override
    public void getLiveData(String sceneId, int type) {
        // getView() is dereferenced at once to build the observer, so it must return a view when
        // this method is called; the second constructor argument here is false.
        mModel.getLiveData(sceneId, type, new XDBaseObserver<LiveInfo>(getView().getMContext(), false) {
            @Override
            public void onSuccess(XDResult<LiveInfo> baseResult) {
                getView().getLiveData(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().getLiveData(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

/*
 * Serves a subscription detail screen with two requests through SubscribeDetailsModel.
 * getSubscribeInfo loads a SubscribeInfo for a uid on behalf of a mobile number.
 * editSubscribeFollow sends a sourceId and an int type. Each result goes to the view method of the
 * same name, with null meaning the request failed, and each Disposable is registered with
 * addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.ISubscribeDetailsContract;
import dahe.cn.dahelive.model.SubscribeDetailsModel;
import dahe.cn.dahelive.view.bean.SubscribeInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class SubscribeDetailsPresenter extends XDBasePresenter<ISubscribeDetailsContract.View> implements ISubscribeDetailsContract.Presenter {
    private ISubscribeDetailsContract.Model mModel;

    public SubscribeDetailsPresenter() {
        mModel = new SubscribeDetailsModel();
    }

    @Override
    public void getSubscribeInfo(String mobile, String uid) {
        // Built with the one-argument XDBaseObserver constructor, unlike SubscribePresenter's list
        // request, which passes false.
        mModel.getSubscribeInfo(mobile, uid, new XDBaseObserver<SubscribeInfo>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<SubscribeInfo> baseResult) {
                getView().getSubscribeInfo(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().getSubscribeInfo(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void editSubscribeFollow(String mobile, String sourceId, int type) {
        // type is forwarded unchanged and its values are interpreted by the model and server. The
        // String payload is only relayed to the view, never inspected here.
        mModel.editSubscribeFollow(mobile, sourceId, type, new XDBaseObserver<String>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<String> baseResult) {
                getView().editSubscribeFollow(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().editSubscribeFollow(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

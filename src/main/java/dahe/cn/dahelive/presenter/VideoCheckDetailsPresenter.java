/*
 * Sends a check request for a video. checkVideo passes authorId, type, sceneId and mobile, all
 * Strings, to VideoCheckDetailsModel. It forwards the String result wrapper to the view's
 * checkVideo, or null when the request fails. The Disposable is registered through
 * addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IVideoCheckDetailsContract;
import dahe.cn.dahelive.model.VideoCheckDetailsModel;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class VideoCheckDetailsPresenter extends XDBasePresenter<IVideoCheckDetailsContract.View> implements IVideoCheckDetailsContract.Presenter {
    private IVideoCheckDetailsContract.Model mModel;

    public VideoCheckDetailsPresenter() {
        mModel = new VideoCheckDetailsModel();
    }

    @Override
    public void checkVideo(String authorId, String type, String sceneId, String mobile) {
        // The four arguments share the String type, so their order must match the model's
        // checkVideo parameters; a swap would still compile and send the wrong values.
        mModel.checkVideo(authorId,type,sceneId,mobile,new XDBaseObserver<String>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<String> baseResult) {
                getView().checkVideo(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().checkVideo(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

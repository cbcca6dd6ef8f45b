/*
 * Handles two requests for submitting broke news through UploadBrokeNewsModel. saveBrokeNews sends
 * a mobile number, local image content and path strings, and a Gson JsonArray of content.
 * getVideogetSignature requests a VideoSignInfo for a content string. Each outcome goes to the
 * view method of the same name, with null for failure, and both register their Disposable via
 * addSubscription. The presenter keeps no state between the two calls, so their order is up to the
 * caller.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.google.gson.JsonArray;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IUploadBrokeNewsContract;
import dahe.cn.dahelive.model.UploadBrokeNewsModel;
import dahe.cn.dahelive.view.bean.VideoSignInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class UploadBrokeNewsPresenter extends XDBasePresenter<IUploadBrokeNewsContract.View> implements IUploadBrokeNewsContract.Presenter {
    private IUploadBrokeNewsContract.Model mModel;

    public UploadBrokeNewsPresenter() {
        mModel = new UploadBrokeNewsModel();
    }

    @Override
    public void saveBrokeNews(String mobile, String localImageContent, String localImagePath, JsonArray content) {
        // Typed as XDBaseObserver<Object>, so the view receives an untyped payload and must cast
        // it before using it.
        mModel.saveBrokeNews(mobile, localImageContent, localImagePath, content, new XDBaseObserver<Object>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<Object> baseResult) {
                getView().saveBrokeNews(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().saveBrokeNews(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getVideogetSignature(String content){
        // Unlike saveBrokeNews, this observer passes false as its second constructor argument.
        mModel.getVideogetSignature(content, new XDBaseObserver<VideoSignInfo>(getView().getMContext(),false) {
            @Override
            public void onSuccess(XDResult<VideoSignInfo> baseResult) {
                getView().getVideogetSignature(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().getVideogetSignature(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

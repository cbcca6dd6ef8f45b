/*
 * Submits reporter videos in two ways through ReporterUploadModel. uploadVideo creates an entry
 * from a title, description, picture URL, video URL and mobile number. changeVideo sends the same
 * fields plus a videoId. Both use an XDBaseObserver<String> built with false as its second
 * argument. Each reports back through the view method of the same name: the wrapped String result
 * on success, null on failure.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IReporterUploadContract;
import dahe.cn.dahelive.model.ReporterUploadModel;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class ReporterUploadPresenter extends XDBasePresenter<IReporterUploadContract.View> implements IReporterUploadContract.Presenter {
    private IReporterUploadContract.Model mModel;

    public ReporterUploadPresenter() {
        mModel = new ReporterUploadModel();
    }

    @Override
    public void uploadVideo(String videoTitle, String videoDesc, String pictureUrl, String videoUrl, String mobile) {
        // Only the picture and video URLs travel with this call; this method sends no file data
        // itself.
        mModel.uploadVideo(videoTitle, videoDesc, pictureUrl, videoUrl, mobile, new XDBaseObserver<String>(getView().getMContext(), false) {
            @Override
            public void onSuccess(XDResult<String> baseResult) {
                getView().uploadVideo(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().uploadVideo(null);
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

    @Override
    public void changeVideo(String videoId, String videoTitle, String videoDesc, String pictureUrl, String videoUrl, String mobile) {
        // videoId is the one argument uploadVideo lacks. All six arguments are Strings, so their
        // order must match the model's changeVideo parameters exactly; a swap would still compile
        // and send the wrong values.
        mModel.changeVideo(videoId, videoTitle, videoDesc, pictureUrl, videoUrl, mobile, new XDBaseObserver<String>(getView().getMContext(), false) {
            @Override
            public void onSuccess(XDResult<String> baseResult) {
                getView().changeVideo(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().changeVideo(null);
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

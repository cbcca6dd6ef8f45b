/*
 * Serves the horizontal video detail screen through a HorizontalVideoDetailModel created in the
 * constructor. getVideoInfo loads a short video's description data, and setFollow sends a follow
 * change for the video's author. Each observer uses the view's context, hands its Disposable to
 * addSubscription first, then calls the view with the result, or with null on failure.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IHorizontalVideoDetailContract;
import dahe.cn.dahelive.model.HorizontalVideoDetailModel;
import dahe.cn.dahelive.view.video.model.ShortVideoDescDataModel;

import io.reactivex.disposables.Disposable;

public class HorizontalVideoDetailPresenter extends XDBasePresenter<IHorizontalVideoDetailContract.View> implements IHorizontalVideoDetailContract.Presenter {
    private IHorizontalVideoDetailContract.Model mModel;

    public HorizontalVideoDetailPresenter() {
        mModel = new HorizontalVideoDetailModel();
    }

    @Override
    public void getVideoInfo(String userId, String shortVideoId) {
        mModel.getVideoInfo(userId, shortVideoId, new XDBaseObserver<ShortVideoDescDataModel>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(XDResult<ShortVideoDescDataModel> result) {
                getView().getVideoInfo(result);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                // The failure code and message are dropped, so the view gets only null.
                getView().getVideoInfo(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void setFollow(String userId, String shortVideoAuthorId, String author_follow) {
        // This observer is a raw XDBaseObserver, so the view's setFollow gets an untyped XDResult
        // without a generic data type.
        mModel.setFollow(userId, shortVideoAuthorId, author_follow, new XDBaseObserver(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(XDResult result) {
                getView().setFollow(result);

            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                getView().setFollow(null);

            }

            @Override
            public void onFinish() {

            }
        });


    }
}

/*
 * Drives the horizontal video comment list with two requests to a HorizontalVideoCommentModel:
 * paging through a video's comments and posting a thumb-up change for one comment. Each request
 * gets its own observer, built with the view's context and false, and registers its Disposable
 * through addSubscription. Each answers the view through a method of the same name, passing a
 * successful response as is and a failure as null.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IHorizontalVideoCommentContract;
import dahe.cn.dahelive.model.HorizontalVideoCommentModel;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;

import io.reactivex.disposables.Disposable;

public class HorizontalVideoCommentPresenter extends XDBasePresenter<IHorizontalVideoCommentContract.View> implements IHorizontalVideoCommentContract.Presenter{
    private IHorizontalVideoCommentContract.Model mModel;
    public HorizontalVideoCommentPresenter(){
        mModel = new HorizontalVideoCommentModel();
    }
    @Override
    public void getCommentListData(String userId, String shortVideoId, int pageIndex) {
        // pageIndex goes to the model unchanged, and the observer's second argument stays false
        // for every page, unlike the pageIndex==0 flag used by the broke check list.
        mModel.getCommentListData(userId, shortVideoId, pageIndex, new XDBaseListObserver<ShortVideoCommentModel>(getView().getMContext(),false) {
            @Override
            public void onSuccess(XDListResult<ShortVideoCommentModel> xdListResult) {
                getView().getCommentListData(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                getView().getCommentListData(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    @Override
    public void sendCommentThumbupPost(String userId, String commentId, int thumbUp,int flag) {
        mModel.sendCommentThumbupPost(userId, commentId, thumbUp,flag, new XDBaseObserver<String>(getView().getMContext(),false) {
            @Override
            public void onSuccess(XDResult<String> xdListResult) {
                getView().sendCommentThumbupPost(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                // The error code and message are not forwarded, so the view sees only null.
                getView().sendCommentThumbupPost(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }
}

/*
 * Defines the roles for a paged comment list on a video and for liking or unliking a comment.
 * Lists come back as XDListResult through a list observer, while the like call returns a String
 * payload through a plain observer.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;

public interface IHorizontalVideoCommentContract {

    interface Model extends IXDModel {
        void getCommentListData(String token,String videoId, int page, XDBaseListObserver<ShortVideoCommentModel> xdBaseObserver);

        /**
         * commentType and isCancel are plain ints; the contract sets no range on them, so the
         * accepted values are fixed by whatever implements it.
         */
        void sendCommentThumbupPost(String token,String commentId,int commentType,int isCancel,XDBaseObserver<String> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getCommentListData(String token,String videoId, int page);

        void sendCommentThumbupPost(String token,String commentId,int commentType,int isCancel);

    }

    interface View extends IXDBaseView {
        void getCommentListData(XDListResult<ShortVideoCommentModel> result);

        void sendCommentThumbupPost(XDResult<String> result);
    }
}

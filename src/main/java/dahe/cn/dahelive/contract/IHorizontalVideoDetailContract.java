/*
 * Defines roles for loading one video's description data by id and for following a user. Each
 * Presenter call mirrors its Model call without the observer, and the View gets one callback per
 * request.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.video.model.ShortVideoDescDataModel;

public interface IHorizontalVideoDetailContract {

    interface Model extends IXDModel {
        void getVideoInfo(String token, String videoId, XDBaseObserver<ShortVideoDescDataModel> xdBaseObserver);
        /**
         * isCancel is a String here, not an int, and the observer is raw, so the follow result's
         * payload type is left open.
         */
        void setFollow(String token, String userId, String isCancel, XDBaseObserver xdBaseObserver);

    }

    interface Presenter extends IXDBasePresenter<View> {
        void getVideoInfo(String token, String videoId);
        void setFollow(String token, String userId, String isCancel);
    }

    interface View extends IXDBaseView {
        void getVideoInfo(XDResult<ShortVideoDescDataModel> result);

        void setFollow(XDResult result);
    }
}

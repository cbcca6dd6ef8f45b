/*
 * Defines roles for a paged video list by column id, with items typed as
 * NewRecommendInfo.DataBean, and for following a user. The list reaches the View as XDListResult;
 * the follow result reaches it as a raw XDResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.NewRecommendInfo;

public interface IVerticalVideoContract {

    interface Model extends IXDModel {
        void getVideoList(String token, String columnId, int page, XDBaseListObserver<NewRecommendInfo.DataBean> xdBaseObserver);

        /**
         * Unlike the follow call in the horizontal detail contract, no isCancel argument is passed
         * here.
         */
        void setVideoFollow(String token, String userId, XDBaseObserver xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getVideoList(String token,String columnId, int page);

        void setVideoFollow(String token, String userId);
    }

    interface View extends IXDBaseView {
        void getVideoList(XDListResult<NewRecommendInfo.DataBean> result);

        void setVideoFollow(XDResult result);


    }
}

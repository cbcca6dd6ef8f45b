/*
 * Declares one request that builds a poster from a compoundId: the Model takes the id and an
 * observer of PosterInfo, the Presenter takes only the id, and the View receives an XDResult of
 * PosterInfo. No token is passed here.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.PosterInfo;

public interface INewsOrVideoPosterContract {

    interface Model extends IXDModel {
        void createNewsOrVideoPoster(String compoundId, XDBaseObserver<PosterInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void createNewsOrVideoPoster(String compoundId);
    }

    interface View extends IXDBaseView {
        void createNewsOrVideoPoster(XDResult<PosterInfo> xdResult);
    }
}

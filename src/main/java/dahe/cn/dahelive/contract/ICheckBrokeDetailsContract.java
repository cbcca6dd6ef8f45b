/*
 * Groups the Model, Presenter and View roles for loading one broke-news detail by token and id,
 * and for submitting a check on it with a status and remark. Each Presenter method takes the same
 * arguments as its Model twin, minus the observer.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

public interface ICheckBrokeDetailsContract {

    interface Model extends IXDModel {
        void getUploadBrokeNewsData(String token, String id, XDBaseObserver<BrokeNewsDetailsInfo> xdBaseObserver);

        /**
         * The observer is a raw type here, so the contract fixes no payload type for the check
         * result.
         */
        void checkVideo(String token, String id, int status, String remark, XDBaseObserver xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getUploadBrokeNewsData(String token, String id);

        void checkVideo(String token, String id, int status, String remark);
    }

    interface View extends IXDBaseView {
        void getUploadBrokeNewsData(XDResult<BrokeNewsDetailsInfo> result);

        void checkVideo(XDResult xdResult);
    }
}

/*
 * Declares one request loading a BrokeNewsDetailsInfo by token and id, the same load as the
 * check-details contract but without its check call; the Model takes an observer, the Presenter
 * the bare arguments, and the View an XDResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

public interface IUploadBrokeNewsDetailsContract {

    interface Model extends IXDModel {
        void getUploadBrokeNewsData(String token, String id, XDBaseObserver<BrokeNewsDetailsInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getUploadBrokeNewsData(String token, String id);
    }

    interface View extends IXDBaseView {
        void getUploadBrokeNewsData(XDResult<BrokeNewsDetailsInfo> result);

    }
}

/*
 * Declares a paged fetch of BrokeNewsInfo filtered by a status string; the Model takes a list
 * observer, the Presenter the same arguments without it, and the View an XDListResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

public interface IUploadBrokeCheckListContract {

    interface Model extends IXDModel {
        void getBrokeNewsListData(String token, String status, int page, XDBaseListObserver<BrokeNewsInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getBrokeNewsListData(String token, String status, int page);

    }

    interface View extends IXDBaseView {
        void getBrokeNewsListData(XDListResult<BrokeNewsInfo> result);

    }
}

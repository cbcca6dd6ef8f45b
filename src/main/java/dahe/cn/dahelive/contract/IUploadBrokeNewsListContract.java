/*
 * Declares a paged fetch of BrokeNewsInfo by token and page, with no status filter unlike the
 * check-list contract; results pass through a list observer and reach the View as XDListResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

public interface IUploadBrokeNewsListContract {

    interface Model extends IXDModel {
        void getBrokeNewsListData(String token, int page, XDBaseListObserver<BrokeNewsInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getBrokeNewsListData(String token, int page);
    }

    interface View extends IXDBaseView {
        void getBrokeNewsListData(XDListResult<BrokeNewsInfo> result);

    }
}

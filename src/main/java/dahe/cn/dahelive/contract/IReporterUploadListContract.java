/*
 * Declares a paged fetch of uploaded videos: the Model takes a token, a page and a list observer
 * of ReporterUploadVideoInfo, the Presenter takes the same minus the observer, and the View
 * receives them as an XDListResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

public interface IReporterUploadListContract {

    interface Model extends IXDModel {
        void getUploadList(String token,int page, XDBaseListObserver<ReporterUploadVideoInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getUploadList(String token,int page);
    }

    interface View extends IXDBaseView {
        void getUploadList(XDListResult<ReporterUploadVideoInfo> result);

    }
}

/*
 * Declares a paged fetch of ReporterUploadVideoInfo for checking videos, filtered by a string
 * argument; the View receives the page as an XDListResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

public interface IVideoCheckContract {
    interface Model extends IXDModel{
        /**
         * The second argument is named text here but state on the Presenter; only its position
         * links the two.
         */
        void getCheckVideoList(String token, String text, int page, XDBaseListObserver<ReporterUploadVideoInfo> observer);
    }
    interface Presenter extends IXDBasePresenter<IVideoCheckContract.View>{
        void getCheckVideoList(String token, String state, int page);
    }
    interface View extends IXDBaseView{
        void getCheckVideoList(XDListResult<ReporterUploadVideoInfo> result);
    }
}

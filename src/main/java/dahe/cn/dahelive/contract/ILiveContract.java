/*
 * Declares a paged fetch of live data; unlike the list contracts here, each page arrives as a
 * single LiveInfo in an XDResult through a plain observer, not as an XDListResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.LiveInfo;

public interface ILiveContract {
    interface Model extends IXDModel {
        void getLiveData(String token, int page, XDBaseObserver<LiveInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getLiveData(String token, int page);
    }

    interface View extends IXDBaseView {
        void getLiveData(XDResult<LiveInfo> result);

    }
}

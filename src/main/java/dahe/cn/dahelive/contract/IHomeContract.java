/*
 * Declares one request that fetches the top channel data as HomeInfo for a token: the Model takes
 * an observer for it, the Presenter takes only the token, and the View receives the wrapped
 * result.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.HomeInfo;

public interface IHomeContract {
    interface Model extends IXDModel{
        void getTopChannel(String token, XDBaseObserver<HomeInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getTopChannel(String token);
    }
    interface View extends IXDBaseView {

        void getTopChannel(XDResult<HomeInfo> result);
    }
}

/*
 * Declares a paged fetch of live appointments: the Model takes a token, a page number and a list
 * observer of LiveAppointmentInfo, the Presenter takes the same minus the observer, and the View
 * receives an XDListResult of that type.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.view.bean.LiveAppointmentInfo;

public interface ILiveAppointmentContract {

    interface Model extends IXDModel {
        void getLiveAppointmentData(String token, int page, XDBaseListObserver<LiveAppointmentInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void getLiveAppointmentData(String token, int page);
    }

    interface View extends IXDBaseView {
        void getLiveAppointmentData(XDListResult<LiveAppointmentInfo> result);

    }
}

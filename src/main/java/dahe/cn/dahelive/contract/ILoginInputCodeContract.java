/*
 * Defines roles for sending a code to a phone number and for logging in with that phone. The code
 * request yields CodeInfo and the login yields LoginInfo, each wrapped in XDResult for the View.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;

public interface ILoginInputCodeContract {
    interface Model extends IXDModel {
        void sendCode(String phone, XDBaseObserver<CodeInfo> xdBaseObserver);

        /**
         * Login takes only the phone string; no code value is part of this signature.
         */
        void phoneLogin(String phone, XDBaseObserver<LoginInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void sendCode(String phone);

        void phoneLogin(String phone);
    }

    interface View extends IXDBaseView {
        void sendCode(XDResult<CodeInfo> codeInfo);

        void phoneLogin(XDResult<LoginInfo> result);
    }
}

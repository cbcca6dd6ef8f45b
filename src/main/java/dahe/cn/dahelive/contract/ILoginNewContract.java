/*
 * Defines roles for sending a code to a phone and for logging in with a code string, yielding
 * CodeInfo and LoginInfo. It matches the phone-code contract except that login takes a code rather
 * than a phone.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;

public interface ILoginNewContract {
    interface Model extends IXDModel {
        void sendCode(String phone, XDBaseObserver<CodeInfo> xdBaseObserver);

        void wxLogin(String code, XDBaseObserver<LoginInfo> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void sendCode(String phone);

        void wxLogin(String code);
    }

    interface View extends IXDBaseView {
        void sendCode(XDResult<CodeInfo> codeInfo);

        void wxLogin(XDResult<LoginInfo> result);
    }
}

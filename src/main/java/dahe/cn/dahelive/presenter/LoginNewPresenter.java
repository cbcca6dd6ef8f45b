/*
 * Backs a login screen with two requests through LoginNewModel: sendCode asks for a code for a
 * mobile number, and wxLogin exchanges a code string for a LoginInfo. Each result reaches the view
 * method of the same name, with null standing for any failure. Each Disposable is registered
 * through addSubscription in onSubscribe, which RxJava calls before any result is delivered.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.ILoginNewContract;
import dahe.cn.dahelive.model.LoginNewModel;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class LoginNewPresenter extends XDBasePresenter<ILoginNewContract.View> implements ILoginNewContract.Presenter {
    private ILoginNewContract.Model mModel;

    public LoginNewPresenter() {
        mModel = new LoginNewModel();
    }

    @Override
    public void sendCode(String mobile) {
        // Passes true as the second observer argument, like LoginInputCodePresenter.sendCode;
        // wxLogin below uses the one-argument constructor instead.
        mModel.sendCode(mobile, new XDBaseObserver<CodeInfo>(getView().getMContext(), true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<CodeInfo> baseResult) {
                getView().sendCode(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                // The view must read null as failure, because errorCode and message are not
                // forwarded.
                getView().sendCode(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void wxLogin(String code) {
        mModel.wxLogin(code, new XDBaseObserver<LoginInfo>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<LoginInfo> baseResult) {
                getView().wxLogin(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().wxLogin(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

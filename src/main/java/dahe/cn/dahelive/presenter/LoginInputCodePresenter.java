/*
 * Runs the two network steps of a code-based phone login through LoginInputCodeModel: sendCode
 * asks for a code for a phone number, and phoneLogin signs in with a mobile number. Each observer
 * passes the wrapped CodeInfo or LoginInfo to the view method of the same name on success, or null
 * on failure. Each Disposable is handed to addSubscription. The presenter shares only the model
 * between the calls and enforces no order on them.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.ILoginInputCodeContract;
import dahe.cn.dahelive.model.LoginInputCodeModel;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class LoginInputCodePresenter extends XDBasePresenter<ILoginInputCodeContract.View> implements ILoginInputCodeContract.Presenter {
    private ILoginInputCodeContract.Model mModel;

    public LoginInputCodePresenter() {
        mModel = new LoginInputCodeModel();
    }

    @Override
    public void sendCode(String phone) {
        // Both requests in this class pass true as the observer's second constructor argument,
        // where LivePresenter passes false.
        mModel.sendCode(phone, new XDBaseObserver<CodeInfo>(getView().getMContext(), true) {
            @Override
            public void onSuccess(XDResult<CodeInfo> baseResult) {
                getView().sendCode(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                // errorCode and message are dropped; the view learns of the failure only through
                // the null argument.
                getView().sendCode(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void phoneLogin(String mobile) {
        mModel.phoneLogin(mobile, new XDBaseObserver<LoginInfo>(getView().getMContext(), true) {
            @Override
            public void onSuccess(XDResult<LoginInfo> baseResult) {
                getView().phoneLogin(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().phoneLogin(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

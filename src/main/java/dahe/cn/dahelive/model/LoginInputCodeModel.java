/*
 * Supports phone login with two calls: sendCode asks the server to send a verification code for a
 * login name, and phoneLogin posts a body the caller has already built to the quick login call.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ILoginInputCodeContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;

public class LoginInputCodeModel extends XDModel implements ILoginInputCodeContract.Model {

    @Override
    public void sendCode(String loginName, XDBaseObserver<CodeInfo> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_login_name", loginName);
        RetrofitManager.getService().getPhoneCode("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

    @Override
    public void phoneLogin(String body, XDBaseObserver<LoginInfo> observer) {
        // body is passed through untouched, so the caller must supply the complete JSON string; no
        // fields are added here.
        RetrofitManager.getService().quickLogin("YOUR_APP_KEY", body)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

}

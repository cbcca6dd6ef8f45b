/*
 * Supports a login screen by requesting a verification code for a login name and by posting a
 * prebuilt third-party login body to thirdLogin.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ILoginNewContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;

public class LoginNewModel extends XDModel implements ILoginNewContract.Model {

    @Override
    public void sendCode(String loginName, XDBaseObserver<CodeInfo> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_login_name", loginName);
        RetrofitManager.getService().getPhoneCode("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

    @Override
    public void wxLogin(String body, XDBaseObserver<LoginInfo> observer) {
        // Unlike sendCode, wxLogin builds nothing: body goes to thirdLogin unchanged, and the
        // observer receives the LoginInfo or the error.
        RetrofitManager.getService().thirdLogin("YOUR_APP_KEY", body)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

}

/*
 * Loads the home screen data and hands the result to the caller's observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IHomeContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.HomeInfo;

public class HomeModel extends XDModel implements IHomeContract.Model {

    @Override
    public void getTopChannel(String channelCode, XDBaseObserver<HomeInfo> listObserver) {
        JsonObject jsonObject = new JsonObject();
        // The channelCode argument is sent under the userId key, so the body is
        // {"userId":<channelCode>}.
        jsonObject.addProperty("userId", channelCode);
        RetrofitManager.getService().getHomeData("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(listObserver);
    }
}

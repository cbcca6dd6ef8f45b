/*
 * Builds JSON request bodies for the subscription detail screen and sends them through the
 * Retrofit service. One call fetches subscription info for a user and community, and the other
 * edits the follow state. Each method serializes its arguments, composes the
 * RxThreadUtils.observableToMain transformer and subscribes the caller's observer, so results
 * arrive only through that observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ISubscribeDetailsContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.SubscribeInfo;

public class SubscribeDetailsModel extends XDModel implements ISubscribeDetailsContract.Model {

    @Override
    public void getSubscribeInfo(String userId, String communityId, XDBaseObserver<SubscribeInfo> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        obj.addProperty("communityId", communityId);
        RetrofitManager.getService().subscribeNumberDetail("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }

    @Override
    public void editSubscribeFollow(String userId, String communityId, int type, XDBaseObserver<String> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        obj.addProperty("communityId", communityId);
        obj.addProperty("type", type);
        RetrofitManager.getService().editFollow("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }
}

/*
 * Fetches one broke-news group's details for a user by posting userId and brokeGroupId as a JSON
 * string to the Retrofit service, then subscribing the caller's observer after the
 * RxThreadUtils.observableToMain transformer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IUploadBrokeNewsDetailsContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

public class UploadBrokeNewsDetailsModel extends XDModel implements IUploadBrokeNewsDetailsContract.Model {
    @Override
    public void getUploadBrokeNewsData(String userId,String brokeGroupId, XDBaseObserver<BrokeNewsDetailsInfo> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        obj.addProperty("brokeGroupId", brokeGroupId);
        // The body reaches the service call as the String from toString(), for example
        // {"userId":"u1","brokeGroupId":"g1"}.
        RetrofitManager.getService().uploadBrokeDetails("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }
}

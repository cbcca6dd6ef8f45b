/*
 * Backs a broke review flow with two requests: one loads a broke group's details for a user, the
 * other submits that user's audit status and refusal reason for the group. Both build a JSON body
 * from their arguments and subscribe the caller's observer to the matching service call.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ICheckBrokeDetailsContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

public class CheckBrokeDetailsModel extends XDModel  implements ICheckBrokeDetailsContract.Model{
    @Override
    public void getUploadBrokeNewsData(String userId,String brokeGroupId,  XDBaseObserver<BrokeNewsDetailsInfo> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("brokeGroupId", brokeGroupId);
        RetrofitManager.getService().uploadBrokeDetails("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

    /**
     * All four keys are always written, and a null refuseReason is serialized as JSON null rather
     * than dropped, so the server sees the key either way.
     */
    @Override
    public void checkVideo(String userId, String brokeGroupId, int userAuditStatus,String refuseReason,XDBaseObserver baseObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("brokeGroupId", brokeGroupId);
        jsonObject.addProperty("userAuditStatus", userAuditStatus);
        jsonObject.addProperty("refuseReason", refuseReason);
        RetrofitManager.getService().checkBroke("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(baseObserver);
    }
}

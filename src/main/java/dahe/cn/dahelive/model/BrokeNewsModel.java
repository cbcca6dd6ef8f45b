/*
 * Fetches a page of broke news for one user through the same getBrokeList call that the check list
 * model uses, but without a departId.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IUploadBrokeNewsListContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

public class BrokeNewsModel extends XDModel implements IUploadBrokeNewsListContract.Model {
    @Override
    public void getBrokeNewsListData(String userId, int pageIndex, XDBaseListObserver<BrokeNewsInfo> listObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("pageIndex", pageIndex);
        // Subscribing starts the request, and the observer gets the parsed list or the error;
        // nothing is returned.
        RetrofitManager.getService().getBrokeList("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(listObserver);
    }
}

/*
 * Requests a page of broke news items for a user within a department and feeds the result to the
 * caller's list observer. The request body is a Gson JsonObject turned into a string and sent with
 * a key through RetrofitManager's service.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IUploadBrokeCheckListContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

public class BrokeCheckListModel extends XDModel implements IUploadBrokeCheckListContract.Model{
    @Override
    public void getBrokeNewsListData(String userId, String departId, int pageIndex, XDBaseListObserver<BrokeNewsInfo> listObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("departId", departId);
        // pageIndex goes in as a JSON number: userId "7", departId "3", page 2 gives
        // {"userId":"7","departId":"3","pageIndex":2}.
        jsonObject.addProperty("pageIndex", pageIndex);
        RetrofitManager.getService().getBrokeList("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(listObserver);
    }
}

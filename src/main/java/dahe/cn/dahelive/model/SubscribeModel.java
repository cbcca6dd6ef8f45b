/*
 * Requests one page of list data for a user and community. It serializes the paging arguments to
 * JSON, logs that body and sends it through the Retrofit service, and the list observer receives
 * the result.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ISubscribeContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.WealthInfo;

public class SubscribeModel extends XDModel implements ISubscribeContract.Model {
    @Override
    public void getSubscribeListData(String userId, String communityId,String listType, int pageIndex, XDBaseListObserver<WealthInfo.DataListBean> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        obj.addProperty("communityId",communityId);
        // Keys mix camelCase and snake_case and are sent exactly as written, so pageIndex 2 and
        // listType "x" yield "page_index":2,"list_type":"x".
        obj.addProperty("page_index", pageIndex);
        obj.addProperty("list_type",listType);
        // The full body, including the user id, is written to the debug log before the request.
        XDLogUtils.d("getSubscribeListData==="+obj.toString());
        RetrofitManager.getService().subscribeNumberListData("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }
}

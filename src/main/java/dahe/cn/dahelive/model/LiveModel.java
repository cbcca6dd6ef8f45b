/*
 * Requests one page of the live list and passes the result to the caller's observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ILiveContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.LiveInfo;

public class LiveModel extends XDModel implements ILiveContract.Model {

    @Override
    public void getLiveData(String userId, int pageIndex, XDBaseObserver<LiveInfo> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_type", 200);// 终端类型
        // Page 2 gives the body {"client_type":200,"page_index":2}; userId is not part of it.
        jsonObject.addProperty("page_index", pageIndex);
        RetrofitManager.getService().liveList("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

}

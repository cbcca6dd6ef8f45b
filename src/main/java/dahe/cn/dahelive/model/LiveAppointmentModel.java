/*
 * Fetches one page of live appointments for a user and delivers it to the caller's list observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.ILiveAppointmentContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.LiveAppointmentInfo;

public class LiveAppointmentModel extends XDModel implements ILiveAppointmentContract.Model {

    @Override
    public void getLiveAppointmentData(String userId, int pageIndex, XDBaseListObserver<LiveAppointmentInfo> listObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        // User "9", page 3 produces {"user_id":"9","page_index":3}, which is sent as the body of
        // liveAppointment.
        jsonObject.addProperty("page_index", pageIndex);
        RetrofitManager.getService().liveAppointment("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(listObserver);
    }

}

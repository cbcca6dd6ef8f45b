/*
 * Requests one page of videos awaiting check for a user and department. It sends departId, user_id
 * and page_index as a JSON string through the Retrofit service, and the list reaches the caller's
 * list observer after the RxThreadUtils.observableToMain transformer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IVideoCheckContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

public class VideoCheckModel extends XDModel implements IVideoCheckContract.Model {
    @Override
    public void getCheckVideoList(String userId, String departId, int pageIndex, XDBaseListObserver<ReporterUploadVideoInfo> mObserver) {

        JsonObject obj = new JsonObject();
        // Gson keeps keys in insertion order, so departId comes first in the body even though it
        // is the second parameter.
        obj.addProperty("departId", departId);
        obj.addProperty("user_id", userId);
        obj.addProperty("page_index", pageIndex);
        RetrofitManager.getService().reporterVideoList("YOUR_API_KEY",obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }
}

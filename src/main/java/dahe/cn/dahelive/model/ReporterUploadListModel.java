/*
 * Fetches one page of a reporter's uploaded videos and gives the list to the caller's list
 * observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IReporterUploadListContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

public class ReporterUploadListModel extends XDModel implements IReporterUploadListContract.Model {
    @Override
    public void getUploadList(String user_id, int pageIndex, XDBaseListObserver<ReporterUploadVideoInfo> listObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        // user_id "4" with pageIndex 1 yields {"user_id":"4","page_index":1}; the parameter is
        // camelCase but the key is snake_case.
        jsonObject.addProperty("page_index", pageIndex);
        RetrofitManager.getService().reporterVideoList("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(listObserver);
    }
}

/*
 * Model layer of the poster-list contract: it builds the request body and returns the Retrofit
 * Observable without subscribing, so the call runs only when the presenter subscribes.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.PostersListBean;
import dahe.cn.dahelive.contract.IPostersListContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class PostersListModel extends XDModel implements IPostersListContract.Model {

    @Override
    public Observable<XDResult<List<PostersListBean>>> getPosterList() {
        JsonObject jsonObject = new JsonObject();
        // The body is a JSON object with one key, userId, read from BaseApplication at call time
        // and sent as a string.
        jsonObject.addProperty("userId", BaseApplication.getUserId_2());
        return RetrofitManager.getService().getPosterList("YOUR_APP_KEY", jsonObject.toString());
    }
}

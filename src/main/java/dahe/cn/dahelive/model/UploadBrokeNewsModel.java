/*
 * Sends two JSON requests for uploading broke news. One saves a titled group with an introduction
 * and a file list, and the other asks the service for a video signature for the user. Both build a
 * JsonObject, serialize it and subscribe the caller's observer after the
 * RxThreadUtils.observableToMain transformer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IUploadBrokeNewsContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.VideoSignInfo;

public class UploadBrokeNewsModel extends XDModel implements IUploadBrokeNewsContract.Model {
    @Override
    public void saveBrokeNews(String userId, String brokeGroupTitle,String brokeGroupIntroduce,JsonArray fileList, XDBaseObserver mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        obj.addProperty("brokeGroupTitle", brokeGroupTitle);
        obj.addProperty("brokeGroupIntroduce", brokeGroupIntroduce);
        // fileList is stored as its serialized text, so the body carries a string value rather
        // than a nested array: a list [{"id":1}] becomes "fileList":"[{\"id\":1}]". A null
        // fileList throws here, before any request is sent.
        obj.addProperty("fileList", fileList.toString());
        RetrofitManager.getService().uploadBrokeNews("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }

    @Override
    public void getVideogetSignature(String userId, XDBaseObserver<VideoSignInfo> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        RetrofitManager.getService().getSignature("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }
}

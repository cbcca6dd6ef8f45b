/*
 * Submits a reporter's video to the server, either as a new upload or as an edit of an existing
 * short video. Both methods send the same five fields, and changeVideo adds short_video_id to pick
 * the video being edited. The caller's observer gets the outcome.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IReporterUploadContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;

public class ReporterUploadModel extends XDModel implements IReporterUploadContract.Model {


    /**
     * Sends user, video id, URL, title and description in that order; a null string becomes JSON
     * null instead of being omitted.
     */
    @Override
    public void uploadVideo(String user_id, String tecent_video_id, String video_url,String video_title,String short_video_desc, XDBaseObserver baseObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("tecent_video_id", tecent_video_id);
        jsonObject.addProperty("video_url", video_url);
        jsonObject.addProperty("video_title", video_title);
        jsonObject.addProperty("short_video_desc", short_video_desc);
        RetrofitManager.getService().reporterUploadVideo("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(baseObserver);
    }

    /**
     * Same body as uploadVideo plus short_video_id, posted to changeVideo; the observer is typed
     * to a String result.
     */
    @Override
    public void changeVideo(String user_id, String tecent_video_id, String video_url, String video_title, String short_video_desc, String short_video_id, XDBaseObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("tecent_video_id", tecent_video_id);
        jsonObject.addProperty("video_url", video_url);
        jsonObject.addProperty("video_title", video_title);
        jsonObject.addProperty("short_video_desc", short_video_desc);
        jsonObject.addProperty("short_video_id", short_video_id);
        RetrofitManager.getService().changeVideo("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }
}

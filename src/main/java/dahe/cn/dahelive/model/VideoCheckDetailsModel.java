/*
 * Submits a review decision for a short video. It serializes the reviewer id, video id, status and
 * remark to JSON, logs the body and posts it through the Retrofit service to the caller's String
 * observer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IVideoCheckDetailsContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;

public class VideoCheckDetailsModel extends XDModel implements IVideoCheckDetailsContract.Model {
    @Override
    public void checkVideo(String userId, String shortVideoId, String shortVideoStatus, String leadershipreviewRemark, XDBaseObserver<String> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("user_id", userId);
        obj.addProperty("short_video_id", shortVideoId);
        // shortVideoStatus is a String here, so the status goes out as a JSON string such as "2",
        // not the number 2.
        obj.addProperty("short_video_status", shortVideoStatus);
        obj.addProperty("leadershipreview_remark", leadershipreviewRemark);
        String json =obj.toString();
        // The logged body includes the user id and the remark text.
        XDLogUtils.d("==="+json);
        RetrofitManager.getService().checkVideo("YOUR_API_KEY", json)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }
}

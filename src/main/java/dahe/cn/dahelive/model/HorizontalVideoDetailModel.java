/*
 * Loads one short video's description data for a viewer and sets a follow relation between two
 * users. Each method builds a snake_case JSON body and subscribes the caller's observer to the
 * matching service call.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IHorizontalVideoDetailContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.video.model.ShortVideoDescDataModel;

public class HorizontalVideoDetailModel extends XDModel implements IHorizontalVideoDetailContract.Model {

    @Override
    public void getVideoInfo(String userId, String shortVideoId, XDBaseObserver<ShortVideoDescDataModel> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("short_video_id", shortVideoId);
        RetrofitManager.getService().getShortVideoDetail("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }

    /**
     * followType is sent as a string rather than a number, so the caller chooses its exact text;
     * sender and receiver ids travel under separate keys.
     */
    @Override
    public void setFollow(String sendUserId, String receiveUserId, String followType,XDBaseObserver baseObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("send_user_id", sendUserId);
        jsonObject.addProperty("receive_user_id", receiveUserId);
        jsonObject.addProperty("follow_type", followType);
        RetrofitManager.getService().videoFollow("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(baseObserver);
    }
}

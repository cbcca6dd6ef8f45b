/*
 * Sends the vertical video screen's two requests: following an author and loading a page of
 * related videos. Each goes as a JSON string body through the Retrofit service, with the caller's
 * observer subscribed after the RxThreadUtils.observableToMain transformer.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IVerticalVideoContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

public class VerticalVideoModel extends XDModel implements IVerticalVideoContract.Model {

    @Override
    public void setVideoFollow(String userId, String followedId, XDBaseObserver mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        // The followed id is sent under the key "videoFollow" rather than a key matching the
        // parameter name, so renaming the key changes the request the service sees.
        obj.addProperty("videoFollow", followedId);
        RetrofitManager.getService().setFollowVideo("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }

    @Override
    public void getVideoList(String userId, String videoId, int pageIndex, XDBaseListObserver<NewRecommendInfo.DataBean> mObserver) {
        JsonObject obj = new JsonObject();
        obj.addProperty("short_video_id", videoId);//视频id
        obj.addProperty("userId", userId);
        // page_index is numeric, so videoId "v1", userId "u1" and page 3 give the body
        // {"short_video_id":"v1","userId":"u1","page_index":3}.
        obj.addProperty("page_index", pageIndex);
        // Only the page index is logged, not the body.
        XDLogUtils.d("getVideoList======="+pageIndex);
        RetrofitManager.getService().getRelatedVideo("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(mObserver);
    }

}

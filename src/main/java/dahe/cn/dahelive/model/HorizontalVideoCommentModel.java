/*
 * Serves a short video comment screen: it loads a page of comments for a video and sends a
 * thumb-up action of a given type on one comment. Keys use snake_case. The thumb-up body is logged
 * through XDLogUtils before the request goes out.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.google.gson.JsonObject;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.contract.IHorizontalVideoCommentContract;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;

public class HorizontalVideoCommentModel extends XDModel implements IHorizontalVideoCommentContract.Model{
    @Override
    public void getCommentListData(String userId, String shortVideoId, int pageIndex, XDBaseListObserver<ShortVideoCommentModel> listObserver) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("short_video_id", shortVideoId);
        // User "5", video "v1", page 1 gives {"user_id":"5","short_video_id":"v1","page_index":1}.
        jsonObject.addProperty("page_index", pageIndex);
        RetrofitManager.getService().getVideoCommentList("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(listObserver);
    }


    @Override
    public void sendCommentThumbupPost(String userId, String shortVideoId, int commentID , int type, XDBaseObserver<String> observer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("short_video_id", shortVideoId);
        jsonObject.addProperty("type", type);
        // The int commentID goes out under short_comments_id as a JSON number, placed after type.
        jsonObject.addProperty("short_comments_id", commentID);
        // Logging happens before subscribing, so the body is logged even if the request later
        // fails.
        XDLogUtils.d(jsonObject.toString());
        RetrofitManager.getService().shortVideoThumbupComment("YOUR_APP_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(observer);
    }
}

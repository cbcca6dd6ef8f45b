/*
 * Posts short-video actions through xUtils. Each builds a multipart request carrying the shared
 * sign parameter and a hand-built JSON string in the data parameter. The view-count call handles
 * its own callback and only logs the reply. The thumb-up call hands the caller's callback straight
 * to xUtils.
 */
package dahe.cn.dahelive.requesttools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.tools.MySystemTool;

/**
 * 短视频相关请求：浏览数 +1、点赞/取消点赞
 */
public class RequestShortVideoTools {

    /**
     * 增加一次浏览
     */
    public static void addbrowsepost(String videoId) {
        RequestParams params = new RequestParams(DHConstants.URL_ADD_SHORTVIDEOBROWSE);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // The id is spliced in as a quoted string, e.g. id 42 gives {"short_video_id":"42"}.
        params.addQueryStringParameter("data", "{\"short_video_id\":\"" + videoId + "\"}");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("浏览数提交" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 点赞：type 1 点赞，2 取消点赞
     */
    public static void sendThumbUp(String userId, String videoId, int type, Callback.CommonCallback callback) {
        RequestParams params = new RequestParams(DHConstants.URL_SHORTVIDEO_THUMBUP);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // The ids are quoted strings while type is a bare number, e.g.
        // {"user_id":"7","short_video_id":"42","type":1}.
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userId + "\",\"short_video_id\":\"" + videoId
                + "\",\"type\":" + type + "}");
        x.http().post(params, callback);
    }
}

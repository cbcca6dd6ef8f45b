/*
 * Posts a follow or unfollow of an author through xUtils, with the shared sign parameter and a
 * hand-built JSON data string; the caller's callback gets the reply.
 */
package dahe.cn.dahelive.requesttools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import dahe.cn.dahelive.constant.DHConstants;

/**
 * 用户相关请求：关注/取消关注作者
 */
public class RequestUserTools {

    /**
     * type 1 关注，2 取消关注
     */
    public static void sendFollowAuthor(String userId, String authorId, int type, Callback.CommonCallback callback) {
        RequestParams params = new RequestParams(DHConstants.URL_SHORTVIDEO_FOLLOWAUTHOR);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // The ids are quoted and type is a bare number, e.g. type 2 ends the data with "type":2}.
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userId + "\",\"author_id\":\"" + authorId
                + "\",\"type\":" + type + "}");
        x.http().post(params, callback);
    }
}

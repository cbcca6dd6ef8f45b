/*
 * Sends like and unlike requests for posts and post comments through RetrofitManager's service and
 * reports the outcome to an OnThumbsListener. Each call runs a network check, builds a JSON body
 * with posts_id, user_id and action_type, and sends it. The comment variant adds posts_comment_id.
 * The request runs on an IO thread and the reply is handled on the main thread. A reply whose
 * state is 1 counts as success; any other reply, or an error, shows a toast and passes the
 * matching failure value to the listener.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.constants.ThumbsState;
import dahe.cn.dahelive.interfaces.OnThumbsListener;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThumbsUtils {

    /**
     * Shared by every call, and holds the result of the last one. Each listener gets its own
     * request's result.
     */
    private static ThumbsState state;
    /**
     *  @param mContext
     * @param actionType  1 点赞   其他 取消
     * @param postsId 贴id
     * @param userId 用户点赞：用户id
     * @param listener
     */
    public static void thumbs(Context mContext,int actionType,String postsId,String userId,OnThumbsListener listener){
        // check only shows a toast when offline and returns nothing, so the request below is sent
        // either way.
        check(mContext);
        // actionType 1 means like and any other value means unlike: 1 gives THUMBS_FAIL here,
        // while 0 or 2 give THUMBS_CANCEL_FAIL.
        final ThumbsState failState = actionType==1? ThumbsState.THUMBS_FAIL : ThumbsState.THUMBS_CANCEL_FAIL;
        // The shared field starts at the failure value and keeps it unless onNext sees a success.
        state = failState;
        JSONObject json = new JSONObject();
        json.put("posts_id",postsId);
        json.put("user_id",userId);
        json.put("action_type",actionType);
        // The request runs on an IO thread and results arrive on the Android main thread, so the
        // toasts and the listener run on the UI thread.
        RetrofitManager.getService().postsThumbup("YOUR_API_KEY",json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only an XDBaseActivity context receives the Disposable through
                        // addSubscription; for any other context it is kept nowhere in this class.
                        if (mContext instanceof XDBaseActivity) {
                            ((XDBaseActivity) mContext).addSubscription(d);
                        }
                    }

                    @Override
                    public void onNext(BaseGenericResult response) {
                            ThumbsState result = failState;
                            // State 1 becomes THUMBS_SUCCESS or THUMBS_CANCEL_SUCCESS according to
                            // actionType and is written to both the local result and the shared
                            // field; any other value keeps failState.
                            if(response.getState()==1){
                                state = result = actionType==1? ThumbsState.THUMBS_SUCCESS : ThumbsState.THUMBS_CANCEL_SUCCESS;
                            }else{
                                com.blankj.utilcode.util.ToastUtils.showLong(actionType==1?"点赞失败":"取消点赞失败");
                            }
                            listener.onThumbsResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is appended to the toast text. The listener gets
                        // failState, and the shared field is left as it is.
                        com.blankj.utilcode.util.ToastUtils.showLong((actionType==1?"点赞失败":"取消点赞失败")+ e.getMessage());
                        listener.onThumbsResult(failState);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**评论点赞
     * @param mContext
     * @param actionType
     * @param commentId
     * @param postsId
     * @param userId
     * @param listener
     */
    public static void commentThumbs(Context mContext,int actionType,int commentId,String postsId,String userId,OnThumbsListener listener){
        check(mContext);
        final ThumbsState failState = actionType==1? ThumbsState.THUMBS_FAIL : ThumbsState.THUMBS_CANCEL_FAIL;
        state = failState;
        JSONObject json = new JSONObject();
        json.put("posts_id",postsId);
        json.put("user_id",userId);
        json.put("action_type",actionType);
        // commentId goes into the body as a number; the other three fields match those sent by
        // thumbs.
        json.put("posts_comment_id",commentId);
        // Same flow as thumbs, sent to the comment endpoint.
        RetrofitManager.getService().postsCommentThumbup("YOUR_API_KEY",json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mContext instanceof XDBaseActivity) {
                            ((XDBaseActivity) mContext).addSubscription(d);
                        }
                    }

                    @Override
                    public void onNext(BaseGenericResult response) {
                        ThumbsState result = failState;
                        if(response.getState()==1){
                            state = result = actionType==1? ThumbsState.THUMBS_SUCCESS : ThumbsState.THUMBS_CANCEL_SUCCESS;
                        }else{
                            com.blankj.utilcode.util.ToastUtils.showLong(actionType==1?"评论点赞失败":"评论取消点赞失败");
                        }
                        listener.onThumbsResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast reuses the post-level wording, while onNext above uses
                        // comment-specific text.
                        com.blankj.utilcode.util.ToastUtils.showLong((actionType==1?"点赞失败":"取消点赞失败")+ e.getMessage());
                        listener.onThumbsResult(failState);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void check(Context context){
        // With no connection a short net_error toast is shown; the return ends check only, not its
        // caller.
        if (!NetworkUtils.isConnected()) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.net_error);
            return;
        }
        if (!BaseApplication.isLogin()) {
        }
    }
}

/*
 * Builds a bottom-sheet dialog that shares one live studio's web page to a chosen platform, or
 * opens a page whose address comes from the server. onCreateView inflates the share layout and
 * finds its four rows. setUiBeforShow then derives the share title from the LivePlayModel and
 * attaches a click handler to each row, so it needs those lookups to have run first. The three
 * share rows go through ShareWeb to the social share SDK, and umShareListener reports the outcome
 * as a toast. The fourth row calls addresspost, which fetches a page address and opens it in
 * WebVActivity, and each handler dismisses the dialog right after starting its action.
 */
package dahe.cn.dahelive.myview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.LivePlayModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.ui.WebVActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {

    LinearLayout mLinearWechatFriendCircle;
    LinearLayout mLinearWechatFriend;
    LinearLayout mLinearSina;
    LinearLayout mLinearTousu;
    /**
     * Set only by the model-taking constructor; ShareWeb casts it to Activity, so that constructor
     * has to receive an Activity.
     */
    Context context;

    /**
     * Read throughout setUiBeforShow; like context, only the model-taking constructor sets it.
     */
    LivePlayModel livePlayModel;

    public ShareBottomDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public ShareBottomDialog(Context context) {
        super(context);
    }

    public ShareBottomDialog(Context context, LivePlayModel livePlayModel) {
        super(context);
        this.context = context;
        this.livePlayModel = livePlayModel;
    }

    @Override
    public View onCreateView() {
        showAnim(new FlipVerticalSwingEnter());
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        mLinearWechatFriendCircle = (LinearLayout) inflate.findViewById(R.id.linear_share_wechat_friend_circle);
        mLinearWechatFriend = (LinearLayout) inflate.findViewById(R.id.linear_share_wechat_friend);
        mLinearSina = (LinearLayout) inflate.findViewById(R.id.linear_share_sina);
        mLinearTousu = (LinearLayout) inflate.findViewById(R.id.linear_share_tousu);



        return inflate;
    }

    /**
     * Computes the title once and captures it as the final title3 in every share handler.
     */
    @Override
    public void setUiBeforShow() {
        // Trace for studio name "X": live state 0 with subscribe id 5 gives "直播回放 | X", live state
        // 1 with subscribe id 5 keeps "直播 | X", and subscribe id 180 gives "视频 | X" whatever the
        // live state, because that test runs last.
        final String title = "直播 | " + livePlayModel.getStudio_name();
        String title2 = title;
        if (livePlayModel.getLive_state() == 0) {
            title2 = "直播回放 | " + livePlayModel.getStudio_name();
        }
        final String title3;
        if (livePlayModel.getSubscribe_id()==180) {
            title3 = "视频 | " + livePlayModel.getStudio_name();
        }else{
            title3= title2;
        }

        // The three share handlers differ only in SHARE_MEDIA; each links to the studio page by
        // appending getStudio_id to the same base URL, with the studio picture as thumbnail and a
        // fixed description.
        mLinearWechatFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWeb(livePlayModel.getStudio_picture(),
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        "https://zb.newslive.example/live_ssm/h5/zhiboting?studio_id=" + livePlayModel.getStudio_id(),
                        title3,
                        "分享自@示例频道");
                // Dismissal follows the start of share(), not its end; the result arrives later in
                // umShareListener.
                dismiss();
            }
        });
        mLinearWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWeb(livePlayModel.getStudio_picture(), SHARE_MEDIA.WEIXIN,
                        "https://zb.newslive.example/live_ssm/h5/zhiboting?studio_id=" + livePlayModel.getStudio_id(),
                        title3,
                        "分享自@示例频道"
                );
                dismiss();
            }
        });
        mLinearSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWeb(livePlayModel.getStudio_picture(), SHARE_MEDIA.SINA,
                        "https://zb.newslive.example/live_ssm/h5/zhiboting?studio_id=" + livePlayModel.getStudio_id(),
                        title3,
                        "分享自@示例频道");
                dismiss();
            }
        });
        // Requests the page address for configuration type 2 and passes the title for the opened
        // page; the dialog closes without waiting for the reply.
        mLinearTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addresspost("https://zb.newslive.example/live_ssm/appconfiguart/getaddress.do",
                        2,
                        "意见反馈");
                dismiss();
            }
        });

    }
    /**
     * Posts asynchronously and, on a usable reply, starts WebVActivity with the title under
     * "title" and the returned address under "addressurl".
     */
    private void addresspost(String urlStr, int id, final String title) {
        RequestParams param = new RequestParams(urlStr);

        param.setMultipart(true);
        param.addQueryStringParameter("sign", DHConstants.SIGN);
        param.addQueryStringParameter("configuration_type_id", id + "");

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦");
                MySystemTool.out("----------------------888:" + result);

                // The reply must be a JSON object whose "data" object holds the string
                // "pageshow_address"; if it is malformed or a key is missing, JSONException skips
                // the Intent and only the stack trace is printed.
                try {
                    JSONObject json = new JSONObject(result);


                        JSONObject dataJson = json.getJSONObject("data");
                    Intent intent = new Intent(getContext(),WebVActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("addressurl", dataJson.getString("pageshow_address"));
                    getContext().startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors and cancellation are only logged, so no page opens and the user sees nothing.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("请求异常");

            }

            @Override
            public void onCancelled(CancelledException cex) {
                MySystemTool.out("取消请求");

            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");

            }
        });
    }

    /**
     * Wraps url as a web share with a thumbnail loaded from imageUrl, the description and the
     * title, then shares it to share_media with umShareListener as the callback.
     */
    private void ShareWeb(String imageUrl, SHARE_MEDIA share_media, String url, String title,  String des) {
        UMImage image = new UMImage(getContext(), imageUrl);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);
        web.setDescription(des);
        web.setTitle(title);
        new ShareAction((Activity) context).withMedia(web).setPlatform(share_media).setCallback(umShareListener)
                .share();
    }

    /**
     * 分享需要实现的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);


            Toast.makeText(getContext(),   platform + " 分享成功啦" , Toast.LENGTH_SHORT).show();

        }

        // The throwable is null-checked before its message is logged.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(),   platform + " 分享失败啦" , Toast.LENGTH_SHORT).show();

            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(),   platform + " 分享取消了" , Toast.LENGTH_SHORT).show();

        }
    };
}

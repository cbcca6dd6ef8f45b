/*
 * Shows the same share sheet as the live-studio dialog, but for any link: the caller supplies the
 * URL, title and image through the five-argument constructor, and every share row sends those
 * values. onCreateView must run before setUiBeforShow, which attaches handlers to the rows it
 * found. The share rows go through ShareWeb to the social share SDK and report the outcome through
 * umShareListener as toasts. The last row calls addresspost, which fetches a page address and
 * opens it in WebVActivity.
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
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.ui.WebVActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShareBottomDialogUtils extends BottomBaseDialog<ShareBottomDialogUtils> {

    LinearLayout mLinearWechatFriendCircle;
    LinearLayout mLinearWechatFriend;
    LinearLayout mLinearSina;
    LinearLayout mLinearTousu;
    /**
     * Only the five-argument constructor fills context and the share fields; ShareWeb casts
     * context to Activity, so callers must pass one.
     */
    Context context;
    String url;
    /**
     * Used as the share title unchanged, with no prefix added.
     */
    String title;
    String desc;
    String img;

    public ShareBottomDialogUtils(Context context, View animateView) {
        super(context, animateView);
    }

    public ShareBottomDialogUtils(Context context) {
        super(context);
    }

    public ShareBottomDialogUtils(Context context, String url, String title, String desc, String img) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.img = img;
    }

    @Override
    public View onCreateView() {
        showAnim(new FlipVerticalSwingEnter());
        dismissAnim(null);
        // Inflates the same dialog_share layout as the other share dialogs, so the four row ids
        // must exist in it.
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        mLinearWechatFriendCircle = (LinearLayout) inflate.findViewById(R.id.linear_share_wechat_friend_circle);
        mLinearWechatFriend = (LinearLayout) inflate.findViewById(R.id.linear_share_wechat_friend);
        mLinearSina = (LinearLayout) inflate.findViewById(R.id.linear_share_sina);
        mLinearTousu = (LinearLayout) inflate.findViewById(R.id.linear_share_tousu);



        return inflate;
    }

    /**
     * Attaches listeners only; url, title and img are read when a row is clicked, not copied here.
     */
    @Override
    public void setUiBeforShow() {


        // The three share handlers differ only in the SHARE_MEDIA target; each dismisses right
        // after starting the share, before any result callback.
        mLinearWechatFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWeb(img,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        url,
                        title,
                        "分享自@示例频道");
                dismiss();
            }
        });
        mLinearWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWeb(img, SHARE_MEDIA.WEIXIN,
                        url,
                        title,
                        "分享自@示例频道"
                );
                dismiss();
            }
        });
        mLinearSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWeb(img, SHARE_MEDIA.SINA,
                        url,
                        title,
                        "分享自@示例频道");
                dismiss();
            }
        });
        // Asks for the page address of configuration type 2; dismissal does not wait for the
        // reply, which arrives on the request callback.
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
     * Sends sign and configuration_type_id as query parameters on a multipart POST; only a
     * successful, well-formed reply leads to WebVActivity being started.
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

                // Accepts a reply shaped like {"data":{"pageshow_address":"..."}}; a missing key
                // or a non-JSON body throws JSONException, and nothing is opened.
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

            // Failure and cancellation are only logged, so the user gets no feedback.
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
     * The url parameter shadows the url field, and callers pass the field explicitly; the image is
     * loaded from imageUrl as the link thumbnail.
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


        // onStart does nothing; the other callbacks toast the platform name along with the
        // outcome.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);


            Toast.makeText(getContext(),   platform + " 分享成功啦" , Toast.LENGTH_SHORT).show();

        }

        // t is checked for null before its message is logged.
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

/*
 * Builds a shareable poster for a news item or video. start() passes the type and id, and
 * initViewsAndEvents sends them with the user id through the presenter. The presenter answers in
 * createNewsOrVideoPoster. A valid answer triggers two Glide loads in sequence, cover first and
 * then QR code, after which showBill packs the title, both images and the current date parts into
 * a BillInfoBean for BillDialog. Activity results are forwarded to UMShareAPI so sharing started
 * from the dialog can complete.
 */
package dahe.cn.dahelive.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miriria.network.baseinfo.XDResult;
import com.umeng.socialize.UMShareAPI;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.bean.BillInfoBean;
import dahe.cn.dahelive.contract.INewsOrVideoPosterContract;
import dahe.cn.dahelive.dialog.bill.BillDialog;
import dahe.cn.dahelive.presenter.NewsOrVideoPosterPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.PosterInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 新闻、视频海报：服务端给出标题、封面和二维码，图片加载后由 BillDialog 生成四种海报，可分享到微信、朋友圈或保存到相册
 */
public class NewsOrVideoPosterActivity extends NewBaseActivity<INewsOrVideoPosterContract.View, INewsOrVideoPosterContract.Presenter>
        implements INewsOrVideoPosterContract.View {

    private ImageView ivPoster;

    /**
     * @param type   "0" 视频 "1" 新闻
     * @param itemId 新闻或视频ID
     */
    public static void start(Context context, String type, String itemId) {
        Intent intent = new Intent(context, NewsOrVideoPosterActivity.class);
        intent.putExtra("type", type).putExtra("id", itemId);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_or_video_poster;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public NewsOrVideoPosterPresenter initPresenter() {
        return new NewsOrVideoPosterPresenter();
    }

    @Override
    public void initViewsAndEvents() {
        setBackView();
        setTitleName("生成海报");
        ivPoster = findViewById(R.id.iv_poster);
        JSONObject data = new JSONObject();
        data.put("dataId", getIntent().getStringExtra("id"));
        data.put("dataType", getIntent().getStringExtra("type"));
        data.put("userId", BaseApplication.getUserId_2());
        mPresenter.createNewsOrVideoPoster(data.toString());
    }

    @Override
    public void createNewsOrVideoPoster(XDResult<PosterInfo> xdResult) {
        // Fails on a null result, a state other than 1, missing data or an empty cover URL. The QR
        // URL is not checked here; a failed QR load ends in PosterTarget.onLoadFailed with the
        // same toast.
        if (xdResult == null || xdResult.getState() != 1 || xdResult.getData() == null
                || CommonUtils.isEmpty(xdResult.getData().getImgUrl())) {
            CommonUtils.showToast("海报生成失败,请稍后重试", mContext);
            return;
        }
        final PosterInfo info = xdResult.getData();
        //先加载封面，再加载二维码，都拿到后生成海报（海报要截图，不用硬件位图）
        Glide.with(this).load(info.getImgUrl()).disallowHardwareConfig().into(new PosterTarget() {
            @Override
            public void onResourceReady(@NonNull final Drawable img, @Nullable Transition<? super Drawable> transition) {
                // The cover is shown as soon as it arrives. The QR request starts only inside this
                // callback, so showBill runs only when both drawables are ready.
                ivPoster.setImageDrawable(img);
                Glide.with(NewsOrVideoPosterActivity.this).load(info.getQrUrl()).disallowHardwareConfig().into(new PosterTarget() {
                    @Override
                    public void onResourceReady(@NonNull Drawable qr, @Nullable Transition<? super Drawable> transition) {
                        showBill(info.getTitle(), img, qr);
                    }
                });
            }
        });
    }

    private void showBill(String title, Drawable img, Drawable qr) {
        Date now = new Date();
        // Splits the current time into year-month, day, hour:minute and full weekday name,
        // formatted in the Chinese locale. The final flag is true only when the type extra is "0",
        // meaning a video.
        BillInfoBean bean = new BillInfoBean(format("yyyy.MM", now), format("dd", now), format("HH:mm", now),
                format("EEEE", now), title, img, qr, "0".equals(getIntent().getStringExtra("type")));
        BillDialog.newInstance(bean).show(getSupportFragmentManager(), "bill");
    }

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat is built per call, so no formatter is shared between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 图片加载失败时提示
     */
    private abstract class PosterTarget extends CustomTarget<Drawable> {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            CommonUtils.showToast("海报生成失败,请稍后重试", mContext);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    @Override
    public void requestSuccess(Object data) {
    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets its result callbacks only through this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

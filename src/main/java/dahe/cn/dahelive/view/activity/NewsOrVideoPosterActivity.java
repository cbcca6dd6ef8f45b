package dahe.cn.dahelive.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.miriria.network.baseinfo.XDResult;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.contract.INewsOrVideoPosterContract;
import dahe.cn.dahelive.presenter.NewsOrVideoPosterPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DownPicUtil;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ShareUtils;
import dahe.cn.dahelive.view.bean.PosterInfo;

/**
 * 新闻、视频海报：服务端生成海报图，可分享到微信、朋友圈或保存到相册
 */
public class NewsOrVideoPosterActivity extends NewBaseActivity<INewsOrVideoPosterContract.View, INewsOrVideoPosterContract.Presenter>
        implements INewsOrVideoPosterContract.View {

    private ImageView ivPoster;
    private String posterUrl;

    /**
     * @param type   "0" 视频 "1" 新闻
     * @param itemId 新闻或视频ID
     */
    public static void start(Context context, String type, String itemId) {
        Intent intent = new Intent(context, NewsOrVideoPosterActivity.class);
        intent.putExtra("type", type).putExtra("id", itemId);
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
        findViewById(R.id.ll_poster_wx).setOnClickListener(this);
        findViewById(R.id.ll_poster_circle).setOnClickListener(this);
        findViewById(R.id.ll_poster_save).setOnClickListener(this);
        JSONObject data = new JSONObject();
        data.put("dataId", getIntent().getStringExtra("id"));
        data.put("dataType", getIntent().getStringExtra("type"));
        data.put("userId", BaseApplication.getUserId_2());
        mPresenter.createNewsOrVideoPoster(data.toString());
    }

    @Override
    public void createNewsOrVideoPoster(XDResult<PosterInfo> xdResult) {
        if (xdResult == null || xdResult.getState() != 1 || xdResult.getData() == null
                || CommonUtils.isEmpty(xdResult.getData().getImgUrl())) {
            CommonUtils.showToast("海报生成失败,请稍后重试", mContext);
            return;
        }
        posterUrl = xdResult.getData().getImgUrl();
        GlideUtils.with(mContext, posterUrl, ivPoster);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isEmpty(posterUrl)) {
            CommonUtils.showToast("海报生成中，请稍候", mContext);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_poster_wx:
                sharePoster(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_poster_circle:
                sharePoster(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_poster_save:
                DownPicUtil.downPic(posterUrl, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(final String path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                                CommonUtils.showToast("保存成功", mContext);
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    private void sharePoster(SHARE_MEDIA platform) {
        if (!(ivPoster.getDrawable() instanceof BitmapDrawable)) {
            CommonUtils.showToast("海报加载中，请稍候", mContext);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) ivPoster.getDrawable()).getBitmap();
        ShareUtils.shareImg(this, bitmap, platform, umShareListener);
    }

    @Override
    public void requestSuccess(Object data) {
    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareSuccessCallback();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.showToast("分享失败", mContext);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

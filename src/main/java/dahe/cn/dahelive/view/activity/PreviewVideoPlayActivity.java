/*
 * Plays one video on its own page with the JZ player. start() packs the URL and an optional cover
 * into the intent, and initViewsAndEvents reads them back, sets up the player and starts playback
 * at once. The back and pause overrides hand back presses to the player first and release playback
 * whenever the screen pauses.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;

/**
 * 视频预览：播放爆料、成品视频里的视频文件
 */
public class PreviewVideoPlayActivity extends NewBaseActivity {

    private JzvdStd jzvdStd;

    /**
     * @param url      视频地址
     * @param coverImg 封面图，可为空
     */
    public static void start(Context context, String url, String coverImg) {
        Intent intent = new Intent(context, PreviewVideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("coverImg", coverImg);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_video_play;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        String coverImg = getIntent().getStringExtra("coverImg");
        jzvdStd = findViewById(R.id.jz_video);
        // With no URL the player is never set up and only a toast appears; the page stays open
        // until the user leaves it.
        if (CommonUtils.isEmpty(url)) {
            baseShowToast("视频地址为空");
            return;
        }
        jzvdStd.setUp(url, "", Jzvd.SCREEN_NORMAL);
        // The cover is loaded into the player's poster view only when one was given; otherwise the
        // poster is left as the layout defines it.
        if (!CommonUtils.isEmpty(coverImg)) {
            GlideUtils.with(this, coverImg, jzvdStd.posterImageView);
        }
        jzvdStd.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player consumed the press itself, for example to
        // leave fullscreen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all videos on pause stops playback when the screen is covered or sent to the
        // background.
        Jzvd.releaseAllVideos();
    }
}

/*
 * Splash screen that first checks a stored privacy-consent flag, then requests a storage
 * permission and fetches a start-page ad from the server. A successful response shows either an
 * image or a video, and starts a once-per-second countdown on a Timer that opens MainActivity when
 * it runs out. The video plays from a cached local file when the stored online URL matches, and
 * otherwise streams while a background download refreshes the cache. Tapping the ad opens
 * MainActivity with a detail screen stacked on top, chosen by the response's type code; tapping
 * the countdown skips straight to MainActivity. A failed request or a non-success state goes to
 * MainActivity at once.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvotor.library.utils.log.XDLogUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.PrivacyDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.StatusBarUtils2;
import dahe.cn.dahelive.utils.push.UmInitConfig;
import dahe.cn.dahelive.view.activity.news.CommunityActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.activity.news.NewsWailianDetailActivity;
import dahe.cn.dahelive.view.activity.video.VerticalVideoActivity;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.StartPageReturnModel;
import dahe.cn.dahelive.myview.BGCustomVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexActivity extends NewBaseActivity {
    public static final int REQUEST_READ_PHONE_STATE = 1;

    @BindView(R.id.index_img_page)
    ImageView indexImgPage;
    @BindView(R.id.index_bgvideoview)
    BGCustomVideoView indexBgvideoview;
    @BindView(R.id.index_txt_time)
    TextView indexTxtTime;
    @BindView(R.id.click_view)
    View clickView;
    @BindView(R.id.view_video)
    View viewVideo;
    @BindView(R.id.ad_ll)
    LinearLayout adLL;
    String imgurl;
    /**
     * Seconds left on the countdown, taken from the response's show_time. Each tick shows the
     * value and then decrements it; the tick that brings it to zero or below opens MainActivity.
     * With show_time 5 the label reads 5, 4, 3, 2, 1, and the fifth tick, after dropping to 0,
     * leaves the screen.
     */
    int recLen = 0;
    /**
     * Shared by the countdown task and every skip path. After cancel() the timer runs no further
     * ticks and accepts no new schedule. onDestroy sets it to null, which is why the task and the
     * click handlers check for null before using it.
     */
    private Timer timer = new Timer();
    /**
     * Stays null until a successful response arrives, so ad taps made before then are ignored.
     */
    StartPageReturnModel startPageReturnModel;
    /**
     * Runs on the Timer's own background thread, so each tick is handed to the UI thread before it
     * touches views or starts activities.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    LogUtils.d("TimerTask" + recLen);
                    // Skips the label if the bound field has been cleared, but the countdown still
                    // advances.
                    if (null != indexTxtTime) {
                        indexTxtTime.setText(recLen + "秒");
                    }
                    recLen--;
                    // Cancelling before leaving stops further ticks, so MainActivity is opened
                    // only once by the countdown. The null check keeps a tick queued after
                    // onDestroy from acting.
                    if (recLen <= 0 && null != timer) {
                        timer.cancel();
                        Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }
            });
        }
    };

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        StatusBarUtils2.with(this).init();
        // Makes the ad image 85% of the screen height; for example, on a 2000 px tall screen the
        // image is 1700 px. The cast requires the image's layout params to be
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indexImgPage.getLayoutParams();
        params.height = (int) (CommonUtils.getScreenHeight(mContext) * 0.85);
        indexImgPage.setLayoutParams(params);
        //判断是否同意了隐私协议
        if (SPUtils.getInstance().getBoolean("argee", false)) {
            // Consent was stored on an earlier launch, so startup goes straight on.
            argeePrivacy();
        } else {
            // Without stored consent, saved login data is cleared and the rest of startup waits
            // for the dialog's accept callback.
            BaseApplication.clearLoginInfo();
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.show(getSupportFragmentManager(), "PrivacyDialog");
            privacyDialog.setOnArgeePrivacInterface(new PrivacyDialog.OnArgeePrivacInterface() {
                @Override
                public void onArgeePrivacy() {
                    // The flag is stored before any initialisation, so later launches skip the
                    // dialog and take the branch above.
                    SPUtils.getInstance().put("argee", true);
                    //初始化友盟
                    new UmInitConfig().UMinit(IndexActivity.this.getApplicationContext());
                    //初始化TPNSSDK
                    initTPNSPushSDK();
                    argeePrivacy();
                }
            });
        }
    }

    /**
     * 初始化TPNSSDK
     */
    private void initTPNSPushSDK() {
        // Push registration runs on a new thread, off the UI thread. Its outcome is only logged,
        // and nothing in this screen waits for it.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // 注册接口
                //信鸽推送
                XGPushManager.registerPush(IndexActivity.this,
                        new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                XDLogUtils.dTag("TPush", "注册成功，设备token为：" + data);
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg) {
                                XDLogUtils.dTag("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                            }
                        });
            }
        });
        thread.start();
    }

    @Override
    protected void onStop() {
        // Stops the video whenever the screen leaves the foreground, including after finish()
        // hands over to the next screen.
        indexBgvideoview.stopPlayback();
        super.onStop();
    }

    @OnClick({R.id.index_img_page, R.id.index_txt_time, R.id.click_view})
    public void onViewClicked(View view) {
        // Handles taps on the image, on the click view that is made visible in video mode, and on
        // the countdown label.
        switch (view.getId()) {
            case R.id.index_img_page:
            case R.id.click_view:
                // Taps that come before a successful response do nothing.
                if (null == startPageReturnModel) {
                    break;
                }
                // The ad click is reported only for start type 1 with a nonzero action type. The
                // report does not change the navigation below.
                if (startPageReturnModel.getStartType() == 1) {
                    if (startPageReturnModel.getActionType() != 0) {
                        CommonUtils.ADClick(mContext, 1, 7, startPageReturnModel.getStartpage_id());
                    }
                }
                // Each handled type code opens MainActivity with a detail screen on top via
                // startActivities, so Back from the detail returns to the main screen. It then
                // sets isExitMainActivity, cancels the timer so the countdown cannot open
                // MainActivity a second time, and finishes this screen. A type code not listed
                // here does nothing and leaves the countdown running.
                if (startPageReturnModel.getTypesOf() == 1) {
                    //外链
                    Intent intent = new Intent(this, NewsWailianDetailActivity.class);
                    // External link: only the URL extra is filled, and the other extras are empty
                    // strings.
                    intent.putExtra("title", "").putExtra("url", startPageReturnModel.getAction()).putExtra("img_url", "").putExtra("type", "").putExtra("summary", "").putExtra("id", "");
                    Intent[] intents = {new Intent(this, MainActivity.class), intent};
                    startActivities(intents);
                    BaseApplication.isExitMainActivity = true;
                    if (null != timer) {
                        timer.cancel();
                    }
                    finish();
                } else if (startPageReturnModel.getTypesOf() == 2) {
                    //新闻
                    Intent intent = new Intent(this, MainActivity.class);
                    Intent intent1 = new Intent(this, NewsDetailActivity.class);
                    // News: passes the action URL and the news id.
                    intent1.putExtra("url", startPageReturnModel.getAction()).putExtra("id", startPageReturnModel.getNewsId());
                    Intent[] intents = new Intent[]{intent, intent1};
                    startActivities(intents);
                    BaseApplication.isExitMainActivity = true;
                    if (null != timer) {
                        timer.cancel();
                    }
                    finish();
                } else if (startPageReturnModel.getTypesOf() == 5) {
                    Intent intent = new Intent(this, SubscribeDetailsActivity.class);
                    intent.putExtra("title", "").putExtra("url", "").putExtra("img_url", "").putExtra("id", startPageReturnModel.getCommunityId() + "");
                    Intent[] intents = new Intent[]{new Intent(this, MainActivity.class), intent};
                    startActivities(intents);
                    BaseApplication.isExitMainActivity = true;
                    if (null != timer) {
                        timer.cancel();
                    }
                    finish();
                } else if (startPageReturnModel.getTypesOf() == 6) {
                    Intent intent = new Intent(this, CommunityActivity.class);
                    // Appends "&c=1" to the action URL; for example, an action of "page?id=3"
                    // becomes "page?id=3&c=1".
                    intent.putExtra("title", "").putExtra("url", startPageReturnModel.getAction() + "&c=1").putExtra("img_url", "").putExtra("id", "");
                    Intent[] intents = {new Intent(this, MainActivity.class), intent};
                    startActivities(intents);
                    BaseApplication.isExitMainActivity = true;
                    if (null != timer) {
                        timer.cancel();
                    }

                    finish();
                } else if (startPageReturnModel.getTypesOf() == 28) {

                    // Short video: rebuilds the item that VerticalVideoActivity reads from the
                    // "data" extra by copying each field from the response.
                    NewRecommendInfo.DataBean dataBean = new NewRecommendInfo.DataBean();
                    dataBean.setShort_video_title(startPageReturnModel.getShort_video_title());
                    dataBean.setShort_video_surface_img(startPageReturnModel.getShort_video_surface_img());
                    dataBean.setShort_video_url(startPageReturnModel.getShort_video_url());
                    dataBean.setShort_video_id(startPageReturnModel.getShort_video_id());
                    dataBean.setCommunityImg(startPageReturnModel.getCommunityImg());
                    dataBean.setCommunityName(startPageReturnModel.getCommunityName());
                    // An empty community id becomes 0. A non-numeric id makes parseInt throw
                    // NumberFormatException, which this handler does not catch.
                    dataBean.setCommunityId(Integer.parseInt(CommonUtils.isEmpty(startPageReturnModel.getCommunityId()) ? "0" : startPageReturnModel.getCommunityId()));
                    dataBean.setUser_id(startPageReturnModel.getUser_id());
                    dataBean.setNewsId(startPageReturnModel.getNewsId());
                    dataBean.setShort_video_comment_num(startPageReturnModel.getShort_video_comment_num());
                    dataBean.setNewsUrl(startPageReturnModel.getNewsUrl());
                    dataBean.setAspect_ratio(startPageReturnModel.getAspect_ratio());
                    dataBean.setPlayback_type(startPageReturnModel.getPlayback_type());
                    dataBean.setTypesOf(28);
                    Intent intent = new Intent(this, VerticalVideoActivity.class);
                    intent.putExtra("data",dataBean);
                    Intent[] intents = {new Intent(this, MainActivity.class), intent};
                    startActivities(intents);
                    BaseApplication.isExitMainActivity = true;
                    if (null != timer) {
                        timer.cancel();
                    }

                    finish();

                }
                break;
            case R.id.index_txt_time:
                //点击跳转
                if (null != timer) {
                    timer.cancel();
                }
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // IndexActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Continues startup once consent exists: crash reporting is initialised, then storage
     * permission is requested, and after that the start page is fetched.
     */
    private void argeePrivacy() {

        //初始化Bugly（同意隐私协议之后，每次启动；设置里的检查更新用它）
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APPID", false);
        // The start page is fetched when every requested permission is granted, and also on
        // denial, after a toast says some features will be unavailable until the permission is
        // enabled in settings.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            post();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort("您已拒绝读取和存储权限，部分功能将不可用，如需开启请到设置中开启");
                        post();
                    }
                });
    }

    private void post() {
        XDLogUtils.d("post1111");
        // Results are delivered on the main thread, so onNext can touch views directly. The
        // subscription is handed to the base activity through addSubscription.
        RetrofitManager.getService().getStartPage("YOUR_API_KEY", "{}").compose(RxThreadUtils.observableToMain()).subscribe(new Observer<XDResult<StartPageReturnModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(XDResult<StartPageReturnModel> startPageReturnModelXDResult) {
                XDLogUtils.d("post2222");
                // Any other state, or an exception while applying the response, opens MainActivity
                // at once; the countdown is then not scheduled.
                try {
                if (startPageReturnModelXDResult.getState() == 1) {
                    startPageReturnModel = startPageReturnModelXDResult.getData();

                        // show_time seeds the countdown in seconds. A value of 0 or less makes the
                        // first tick open MainActivity.
                        recLen = startPageReturnModel.getShow_time();
                        indexTxtTime.setVisibility(View.VISIBLE);

                    // A start page type other than 1 or 2 shows neither an image nor a video, but
                    // the countdown still runs.
                    if (startPageReturnModel.getStartpage_type() == 1) {
                        //图片
                        imgurl = startPageReturnModel.getUrl();
                        indexBgvideoview.setVisibility(View.GONE);
                        viewVideo.setVisibility(View.GONE);
                        GlideUtils.with(IndexActivity.this, imgurl, indexImgPage);
                        adLL.setVisibility(View.VISIBLE);
                    } else if (startPageReturnModel.getStartpage_type() == 2) {
                        //视频
                        String onlineVudioPath = SPUtils.getInstance().getString("save_startpage_online_videopath");
                        XDLogUtils.d("onlinepath" + onlineVudioPath.equals(startPageReturnModel.getUrl()));
                        indexBgvideoview.setVisibility(View.VISIBLE);
                        clickView.setVisibility(View.VISIBLE);
                        viewVideo.setVisibility(View.VISIBLE);
                        String videoPath;
                        // The saved online URL is written only when a download finishes, so a
                        // match means the local file from that download is played. Otherwise the
                        // remote URL is streamed now, and download() refreshes the cache for a
                        // later launch.
                        if (onlineVudioPath.equals(startPageReturnModel.getUrl())) {
                            videoPath = SPUtils.getInstance().getString("save_startpage_local_videopath");
                        } else {
                            videoPath = startPageReturnModel.getUrl();
                            download(videoPath);
                        }
                        // Playback starts from either source, and the countdown is scheduled right
                        // after without waiting for the video to prepare.
                        initVideoView(videoPath);
                    }

                    // The delay is in milliseconds and the period is 1000 ms. With show_time 5,
                    // the first tick comes at 5 ms and the last about 4 s later. If a skip already
                    // cancelled the timer, schedule throws IllegalStateException; the catch then
                    // opens MainActivity only if the skip has not already finished this screen.
                    timer.schedule(task, recLen, 1000);
                } else {
                    startActivity(new Intent(IndexActivity.this, MainActivity.class));
                    finish();
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isFinishing()) {
                        startActivity(new Intent(IndexActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors skip the ad entirely.
                XDLogUtils.d("onError" + e.getMessage());
                Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Downloads the video to start.mp4 in the app's external "Caches" directory. Both preference
     * keys are written only in onComplete, so post() uses the local file only after a download has
     * finished.
     */
    private void download(String fileurl) {
        EasyHttp.download(IndexActivity.this)
                .method(HttpMethod.GET)
                .file(new File(getExternalFilesDir("Caches"), "start.mp4"))
                .url(fileurl).listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {

                    }

                    @Override
                    public void onProgress(File file, int progress) {

                        XDLogUtils.d("onProgress" + progress);

                    }

                    @Override
                    public void onComplete(File file) {
                        SPUtils.getInstance().put("save_startpage_online_videopath", fileurl);
                        SPUtils.getInstance().put("save_startpage_local_videopath", file.getAbsolutePath());
                    }

                    @Override
                    public void onError(File file, Exception e) {

                    }

                    @Override
                    public void onEnd(File file) {

                    }
                }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the timer makes the null checks in the task and the click
        // handlers stop acting. EasyHttp.cancel() is called to stop outstanding requests such as
        // the video download.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        if (null != indexBgvideoview) {
            indexBgvideoview = null;
        }
        EasyHttp.cancel();
    }

    /**
     * Drives the polling below. Both this handler and runable_play are set to null once the cover
     * is hidden, which ends the polling and makes onPrepared skip posting.
     */
    Handler mVideoViewHandler = new Handler();
    /**
     * Re-posts itself with zero delay until playback passes 200 ms. For example, at 150 ms it
     * posts again; at 210 ms it hides viewVideo and then clears itself and the handler.
     */
    Runnable runable_play = new Runnable() {
        public void run() {
            // hide the cover once playback has actually started
            if (null != indexBgvideoview) {
                if (indexBgvideoview.getCurrentPosition() > 200) {
                    LogUtils.d("getCurrentPosition=" + indexBgvideoview.getCurrentPosition());
                    viewVideo.setVisibility(View.GONE);
                }
            }

            if (viewVideo.getVisibility() == View.GONE) {
                runable_play = null;
                mVideoViewHandler = null;
            } else {
                mVideoViewHandler.postDelayed(runable_play, 0);
            }

        }
    };


    /**
     * Plays a local path or a remote URL. The prepared listener mutes both channels and starts the
     * polling. The error listener stops playback and returns true, which marks the error as
     * handled.
     */
    private void initVideoView(String videoUrl) {
        LogUtils.d("videourl" + videoUrl);

        try {
            indexBgvideoview.setVideoURI(Uri.parse(videoUrl));
            indexBgvideoview.start();
            indexBgvideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setVolume(0, 0);
                    //  开始播放
                    mediaPlayer.start();
                    if (null != mVideoViewHandler) {
                        mVideoViewHandler.post(runable_play);
                    }
                }
            });
            indexBgvideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    indexBgvideoview.stopPlayback();

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

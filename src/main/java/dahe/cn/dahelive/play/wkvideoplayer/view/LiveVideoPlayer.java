/*
 * Wraps a Tencent TXVodPlayer that draws into a TXCloudVideoView, and layers over it a bottom
 * MediaController, a top LiveVideoToolbar, a center play button, a loading view, a danmaku view
 * and a cover image. The host starts playback through setPlayUrl or playFileID. Player events come
 * back through mPlayVodListener, which hides the loading view on the first frame and calls
 * onCompletion on end or error. A Timer posts a tick every second to a weakly-referencing handler
 * that refreshes time and seek bar, and a delayed handler message toggles the controls after four
 * seconds. User actions on the bars return through the shared MediaControl into pause, resume and
 * seek, while TXPhoneStateListener pauses on calls and tracks whether the app is in the
 * background.
 */
package dahe.cn.dahelive.play.wkvideoplayer.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.play.wkvideoplayer.model.VideoUrl;
import dahe.cn.dahelive.tools.ImageLoaderUtils;
import dahe.cn.dahelive.tools.MySystemTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：自定义封装的VideoPlayer
 */
public class LiveVideoPlayer extends RelativeLayout {
    private final String TAG = "LiveVideoPlayer";

    private TXCloudVideoView mCloudVideoView;    // demo View
    private TXVodPlayer mTxplayer;             // 视频播放器组建

    private MediaController mMediaController;      // 底部工具栏
    private LiveVideoToolbar mLiveVideoToolbar;    // 顶部工具栏
    private ImageView mPlayImg;
    private View mProgressBarView;                 // 加载中进度条
    private DanmuView mDanmuView;
    private SimpleDraweeView mVieoImg;             //视频底图
    private Timer mUpdateTimer;                    // 定时器(用来控制将要更新界面)
    private MyTimerTask timerTask;

    /**
     * Decides whether touches on the video view are consumed: only EXPAND makes the touch listener
     * return true.
     */
    private MediaController.PageType mCurrPageType = MediaController.PageType.SHRINK;
    private Context mContext;
    /**
     * When false, resetHideTimer returns at once, so the bars stay until tapped away.
     */
    private boolean mAutoHideController = true;
    /**
     * Stays true until setPlayUrl runs; while true, taps on the video do not toggle the controls.
     */
    public boolean isnoplay = true;//界面是否查看过了

    /**
     * The timer task sends MSG_UPDATE_PLAY_TIME each second and resetHideTimer sends
     * MSG_HIDE_CONTROLLER after a delay; the two TV codes reach MyHandler but hit empty branches.
     */
    private static final int MSG_UPDATE_PLAY_TIME = 0x0b;
    private static final int MSG_PLAY_ON_TV_RESULT = 0x0c;
    private static final int MSG_EXIT_FORM_TV_RESULT = 0x0d;
    private static final int MSG_HIDE_CONTROLLER = 0x0a;
    /**
     * Each player owns its handler, created in initView(), so timer ticks and hide messages
     * go to the player that sent them.
     */
    private MyHandler mHandler;
    private OnPlayInfoCallback mOnPlayInfoCallback;

    public void setVideoPlayInfoCallback(OnPlayInfoCallback onPlayInfoCallback) {
        mOnPlayInfoCallback = onPlayInfoCallback;
    }

    public interface OnPlayInfoCallback {
        void onPlayInfoCallback(int param);
    }

    /**
     * Starts playback from an auth builder only; unlike setPlayUrl it neither stops the previous
     * stream nor shows the loading view or starts call listening.
     */
    public void playFileID(TXPlayerAuthBuilder build) {
        if (mTxplayer != null) {
            mTxplayer.startPlay(build);
        }
    }

    /**
     * 暂停播放视频
     */
    public void onPause() {
        // The danmaku view is paused only once it reports prepared; the hide and update timers
        // keep running.
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            mDanmuView.pause();
        }

        if (mTxplayer != null) {
            mTxplayer.pause();
        }

        if (mMediaController != null) {
            mMediaController.setPlayState(MediaController.PlayState.PAUSE);
        }
    }

    /**
     * 视频继续播放
     */
    public void onResume() {
        // Danmaku resumes only if it is prepared and actually paused, so a fresh view is not
        // resumed early.
        if (mDanmuView != null && mDanmuView.isPrepared() && mDanmuView.isPaused()) {
            mDanmuView.resume();
        }

        if (mTxplayer != null) {
            mTxplayer.resume();
        }

        if (mMediaController != null) {
            mMediaController.setPlayState(MediaController.PlayState.PLAY);
        }
    }


    /**
     * Order matters: stopPlay(true) clears the old frame before the new URL starts, and stopListen
     * runs before startListen so the same listener is never added twice to the application's
     * lifecycle callbacks, which would count each activity event twice.
     */
    public void setPlayUrl(String url) {
        isnoplay = false;
        mMediaController.setVisibility(VISIBLE);
        mTxplayer.stopPlay(true);// true代表清除最后一帧画面
        mTxplayer.setAutoPlay(true);
        updatePlayProgress();
        mPhoneListener.stopListen();
        mPhoneListener.startListen();
        mTxplayer.startPlay(url);
        // Passing true gives the loading view a transparent background, so the cover image stays
        // visible until onRenderStart hides it.
        showProgressView(true);

    }

    //Play下一个视频Url
    public void setPlayNextUrl(String videoUrl) {
        // Only switches the stream; controller, loading view, timers and call listening are left
        // as they are.
        mTxplayer.startPlay(videoUrl);

    }

    //更新UI显示（不包括播放进度）
    public void updateUI(String title) {
        mLiveVideoToolbar.udpateTitle(title);
        mMediaController.updateUI();
    }

    //更新UI显示（不包括播放进度）
    public void updateVideoLiveState(String babyState) {
        mLiveVideoToolbar.udpateLiveState(babyState);
        // babyState must not be null; only the exact string "Live" hides the seek bar, and nothing
        // in this class shows it again.
        if (babyState.equals("Live")) {
            mMediaController.setGoneSeekBar();
        }
    }

    public void updateVideoComNum(String babyState) {
        mLiveVideoToolbar.udpateComNum(babyState);
    }

    public void updateVideoLikenum(String babyState) {
        mLiveVideoToolbar.udpateLikeNum(babyState);
    }

    public void setVideoImg(String imgUrl) {
        // This cover image is hidden by onRenderStart once the first video frame arrives.
        ImageLoaderUtils.setImage(mVieoImg, imgUrl);
    }

    private void showSnapWindow(Bitmap bitmap) {
        // Shows the snapshot in a popup under the toolbar at a fixed horizontal offset;
        // outside-touchable plus focusable lets a tap outside dismiss it.
        PopupWindow popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_new_vod_snap, null);
        ((ImageView) root.findViewById(R.id.iv_snap)).setImageBitmap(bitmap);
        popupWindow.setContentView(root);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mLiveVideoToolbar, 1800, 0);
    }

    /**
     * Every constructor funnels into initView, so all views, the player and the handler exist
     * before any public method is called.
     */
    public LiveVideoPlayer(Context context) {
        super(context);
        initView(context);
    }


    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            Log.d(TAG, "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
            // If the app went to the background while loading, playback is paused as soon as it
            // begins; the supported bitrates are sorted ascending before the controller gets them.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                if (mPhoneListener.isInBackground()) {
                    mTxplayer.pause();
                }
                ArrayList items = mTxplayer.getSupportedBitrates();
                Collections.sort(items);//sort ASC
                mMediaController.setDataSource(items);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                onCompletion();
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {

            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                if (mPhoneListener.isInBackground()) {
                    mTxplayer.pause();
                }
                onRenderStart();
            }

            // Negative event codes are errors, shown to the user as a toast with the SDK's
            // message.
            if (event < 0) {
                Toast.makeText(mContext, param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };

    //video is available
    private void onRenderStart() {
        mProgressBarView.setVisibility(GONE);
        mPlayImg.setVisibility(VISIBLE);
        setPlayState(true);
        mVieoImg.setVisibility(GONE);
    }

    /**
     * Timers stop and the controller is forced visible so it cannot be hidden afterwards.
     * getDuration is in seconds, so 12.5 becomes 12500 ms for playFinish. mVideoPlayCallback must
     * be set, as it is used without a null check.
     */
    private void onCompletion() {
        stopUpdateTimer();
        stopHideTimer(true);//防止隐藏不了了
        mMediaController.playFinish((int) (mTxplayer.getDuration() * 1000));
        mVideoPlayCallback.onPlayFinish();
        mPhoneListener.stopListen();
    }


    private VideoPlayCallbackImpl mVideoPlayCallback;

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        this.mVideoPlayCallback = videoPlayCallback;
    }

    //设置当前页面类型
    public void setPageType(MediaController.PageType type) {
        mMediaController.setPageType(type);
        mCurrPageType = type;
    }

    //默认是竖屏，如果视频是横屏的，则强制设置为横屏状态
    public void forceLandscapeMode() {
        mMediaController.forceLandscapeMode();
    }

    //暂停播放
    public void pausePlay(boolean showAndHideController) {
        // With true the controller stays visible and any pending hide is cancelled; with false it
        // is hidden at once.
        mTxplayer.pause();
        setPlayState(false);
        mMediaController.setPlayState(MediaController.PlayState.PAUSE);
        stopHideTimer(showAndHideController);
    }

    //继续播放
    public void goOnPlay() {
        // stopUpdateTimer runs before resetUpdateTimer because the latter always creates a new
        // Timer; without it the old timer would keep sending ticks alongside the new one.
        mTxplayer.resume();
        mMediaController.setPlayState(MediaController.PlayState.PLAY);
        setPlayState(true);
        resetHideTimer();
        stopUpdateTimer();
        resetUpdateTimer();
    }

    //结束播放
    public void onDestroy() {
        // Danmaku is released and nulled so later onPause, onResume and onDanmaku skip it;
        // mTxplayer itself is kept, so calls made after this still reach the player.
        mMediaController.setPlayState(MediaController.PlayState.PAUSE);
        stopHideTimer(true);
        stopUpdateTimer();
        mPhoneListener.stopListen();
        mTxplayer.stopPlay(false); //清除播放端不会播放最后一帧画面
        if (mDanmuView != null) {
            mDanmuView.release();
            mDanmuView = null;
        }
    }

    // 是否自动隐藏功能条
    public boolean isAutoHideController() {
        return mAutoHideController;
    }

    public void setAutoHideController(boolean hideController) {
        mAutoHideController = hideController;
    }

    // 初始化布局文件，并绑定各个控件对象
    private void initView(Context context) {
        // Views are looked up only after inflating into this layout; both bars share one
        // MediaControl, and the controller starts GONE until setPlayUrl shows it.
        mContext = context;
        inflate(context, R.layout.live_video_player_layout, this);
        mCloudVideoView = (TXCloudVideoView) findViewById(R.id.cloud_video_view);
        mMediaController = (MediaController) findViewById(R.id.controller);
        mLiveVideoToolbar = (LiveVideoToolbar) findViewById(R.id.video_live_toolbar);
        mPlayImg = (ImageView) findViewById(R.id.video_live_play_btn);
        mProgressBarView = findViewById(R.id.progressbar);
        mDanmuView = (DanmuView) findViewById(R.id.danmaku_view);
        mVieoImg = (SimpleDraweeView) findViewById(R.id.live_video_img);

        mMediaController.setMediaControl(mMediaControl);
        mLiveVideoToolbar.setMediaControl(mMediaControl);
        mMediaController.setVisibility(GONE);

        mCloudVideoView.setOnTouchListener(mOnTouchVideoListener);

        mPlayImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GONE controller, as left here before setPlayUrl shows it, sends the click to
                // the host's goPlay instead of resuming the player.
                if (mTxplayer.isPlaying()) {
                    pausePlay(true);
                } else {
                    MySystemTool.out("--=------a----" + mMediaController.getVisibility());
                    if (mMediaController.getVisibility() != GONE) {
                        goOnPlay();
                    } else {
                        mVideoPlayCallback.goPlay();
                    }
                }
            }
        });

        // The player is bound to the cloud view and this listener before any start call, so every
        // event reaches mPlayVodListener.
        mTxplayer = new TXVodPlayer(context);
        mTxplayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mTxplayer.setPlayerView(mCloudVideoView);
        mTxplayer.setVodListener(mPlayVodListener);
        mTxplayer.enableHardwareDecode(true);

        // MyHandler is created on the thread running the constructor, so messages sent from the
        // Timer thread are handled on that thread's looper.
        mHandler = new MyHandler(this, mContext);
    }

    public void setPlayState(boolean playing) {
        mPlayImg.setImageResource(playing ? R.drawable.homepage_icon_videopause : R.drawable.homepage_icon_videoplay);
    }

    //好像貌似取的都是/storage/emulated/0 这个文件夹

    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }


    /**
     * The loading view is shown before the URL check, so an empty URL returns with it still
     * visible. A timer is created only when none exists, while the hide timer is always reset.
     */
    private void loadAndPlay(VideoUrl videoUrl, int lastPlayPos) {
        showProgressView(lastPlayPos > 0);
        if (TextUtils.isEmpty(videoUrl.getFormatUrl())) {
            Log.e("TAG", "videoUrl should not be null");
            return;
        }

        if (mUpdateTimer == null) {
            resetUpdateTimer();
        }
        resetHideTimer();

        mTxplayer.startPlay(videoUrl.getFormatUrl());
        mMediaController.setPlayState(MediaController.PlayState.PLAY);
    }

    /**
     * Same timer setup as loadAndPlay but starts no stream; it only marks the controller as
     * playing.
     */
    public void loadVideo() {
        if (mUpdateTimer == null) {
            resetUpdateTimer();
        }
        resetHideTimer();
        mMediaController.setPlayState(MediaController.PlayState.PLAY);
    }


    private void updatePlayTime() {
        // Seconds from the SDK become whole milliseconds, e.g. 65.4 s gives 65400.
        int totalLength = (int) (mTxplayer.getDuration() * 1000);
        int currentLenght = (int) (mTxplayer.getCurrentPlaybackTime() * 1000);

        mMediaController.setPlayProgressTxt(currentLenght, totalLength);
    }

    //处理视频播放进度seekBar
    private void updatePlayProgress() {
        int totalLength = (int) (mTxplayer.getDuration() * 1000);
        int currentLenght = (int) (mTxplayer.getCurrentPlaybackTime() * 1000);
        int bufferLenght = (int) (mTxplayer.getBufferDuration() * 1000);
        // The guard avoids dividing by zero before the duration is known. Example: current 30000
        // ms, buffer 60000 ms, total 120000 ms gives progress 25 and buffer 50.
        if (totalLength > 0) {
            int progress = currentLenght * 100 / totalLength;
            int bufferProgress = bufferLenght * 100 / totalLength;
            mMediaController.setProgressBar(progress, bufferProgress);
        }
    }

    // 显示加载中进度条
    private void showProgressView(Boolean restart) {
        // Hides the play button while loading; restart true uses a transparent background, false a
        // black one that covers the video area.
        mProgressBarView.setVisibility(VISIBLE);
        mPlayImg.setVisibility(GONE);
        if (!restart) {
            mProgressBarView.setBackgroundResource(android.R.color.black);
        } else {
            mProgressBarView.setBackgroundResource(android.R.color.transparent);
        }
    }


    /**
     * 视频主界面窗口点击监听器
     */
    private OnTouchListener mOnTouchVideoListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only ACTION_DOWN toggles, so one tap toggles once whatever moves follow.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isnoplay) {

                } else {
                    showOrHideController(mContext);
                }
            }

            // 如果是横屏状态，旋转屏幕将返回true, 禁止向视频控件传递点击事件;
            // 否则让视频控件消化掉屏幕旋转触摸事件;
            return mCurrPageType == MediaController.PageType.EXPAND ? true : false;
        }
    };

    //控制层和工具栏的显示与隐藏
    private void showOrHideController(Context context) {
        // Each of the three views is toggled by its own visibility. Hiding plays an exit animation
        // and sets GONE only in onAnimationEnd, so the view still reports VISIBLE during it.
        // Showing cancels any attached animation first and rearms the four-second hide. The hide
        // message calls this same method, so auto-hide is a toggle that hides a visible bar.
        if (mMediaController.getVisibility() == VISIBLE) {
            mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            Animation exitAnim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
            exitAnim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mMediaController.setVisibility(GONE);
                }
            });
            mMediaController.startAnimation(exitAnim);


        } else {
            mMediaController.setVisibility(VISIBLE);
            mMediaController.clearAnimation();
            Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
            mMediaController.startAnimation(enterAnim);
            resetHideTimer();
        }
        if (mLiveVideoToolbar.getVisibility() == VISIBLE) {
            Animation exitAnimTop = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            exitAnimTop.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mLiveVideoToolbar.setVisibility(GONE);
                }
            });
            mLiveVideoToolbar.startAnimation(exitAnimTop);
        } else {
            mLiveVideoToolbar.setVisibility(VISIBLE);
            mLiveVideoToolbar.clearAnimation();
            Animation enterAnimTop = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_top);
            mLiveVideoToolbar.startAnimation(enterAnimTop);
        }

        if (mPlayImg.getVisibility() == VISIBLE) {
            Animation exitAnimCenter = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            exitAnimCenter.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mPlayImg.setVisibility(GONE);
                }
            });
            mPlayImg.startAnimation(exitAnimCenter);
        } else {
            mPlayImg.setVisibility(VISIBLE);
            mPlayImg.clearAnimation();
            Animation enterAnimCenter = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_top);
            mPlayImg.startAnimation(enterAnimCenter);
        }
    }

    //一直显示
    private void alwaysShowController() {
        // Cancels the pending hide and shows both bars; the center play button is left as it is.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.setVisibility(VISIBLE);
        mLiveVideoToolbar.setVisibility(VISIBLE);
    }

    //重设计时器
    private void resetHideTimer() {
        // 如果本条功能已关闭，则什么都不做
        if (!isAutoHideController()) {
            return;
        }
        // Removing first keeps at most one hide message queued; 4 * 1000 is 4000 ms.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 4 * 1000);
    }

    //停止隐藏任务
    private void stopHideTimer(boolean showAndHideController) {
        // Cancels the queued hide and any running bar animation, then sets visibility directly
        // with no animation.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.clearAnimation();
        mMediaController.setVisibility(showAndHideController ? VISIBLE : GONE);
    }

    // 启动播放时间更新定时器
    private void resetUpdateTimer() {
        // Creates a fresh Timer each call, so callers must stop the old one first, as goOnPlay
        // does, or check that mUpdateTimer is null, as loadAndPlay and loadVideo do.
        mUpdateTimer = new Timer();
        timerTask = new MyTimerTask(mHandler);
        // 两参数的意义是：让定时器延时0毫秒后开始执行，且每隔1000毫秒执行一次;
        mUpdateTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Nulling mUpdateTimer is what lets the null checks in loadAndPlay and loadVideo create a new
     * timer later.
     */
    private void stopUpdateTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }

    // 静态内部类，不持有外部类的引用，避免内存泄露
    private static class MyTimerTask extends TimerTask {
        private final Handler mTimerHandler;

        MyTimerTask(Handler handler) {
            mTimerHandler = handler;
        }

        @Override
        public void run() {
            mTimerHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
        }
    }

    // 防止内存泄露做法类似
    private static class MyHandler extends Handler {
        private final WeakReference<LiveVideoPlayer> mPlayer;
        private final WeakReference<Context> mContextRef;

        public MyHandler(LiveVideoPlayer player, Context activity) {
            mPlayer = new WeakReference<LiveVideoPlayer>(player);
            mContextRef = new WeakReference<Context>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveVideoPlayer player = mPlayer.get();
            if (player == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_PLAY_TIME) {
                player.updatePlayTime();
                player.updatePlayProgress();
            } else if (msg.what == MSG_HIDE_CONTROLLER) {
                if (mContextRef == null) {
                    return;
                }
                Context context = mContextRef.get();
                if (context != null) {
                    player.showOrHideController(context);
                }
            } else if (msg.what == MSG_PLAY_ON_TV_RESULT) {

            } else if (msg.what == MSG_EXIT_FORM_TV_RESULT) {

            }
        }
    }

    // 事件监听接口
    private MediaControl mMediaControl = new MediaControl();

    /**
     * One instance serves both bars, so toolbar and controller actions reach the same play, seek
     * and callback logic.
     */
    private class MediaControl implements MediaController.MediaControlImpl, LiveVideoToolbar.LiveVideoToolbarImpl {
        @Override
        public void alwaysShowController() {
            LiveVideoPlayer.this.alwaysShowController();
        }

        @Override
        public void onPlayTurn() {
            // Same toggle as the center play button, except a paused player always resumes here
            // and goPlay is never called.
            if (mTxplayer.isPlaying()) {
                pausePlay(true);
            } else {
                goOnPlay();
            }
        }

        @Override
        public void onPageTurn() {
            mVideoPlayCallback.onSwitchPageType();
        }

        @Override
        public void onProgressTurn(MediaController.ProgressState state, int progress) {
            if (mTxplayer == null) {
                return;
            }

            // START cancels the auto-hide while dragging and STOP rearms it; any other state
            // seeks. getDuration is a float in seconds, so 200.0 at progress 30 seeks to 60.0 s.
            if (state.equals(MediaController.ProgressState.START)) {
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            } else if (state.equals(MediaController.ProgressState.STOP)) {
                resetHideTimer();
            } else {
                float time = mTxplayer.getDuration() * progress / 100;
                mTxplayer.seek(time);
                updatePlayTime();
            }
        }

        @Override
        public void onResolutionTurn() {

        }

        @Override
        public void onDanmaku(boolean isOpen) {
            // mDanmuView is null after onDestroy, hence the check.
            if (mDanmuView != null) {
                mDanmuView.toggle(isOpen);
            }
        }

        @Override
        public void onSnapshoot() {
            // The SDK delivers the captured frame to the listener, which shows it in the snapshot
            // popup.
            mTxplayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    showSnapWindow(bitmap);
                }
            });
        }

        @Override
        public void onMoreSetting() {
            // Forwarded to the host; mVideoPlayCallback must have been set.
            mVideoPlayCallback.onMoreSetting();

        }

        @Override
        public void onBack() {
            MySystemTool.out("!!!!!--!!!!!!!---onBack");
            mVideoPlayCallback.onBack();
        }
    }

    /**
     * @func 全局视频播放接口回调
     */
    public interface VideoPlayCallbackImpl {
        void onSwitchPageType();    // 改变页面状态

        void onLoadVideoInfo(VodRspData video); // 加载视频资源

        void onCloseVideo();        // 关闭视频

        void onPlayFinish();        // 视频播放完成回调

        void onBack();          //返回按钮

        void onMoreSetting();

        void goPlay();
    }

    /**
     * 前台检测部分
     */
    private TXPhoneStateListener mPhoneListener = new TXPhoneStateListener(this);

    /**
     * Holds the player weakly; startListen and stopListen delegate to the player's private
     * methods, which register and unregister this very object.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {

        private WeakReference<LiveVideoPlayer> mPlayer;

        public TXPhoneStateListener(LiveVideoPlayer player) {
            mPlayer = new WeakReference<LiveVideoPlayer>(player);
        }

        public void startListen() {
            LiveVideoPlayer player = mPlayer.get();
            if (player != null) {
                player.startListen();
            }
        }

        public void stopListen() {
            LiveVideoPlayer player = mPlayer.get();
            if (player != null) {
                player.stopListen();
            }
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            LiveVideoPlayer player = mPlayer.get();
            if (player != null) {
                // activityCount is passed so an idle call state resumes playback only while the
                // app is not in the background.
                player.onCallStateChange(state, activityCount);
            }
        }

        /**
         * Resumed adds one and stopped takes one away; the field is never reset. Example:
         * listening starts while the activity is already resumed, so the count is 0; stopping
         * makes it -1, which isInBackground reports, and resuming brings it back to 0.
         */
        int activityCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;
            Log.d("LiveVideoPlayer", "onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            Log.d("LiveVideoPlayer", "onActivityStopped" + activityCount);
        }

        boolean isInBackground() {
            return activityCount < 0;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Ringing and off-hook both pause; idle resumes only when activityCount is at least 0.
     */
    private void onCallStateChange(int state, int activityCount) {
        TXVodPlayer player = mTxplayer;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Log.d(TAG, "CALL_STATE_IDLE");
                if (player != null && activityCount >= 0) {
                    player.resume();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "CALL_STATE_RINGING");
                if (player != null) {
                    player.pause();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "CALL_STATE_OFFHOOK");
                if (player != null) {
                    player.pause();
                }
                break;
            default:
                break;
        }
    }

    private void stopListen() {
        // LISTEN_NONE removes the call-state subscription, and the lifecycle callback is
        // unregistered as well, so activity counting stops too.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        MyApplication.getApplication().unregisterActivityLifecycleCallbacks(mPhoneListener);
    }

    private void startListen() {
        MyApplication.getApplication().registerActivityLifecycleCallbacks(mPhoneListener);
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // From API 31 call state needs READ_PHONE_STATE, which is not asked for; the background check still runs.
            e.printStackTrace();
        }
    }

    /**
     * Empty listener so the anonymous subclasses in showOrHideController override only
     * onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}

/*
 * Wraps a video-on-demand player and its on-screen controls in one layout. initView inflates the
 * views, creates the TXVodPlayer, and wires one MediaControl into both the bottom controller and
 * the top toolbar. A host sets a VideoPlayCallbackImpl and then calls setPlayUrl; player events
 * then flow into mPlayVodListener, which drives the spinner, the first-frame display and
 * completion. A one-second Timer posts ticks to MyHandler, which refreshes the time and progress,
 * and the same handler hides the controls after 4000 ms without interaction. TXPhoneStateListener
 * counts activity resumes and stops and pauses or resumes playback on call-state changes; it is
 * registered on each setPlayUrl and dropped on completion or onDestroy.
 */
package dahe.cn.dahelive.view.video.myview.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Field initializers such as mMediaControl, mPlayVodListener, mOnTouchVideoListener and
 * mPhoneListener run after the superclass constructor and before each constructor calls initView,
 * so initView can hand them out already built.
 */
public class VideoPlayer extends RelativeLayout{
    private final String TAG = "LiveVideoPlayer";
    private static final int MSG_UPDATE_PLAY_TIME = 11;
    private static final int MSG_HIDE_CONTROLLER = 10;
    private static final int MSG_PLAY_ON_TV_RESULT = 12;
    private static final int MSG_EXIT_FORM_TV_RESULT = 13;

    /**
     * Kept from the constructor; it is used for animations, toasts, the telephony service lookup
     * and the handler's weak context reference.
     */
    private Context mContext;
    private TXVodPlayer mTxplayer;//视频播放器实例对象
    private TXCloudVideoView mCloudVideoView;//视频播放器的视频画面
    private VideoMediaController mMediaController;
    private VideoToolbar mVideoToolbar;
    private ImageView mPlayImg;
    private TextView mBtnReplay;
    private View mProgressBarView;
    private View mReplayGroup;
    private RoundedImageView mVieoImg; //视频封面展示

    private MyTimerTask timerTask;
    private Timer mUpdateTimer;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    /**
     * Holds the last value given to setPageType. In EXPAND the video surface consumes touches; in
     * SHRINK, the default, they pass on to parent views.
     */
    private VideoMediaController.PageType mCurrPageType = VideoMediaController.PageType.SHRINK;
    private boolean mAutoHideController = true;
    /**
     * True before any URL is set and again after updateUIisFinishEnd. While it is true, taps on
     * the video do not toggle the controls. setPlayUrl sets it false.
     */
    public boolean isnoplay = true;

    /**
     * Owned by this player; initView creates it, so ticks and hide messages reach this player.
     */
    private MyHandler mHandler;

    private OnPlayInfoCallback mOnPlayInfoCallback;

    public void setVideoPlayInfoCallback(OnPlayInfoCallback mOnPlayInfoCallback) {
        this.mOnPlayInfoCallback = mOnPlayInfoCallback;
    }

    public interface OnPlayInfoCallback{
        void onPlayInfoCallback(int webVideoDurationMs);
    }

    /**
     * Pauses only the player. The button icon, the hide countdown and the progress ticks are left
     * as they are.
     */
    public void onPause(){
        if (mTxplayer!=null){
            mTxplayer.pause();
        }
    }
    public void onResume(){
        if (mTxplayer!=null){
            mTxplayer.resume();
        }
    }

    public VideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Views are looked up before listeners and MediaControl are attached to them. The controller
     * starts GONE and becomes visible only when setPlayUrl runs.
     */
    private void initView(Context context) {
        mContext = context;

        //加载xml 布局
        View.inflate(context, R.layout.video_player_layout, this);
        mCloudVideoView = (TXCloudVideoView) findViewById(R.id.cloud_video_view);
        mMediaController = (VideoMediaController) findViewById(R.id.controller);
        mVideoToolbar = (VideoToolbar) findViewById(R.id.video_live_toolbar);
        //暂停播放的按钮
        mPlayImg = (ImageView) findViewById(R.id.video_live_play_btn);
        mBtnReplay = (TextView) findViewById(R.id.video_live_replay);
        mProgressBarView =  findViewById(R.id.progressbar);
        mReplayGroup = findViewById(R.id.video_live_replay_group);
        //视频封面图
        mVieoImg = (RoundedImageView) findViewById(R.id.live_video_img);

        // The controller and the toolbar report user actions to the same MediaControl instance, so
        // play, seek, back and share all end up in one place.
        mMediaController.setMediaControl(mMediaControl);
        mVideoToolbar.setMediaControl(mMediaControl);
        mMediaController.setVisibility(GONE);
        //点击视频播放器的整个区域
        mCloudVideoView.setOnTouchListener(mOnTouchVideoListener);

        // There are three cases. While playing, the player pauses and keeps the controller shown.
        // While paused with the controller visible, playback resumes here. With the controller
        // GONE (before any URL or after finishing), the host is asked through goPlay.
        // mVideoPlayCallback is used without a null check, so it must be set before the button can
        // be clicked.
        mPlayImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTxplayer.isPlaying()){
                    pausePlay(true);
                }else {
                    if (mMediaController.getVisibility()!= GONE){
                        goOnPlay();
                    }else {
                        mVideoPlayCallback.goPlay();
                    }
                }
            }
        });
        mBtnReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting playback is delegated to the host. This also needs mVideoPlayCallback
                // to be set first.
                mVideoPlayCallback.goReplay();
            }
        });
        //初始化播放器
        mTxplayer = new TXVodPlayer(mContext);
        mTxplayer.setRenderMode(1);
        mTxplayer.setPlayerView(mCloudVideoView);
        mTxplayer.setVodListener(mPlayVodListener);
        mTxplayer.enableHardwareDecode(true);
        // The handler uses the default constructor, so it binds to the looper of the thread
        // running this constructor. Timer ticks posted to it from the Timer thread are handled
        // there.
        mHandler = new MyHandler(this, mContext);
    }

    /**
     *  点击视频区域：  显示/隐藏控制栏
     */
    private OnTouchListener mOnTouchVideoListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN toggles, so one tap toggles once instead of again on every move or
            // up event.
            if (event.getAction()== MotionEvent.ACTION_DOWN){
                if (!isnoplay){
                    showOrHideController(mContext);
                }
            }
            // The listener consumes the touch only in EXPAND. In SHRINK it returns false, so
            // parent views still receive the gesture.
            return mCurrPageType == VideoMediaController.PageType.EXPAND;
        }
    };

    private MediaControl mMediaControl = new MediaControl();

   /*
    设置视频播放地址
    */
    public void setPlayUrl(String url) {
        // Clearing isnoplay here is what lets taps on the video toggle the controls from now on.
        isnoplay = false;
        mMediaController.setVisibility(VISIBLE);
        mTxplayer.stopPlay(true); // true代表清除最后一帧画面
        mTxplayer.setAutoPlay(true);
        // This runs right after stopPlay. If getDuration then reports zero, the duration>0 guard
        // inside makes it a no-op.
        updatePlayProgress();     // 更新播放进度
        mTxplayer.startPlay(url); // 设置播放视频源地址
        // Calling stopListen before startListen keeps the lifecycle callback from being registered
        // again on every new URL. A duplicate registration would count each resume and stop twice.
        mPhoneListener.stopListen();
        mPhoneListener.startListen();
        // The spinner uses a transparent background and hides the play button until a first-frame
        // or loading-end event arrives.
        showProgressView(true);   //加载动画显示
    }

    /**
     * 按类型隐藏播放器的部分控件
     */
    public void updateUI(int startType, int endType) {
        // For example, (1,1) hides the seek bar and (1,2) changes nothing. A startType of 2 hides
        // the toolbar's video data, and any other startType, such as 0 or 3, hides the toolbar
        // head.
        if (startType == 1){
            if (endType == 1){
                mMediaController.setHideSeekBar();
            }
        }else if (startType == 2){
            mVideoToolbar.setHideVideoDatas();
        }else {
            mVideoToolbar.setHideHead();
        }
    }

    /**
     * Shows the replay group, hides the play button and controller, and cancels the current tick
     * task. Setting isnoplay then stops taps from toggling controls on the finished video.
     */
    public void updateUIisFinishEnd(){
        mReplayGroup.setVisibility(View.VISIBLE);
        mPlayImg.setVisibility(View.GONE);
        mMediaController.setVisibility(View.GONE);
        mVideoToolbar.setVisibility(View.VISIBLE);
        if (timerTask!=null){
            timerTask.cancel();
        }
        isnoplay = true;// 播放完了 需要赋值给这个
    }

    /**
     * 重新观看
     */
    public void goReplayVideo(){
        // Only hides the replay overlay and shows the toolbar. It starts no playback by itself.
        mReplayGroup.setVisibility(GONE);
        mVideoToolbar.setVisibility(View.VISIBLE);
    }
    /**
     * 设置观看次数
     * @param watchNum 次数
     */
    public void updateWatchNum(String watchNum){
        mVideoToolbar.updateWatchNum(watchNum);
    }

    public void setVideoImg(String img){
        // Center-crop is set before the load, so the loaded cover fills the view and is cropped.
        mVieoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.with ( getContext (),img,  mVieoImg );
    }

    /**
     * 设置头像
     * @param img 地址
     */
    public void setSubscribeImg(String img){
        mVideoToolbar.updateSubscribeImg(img);
    }

    /**
     * 设置用户名
     * @param name
     */
    public void setSubscribeName(String name){
        mVideoToolbar.updateSubscribeName(name);
    }

    /**
     * Swaps the loading state for playback: the spinner and cover image go, and the play button
     * appears with the pause icon.
     */
    private void onRenderStart() {
        mProgressBarView.setVisibility(GONE);
        mPlayImg.setVisibility(VISIBLE);
        setPlayState(true);
        mVieoImg.setVisibility(GONE);
    }
    /**
     * Stops ticks and the hide countdown while leaving the controller visible. It then gives the
     * controller the full length in milliseconds (a getDuration of 95.5 becomes 95500), notifies
     * the host and stops call-state listening.
     */
    private void onCompletion() {  // 视频播放结束
        stopUpdateTimer();
        stopHideTimer(true);
        mMediaController.playFinish((int) (mTxplayer.getDuration() * 1000));
        mVideoPlayCallback.onPlayFinish();// 设置播放完了 显示重新开始
        mPhoneListener.stopListen();// 等你播放完了  我们就停止监听电话的来电
    }


    private ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // If the lifecycle count marks the app as in the background, auto-started playback is
            // paused at once.
            if (event == 2004) {  // 视频开始播放

                LogUtils.d("!!!111");
                if (mPhoneListener.isInBackground()) {
                    mTxplayer.pause();
                }

            }
            else if (event == 2005) {          // 播放进度
                int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                int duration = param.getInt("EVT_PLAY_DURATION_MS");

                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                return;
            }
            else if (event == -2301 || event == 2006
                    || event == -2303) {  // 视频播放结束
                // Both negative codes in this condition also fall through to the toast below after
                // completion handling.
                LogUtils.d("!!!1333");
                onCompletion();
            }
            else if (event == 2007) {  // 视频播放loading
                LogUtils.d("!!!1444");
                // Buffering shows the same transparent spinner used when a URL is first set.
                showProgressView(true);
            }
            else if (event == 2014) {  // 视频播放loading结束
                LogUtils.d("!!!1end444");
                hideProgressView();
            }
            else if (event == 2003) {      // 第一帧画面
                LogUtils.d("!!!15555");
                // Pauses before the first frame is revealed if the app is in the background.
                // onRenderStart then replaces the cover with the video.
                if (mPhoneListener.isInBackground()) {
                    mTxplayer.pause();
                }
                onRenderStart();
            }
            else if (event == 2009) {
                LogUtils.d("!!!16666");
            }
            else if (event == -2305) {
                LogUtils.d("!!!17777");
            }
            else if (event == 2103) {
                LogUtils.d("!!!18888");
            }
            else if (event == -2301) {
                LogUtils.d("!!!1999999");
            }
            // Every negative event shows the player's EVT_MSG text as a short toast, whether or
            // not a branch above matched it.
            if (event < 0) {
                Toast.makeText(mContext, param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };

    /**
     * The play button, replay button, completion handling and toolbar actions all call this
     * callback without null checks, so it must be set before any of them can fire.
     */
    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /**
     * 切换竖屏或者横屏
     * @param type
     */
    public void setPageType(VideoMediaController.PageType type) {
        // The controller is switched and the stored type is updated together, because the stored
        // type decides whether taps on the video are consumed.
        mMediaController.setPageType(type);
        mCurrPageType = type;
    }

    /**
     * 切换横屏模式
     */
    public void forceLandscapeMode() {
        mMediaController.forceLandscapeMode();
    }

    /**
     * 暂停播放
     */
    public void pausePlay(boolean show) {
        // The icon switches to play. The show flag decides whether the controller stays visible,
        // and any pending auto-hide is cancelled either way.
        mTxplayer.pause();
        setPlayState(false);
        stopHideTimer(show);
    }
    /**
     * 开始播放
     */
    public void goOnPlay() {
        // Resuming restarts both the 4000 ms hide countdown and the one-second ticks, so the
        // progress display moves again.
        mTxplayer.resume();
        setPlayState(true);
        resetHideTimer();
        resetUpdateTimer();
    }

    /**
     * Stops the hide countdown (leaving the controller visible) and the ticks, then stops
     * playback, then drops call-state and lifecycle listening. A later setPlayUrl registers
     * listening again.
     */
    public void onDestroy() {
        stopHideTimer(true);
        stopUpdateTimer();
        mTxplayer.stopPlay(false);// 停止播放 false代表不清除最后一帧画面
        mPhoneListener.stopListen();
    }

    /**
     * 自动隐藏控制面板
     * @return
     */
    public boolean isAutoHideController() {
        // When false, resetHideTimer posts nothing, so the controls stay until the user taps. The
        // setter does not remove a countdown that is already pending.
        return mAutoHideController;
    }

    public void setAutoHideController(boolean autoHideController) {
        mAutoHideController = autoHideController;
    }

    /*
            设置按钮显示类型  暂停/播放
       */
    public void setPlayState(boolean isPlaying) {
        // The icon shows the action available next: the pause icon while playing, the play icon
        // otherwise.
        mPlayImg.setImageResource(isPlaying ? R.drawable.homepage_icon_videopause : R.drawable.homepage_icon_videoplay);

    }

    /**
     * Returns the path of the primary external storage root as reported by Environment.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Ticks start only when no Timer exists (stopUpdateTimer nulls it), so repeated calls do not
     * restart the one-second schedule. The hide countdown, however, is restarted on every call.
     */
    public void loadVideo(){
        if (mUpdateTimer==null){
            resetUpdateTimer();
        }
        resetHideTimer();
    }


    private void updatePlayTime(){
        // Player times are multiplied by 1000 to get milliseconds, e.g. 12.3 becomes 12300. They
        // feed only the controller's time label, not the bars.
        int duration = (int) (mTxplayer.getDuration() * 1000);
        int playTime = (int) (mTxplayer.getCurrentPlaybackTime() * 1000);
        mMediaController.setPlayProgressTxt(playTime, duration);
    }

    private void updatePlayProgress(){
        int duration = (int) (mTxplayer.getDuration() * 1000);        // 获取总长度
        int playTime = (int) (mTxplayer.getCurrentPlaybackTime() * 1000);  // 获取当前时长
        int playableDuration = (int) (mTxplayer.getBufferDuration() * 1000); // 获取当前buffer
        // The guard avoids dividing by zero. For example, with a duration of 120000 ms, a position
        // of 30000 ms and a buffer of 60000 ms, the bars get 25 and 50.
        if (duration>0){
            int progress = playTime * 100/duration;
            int secondProgress = playableDuration * 100/duration;
            mMediaController.setProgressBar(progress, secondProgress);
        }
    }

    /**
     * A false value would give a black background. Both calls in this class pass true, which gives
     * the transparent one.
     */
    private void showProgressView(Boolean transparent) {
        mProgressBarView.setVisibility(VISIBLE);
        mPlayImg.setVisibility(View.GONE);
        if (!transparent){
            mProgressBarView.setBackgroundResource(android.R.color.black);
        }else{
            mProgressBarView.setBackgroundResource(android.R.color.transparent);
        }
    }
    private void hideProgressView() {
        mProgressBarView.setVisibility(GONE);
        mPlayImg.setVisibility(VISIBLE);
    }

    /**
     * Each of the three views is toggled separately against its own current visibility, so they
     * can get out of step if one was already hidden.
     */
    private void showOrHideController(Context context) {
        if (mMediaController.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
            // GONE is set only when the exit slide ends. Until then the view still reports
            // VISIBLE, so a second tap during the slide takes this branch again.
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mMediaController.setVisibility(GONE);
                }
            });
            mMediaController.startAnimation(anim);
        }else{
            mMediaController.setVisibility(VISIBLE);
            // Any slide still running is cleared before the enter slide starts, so the two do not
            // overlap.
            mMediaController.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
            mMediaController.startAnimation(anim);
            // Only the controller restarts the 4000 ms countdown, but hideControllerByTimeHandler
            // hides the toolbar and play button too when it fires.
            resetHideTimer();
        }

        if (mVideoToolbar.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mVideoToolbar.setVisibility(GONE);
                }
            });
            mVideoToolbar.startAnimation(anim);
        }else{
            mVideoToolbar.setVisibility(VISIBLE);
            mVideoToolbar.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_top);
            mVideoToolbar.startAnimation(anim);
        }
        // The play button slides with the toolbar, using the same top enter and exit animations.
        if (mPlayImg.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mPlayImg.setVisibility(GONE);
                }
            });
            mPlayImg.startAnimation(anim);
        }else{
            mPlayImg.setVisibility(VISIBLE);
            mPlayImg.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_top);
            mPlayImg.startAnimation(anim);
        }
    }
    /**
     * Empty listener adapter, so the anonymous listeners above override only onAnimationEnd. Their
     * super calls do nothing.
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

    /**
     * Runs when the 4000 ms message fires. It only hides views that are visible and never shows
     * anything.
     */
    private void hideControllerByTimeHandler(Context context) {
        if (mMediaController.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mMediaController.setVisibility(GONE);
                }
            });
            mMediaController.startAnimation(anim);
        }
        if (mVideoToolbar.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mVideoToolbar.setVisibility(GONE);
                }
            });
            mVideoToolbar.startAnimation(anim);
        }
        if (mPlayImg.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mPlayImg.setVisibility(GONE);
                }
            });
            mPlayImg.startAnimation(anim);
        }
    }
    /**
     * Cancels any pending auto-hide and forces both bars visible. The play button's visibility is
     * left as it is.
     */
    private void alwaysShowController() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.setVisibility(VISIBLE);
        mVideoToolbar.setVisibility(VISIBLE);
    }

    /**
     * Removing the old message before posting means repeated calls restart the countdown instead
     * of stacking several hides.
     */
    private void resetHideTimer() {
        if (!isAutoHideController()){
            return;
        }
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 4000);
    }

    /**
     * Clearing the animation stops any running slide, so the visibility set here is the one that
     * ends up shown.
     */
    private void stopHideTimer(boolean showController) {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.clearAnimation();
        mMediaController.setVisibility(showController ? VISIBLE : GONE);
    }
    /**
     * Stopping first ensures only one Timer thread runs. The first tick is immediate (delay 0),
     * then one follows every 1000 ms.
     */
    private void resetUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        timerTask = new MyTimerTask();
        mUpdateTimer.schedule(timerTask, 0,1000);
    }
    /**
     * run executes on the Timer's own thread, so it only posts a message and leaves view updates
     * to the handler's thread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
        }
    }
    /**
     * A cancelled Timer cannot be scheduled again, which is why mUpdateTimer is nulled here and
     * resetUpdateTimer always builds a new one.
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

    /**
     * Receives actions from both the bottom controller and the top toolbar. Most of them are
     * forwarded to the host callback.
     */
    private class MediaControl implements VideoMediaController.MediaControlImpl, VideoToolbar.LiveVideoToolbarImpl {
        @Override
        public void alwaysShowController() {
            VideoPlayer.this.alwaysShowController();
        }
        @Override
        public void onPlayTurn() {
            // This mirrors the play button, except that when not playing it always resumes here
            // and never asks the host.
            if (mTxplayer.isPlaying()){
                pausePlay(true);
            }else{
                goOnPlay();
            }
        }
        @Override
        public void onPageTurn() {
            mVideoPlayCallback.onSwitchPageType();
        }
        @Override
        public void onProgressTurn(VideoMediaController.ProgressState state, int progress) {
            // START cancels the auto-hide so the bar stays visible while the user drags. STOP
            // restarts the countdown. Any other state seeks.
            if (mTxplayer == null) {
                return;
            }
            if (state.equals(VideoMediaController.ProgressState.START)){
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            }else if (state.equals(VideoMediaController.ProgressState.STOP)){
                resetHideTimer();
            }else{
                // Progress is a percentage. For example, a 200-second video at progress 25 gives
                // seek(50.0).
                float time = mTxplayer.getDuration() * progress/100f;
                mTxplayer.seek(time); // 定位用户拖拽进度条
                // Refreshes the label immediately instead of waiting up to one second for the next
                // tick.
                updatePlayTime();
            }
        }
        @Override
        public void onResolutionTurn() {
        }
        @Override
        public void gotoSubscribe() {
            mVideoPlayCallback.gotoSubscribe();
        }

        @Override
        public void onBack() {
            mVideoPlayCallback.onBack();
        }
        @Override
        public void onShare() {
            mVideoPlayCallback.onShare();
        }
    }

    /**
     * Static, and holding only weak references, so queued messages do not keep the view or its
     * context alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<VideoPlayer> mPlayer;
        private final WeakReference<Context> mContextRef;

        public MyHandler(VideoPlayer player, Context contextRef){
            mPlayer = new WeakReference<VideoPlayer>(player);
            mContextRef = new WeakReference<Context>(contextRef);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the player has been collected, the message is dropped.
            final VideoPlayer player = mPlayer.get();
            if (player == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_PLAY_TIME){
                // Each tick refreshes both the time label and the two progress bars.
                player.updatePlayTime();
                player.updatePlayProgress();
            }else if (msg.what == MSG_HIDE_CONTROLLER){
                if (mContextRef == null) {
                    return;
                }
                // The hide is skipped if the context has already been collected.
                Context context = mContextRef.get();
                if (context != null){
                    player.hideControllerByTimeHandler(context);
                }
            }else if (msg.what == MSG_PLAY_ON_TV_RESULT){
            }else if (msg.what == MSG_EXIT_FORM_TV_RESULT){
            }
        }
    }

    /**
     * Host-side hooks. The play button calls goPlay, replay calls goReplay, completion calls
     * onPlayFinish, and MediaControl forwards page, subscribe, back and share actions.
     */
    public interface VideoPlayCallbackImpl {
        void goPlay();
        void goReplay();
        void onSwitchPageType();
        void onPlayFinish();
        void gotoSubscribe();
        void onBack();
        void onShare();
        void onMoreSetting();
    }










    /****************电话 相关的****************/
    private VideoPlayer.TXPhoneStateListener mPhoneListener = new TXPhoneStateListener(this);

    /**
     * Registered both with the telephony service and as Application lifecycle callbacks. It holds
     * the player only weakly, so neither registration keeps the view alive.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {

        private WeakReference<VideoPlayer> mPlayer;
        /**
         * Incremented on each activity resume and decremented on each stop. It starts at 0 and can
         * go negative.
         */
        int activityCount;

        public TXPhoneStateListener(VideoPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        /**
         * Delegates to the player's private startListen, which registers this very object. If the
         * player is gone, it does nothing.
         */
        public void startListen(){//开始来电 监听器
            VideoPlayer player = mPlayer.get();
            if (player != null){
                player.startListen();
            }
        }

        public void stopListen() { // 结束来电 监听器
            VideoPlayer player = mPlayer.get();
            if (player != null) {
                player.stopListen();
            }
        }
        //重写电话监听器的方法
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            VideoPlayer player = mPlayer.get();
            if (player != null) {
                // Passes the current count so that resuming after a call can be skipped while the
                // app is in the background.
                player.onCallStateChange(state, activityCount);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // An activity already resumed before registration is not counted, so the count rises
            // only for later resumes.
            activityCount += 1;
            Log.d("LiveVideoPlayer", "onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // For example, registering while resumed and then stopping gives -1, and the next
            // resume brings it back to 0.
            activityCount -= 1;
            Log.d("LiveVideoPlayer", "onActivityStopped" + activityCount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
        /**
         * Negative means more stops than resumes have been seen since registration. The
         * first-frame and start events use this to pause.
         */
        boolean isInBackground() {
            return activityCount < 0;
        }
    }

    /**
     * Both registrations are dropped, so no call-state or lifecycle callbacks arrive until
     * startListen runs again.
     */
    private void stopListen() { // 结束电话监听器
        ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(mPhoneListener);
    }
    /**
     * The lifecycle callbacks are registered before the telephony call, so background counting
     * works even when the telephony registration throws.
     */
    private void startListen() {// 开始来电  开启电话监听器
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(mPhoneListener); //注册监听生命周期
        try {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE); //注册电话监听器
        } catch (SecurityException e) {
            // READ_PHONE_STATE is not declared: from API 31 call state is refused, the background check still works
            Log.w(TAG, "call state not available", e);
        }
    }
    // 根据电话状态暂停或恢复播放
    private void onCallStateChange(int state, int activityCount) {
        // The player is read once into a local before the switch, and each branch checks it for
        // null before use.
        TXVodPlayer player = mTxplayer;
        switch (state) {
            // 响铃时暂停播放
            case TelephonyManager.CALL_STATE_RINGING: {
                // A ringing call pauses playback regardless of the background count.
                Log.d("LiveVideoPlayer", "CALL_STATE_RINGING");
                if (player != null) {
                    player.pause();
                }
                break;
            }
            // 空闲时恢复播放
            case TelephonyManager.CALL_STATE_IDLE: {
                Log.d("LiveVideoPlayer", "CALL_STATE_IDLE");
                // Resumes only when the count is not negative, i.e. when isInBackground would be
                // false, so ending a call while backgrounded keeps playback paused.
                if (player != null && activityCount >= 0) {
                    player.resume();
                }
                break;
            }
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                Log.d("LiveVideoPlayer", "CALL_STATE_OFFHOOK");
                // An answered or outgoing call pauses playback the same way as ringing.
                if (player != null) {
                    player.pause();
                }
                break;
            }
            default:
                break;
        }
    }
}

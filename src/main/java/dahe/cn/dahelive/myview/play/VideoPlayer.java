/*
 * Wraps a TXVodPlayer in a RelativeLayout that also holds a bottom media controller, a top
 * toolbar, a center play/pause button, a loading view, a cover image and a replay group. A caller
 * passes a URL to setPlayUrl, and player events from mPlayVodListener then drive the loading view,
 * the play icon and completion; completion is reported through VideoPlayCallbackImpl. A one-second
 * Timer posts ticks to MyHandler, which refreshes the time text and progress bar on the handler's
 * thread, while a delayed message hides the controls 4000 ms after they were last shown.
 * TXPhoneStateListener pauses playback during calls and counts activity resumes and stops, so a
 * stream that starts while the app is in the background gets paused.
 */
package dahe.cn.dahelive.myview.play;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.tools.ImageLoaderUtils;
import dahe.cn.dahelive.tools.MySystemTool;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer extends RelativeLayout {
    /**
     * Message codes shared by the timer task, the hide-timer methods and MyHandler; each one
     * selects a branch in handleMessage.
     */
    private static final int MSG_HIDE_CONTROLLER = 10;
    private static final int MSG_UPDATE_PLAY_TIME = 11;
    private static final int MSG_PLAY_ON_TV_RESULT = 12;
    private static final int MSG_EXIT_FORM_TV_RESULT = 13;
    /**
     * Owned by this instance; initView creates it, so hide and tick messages reach this player.
     */
    private MyHandler mHandler;
    private final String TAG = "LiveVideoPlayer";
    /**
     * Starts true, becomes false in setPlayUrl and is set back to true by updateUIisFinishEnd;
     * while it is true, touches on the video don't toggle the controls.
     */
    public boolean isnoplay = true;
    private Context mContext;
    private View mProgressBarView;
    private TXVodPlayer mTxplayer;
    private TXCloudVideoView mCloudVideoView;
    private VideoMediaController mMediaController;
    private VideoToolbar mVideoToolbar;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    private ImageView mPlayImg;
    private TextView mBtnReplay;
    /**
     * Kept in step with the controller by setPageType; the touch listener reads it to decide
     * whether to consume touches.
     */
    private VideoMediaController.PageType mCurrPageType = VideoMediaController.PageType.SHRINK;
    private Timer mUpdateTimer;
    /**
     * Read only by resetHideTimer; when false, the controls are never scheduled to hide.
     */
    private boolean mAutoHideController = true;
    private SimpleDraweeView mVieoImg;
    private View mReplayGroup;
    /**
     * Attached to the video surface in initView; only ACTION_DOWN toggles the controls, and only
     * once playback has been requested.
     */
    private View.OnTouchListener mOnTouchVideoListener = new OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isnoplay) {       //显示控制条
                showOrHideController(mContext);
            }
            // Returning true in EXPAND mode consumes the whole gesture; returning false on
            // ACTION_DOWN in SHRINK mode means the framework sends this listener no further events
            // for that gesture.
            return mCurrPageType == VideoMediaController.PageType.EXPAND;
        }
    };

    /**
     * One instance serves both the controller and the toolbar, so their buttons all route through
     * the same methods.
     */
    private MediaControl mMediaControl = new MediaControl();
    private TXPhoneStateListener mPhoneListener;
    private MyTimerTask timerTask;
    private OnPlayInfoCallback mOnPlayInfoCallback;


    private ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer txLivePlayer, int event, Bundle bundle) {
            Log.d(TAG, "receive event: " + event + ", " + bundle.getString("EVT_MSG"));
            // Events are matched by the numeric codes the player reports; the Chinese notes mark
            // progress, start, end, buffering start, buffering end and first render.
            if (event == 2005) {                      //播放进度

            } else if (event == 2004) {                 //开始
                MySystemTool.out("!!!111");
                // mPhoneListener is created in every constructor before any playback, so this
                // check can't see null; if no activity is resumed, the stream that just started is
                // paused at once.
                if(mPhoneListener.isInBackground()){
                    mTxplayer.pause();
                }
            } else if (event == -2301 || event == 2006 || event == -2303) {           //结束
                MySystemTool.out("!!!1333");
                onCompletion();
            } else if (event == 2007) {                 //开始等待
                MySystemTool.out("!!!1444");
                showProgressView(true);
            } else if (event == 2014) {                 //结束等待
                MySystemTool.out("!!!1end444");
                hideProgressView();
            } else if (event == 2003) {                 //渲染
                MySystemTool.out("!!!15555");
                if(mPhoneListener.isInBackground()){
                    mTxplayer.pause();
                }
                onRenderStart();
            } else if (event == 2009) {
                MySystemTool.out("!!!16666");
            }else if (event == -2305) {
                MySystemTool.out("!!!17777");
            }else if (event == 2103){
                MySystemTool.out("!!!18888");
            }else if (event == -2301){
                MySystemTool.out("!!!1999999");
            }
            // Any negative event code is shown to the user as the message text the player put in
            // the bundle.
            if (event < 0) {
                Toast.makeText(mContext, bundle.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer txLivePlayer, Bundle bundle) {

        }
    };

    public VideoPlayer(Context context) {
        super(context);
        // Each constructor creates the phone listener before initView, so mPhoneListener exists
        // before any call that plays.
        mPhoneListener = new TXPhoneStateListener(this);
        initView(context);

    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPhoneListener = new TXPhoneStateListener(this);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPhoneListener = new TXPhoneStateListener(this);
        initView(context);
    }

    public void setVideoPlayInfoCallback(OnPlayInfoCallback infoCallback) {
        this.mOnPlayInfoCallback = infoCallback;
    }

    /**
     * onPause and onResume only pause and resume the stream; they don't touch timers or the play
     * icon.
     */
    public void onPause() {
        if (mTxplayer != null) {
            mTxplayer.pause();
        }
    }

    public void onResume() {
        if (mTxplayer != null) {
            mTxplayer.resume();
        }
    }


    /**
     * isnoplay becomes false and the controller is shown so touches toggle it; the previous stream
     * is stopped before autoplay is set and the new URL is started.
     */
    public void setPlayUrl(String url) {
        isnoplay = false;
        mMediaController.setVisibility(View.VISIBLE);
        mTxplayer.stopPlay(true);
        mTxplayer.setAutoPlay(true);
        updatePlayProgress();
        mTxplayer.startPlay(url);
        // Calling stop before start removes any earlier registration, so repeated calls don't
        // register the listener twice.
        mPhoneListener.stopListen();
        mPhoneListener.startListen();
        // Shows the loading view with a transparent background; it stays until a buffering-end or
        // render event hides it.
        showProgressView(true);
    }

    /**
     * directType 1 with clickType 1 hides the seek bar, directType 1 with any other clickType does
     * nothing, and any other directType hides the toolbar's data.
     */
    public void updateUI(int directType, int clickType) {
        if (directType == 1) {
            if (clickType == 1) {
                mMediaController.setHideSeekBar();
            }
        } else {
            mVideoToolbar.setHideVideoDatas();
        }
    }

    /**
     * Shows the replay group and hides the play button and controller; the tick task is cancelled,
     * and isnoplay goes back to true so touches stop toggling controls.
     */
    public void updateUIisFinishEnd() {
        mReplayGroup.setVisibility(View.VISIBLE);
        mPlayImg.setVisibility(View.GONE);
        mMediaController.setVisibility(View.GONE);
        mVideoToolbar.setVisibility(View.VISIBLE);

        if (timerTask != null) {
            timerTask.cancel();
        }
        isnoplay = true;
    }

    public void goReplayVideo() {
        mReplayGroup.setVisibility(View.GONE);
        mVideoToolbar.setVisibility(View.VISIBLE);
    }

    public void updateWatchNum(String looksNum) {
        mVideoToolbar.updateWatchNum(looksNum);
    }

    public void setVideoImg(String url) {
        ImageLoaderUtils.setImage(mVieoImg,   url);
    }

    public void setSubscribeImg(String url) {
        mVideoToolbar.updateSubscribeImg(url);
    }

    public void setSubscribeName(String name) {
        mVideoToolbar.updateSubscribeName(name);
    }

    /**
     * Called on the first-render event: the loading view and cover image go away, and the button
     * shows the pause icon because video is now playing.
     */
    private void onRenderStart() {
        mProgressBarView.setVisibility(GONE);
        mPlayImg.setVisibility(VISIBLE);
        setPlayState(true);
        mVieoImg.setVisibility(GONE);
    }

    /**
     * Stops ticks and pending hides, leaves the controller visible, sets it to the finished state
     * with the duration in ms, then notifies the host. mVideoPlayCallback must be set before
     * playback ends.
     */
    private void onCompletion() {
        stopUpdateTimer();
        stopHideTimer(true);
        mMediaController.playFinish((int) (mTxplayer.getDuration()*1000));
        mVideoPlayCallback.onPlayFinish();
        mPhoneListener.stopListen();

    }



    public void setVideoPlayCallback(VideoPlayCallbackImpl playCallback) {
        this.mVideoPlayCallback = playCallback;
    }


    /**
     * Also stores the type, since the touch listener's return value depends on it.
     */
    public void setPageType(VideoMediaController.PageType pageType) {
        mMediaController.setPageType(pageType);
        mCurrPageType = pageType;
    }

    public void forceLandscapeMode() {
        mMediaController.forceLandscapeMode();
    }

    /**
     * The flag decides whether the controller stays visible or is hidden at once; either way no
     * delayed hide stays pending.
     */
    public void pausePlay(boolean isShowController) {
        mTxplayer.pause();
        setPlayState(false);
        stopHideTimer(isShowController);
    }

    /**
     * Re-arms the 4000 ms hide and restarts the one-second tick, which onCompletion and pause
     * don't keep running.
     */
    public void goOnPlay() {
        mTxplayer.resume();
        setPlayState(true);
        resetHideTimer();
        resetUpdateTimer();
    }

    /**
     * Timers and pending hides are cleared before the stream stops, and the phone and lifecycle
     * listeners are unregistered.
     */
    public void onDestroy() {
        stopHideTimer(true);
        stopUpdateTimer();
        mTxplayer.stopPlay(false);
        mPhoneListener.stopListen();
    }


    public boolean isAutoHideController() {
        return mAutoHideController;
    }

    public void setAutoHideController(boolean isAutoHideController) {
        this.mAutoHideController = isAutoHideController;
    }

    /**
     * Layout views are found first, because the listeners and the player set up below refer to
     * them; the controller starts hidden until a URL is set.
     */
    private void initView(Context context) {

        mContext = context;
        inflate(context, R.layout.video_player_layout, this);
        mCloudVideoView = (TXCloudVideoView) findViewById(R.id.cloud_video_view);
        mMediaController = (VideoMediaController) findViewById(R.id.controller);
        mVideoToolbar = (VideoToolbar) findViewById(R.id.video_live_toolbar);
        mPlayImg = (ImageView) findViewById(R.id.video_live_play_btn);
        mBtnReplay = (TextView)findViewById(R.id.video_live_replay);
        mProgressBarView = (View) findViewById(R.id.progressbar);
        mReplayGroup = (View)findViewById(R.id.video_live_replay_group);
        mVieoImg = (SimpleDraweeView) findViewById(R.id.live_video_img);

        mMediaController.setMediaControl(mMediaControl);
        mVideoToolbar.setMediaControl(mMediaControl);

        mMediaController.setVisibility(View.GONE);

        mCloudVideoView.setOnTouchListener(mOnTouchVideoListener);

        // When not playing, the controller's visibility picks the path: visible means a stream is
        // loaded and is resumed, hidden means the host is asked to start playback through goPlay.
        mPlayImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTxplayer.isPlaying()) {
                    pausePlay(true);
                } else {
                    if(mMediaController.getVisibility() != View.GONE) {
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
                mVideoPlayCallback.goReplay();
            }
        });


        mTxplayer = new TXVodPlayer(mContext);
        mTxplayer.setRenderMode(1);
        mTxplayer.setPlayerView(mCloudVideoView);
        mTxplayer.setVodListener(mPlayVodListener);
        mTxplayer.enableHardwareDecode(true);


        // Built after the views exist, because hide messages animate them.
        mHandler = new MyHandler(this, mContext);


    }

    public void setPlayState(boolean isPlay) {
        mPlayImg.setImageResource(isPlay ? R.drawable.homepage_icon_videopause : R.drawable.homepage_icon_videoplay);
    }

    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The tick timer starts only if none is running (stopUpdateTimer nulls it), while the hide
     * timer is always re-armed.
     */
    public void loadVideo() {
        if (mUpdateTimer == null)
            resetUpdateTimer();
        resetHideTimer();
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the UI work to
     * the handler's thread. mHandler belongs to this player, so the tick goes to this player's
     * handler.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
        }
    }

    private void updatePlayTime() {
        // Duration and position are treated as seconds and scaled to ms, e.g. 95.4 s gives 95400.
        int totalMs = (int) (mTxplayer.getDuration()*1000);
        int positionMs = (int) ( mTxplayer.getCurrentPlaybackTime()*1000);
        mMediaController.setPlayProgressTxt(positionMs, totalMs);
    }

    /**
     * Converts position and buffered length to percentages of the duration, with integer division.
     * Example: duration 120.5 s gives 120500 ms, position 30 s gives 30000*100/120500 = 24, buffer
     * 60 s gives 49. Nothing is updated while the duration is 0 or less, which also avoids
     * dividing by zero.
     */
    private void updatePlayProgress() {
        int totalMs = (int) (mTxplayer.getDuration()*1000);
        int positionMs = (int) ( mTxplayer.getCurrentPlaybackTime()*1000);
        int secondaryProgress = (int)(mTxplayer.getBufferDuration()*1000);

        if (totalMs > 0) {
            // positionMs*100 stays within int range only while the position is under 21474836 ms.
            int progressRate = positionMs * 100 / totalMs;
            int secRate = secondaryProgress * 100 / totalMs;
            mMediaController.setProgressBar(progressRate, secRate);
        }
    }

    /**
     * false gives a black background that covers the video, and true a transparent one; every call
     * here passes true.
     */
    private void showProgressView(Boolean isTransparent) {
        mProgressBarView.setVisibility(View.VISIBLE);
        mPlayImg.setVisibility(GONE);
        if (!isTransparent) {
            mProgressBarView.setBackgroundResource(android.R.color.black);
        } else {
            mProgressBarView.setBackgroundResource(android.R.color.transparent);
        }
    }

    private void hideProgressView() {
        mProgressBarView.setVisibility(View.GONE);
        mPlayImg.setVisibility(VISIBLE);
    }


    /**
     * Each of the three views flips on its own current visibility, so views that start out of step
     * move in opposite directions. Exit animations set GONE only when they end, so a tap during an
     * exit still sees VISIBLE and restarts the exit.
     */
    private void showOrHideController(final Context context) {

        if (mMediaController.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mMediaController.setVisibility(View.GONE);
                }
            });
            mMediaController.startAnimation(animation);
        } else {
            mMediaController.setVisibility(View.VISIBLE);
            mMediaController.clearAnimation();
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_bottom);
            mMediaController.startAnimation(animation);
            // Only showing the controller re-arms the automatic hide; hiding by tap leaves no
            // message pending that matters.
            resetHideTimer();
        }

        /***上方*******/
        if (mVideoToolbar.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mVideoToolbar.setVisibility(View.GONE);
                }
            });
            mVideoToolbar.startAnimation(animation);
        } else {
            mVideoToolbar.setVisibility(View.VISIBLE);
            mVideoToolbar.clearAnimation();
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_top);
            mVideoToolbar.startAnimation(animation);
        }


        /** 中间*******/
        if (mPlayImg.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mPlayImg.setVisibility(View.GONE);
                }
            });
            mPlayImg.startAnimation(animation);
        } else {
            mPlayImg.setVisibility(View.VISIBLE);
            mPlayImg.clearAnimation();
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_from_top);
            mPlayImg.startAnimation(animation);
        }
    }

    /**
     * Runs 4000 ms after the last resetHideTimer; unlike showOrHideController it only hides and
     * never shows.
     */
    private void hideControllerByTimeHandler(Context context) {


        if (mMediaController.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_bottom);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mMediaController.setVisibility(View.GONE);
                }
            });
            mMediaController.startAnimation(animation);
        }

        if (mVideoToolbar.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mVideoToolbar.setVisibility(View.GONE);
                }
            });
            mVideoToolbar.startAnimation(animation);
        }

        if (mPlayImg.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_exit_from_top);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mPlayImg.setVisibility(View.GONE);
                }
            });
            mPlayImg.startAnimation(animation);
        }

    }

    /**
     * Cancels any pending hide and shows the controller and toolbar without animation; the play
     * button isn't changed.
     */
    private void alwaysShowController() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.setVisibility(View.VISIBLE);
        mVideoToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Removing first keeps at most one hide message queued, so each call restarts the full 4000
     * ms.
     */
    private void resetHideTimer() {
        if (!isAutoHideController())
            return;

        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 4000);
    }

    /**
     * Cancels the pending hide and any running controller animation, then sets the visibility
     * directly.
     */
    private void stopHideTimer(boolean isShowController) {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.clearAnimation();
        mMediaController.setVisibility(isShowController ? VISIBLE : GONE);
    }

    /**
     * A new Timer and task are made each time, because a cancelled Timer can't schedule again and
     * a TimerTask can't be scheduled twice. Delay 0 with period 1000 gives a tick at once and then
     * one each second.
     */
    private void resetUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        timerTask = new MyTimerTask();
        mUpdateTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * mUpdateTimer is nulled so loadVideo can tell no timer runs; timerTask is cancelled but kept.
     */
    private void stopUpdateTimer() {
        if(timerTask!=null){
            timerTask.cancel();
        }
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }

    /**
     * Reverses startListen: telephony callbacks are switched off and the lifecycle callbacks are
     * removed from the application.
     */
    private void stopListen() {
        TelephonyManager mTelephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        MyApplication.getApplication().unregisterActivityLifecycleCallbacks(mPhoneListener);
    }

    private void startListen() {
        // The lifecycle callbacks are registered first, so the background count works even if the
        // telephony call below throws.
        MyApplication.getApplication().registerActivityLifecycleCallbacks(mPhoneListener);
        TelephonyManager mTelephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // From API 31 call state needs READ_PHONE_STATE, which is not asked for; the background check still runs.
            e.printStackTrace();
        }
    }

    /**
     * 处理电话变化
     * 来电话，暂停播放
     * 空闲，继续播放
     */
    private void onCallStateChange(int state, int activityCount) {
        TXVodPlayer mVideoView = mTxplayer;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Log.d(TAG, "CALL_STATE_IDLE");
                if (mVideoView != null && activityCount >= 0) {
                    mVideoView.resume();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "CALL_STATE_OFFHOOK");
                if (mVideoView != null) {
                    mVideoView.pause();

                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "CALL_STATE_RINGING");
                if (mVideoView != null) {
                    mVideoView.pause();
                }
                break;
        }
    }

    /**
     * Supplied by the host through setVideoPlayCallback; goPlay comes from the play button,
     * goReplay from the replay button, onPlayFinish from onCompletion, and the rest from
     * MediaControl.
     */
    public interface VideoPlayCallbackImpl {

        void goPlay();
        void goReplay();

        /**
         * 切换屏幕：全屏、半屏
         */
        void onSwitchPageType();

        void onPlayFinish();

        void gotoSubscribe();

        void onBack();

        void onMoreSetting();
    }


    /**
     * The empty resolution handler leaves that button with no effect.
     */
    private class MediaControl implements VideoMediaController.MediaControlImpl, VideoToolbar.LiveVideoToolbarImpl {

        @Override
        public void onResolutionTurn() {

        }

        @Override
        public void onBack(){
            MySystemTool.out("!!!!!--!!!!!!!---onBack");
            mVideoPlayCallback.onBack();
        }




        @Override
        public void onPlayTurn() {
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
        public void onProgressTurn(VideoMediaController.ProgressState state, int progress) {
            if (mTxplayer == null) {
                return;
            }
            if (state.equals(VideoMediaController.ProgressState.START)) {
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            } else if (state.equals(VideoMediaController.ProgressState.STOP)) {
                resetHideTimer();
            } else {
                float now = (progress * mTxplayer.getDuration()) / 100;
                mTxplayer.seek(now);

                // Refreshes the time text at once rather than waiting for the next one-second
                // tick.
                updatePlayTime();
            }
        }

        @Override
        public void alwaysShowController() {
            VideoPlayer.this.alwaysShowController();
        }

        @Override
        public void gotoSubscribe() {
            mVideoPlayCallback.gotoSubscribe();
        }
    }


    /**
     * Weak references let the player and context be collected while a delayed message is still
     * queued; handleMessage then does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<VideoPlayer> mPlayer;
        private final WeakReference<Context> mContextRef;

        public MyHandler(VideoPlayer player, Context contextRef) {
            mPlayer = new WeakReference<>(player);
            mContextRef = new WeakReference<>(contextRef);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayer player = mPlayer.get();

            if (player == null) {
                return;
            }
            // Ticks refresh both the time text and the progress bar, in that order.
            if (msg.what == MSG_UPDATE_PLAY_TIME) {
                player.updatePlayTime();
                player.updatePlayProgress();
            } else if (msg.what == MSG_HIDE_CONTROLLER) {
                if (mContextRef == null)
                    return;
                Context context = mContextRef.get();
                // The context is needed to load the exit animations.
                if (context != null)
                    player.hideControllerByTimeHandler(context);
            } else if (msg.what == MSG_PLAY_ON_TV_RESULT) {

            } else if (msg.what == MSG_EXIT_FORM_TV_RESULT) {

            }
        }
    }


    /**
     * No-op adapter so the anonymous listeners above override only onAnimationEnd.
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
     * Holds the player weakly so the system services it is registered with don't keep the view
     * alive; start and stop calls are dropped once the player is gone.
     */
    static class TXPhoneStateListener extends PhoneStateListener
            implements Application.ActivityLifecycleCallbacks {
        private WeakReference<VideoPlayer> mPlayer;
        /**
         * Starts at 0, usually while an activity is resumed, and is never reset by stopListen.
         * Example: when the user leaves the app, a stop brings it to -1 (background); coming back,
         * a resume brings it to 0.
         */
        int activityCount = 0;

        public TXPhoneStateListener(VideoPlayer player) {

            mPlayer = new WeakReference<>(player);
        }

        public void startListen() {
            VideoPlayer videoPlayer = mPlayer.get();
            if (videoPlayer != null) {
                videoPlayer.startListen();
            }
        }

        public void stopListen() {
            VideoPlayer videoPlayer = mPlayer.get();
            if (videoPlayer != null) {
                videoPlayer.stopListen();
            }
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            VideoPlayer videoPlayer = mPlayer.get();
            if (videoPlayer != null) {
                // The current count is passed so the player can tell whether an idle state should
                // resume playback.
                videoPlayer.onCallStateChange(state, activityCount);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        /**
         * Resumes count up and stops count down; the pause and start callbacks don't change the
         * count.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;
            Log.d("LiveVideoPlayer", "onActivityResumed" + activityCount);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            Log.d("LiveVideoPlayer", "onActivityStopped" + activityCount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * True only when stops outnumber resumes since registration; the start and render events
         * use it to pause a stream that opened while the app was in the background.
         */
        boolean isInBackground() {
            return activityCount < 0;
        }
    }


    /**
     * Stored by setVideoPlayInfoCallback.
     */
    public interface OnPlayInfoCallback {

        void onPlayInfoCallback(int index);

    }


}

/*
 * Bottom playback bar for a video player. It inflates the controller layout and shows a seek bar
 * with played and buffered progress, the current and total time, and a full-screen toggle. User
 * input on these views becomes calls on a MediaControlImpl. The player drives the bar the other
 * way through setProgressBar, setPlayProgressTxt, playFinish and the visibility helpers. Seek-bar
 * and click callbacks go straight to the listener, so setMediaControl must run before the user can
 * touch the bar or the expand button.
 */
package dahe.cn.dahelive.view.video.myview.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.video.tools.TCUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**************************************************************
 * Description :视频底部控制栏视图
 **************************************************************/

public class VideoMediaController extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private SeekBar mProgressSeekBar;

    private TextView mTimeTxt1;
    private TextView mTimeTxt2;

    private ImageView mExpandImg;

    /**
     * Receiver of every seek and full-screen event; it is set by setMediaControl and called
     * directly by the listener methods below.
     */
    private MediaControlImpl mMediaControl;

    public enum PlayState {
        PLAY,
        PAUSE
    }

    public enum PageType {
        EXPAND,/*全屏*/
        SHRINK/*正常模式*/
    }

    public enum ProgressState {
        START,
        DOING,
        STOP
    }

    /**
     * Callbacks the hosting player implements; this view itself calls only onPageTurn and
     * onProgressTurn.
     */
    public interface MediaControlImpl {

        void alwaysShowController();

        void onPlayTurn();

        /**
         * 全屏切换:
         */
        void onPageTurn();

        /**
         * 进度条状态切换:
         */
        void onProgressTurn(ProgressState state, int progress);

        /**
         * 多码片切换
         */
        void onResolutionTurn();

    }

    public void setMediaControl(MediaControlImpl mediaControl) {
        this.mMediaControl = mediaControl;
    }

    public VideoMediaController(Context context) {
        super(context);
        initView(context);
    }

    public VideoMediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates with this view as the root, so the children are attached here and findViewById can
     * find them before initData wires the listeners.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.video_media_controller, this);
        mProgressSeekBar = (SeekBar) findViewById(R.id.media_controller_progress);
        mTimeTxt1 = (TextView) findViewById(R.id.time_pos);
        mTimeTxt2 = (TextView) findViewById(R.id.time_duration);
        mExpandImg = (ImageView) findViewById(R.id.expand);
        initData();
    }

    private void initData() {
        mProgressSeekBar.setOnSeekBarChangeListener(this);
        mExpandImg.setOnClickListener(this);
        // Starts in normal, non-full-screen mode, so the expand button is visible by default.
        setPageType(PageType.SHRINK);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatPlayTime(long duration) {

        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(new Date(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic updates from setProgressBar also fire this callback with fromUser false;
        // filtering them keeps the player from seeking to the position it just reported.
        if (fromUser)  //用户改变才执行
            mMediaControl.onProgressTurn(ProgressState.DOING, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // START and STOP mark the two ends of a drag and carry 0; only DOING passes the real thumb
        // position.
        mMediaControl.onProgressTurn(ProgressState.START, 0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mMediaControl.onProgressTurn(ProgressState.STOP, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expand:
                mMediaControl.onPageTurn();
                break;
        }
    }

    /**
     * 强制锁死全屏模式:
     */
    public void forceLandscapeMode() {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the bar does not
        // shift.
        mExpandImg.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置进度条进度:
     */
    public void setProgressBar(int progress, int secondProgress) {
        // Both values are clamped to 0..100 before use, so 130 becomes 100 and -5 becomes 0.
        progress = progress < 0 ? 0 : progress;//当前时间
        progress = progress > 100 ? 100 : progress;

        secondProgress = secondProgress < 0 ? 0 : secondProgress;//缓冲时间
        secondProgress = secondProgress > 100 ? 100 : secondProgress;

        mProgressSeekBar.setProgress(progress);
        mProgressSeekBar.setSecondaryProgress(secondProgress);
    }

    /**
     * 设置页面类型:
     */
    public void setPageType(PageType type) {
        // In full-screen the expand button is removed with GONE; any other type shows it again.
        if (type.equals(PageType.EXPAND))
            mExpandImg.setVisibility(View.GONE);
        else
            mExpandImg.setVisibility(View.VISIBLE);
    }

    //设置视频播放当前时间
    public void setPlayProgressTxt(int pos, int duration) {
        // pos and duration are in milliseconds, and integer division to whole seconds drops the
        // fraction, so 65900 ms is formatted as 65 seconds.
        mTimeTxt1.setText(TCUtils.formattedTime(pos / 1000));
        mTimeTxt2.setText(TCUtils.formattedTime(duration / 1000));
    }

    //视频播放完成
    public void playFinish(int duration) {
        // Puts the thumb back at the start and the position text at zero, while the total time is
        // rewritten from duration; the buffered progress is left as it was.
        mProgressSeekBar.setProgress(0);
        setPlayProgressTxt(0, duration);
    }

    //直播隐藏
    public void setHideSeekBar() {
        // The seek bar and both time labels keep their layout space with INVISIBLE; the expand
        // button is not touched.
        mProgressSeekBar.setVisibility(INVISIBLE);
        mTimeTxt1.setVisibility(INVISIBLE);
        mTimeTxt2.setVisibility(INVISIBLE);
    }
}

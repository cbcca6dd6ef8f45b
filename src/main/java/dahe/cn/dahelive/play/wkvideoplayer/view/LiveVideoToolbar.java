/*
 * Shows a live video's top bar by inflating its layout and keeping references to the title,
 * live-state, comment-count and like-count text views. Taps on the more and back buttons are
 * passed to a callback set through setMediaControl, which must be set before any tap because
 * onClick calls it without a null check. The update methods write strings into the text views.
 */
package dahe.cn.dahelive.play.wkvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dahe.cn.dahelive.R;

public class LiveVideoToolbar extends FrameLayout implements View.OnClickListener {
    private ImageView mMoreBtn, mBackBtn;
    private TextView mTitle;
    private TextView mLiveState, mComNum, mLikeNum;
    /**
     * Receives the button callbacks and stays null until setMediaControl is called.
     */
    private LiveVideoToolbarImpl mLiveVideoToolbarImpl;

    public void setMediaControl(LiveVideoToolbarImpl mediaController) {
        mLiveVideoToolbarImpl = mediaController;
    }

    public LiveVideoToolbar(Context context) {
        super(context);
        initView(context);
    }

    public LiveVideoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LiveVideoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * All three constructors call this, and inflating into this frame makes the views below
     * findable as its children.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.live_video_toolbar, this);
        mMoreBtn = findViewById(R.id.menu_more);
        mBackBtn = findViewById(R.id.back_pl);
        mTitle = findViewById(R.id.title);

        mLiveState = findViewById(R.id.lvt_txt_livestate);
        mComNum=findViewById(R.id.lvt_txt_comm_num);
        mLikeNum=findViewById(R.id.lvt_txt_like_num);
        // Only these two views use this listener, so onClick sees only their ids.
        mMoreBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);

        initData();
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_more:
                mLiveVideoToolbarImpl.onMoreSetting();
                break;
            case R.id.back_pl:
                mLiveVideoToolbarImpl.onBack();
                break;
            default:
                break;
        }
    }

    /**
     * The null check skips the write if the layout lookup found no matching view.
     */
    public void udpateTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void udpateLiveState(String filetype) {
        if (mLiveState != null) {
            mLiveState.setText(filetype);
        }
    }

    public void udpateComNum(String cnum) {
        if (mComNum != null) {
            mComNum.setText(cnum);
        }
    }

    public void udpateLikeNum(String lnum) {
        if (mLikeNum!= null) {
            mLikeNum.setText(lnum);
        }
    }


    /**
     * The toolbar itself calls only onBack and onMoreSetting.
     */
    public interface LiveVideoToolbarImpl {

        void onBack();

        void onDanmaku(boolean show);

        void onMoreSetting();

        void onSnapshoot();

    }

}

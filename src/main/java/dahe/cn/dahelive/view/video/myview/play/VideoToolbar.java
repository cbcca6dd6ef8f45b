/*
 * Top overlay for the video player, inflated from the toolbar layout. It holds back and share
 * buttons, the subscription's avatar and name, a viewer count and a link to the subscription, and
 * it forwards taps to a LiveVideoToolbarImpl. The host sets that callback with setMediaControl and
 * pushes text and images in through the update methods. The two hide methods trim the toolbar for
 * replays or remove it entirely.
 */
package dahe.cn.dahelive.view.video.myview.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;

/**************************************************************
 * Description :视频中的操作的工具
 **************************************************************/

public class VideoToolbar extends FrameLayout implements View.OnClickListener {

    private ImageView mBackBtn;
    private ImageView mShareImg;
    private RoundedImageView mSubscribeHead;
    private TextView mSubscribeName;
    private TextView mWatchNum;
    private LinearLayout mGoToSubscribe;

    /**
     * Optional receiver of the three button taps; every click path checks it for null, so taps
     * made before it is set are ignored.
     */
    private LiveVideoToolbarImpl mLiveVideoToolbarImpl;
    /**
     * Holds the value View.inflate returns when it is given a root, which is this toolbar itself,
     * not the inflated child layout.
     */
    private View view;

    public void setMediaControl(LiveVideoToolbarImpl liveVideoToolbarImpl) {
        this.mLiveVideoToolbarImpl = liveVideoToolbarImpl;
    }

    public VideoToolbar(Context context) {
        super(context);
        initView(context);
    }

    public VideoToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public VideoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.video_toolbar, this);
        mBackBtn = (ImageView) findViewById(R.id.vtoolbar_back);//返回按钮
        mShareImg = (ImageView) findViewById(R.id.share_img);//分享
        mSubscribeHead = (RoundedImageView) findViewById(R.id.vtoolbar_subscribe_headimg);//图像
        mSubscribeName = (TextView) findViewById(R.id.vtoolbar_subscribe_name);//订阅名称
        mWatchNum = (TextView) findViewById(R.id.vtoolbar_watchnum);//观看人
        mGoToSubscribe = (LinearLayout) findViewById(R.id.vtoolbar_goto_subscribe);//前往订阅
        initData();
    }

    private void initData() {
        mBackBtn.setOnClickListener(this);
        mShareImg.setOnClickListener(this);
        // Only these three views get click listeners, so onClick needs no default case.
        mGoToSubscribe.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.vtoolbar_back:
                if (mLiveVideoToolbarImpl != null)
                    mLiveVideoToolbarImpl.onBack();
                break;
            case R.id.share_img:
                if (mLiveVideoToolbarImpl != null)
                    mLiveVideoToolbarImpl.onShare();
                break;
            case R.id.vtoolbar_goto_subscribe:
                if (mLiveVideoToolbarImpl != null)
                    mLiveVideoToolbarImpl.gotoSubscribe();
                break;
        }
    }

    public void updateSubscribeImg(String imgurl) {
        // The image is loaded through GlideUtils with the view's own context; the null check only
        // skips the call when the view was not found in the layout.
        if (mSubscribeHead != null)
            GlideUtils.with(getContext(), imgurl, mSubscribeHead);
    }

    public void updateSubscribeName(String subscribeName) {
        if (mSubscribeName != null)
            mSubscribeName.setText(subscribeName);
    }

    public void updateWatchNum(String num) {
        if (mWatchNum != null)
            mWatchNum.setText(num);
    }

    public interface LiveVideoToolbarImpl {
        void onShare();

        void onBack();

        void gotoSubscribe();
    }

    //回放隐藏一些控件
    public void setHideVideoDatas() {
        // For replays the viewer count and the subscribe link go away with GONE, while the back
        // and share buttons, the avatar and the name stay.
        mWatchNum.setVisibility(GONE);
        mGoToSubscribe.setVisibility(GONE);
    }

    public void setHideHead() {
        // Because view is the toolbar itself, this line hides the whole toolbar; the listed
        // children are also set GONE, so they stay hidden if the toolbar is shown again later.
        view.setVisibility(GONE);
        mWatchNum.setVisibility(GONE);
        mGoToSubscribe.setVisibility(GONE);
        mBackBtn.setVisibility(GONE);
        mShareImg.setVisibility(GONE);
    }
}

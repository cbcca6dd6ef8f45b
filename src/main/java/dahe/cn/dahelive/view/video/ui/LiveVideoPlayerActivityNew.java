/*
 * Plays one live room, identified by the studio_id intent extra. initViewsAndEvents finds the
 * views, attaches the player callback and requests the room info. On success, initData fills the
 * header, builds the tab pages and the replay address array, configures the player and calls play.
 * livePlayModel, addressone and playnownum are shared by play, the player callback and the
 * subscribe logic: play starts either the live stream or the first replay segment, and
 * onPlayFinish walks through the remaining segments. onClick, gotoSubscribe and onShare return
 * early while livePlayModel is null, and subscribe state changes locally only after the server
 * accepts the change.
 */
package dahe.cn.dahelive.view.video.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.ShareDialog;
import dahe.cn.dahelive.model.LiveChatChannelModel;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.video.adapter.LiveVideoPlayerViewPagerAdapter;
import dahe.cn.dahelive.view.video.model.LivePlayModel;
import dahe.cn.dahelive.view.video.myview.play.VideoMediaController;
import dahe.cn.dahelive.view.video.myview.play.VideoPlayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间（新版）：播放器、订阅号、直播厅/互动/讨论区标签页
 */
public class LiveVideoPlayerActivityNew extends NewBaseActivity {

    private VideoPlayer mLiveVideoPlayer;
    private TextView mTxtTitle;
    private LinearLayout mLinearSub;
    private ImageView mImgSubhead;
    private TextView mTxtSubsName;
    private TextView mTxtSubsNum;
    private TextView mTxtSubsState;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewpager;

    private String studio;    //直播间id
    /**
     * Null until getStudioInfo succeeds; it is set only there and then updated by subscribe.
     */
    private LivePlayModel livePlayModel;
    /**
     * Built by initData from the comma-separated field with empty pieces dropped, and left empty
     * when the field is empty.
     */
    private String[] addressone;    //回放地址
    /**
     * Index of the next segment to play, not the current one: after play starts segment 0 it holds
     * 1.
     */
    private int playnownum = 0;    //回放地址下标

    @Override
    public int getLayoutId() {
        return R.layout.activity_livevideoplayer_new;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        mLiveVideoPlayer = findViewById(R.id.livevp_livevideoplayer);
        mTxtTitle = findViewById(R.id.liveplayer_txt_title);
        mLinearSub = findViewById(R.id.liveplayer_linear_sub);
        mImgSubhead = findViewById(R.id.liveplayer_img_subscribeimg);
        mTxtSubsName = findViewById(R.id.liveplayer_txt_type_sub_name);
        mTxtSubsNum = findViewById(R.id.liveplayer_txt_type_sub_total_number);
        mTxtSubsState = findViewById(R.id.liveplayer_txt_substate);
        mTabLayout = findViewById(R.id.liveplayer_mTabLayout);
        mViewpager = findViewById(R.id.liveplayer_viewpager);
        mLiveVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);

        studio = getIntent().getStringExtra("studio_id");
        getStudioInfo();
    }

    /**
     * 获取直播间信息
     */
    private void getStudioInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("studio_id", studio);
        object.addProperty("user_id", BaseApplication.getUserId_2());
        RetrofitManager.getService().getStudioInfo("YOUR_API_KEY", object.toString())
                .compose(RxThreadUtils.<XDResult<LivePlayModel>>observableToMain())
                .subscribe(new Observer<XDResult<LivePlayModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<LivePlayModel> result) {
                        // Requires both state 1 and non-null data. Otherwise nothing is filled in,
                        // play is never called, and only a toast appears.
                        if (result.getState() == 1 && result.getData() != null) {
                            livePlayModel = result.getData();
                            initData(livePlayModel);
                        } else {
                            ToastUtils.showShort(mContext, "直播间信息获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(mContext, "直播间信息获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 数据填充
     */
    private void initData(LivePlayModel data) {
        mTxtTitle.setText(data.getStudio_name());
        // A subscribe_id of 0 means there is no linked account, so the whole subscribe row is
        // hidden and updateSubState is not called.
        if (data.getSubscribe_id() != 0) {
            mTxtSubsName.setText(data.getSubscribe_name());
            GlideUtils.with(mContext, data.getSubscribe_img(), mImgSubhead);
            updateSubState();
        } else {
            //隐藏订阅控件
            mLinearSub.setVisibility(View.GONE);
        }

        //直播厅标签、自定义互动标签按开关加入，讨论区总在最后
        List<LiveChatChannelModel> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Pages are added in order. Both flags at 1 give three pages with showtype 1, 3, 2, while
        // both at 0 leave only the discussion page.
        if (data.getIs_open_live_tab() == 1) {
            LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
            liveChatChannelModel.setShowtype(1);
            fragmentList.add(liveChatChannelModel);
            titles.add("直播厅");
        }
        if (data.getCustomOpen() == 1) {
            LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
            liveChatChannelModel.setShowtype(3);
            liveChatChannelModel.setShowurl(data.getCustomUrl());
            fragmentList.add(liveChatChannelModel);
            titles.add(data.getCustomName());
        }
        LiveChatChannelModel discuss = new LiveChatChannelModel();
        discuss.setShowtype(2);
        fragmentList.add(discuss);
        titles.add("讨论区");
        mViewpager.setAdapter(new LiveVideoPlayerViewPagerAdapter(getSupportFragmentManager(), fragmentList, data.getStudio_id(), data.getStudiouser()));
        // The limit equals the page count, so every page stays alive and switching tabs does not
        // destroy any of them.
        mViewpager.setOffscreenPageLimit(fragmentList.size());
        // Titles were collected in the same order as fragmentList, so each tab label matches its
        // page.
        mTabLayout.setViewPager(mViewpager, titles.toArray(new String[0]));

        //回放地址以逗号分隔
        List<String> address = new ArrayList<>();
        if (!CommonUtils.isEmpty(data.getPushed_back_flow_end())) {
            // Empty pieces are skipped, so "a,,b" yields [a, b]; with no field at all, addressone
            // ends up as an empty array rather than null.
            for (String s : data.getPushed_back_flow_end().split(",")) {
                if (!s.equals("")) {
                    address.add(s);
                }
            }
        }
        addressone = address.toArray(new String[0]);

        mLiveVideoPlayer.updateUI(1, data.getLive_state());
        mLiveVideoPlayer.setVideoImg(data.getStudio_picture());    //播放页封面
        mLiveVideoPlayer.setSubscribeImg(data.getSubscribe_img());    //作者头像
        mLiveVideoPlayer.setSubscribeName(data.getSubscribe_name());    //作者名字
        mLiveVideoPlayer.updateWatchNum(data.getUser_num() + "人参与");
        play();
    }

    /**
     * 直播中播直播流，已结束从第一段回放播起
     */
    private void play() {
        if (livePlayModel == null) {
            return;
        }
        // live_state 1 plays the live address. Any other state plays replay segments when there
        // are some; otherwise nothing starts.
        if (livePlayModel.getLive_state() == 1) {
            mLiveVideoPlayer.setPlayUrl(livePlayModel.getStudio_broadcast_address());
            mLiveVideoPlayer.loadVideo();
        } else if (addressone.length > 0) {
            // Starts again from the first segment on every call, which goReplay relies on; the
            // index then points at the next segment for onPlayFinish.
            playnownum = 0;
            mLiveVideoPlayer.setPlayUrl(addressone[playnownum]);
            mLiveVideoPlayer.loadVideo();
            playnownum++;
        }
    }

    private void updateSubState() {
        // Reads count and follow state from livePlayModel, so it must run after the model has been
        // updated, as subscribe does.
        mTxtSubsNum.setText(livePlayModel.getTotal_number() + "订阅");
        if (livePlayModel.getIs_follow() == 1) {
            mTxtSubsState.setText("已订阅");
            mTxtSubsState.setBackgroundResource(R.drawable.shape_livevideoplay_followhost_bg);
        } else {
            mTxtSubsState.setText("订阅");
            mTxtSubsState.setBackgroundResource(R.drawable.shape_livevideoplay_unfollowhost_bg);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until the room info has loaded.
        if (livePlayModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.liveplayer_txt_substate:
                //订阅/取消订阅，未登录先登录
                if (!BaseApplication.isLogin()) {
                    startLogin(mContext, LoginNewActivity.class);
                    return;
                }
                // A followed room (is_follow not 0) sends type 2 to unsubscribe; is_follow 0 sends
                // type 1 to subscribe.
                subscribe(livePlayModel.getIs_follow() == 0 ? 1 : 2);
                break;
            case R.id.live_btn_isyy_share:
                share();
                break;
        }
    }

    /**
     * type 1 订阅，2 取消订阅
     */
    private void subscribe(final int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", BaseApplication.getUserId_2());
        jsonObject.addProperty("communityId", livePlayModel.getSubscribe_id());
        jsonObject.addProperty("type", type);
        RetrofitManager.getService().subscriptionFollow("YOUR_API_KEY", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<XDResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult result) {
                        if (result.getState() == 1) {
                            // Local state changes only on server state 1, and the count moves by
                            // one: 120 subscribers becomes 121 after subscribing or 119 after
                            // cancelling.
                            livePlayModel.setIs_follow(type == 1 ? 1 : 0);
                            livePlayModel.setTotal_number(livePlayModel.getTotal_number() + (type == 1 ? 1 : -1));
                            updateSubState();
                        } else {
                            // Type 2 shows the cancel-failed message; any other type shows the
                            // subscribe-failed message.
                            ToastUtils.showShort(mContext, type == 2 ? "取消订阅失败" : "订阅失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(mContext, type == 2 ? "取消订阅失败" : "订阅失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void share() {
        // The share address is a fixed base plus the room id; the dialog also gets the title,
        // cover, channel name and a trailing 0 whose meaning ShareDialog defines.
        ShareDialog.newInstance("https://zb.newslive.example/live_ssm/h5/zhiboting?studio_id=" + livePlayModel.getStudio_id(),
                livePlayModel.getStudio_name(), livePlayModel.getStudio_picture(), livePlayModel.getChannel_name(), 0)
                .show(getSupportFragmentManager(), "share");
    }

    private VideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new VideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void goPlay() {
            play();
        }

        @Override
        public void goReplay() {
            // play resets the replay index before the player's own replay step, so a replay begins
            // again at segment 0.
            play();
            mLiveVideoPlayer.goReplayVideo();
        }

        @Override
        public void onSwitchPageType() {
            // Toggles between landscape with expanded controls and portrait with shrunk controls,
            // based on the orientation currently requested.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mLiveVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mLiveVideoPlayer.setPageType(VideoMediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            //回放播完一段接着播下一段
            if (livePlayModel.getLive_state() == 0 && playnownum < addressone.length) {
                mLiveVideoPlayer.setPlayUrl(addressone[playnownum]);
                mLiveVideoPlayer.loadVideo();
                playnownum++;
            } else {
                mLiveVideoPlayer.updateUIisFinishEnd();
            }
        }

        @Override
        public void gotoSubscribe() {
            // Without a linked account there is nothing to open; the id is passed as a string
            // extra.
            if (livePlayModel == null || livePlayModel.getSubscribe_id() == 0) {
                return;
            }
            Intent intent = new Intent(mContext, SubscribeDetailsActivity.class);
            intent.putExtra("id", livePlayModel.getSubscribe_id() + "");
            intent.putExtra("title", livePlayModel.getSubscribe_name());
            intent.putExtra("img_url", livePlayModel.getSubscribe_img());
            startActivity(intent);
        }

        @Override
        public void onBack() {
            // Back first leaves landscape, and only in portrait does it close the activity.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mLiveVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onShare() {
            if (livePlayModel != null) {
                share();
            }
        }

        @Override
        public void onMoreSetting() {
            // The more-settings action does the same as share, including the null check.
            onShare();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The player's lifecycle follows the activity's, with each step forwarded after the super
        // call.
        mLiveVideoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLiveVideoPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLiveVideoPlayer.onDestroy();
    }

}

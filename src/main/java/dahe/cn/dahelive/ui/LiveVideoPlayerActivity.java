/*
 * Runs a live-room screen that plays either a live stream or a list of replay segments and reports
 * chat activity around the player. onCreate reads the room and user details, calls
 * logic.joinIMChatRoom and then post(studio); the reply fills livePlayModel and calls initData,
 * which builds the subscription bar, the tabs and the first playback choice. livePlayModel,
 * addressone and playnownum are shared by initData, fristplay and the player callback, which
 * together step through replay segments in order. Incoming IM messages, group tips and local
 * broadcasts update the viewer, comment and like counters. Text or images the user sends go out
 * through logic and are then rebroadcast locally as JSON, on intentB or intentA depending on the
 * sender's group role. A delayed ad request, a subscribe toggle and a gift request are separate
 * HTTP posts.
 */
package dahe.cn.dahelive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.LiveVideoPlayerViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.GiftListItemModel;
import dahe.cn.dahelive.model.LiveChatChannelModel;
import dahe.cn.dahelive.model.LivePlayModel;
import dahe.cn.dahelive.view.video.model.OneDescussionModel;
import dahe.cn.dahelive.myview.GiftChooseDialogFragment;
import dahe.cn.dahelive.myview.ShareBottomDialog;
import dahe.cn.dahelive.myview.ThumbUpLayout;
import dahe.cn.dahelive.myview.UserSendMyDialogFragment;
import dahe.cn.dahelive.view.video.myview.play.VideoMediaController;
import dahe.cn.dahelive.view.video.myview.play.VideoPlayer;
import dahe.cn.dahelive.play.wkvideoplayer.util.DensityUtil;
import dahe.cn.dahelive.view.video.tools.DateUtils;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 文件描述：直播预览的页面
 */

public class LiveVideoPlayerActivity extends BaseActivity implements Runnable, UserSendMyDialogFragment.OnTextSendListener, GiftChooseDialogFragment.OnTextSendListener {
    private static final String TAG = "LiveVideoPlayerActivity";

    /**
     * Gets mVideoPlayCallback in onCreate. Every playback path in this class sets a URL on it and
     * then calls loadVideo.
     */
    @ViewInject(R.id.livevp_livevideoplayer)    //当前播放器
            VideoPlayer mLiveVideoPlayer;
    @ViewInject(R.id.liveplayer_mTabLayout)    //tab
    private SlidingTabLayout mTabLayout;
    @ViewInject(R.id.liveplayer_viewpager)    //viewpager
    private ViewPager mViewpager;
    @ViewInject(R.id.liveplayer_thumbup)    //点赞控件
    private ThumbUpLayout mThumbUp;
    @ViewInject(R.id.liveplayer_txt_ctime)    //监听倒计时显示的控件
    private TextView mTxtCTime;
    @ViewInject(R.id.liveplayer_txt_ctimename)    //监听倒计时显示的控件
    private TextView mTxtCTimename;
    @ViewInject(R.id.liveplayer_img_ad)    //广告控件
    private ImageView mImglivead;
    @ViewInject(R.id.liveplayer_img_adclose)    //广告控件
    private ImageView mImgcloselivead;
    @ViewInject(R.id.superGroup)    //装聊天室第一个标签父控件
    private RelativeLayout superGroup;
    @ViewInject(R.id.liveplayer_img_subscribeimg)    //订阅图标
    private ImageView mImgSubhead;
    @ViewInject(R.id.liveplayer_txt_substate)    //订阅状态
    private TextView mTxtSubsState;
    @ViewInject(R.id.liveplayer_linear_sub)    //订阅栏Linear
    private LinearLayout mLinearisSubscri;
    @ViewInject(R.id.liveplayer_txt_type_sub_total_number)    //订阅总人数
    private TextView mTxtSubsNum;
    @ViewInject(R.id.liveplayer_txt_type_sub_name)    //订阅号名称
    private TextView mTxtSubsName;
    @ViewInject(R.id.liveplayer_linear_isyy)    //如果是预约进入
    private LinearLayout mLinearisyy;
    /**
     * onCreate measures this bar once and uses its height as the ViewPager's bottom margin, so the
     * pages end above the send controls.
     */
    @ViewInject(R.id.liveplayer_sendgroup)    //监听底部控件们的高度
    private LinearLayout mLinearisSendgroup;

    private SharedPreferences shared;
    private Thread mThread;
    /**
     * initData picks one of these arrays. The number of titles must match the number of
     * LiveChatChannelModel entries it builds in the same branch, because both go to the ViewPager
     * and the tab strip together.
     */
    private String[] onetabname = new String[]{"讨论组"};    //根据情况选定tab
    private String[] twotabname = new String[]{"直播厅", "讨论组"};
    private String[] threetabname = new String[]{"直播厅", "web", "讨论组"};
    /**
     * Null until post(String) gets a reply with state 1. Several callbacks return early while it
     * is still null.
     */
    private LivePlayModel livePlayModel;
    /**
     * Non-empty replay segment URLs taken from pushed_back_flow_end. initData builds it only when
     * the comma split gives more than one piece; otherwise it stays null and the replay branches
     * are skipped.
     */
    private String[] addressone;    //播放地址数组
    /**
     * Index of the next segment to play. It is incremented after each load, so it also counts the
     * segments already started; fristplay resets it to 0.
     */
    private int playnownum = 0;    //播放地址数组下标
    private UserSendMyDialogFragment myDialogFragment;    //弹出评论框
    private GiftChooseDialogFragment giftChooseDF;    //弹出礼物选择框
    String adgopath;    //广告跳转路径

    private Logic logic;
    private int landingstate;    //登录状态
    private String userid;    //当前用户id
    private String liveuser_id;    //主播用户id
    private String im_user_sig;    //im用户签名
    private String im_user_id;    //im_用户id
    private String im_user_head;    //im_用户头像
    private String user_name;    //im_用户名
    private String defaultim_user_head;    //im_默认头像
    private String studio;    //聊天室id
    private String studioname;    //聊天室名称
    private int usernum = 0;    //观看直播的用户数
    private int commnum = 0;    //评论数
    private int likenum = 0;    //点赞数
    /**
     * Set to addressone's length once initData has filtered the segments.
     */
    private int playpnum;
    int wherepage;    //为区分从哪跳入此界面
    /**
     * Local subscriber count. It starts from the model's total_number and moves by one on each
     * successful subscribe or unsubscribe reply.
     */
    int num = 0;    //订阅量
    int subscribe_id = 0;    //订阅号id
    /**
     * Set before a subscribe request is sent and cleared in onFinished, which runs after success,
     * error or cancel, so taps in between are ignored.
     */
    private boolean followPosting = false;    //订阅请求进行中
    /**
     * Seconds for the ad countdown. initData sets it to the model's advertising_time_length plus
     * one, and run() counts it down to -1.
     */
    private int timemnum = 0;    //广告时间
    private int timestage = 0;    //获得实时性广告时长的时间等待时间
    /**
     * run() keeps looping while this is true. onPause clears it, and onResume sets it again only
     * when intofrist is true.
     */
    boolean onskip = true;    //播放广告开关
    boolean intofrist = false;    //是否是第一次进入界面
    TextView userChatTab;    //设置讨论组标签名称，title
    TextView liveChatTab;

    int isyy;    //是否是预约
    /**
     * Milliseconds handed to timedown. It keeps 10000 unless post(String) replaces it with the
     * absolute distance to the live start time.
     */
    long differencetime = 10000;
    /**
     * Appointment countdown started by timedown. onDestroy cancels it.
     */
    private CountDownTimer ctime;    //预约倒计时
    /**
     * Delays the ad request by ten seconds after onCreate. onDestroy cancels it, so leaving
     * earlier sends no ad request.
     */
    private CountDownTimer ttimer;    //广告请求计时

    /**
     * Player callbacks. They switch orientation, move to the next source when playback ends, and
     * open the subscribe page or the share dialog.
     */
    private VideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new VideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onSwitchPageType() {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onSwitchPageType");
            // The player's page type is set together with the requested orientation so its
            // controls match the new layout: SHRINK for portrait, EXPAND for landscape.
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
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onPlayFinish");
            // For live_state 0 the next replay segment is played until the array runs out. Example
            // with three segments after the first one started (playnownum 1): finishes play index
            // 1, then 2, and once playnownum reaches 3 the finish UI is shown. For live_state 1
            // the live address is simply loaded again.
            if (livePlayModel.getLive_state() == 0) {
                if (addressone != null && playnownum < addressone.length) {
                    mLiveVideoPlayer.setPlayUrl(addressone[playnownum]);
                    mLiveVideoPlayer.loadVideo();
                    playnownum++;
                } else {
                    mLiveVideoPlayer.updateUIisFinishEnd();
                }
            } else if (livePlayModel.getLive_state() == 1) {
                mLiveVideoPlayer.setPlayUrl(livePlayModel.getStudio_broadcast_address());
                mLiveVideoPlayer.loadVideo();
            }
        }

        @Override
        public void onBack() {
            MySystemTool.out("!!!!!--!!!!!!!---onBack");
            // In landscape, back only returns to portrait; the activity finishes only from
            // portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mLiveVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void gotoSubscribe() {
            // The room info may not have arrived yet, so there is nothing to open.
            if (livePlayModel == null) return;
            Intent intentsub = new Intent(LiveVideoPlayerActivity.this, SubscribeActivity.class);
            intentsub.putExtra("subscribe_id", livePlayModel.getSubscribe_id());
            startActivity(intentsub);
        }

        @Override
        public void onMoreSetting() {
            if (livePlayModel == null) return;
            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(LiveVideoPlayerActivity.this, livePlayModel);
            shareBottomDialog.show();
        }

        @Override
        public void onShare() {
            //播放器标题栏的分享按钮
            if (livePlayModel == null) return;
            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(LiveVideoPlayerActivity.this, livePlayModel);
            shareBottomDialog.show();
        }

        @Override
        public void goPlay() {

            // fristplay resets playnownum to 0, so a play request always starts from the ad or
            // from the first segment.
            LiveVideoPlayerActivity.this.fristplay();

            MySystemTool.out("--=------aaaaaasddasoasoaspoaspias");
        }

        @Override
        public void goReplay() {

            // Reloads the source the same way as goPlay before asking the player to replay.
            LiveVideoPlayerActivity.this.fristplay();
            mLiveVideoPlayer.goReplayVideo();
        }
    };
    /**
     * Every batch of new IM messages goes to parseIMMessage, which only updates counters and like
     * animations.
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {

            parseIMMessage(list);

            return false; //返回false，消息会投递给下一个监听者
        }
    };

    /**
     * Group tip events go to getTIMGroupInformation, which counts joins.
     */
    private TIMGroupEventListener groupEventListener = new TIMGroupEventListener() {
        @Override
        public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {

            getTIMGroupInformation(timGroupTipsElem);
        }
    };
    /**
     * Created on the main thread during field setup, so messages from run() are handled there. A
     * what of 1 carries the remaining ad seconds in arg1, which are compared with the model's
     * advertising_skip value.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int num = msg.arg1;
                if (livePlayModel.getAdvertising_skip() != 0) {
                    if (num == livePlayModel.getAdvertising_skip()) {

                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in order: layout and view binding first, then receiver and logic
        // setup, then reading the intent and preferences, then the join and room-info request that
        // need studio.
        super.onCreate(savedInstanceState);
        //布局延伸到系统栏下方，状态栏设为黑色
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Lets the layout draw behind the status and navigation bars. setStatusBarColor needs
            // API 21, which is why this block is guarded.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        setContentView(R.layout.activity_livevideoplayer);
        // Must come after setContentView, because the @ViewInject ids refer to views in that
        // layout; the measuring and margin code further down relies on those fields.
        x.view().inject(this);

        // These two strings are passed to the Logic constructor together with the message and
        // group listeners.
        List<String> list = new ArrayList<>();
        list.add("Owner");
        list.add("Admin");
        // Registers mAdDownLoadReceiver for the "myself" action; onDestroy unregisters the same
        // receiver.
        registerReceiver();
        // Wraps this activity's run() in a thread object held in mThread.
        mThread = new Thread(this);

        //创建Logic类
        logic = new Logic(msgListener, list, groupEventListener);
        Intent intent = getIntent();
        studio = intent.getStringExtra("studio_id");    //聊天室id
        intent.getStringExtra("studio_pic");
        liveuser_id = intent.getStringExtra("user_id");    //主播用户id
        isyy = intent.getIntExtra("isyy", 0);
        wherepage = intent.getIntExtra("wherepage", 0);    //判断跳转来源的界面
        shared = getSharedPreferences("user_information", Context.MODE_PRIVATE);
        landingstate = shared.getInt("landingstate", DHConstants.LANDING_NO);
        // When no user is stored, each of these fields holds the fallback string. The image-send
        // path compares im_user_head with that same string to decide whether to use default_head.
        userid = shared.getString("user_id", "默认值");    //这里为了现实已订阅的功能
        im_user_sig = shared.getString("user_sig", "默认值");
        im_user_id = shared.getString("user_id", "默认值");
        user_name = shared.getString("user_name", "默认值");
        im_user_head = shared.getString("user_head", "默认值");
        defaultim_user_head = shared.getString("default_head", "默认值");
        // The room-info reply arrives asynchronously, so initData and everything that needs
        // livePlayModel run later, from the request callback.
        logic.joinIMChatRoom(studio);
        //获取聊天室信息
        post(studio);
        // Both dialogs are created once and reused. Their results come back through onTextSend and
        // onGiftSend.
        myDialogFragment = new UserSendMyDialogFragment();
        myDialogFragment.setmOnTextSendListener(this);
        giftChooseDF = new GiftChooseDialogFragment();
        giftChooseDF.setmOnTextSendListener(this);

        mLiveVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);

        //计算发送的线性布局的测量高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mLinearisSendgroup.measure(w, h);
        int send_height = mLinearisSendgroup.getMeasuredHeight();

        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
        rl.setMargins(0, 0, 0, send_height);
        mViewpager.setLayoutParams(rl);
        //获取广告信息
        ttimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                adpost(studio);

            }
        }.start();


    }

    /**
     * 判断当前是否为wifi网络
     *
     * @param context
     * @return
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 控件事件监听回调
     *
     * @param v
     */
    @Event(value = {R.id.lvp_img_share, R.id.lvp_txt_sendcomment, R.id.vp_img_gift, R.id.lvp_img_thumbup, R.id.live_btn_isyy_back, R.id.liveplayer_img_substate, R.id.liveplayer_img_subscribeimg, R.id.liveplayer_txt_substate, R.id.liveplayer_img_adclose, R.id.liveplayer_img_ad})
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.live_btn_isyy_back:
                finish();
                break;
            // Tapping the ad hides it with its close button and opens the web page stored in
            // adgopath by adpost.
            case R.id.liveplayer_img_ad:
                //广告图片
                mImgcloselivead.setVisibility(View.GONE);
                mImglivead.setVisibility(View.GONE);
                Intent gofloatpathintent = new Intent(LiveVideoPlayerActivity.this, WebVActivity.class);
                gofloatpathintent.putExtra("title", "");
                gofloatpathintent.putExtra("addressurl", adgopath);
                startActivity(gofloatpathintent);
                break;
            case R.id.liveplayer_img_adclose:
                //关闭广告图片
                mImgcloselivead.setVisibility(View.GONE);
                mImglivead.setVisibility(View.GONE);
                break;
            case R.id.lvp_txt_sendcomment:
                //输入框
                myDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.vp_img_gift:
                giftChooseDF.show(getSupportFragmentManager(), "");
                break;
            case R.id.lvp_img_share:
                //分享功能
                if (livePlayModel == null) break;
                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(LiveVideoPlayerActivity.this, livePlayModel);
                shareBottomDialog.show();
                break;
            // is_follow 0 sends an add request (1) and is_follow 1 sends a remove request (0); any
            // other value sends nothing. Users who are not logged in only see a toast.
            case R.id.liveplayer_txt_substate:
                //点击订阅直播标签的事件监听
                if (livePlayModel == null) break;
                if (landingstate == DHConstants.LANDING_SUCCESS) {
                    //已登录，触发订阅事件
                    if (livePlayModel.getIs_follow() == 0) {
                        gosubscribedpost(subscribe_id, 1);
                    } else if (livePlayModel.getIs_follow() == 1) {
                        gosubscribedpost(subscribe_id, 0);
                    }
                } else {
                    Toast.makeText(this, "您未登录，请先登录再订阅", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.liveplayer_img_subscribeimg:
                //订阅图标的事件监听
                if (livePlayModel == null) break;
                Intent intentsub = new Intent(this, SubscribeActivity.class);
                intentsub.putExtra("subscribe_id", livePlayModel.getSubscribe_id());
                startActivity(intentsub);
                break;
            // The heart is shown locally at once. The fixed marker text is then sent, and
            // parseIMMessage treats that exact text as a like rather than a comment.
            case R.id.lvp_img_thumbup:
                mThumbUp.addHeart(true);
                logic.sendMessage("love_msg_637586292ebf2c5fabab863734fc6a12", new TIMValueCallBack<TIMMessage>() {
                    @Override//接口返回了错误码code和错误描述desc
                    public void onError(int i, String s) {

                    }

                    @Override//发送消息成功
                    public void onSuccess(TIMMessage timMessage) {
                    }
                });
                break;
        }

    }

    /**
     * 订阅功能，是或者否订阅时候，订阅图标点击事件
     *
     * @param sub
     * @param min
     */
    private void gosubscribedpost(int sub, final int min) {
        if (followPosting) {
            return;
        }
        followPosting = true;

        String key_data = "{\"subscribe_id\":" + sub + ",\"user_id\":\"" + userid + "\",\"is_add\":" + min + "}";

        final RequestParams params_key = new RequestParams("http://live.example:80/live_ssm/appsubscription/arsubfollow.do");
        params_key.setMultipart(true);
        params_key.addQueryStringParameter("sign", DHConstants.SIGN);
        params_key.addQueryStringParameter("data", key_data);

        x.http().post(params_key, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                try {
                    JSONObject jsonstr = new JSONObject(result);
                    int state = jsonstr.getInt("state");
                    // The local count, the model and the label change only when the server replies
                    // with state 1. Example: num 99 and a successful add gives 100, shown as
                    // "100订阅" with the followed background.
                    if (state == 1) {
                        if (min == 1) {
                            num++;
                            livePlayModel.setIs_follow(1);
                            livePlayModel.setTotal_number(num);
                            mTxtSubsNum.setText(num + "订阅");
                            mTxtSubsState.setText("已订阅");
                            mTxtSubsState.setBackgroundResource(R.drawable.shape_livevideoplay_followhost_bg);
                        } else if (min == 0) {
                            num--;
                            livePlayModel.setIs_follow(0);
                            livePlayModel.setTotal_number(num);
                            mTxtSubsNum.setText(num + "订阅");
                            mTxtSubsState.setText("订阅");
                            mTxtSubsState.setBackgroundResource(R.drawable.shape_livevideoplay_unfollowhost_bg);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //请求异常后的回调方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            //主动调用取消请求的回调方法
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the next tap can send a new request.
                followPosting = false;
            }
        });


    }

    /**
     * 通过聊天室id，获取直播间信息
     *
     * @param ids
     */
    private void post(String ids) {
        RequestParams params_key = new RequestParams("http://live.example:80/live_ssm/approom/gestudioidtoinfo");
        params_key.setMultipart(true);
        params_key.addQueryStringParameter("sign", DHConstants.SIGN);
        params_key.addQueryStringParameter("studio_id", ids);
        params_key.addQueryStringParameter("user_id", userid);
        x.http().post(params_key, new Callback.CommonCallback<String>() {
            //请求成功后的回调方法
            @Override
            public void onSuccess(final String result) {
                MySystemTool.out("111111" + result);
                try {
                    JSONObject jsonstr = new JSONObject(result);
                    int state = jsonstr.getInt("state");
                    if (state == 1) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        ResponseObject<LivePlayModel> list4 = gson.fromJson(result, new TypeToken<ResponseObject<LivePlayModel>>() {
                        }.getType());
                        livePlayModel = list4.getDatas();
                        // The difference is turned into a string and parsed back as a long.
                        // Math.abs makes a start time in the past give a positive countdown as
                        // well.
                        String currentTime = "" + DateUtils.getlongTimeDifference(livePlayModel.getLive_start_time());

                        differencetime = Math.abs(Long.parseLong(currentTime));
                        LiveVideoPlayerActivity.this.initData(livePlayModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            //请求异常后的回调方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error only a toast is shown, and livePlayModel stays null.
                Toast.makeText(LiveVideoPlayerActivity.this, "获取直播间信息失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            //主动调用取消请求的回调方法
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * 广告信息请求
     */
    private void adpost(String studio_number) {
        RequestParams params_key2 = new RequestParams("http://live.example:80/live_ssm/appliveroomad/showad");
        params_key2.setMultipart(true);
        params_key2.addQueryStringParameter("sign", DHConstants.SIGN);
        params_key2.addQueryStringParameter("liveroom_id", studio_number);
        x.http().post(params_key2, new Callback.CommonCallback<String>() {
            //请求成功后的回调方法
            @Override
            public void onSuccess(final String result) {
                try {
                    JSONObject jsonstr = new JSONObject(result);
                    int state = jsonstr.getInt("state");
                    if (state == 1) {
                        //广告红包
                        JSONObject btnJson = (JSONObject) jsonstr.get("data");
                        mImgcloselivead.setVisibility(View.VISIBLE);
                        mImglivead.setVisibility(View.VISIBLE);
                        String ad_picturepath = btnJson.getString("liveroom_ad_pic");
                        adgopath = btnJson.getString("liveroom_ad_goto");
                        x.image().bind(mImglivead, ad_picturepath);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //请求异常后的回调方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            //主动调用取消请求的回调方法
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Each second the remaining time is shown as hours:minutes:seconds without zero padding.
     * Example: 3725000 ms gives hour 1, minute 62 - 60 = 2, second 3725 - 3600 - 120 = 5, so
     * "1:2:5".
     */
    private void timedown(long ld) {
        ctime = new CountDownTimer(ld, 1000L) {
            public void onTick(long millisUntilFinished) {
                long hour = millisUntilFinished / (60 * 60 * 1000);//整小时数
                long minute = millisUntilFinished / (60 * 1000);//整分钟数
                minute = minute - 60 * hour;//去掉整小时后的分
                long second = ((millisUntilFinished / 1000) - (hour * 60 * 60) - (minute * 60));//去掉整小时和整分钟后剩余的秒
                String time = hour + ":" + minute + ":" + second;
                mTxtCTime.setText(time);

            }

            // When the countdown ends, the appointment panel and both countdown labels are hidden.
            public void onFinish() {
                mLinearisyy.setVisibility(View.GONE);
                mTxtCTime.setVisibility(View.GONE);
                mTxtCTimename.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * 数据填充
     *
     * @param data
     */
    private void initData(LivePlayModel data) {
        MySystemTool.out("******----" + data.getSubscribe_id());
        // A subscribe_id of 0 means there is no subscription account, so the whole bar is hidden
        // and subscribe_id stays 0.
        if (data.getSubscribe_id() != 0) {
            num = data.getTotal_number();
            subscribe_id = data.getSubscribe_id();
            mTxtSubsName.setText(data.getSubscribe_name());
            mTxtSubsNum.setText(data.getTotal_number() + "订阅");

            if (data.getIs_follow() == 0) {
                mTxtSubsState.setText("订阅");
                mTxtSubsState.setBackgroundResource(R.drawable.shape_livevideoplay_unfollowhost_bg);
            } else if (data.getIs_follow() == 1) {
                mTxtSubsState.setText("已订阅");
                mTxtSubsState.setBackgroundResource(R.drawable.shape_livevideoplay_followhost_bg);
            }

            //布局填充
            ImageOptions imageOptions = new ImageOptions.Builder()
                    //开启淡入效果
                    .setFadeIn(true)
                    //设置圆形显示
                    .setCircular(true)
                    .setCrop(true)
                    .setSize(65, 65)
                    .build();
            x.image().bind(mImgSubhead, data.getSubscribe_img(), imageOptions);

        } else {
            //隐藏订阅控件
            mLinearisSubscri.setVisibility(View.GONE);
        }


        // Only an appointment entry (isyy 1) shows the panel and starts the countdown from
        // differencetime.
        if (isyy == 1) {
            mLinearisyy.setVisibility(View.VISIBLE);
            mTxtCTime.setVisibility(View.VISIBLE);
            mTxtCTimename.setVisibility(View.VISIBLE);
            timedown(differencetime);
        }

        usernum = data.getUser_num();
        commnum = data.getComm_num();
        likenum = data.getLike_num();
        // One extra second is added, so run() also sends the value 0.
        timemnum = data.getAdvertising_time_length() + 1;
        //判断是否开启直播tab 并且判断是否开启自定义url
        List<LiveChatChannelModel> fragmentList = new ArrayList<>();
        String[] titletab = new String[]{};
        if (data.getIs_open_live_tab() == 0) {
            if (data.getCustomOpen() == 0) {
                //不开启直播tab
                titletab = onetabname;
                for (int i = 0; i < titletab.length; i++) {
                    LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                    liveChatChannelModel.setShowtype(2);
                    fragmentList.add(liveChatChannelModel);
                }
            } else {
                //开启自定义url
                Log.d(TAG, "initData: ");
                titletab = twotabname;
                for (int i = 0; i < titletab.length; i++) {
                    if (i == 0) {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(3);
                        liveChatChannelModel.setShowurl(data.getCustomUrl());
                        fragmentList.add(liveChatChannelModel);
                    } else {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(2);
                        fragmentList.add(liveChatChannelModel);
                    }
                }
            }
        }
        if (data.getIs_open_live_tab() == 1) {
            if (data.getCustomOpen() == 1) {
                titletab = threetabname;
                for (int i = 0; i < titletab.length; i++) {
                    if (i == 0) {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(1);
                        fragmentList.add(liveChatChannelModel);
                    } else if (i == 1) {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(3);
                        liveChatChannelModel.setShowurl(data.getCustomUrl());
                        fragmentList.add(liveChatChannelModel);
                    } else {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(2);
                        fragmentList.add(liveChatChannelModel);
                    }
                }
            } else {
                titletab = twotabname;
                for (int i = 0; i < titletab.length; i++) {
                    if (i == 0) {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(1);
                        fragmentList.add(liveChatChannelModel);
                    } else {
                        LiveChatChannelModel liveChatChannelModel = new LiveChatChannelModel();
                        liveChatChannelModel.setShowtype(2);
                        fragmentList.add(liveChatChannelModel);
                    }
                }
            }

        }
        // The adapter gets the page models, the room id from the model and the host user id from
        // the intent.
        mViewpager.setAdapter(new LiveVideoPlayerViewPagerAdapter(getSupportFragmentManager(), fragmentList, data.getStudio_id(), liveuser_id));
        // A limit of 4 covers the largest layout (three pages), so no tab page is destroyed when
        // switching.
        mViewpager.setOffscreenPageLimit(4);
        //将viewpager和tab联动起来
        mTabLayout.setViewPager(mViewpager, titletab);
        // The custom page is index 0 in the two-tab layout and index 1 in the three-tab layout.
        // The check on customOpen == 1 leaves the 1-without-custom two-tab layout and other
        // customOpen values with their default titles.
        if (titletab.length == 2 && data.getCustomOpen() == 1) {
            //为自定义标签设置名称
            userChatTab = mTabLayout.getTitleView(0);
            userChatTab.setText(data.getCustomName());
        }
        if (titletab.length == 3 && data.getCustomOpen() == 1) {
            //为自定义标签设置名称
            userChatTab = mTabLayout.getTitleView(1);
            userChatTab.setText(data.getCustomName());
        }
        //获取讨论组信息
        logic.getliveGroupChat(studio);

        String liveaddress = data.getStudio_broadcast_address();
        String advertising_path = data.getAdvertising_path();
        // split drops trailing empty strings. Example: "a,,b" gives three pieces, the empty one is
        // skipped and copyOf trims the array to ["a","b"]. A single URL, or "a,", gives one piece,
        // so addressone stays null.
        String[] address = data.getPushed_back_flow_end().split(",");
        int k = 0;
        if (address.length > 1) {
            addressone = new String[address.length];
            for (int i = 0; i < address.length; i++) {
                if (!address[i].equals("") && address[i] != null) {
                    addressone[k] = address[i];
                    k++;
                }
            }
            addressone = Arrays.copyOf(addressone, k);
            playpnum = addressone.length;

        }
        studioname = data.getStudio_name();
        // 1 and the live state are passed to the player's UI update.
        mLiveVideoPlayer.updateUI(1, data.getLive_state());
        mLiveVideoPlayer.setVideoImg(data.getStudio_picture());    //播放页封面
        mLiveVideoPlayer.setSubscribeImg(data.getSubscribe_img());    //作者头像
        mLiveVideoPlayer.setSubscribeName(data.getSubscribe_name());    //作者名字
        // The viewer count is formatted through changedouble, so large counts are shown in units
        // of ten thousand.
        mLiveVideoPlayer.updateWatchNum(changedouble(usernum) + "人参与");
        // A path of exactly "," is treated as no ad. When an ad is loaded first and the player
        // later reports it finished through onPlayFinish, that callback goes on to segment 0 or
        // the live address.
        if (advertising_path != null && !advertising_path.equals(",")) {
            if (data.getAdvertising_skip() != 0) {
            }
            mLiveVideoPlayer.setPlayUrl(advertising_path);
            mLiveVideoPlayer.loadVideo();
        } else {
            // Off Wi-Fi the user has to confirm first. Cancel only closes the dialog, so nothing
            // is loaded until the player's play callback calls fristplay.
            if (data.getLive_state() == 0 && addressone != null) {

                if (isWifi(this)) {
                    mLiveVideoPlayer.setPlayUrl(addressone[playnownum]);
                    mLiveVideoPlayer.loadVideo();
                    playnownum++;
                } else {
                    final MainPageDialog maindiat = new MainPageDialog(this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                    maindiat.show();
                    maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // playnownum is read when the button is clicked, and advanced only
                            // after the load.
                            mLiveVideoPlayer.setPlayUrl(addressone[playnownum]);
                            mLiveVideoPlayer.loadVideo();
                            maindiat.dismiss();
                            playnownum++;
                        }
                    });
                    maindiat.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            maindiat.dismiss();
                        }
                    });
                }

            } else if (data.getLive_state() == 1) {

                if (isWifi(this)) {
                    mLiveVideoPlayer.setPlayUrl(liveaddress);
                    mLiveVideoPlayer.loadVideo();
                } else {
                    final MainPageDialog maindiat = new MainPageDialog(this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                    maindiat.show();
                    maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLiveVideoPlayer.setPlayUrl(liveaddress);
                            mLiveVideoPlayer.loadVideo();
                            maindiat.dismiss();
                        }
                    });
                    maindiat.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            maindiat.dismiss();
                        }
                    });
                }

            }

        }

    }


    /*****
     * 描述：填充视频是第一次播放时候进入的方法
     */
    public void fristplay() {
        if (livePlayModel == null) return;
        String liveaddress = livePlayModel.getStudio_broadcast_address();
        String advertising_path = livePlayModel.getAdvertising_path();
        if (advertising_path != null && !advertising_path.equals(",")) {
            if (livePlayModel.getAdvertising_skip() != 0) {
            }
            mLiveVideoPlayer.setPlayUrl(advertising_path);
            mLiveVideoPlayer.loadVideo();
        } else {
            if (livePlayModel.getLive_state() == 0 && addressone != null) {
                MySystemTool.out("--=------a-v--" + addressone.toString());
                MySystemTool.out("--=------a-v--" + addressone.length);
                MySystemTool.out("--=------a-v--" + playnownum);
                //因为是第一次播报，不需要验证上次到第几页了，直接讲计数器复位到0
                playnownum = 0;

                mLiveVideoPlayer.setPlayUrl(addressone[playnownum]);
                mLiveVideoPlayer.loadVideo();
                playnownum++;
            } else if (livePlayModel.getLive_state() == 1) {
                if (isWifi(this)) {
                    mLiveVideoPlayer.setPlayUrl(liveaddress);
                    mLiveVideoPlayer.loadVideo();
                } else {
                    final MainPageDialog maindiat = new MainPageDialog(this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                    maindiat.show();
                    maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLiveVideoPlayer.setPlayUrl(liveaddress);
                            mLiveVideoPlayer.loadVideo();
                            maindiat.dismiss();
                        }
                    });
                    maindiat.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            maindiat.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveVideoPlayer != null) {
            mLiveVideoPlayer.onDestroy();
        }
        if (ctime != null) {
            ctime.cancel();
        }
        if (ttimer != null) {
            ttimer.cancel();
        }
        //广播注销
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (intofrist) {
            onskip = true;

        }
        if (mLiveVideoPlayer != null) {
            mLiveVideoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onskip = false;
        if (mLiveVideoPlayer != null) {
            mLiveVideoPlayer.onPause();
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("--=44=");
        if (mLiveVideoPlayer == null) {
            return;
        }
        System.out.println("--==");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //即是横屏操作
            //1.设置窗口全屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            //2.设置view的大小
            float widthForWin = DensityUtil.getWidthInPx(this);
            float heightForWin = DensityUtil.getHeightInPx(this);
            mLiveVideoPlayer.getLayoutParams().height = (int) heightForWin;
            mLiveVideoPlayer.getLayoutParams().width = (int) widthForWin;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //即是竖屏操作
            //1.设置窗口不全屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Clears only the full-screen bit and keeps the other window flags.
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //2.设置view的大小
            float widthForWin = DensityUtil.getWidthInPx(this);
            float heightForhit = DensityUtil.dip2px(this, 200f);
            mLiveVideoPlayer.getLayoutParams().height = (int) heightForhit;
            mLiveVideoPlayer.getLayoutParams().width = (int) widthForWin;
        }
    }

    /**
     * Does nothing unless landscape was requested; otherwise it mirrors the portrait branch of
     * onSwitchPageType.
     */
    private void resetPageToPortrait() {//重置当前页面到竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLiveVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
        }
    }

    //点击返回键，如果是全屏播放，则退出全屏播放，而不是退出页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                resetPageToPortrait();
            } else {

                if (wherepage == 1) {
                    Intent intentlivemain = new Intent(this, MainActivity.class);
                    startActivity(intentlivemain);
                    finish();
                } else {
                    finish();
                }

            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each Join tip adds exactly one viewer, however many members it lists, and refreshes the
     * player's viewer label.
     */
    private void getTIMGroupInformation(TIMGroupTipsElem timGroupTipsElem) {

        timGroupTipsElem.getMemberInfoList();
        TIMGroupTipsType intent = timGroupTipsElem.getTipsType();
        if (intent == TIMGroupTipsType.Join) {
            usernum++;
            mLiveVideoPlayer.updateWatchNum(changedouble(usernum) + "人参与");
        }

    }

    /**
     * 消息数据解析，统计评论、点赞和参与人数
     *
     * @param list
     */
    private void parseIMMessage(List<TIMMessage> list) {
        for (int a = list.size() - 1; a >= 0; a--) {
            //遍历聊天信息
            TIMMessage mtim = list.get(a);

            for (int i = 0; i < mtim.getElementCount(); ++i) {
                TIMElem elem = mtim.getElement(i);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();

                mtim.getSender();
                DateUtils.getDateToString(mtim.timestamp());
                if (elemType == TIMElemType.Text) {
                    // 文本消息获取消息
                    TIMTextElem text_elem = (TIMTextElem) elem;
                    if (text_elem.getText().equals("love_msg_637586292ebf2c5fabab863734fc6a12")) {
                        likenum++;
                        mThumbUp.addHeart(false);
                    } else {
                        commnum += 1;
                    }
                } else if (elemType == TIMElemType.Custom) {
                    //自定义消息
                    TIMCustomElem customElem = (TIMCustomElem) elem;

                    if (new String(customElem.getDesc()).equals("like")) {
                        int like_num;
                        try {
                            // When ext is not an integer, continue skips only this element and
                            // moves on to the next one in the same message.
                            like_num = Integer.parseInt(new String(customElem.getExt()));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        likenum += like_num;
                        // Ten or more likes are spread over three seconds. Example: 20 likes gives
                        // thumpuptime(150), about 20 hearts 150 ms apart; above 3000 likes the
                        // division gives 0, so Math.max keeps the interval at 1 ms. Fewer than ten
                        // are added at once, and a zero or negative count adds no hearts.
                        if (like_num >= 10) {
                            //点赞动画总时长3000ms，按数量均分间隔
                            thumpuptime(Math.max(1, 3000 / like_num));

                        } else if (like_num < 10) {
                            for (int k = 0; k < like_num; k++) {
                                mThumbUp.addHeart(false);
                            }
                        }

                    } else if (new String(customElem.getDesc()).equals("user")) {
                        int user_num;
                        try {
                            user_num = Integer.parseInt(new String(customElem.getExt()));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // Viewer counts from "user" elements are added to the running total, not
                        // set; the label is refreshed each time.
                        usernum += user_num;
                        mLiveVideoPlayer.updateWatchNum(changedouble(usernum) + "人参与");
                    }

                } else if (elemType == TIMElemType.Image) {

                    //图片元素
                    TIMImageElem timImageElem = (TIMImageElem) mtim.getElement(i);
                    //这是获得图片消息的信息，非音视频
                    List<TIMImage> list1 = timImageElem.getImageList();
                    for (TIMImage timImage : list1) {
                        //获取图片信息
                        timImage.getUuid();
                        // Only the Large variant is counted, so each image element counts as at
                        // most one comment even if it lists several sizes.
                        if (timImage.getType() == TIMImageType.Large) {
                            commnum += 1;
                        }
                    }
                }
            }
        }

    }

    /****
     * 描述：广告倒计时，每秒向主线程发送剩余时间
     */
    @Override
    public void run() {
        while (onskip && timemnum >= 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = timemnum;
            mainHandler.sendMessage(msg);//从子线程（非Main线程）发送msg给主线程

            timemnum -= 1;
        }
    }


    /**
     * 广播
     */
    public LocalBroadcastManager broadcastManager;
    /**
     * Listens for the "myself" action. change 1 adds num to the comment count and change 2 adds it
     * to the like count; a missing change extra defaults to 0 and changes nothing.
     */
    public BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final int change = intent.getIntExtra("change", 0);
            final int num = intent.getIntExtra("num", 0);
            // Local broadcasts arrive on the main thread, so this Handler posts the update to the
            // main queue, where it runs after the current dispatch.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (change == 1) {
                        commnum = commnum + num;
                    }
                    if (change == 2) {
                        likenum = likenum + num;
                    }
                }
            });

        }
    };

    /**
     * Must be called before onDestroy, which unregisters mAdDownLoadReceiver from the same
     * broadcastManager.
     */
    public void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("myself");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }

    /**
     * Both intents are reused for every send. Each send overwrites their "item" extra before
     * broadcasting.
     */
    Intent intentB = new Intent("mysendMessage");
    Intent intentA = new Intent("mysendMessageOwner");

    /****
     * 描述：数字转换
     *
     * @param number
     * @return
     */
    private String changedouble(int number) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (number < 10000) {
            return number + "";
        } else {
            return decimalFormat.format(number / 10000.0) + "万";
        }
    }

    @Override
    public void onTextSend(String msg, int type) {

        if (type == 1) {
            logic.sendMessage(msg, new TIMValueCallBack<TIMMessage>()

            {
                @Override//接口返回了错误码code和错误描述desc
                public void onError(int i, String s) {
                }

                @Override//发送消息成功
                public void onSuccess(TIMMessage timMessage) {
                    // One-element arrays let the inner callback replace the nickname and face URL,
                    // since captured locals must be effectively final. The defaults stay when the
                    // profile fields are empty.
                    final String[] faceurl = {"http://live.example/live_ssm/h5/images/member1.png"};
                    final String[] nickname = {""};
                    timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(TIMUserProfile timUserProfile) {

                            if (!TextUtils.isEmpty(timUserProfile.getNickName())) {
                                nickname[0] = timUserProfile.getNickName();
                            }
                            if (!TextUtils.isEmpty(timUserProfile.getFaceUrl())) {
                                faceurl[0] = timUserProfile.getFaceUrl();
                            }
                            // Only the first element is read; the comment is built only when it is
                            // text, with comment_type 1.
                            TIMElem timElem = timMessage.getElement(0);
                            if (timElem.getType() == TIMElemType.Text) {
                                //获取文本内容
                                String content = ((TIMTextElem) timElem).getText();
                                final String datetime = DateUtils.getDateToString(timMessage.timestamp());
                                OneDescussionModel descussionModel = new OneDescussionModel();
                                descussionModel.setUser_name(nickname[0]);
                                descussionModel.setComments_details(content);
                                descussionModel.setUser_head(faceurl[0]);
                                descussionModel.setComment_type(1);
                                descussionModel.setComments_time(datetime);
                                final String item = new Gson().toJson(descussionModel);
                                // If the role lookup fails, the item goes out on intentB. Role 200
                                // also uses intentB, roles 300 and 400 use intentA, and any other
                                // role or a null result sends nothing.
                                TIMGroupManager.getInstance().getSelfInfo(studio, new TIMValueCallBack<TIMGroupSelfInfo>() {
                                    @Override
                                    public void onError(int i, String s) {

                                        //直播间的中的评论刷新用的是 intentB
                                        intentB.putExtra("item", item);
                                        LocalBroadcastManager.getInstance(LiveVideoPlayerActivity.this).sendBroadcast(intentB);

                                    }

                                    @Override
                                    public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                                        if (timGroupSelfInfo != null) {
                                            if (timGroupSelfInfo.getRole() == 200) {
                                                //直播间的中的评论刷新用的是 intentB
                                                intentB.putExtra("item", item);
                                                LocalBroadcastManager.getInstance(LiveVideoPlayerActivity.this).sendBroadcast(intentB);
                                            } else if (timGroupSelfInfo.getRole() == 300 || timGroupSelfInfo.getRole() == 400) {
                                                intentA.putExtra("item", item);
                                                //直播间的中的评论刷新用的是 intentA
                                                LocalBroadcastManager.getInstance(LiveVideoPlayerActivity.this).sendBroadcast(intentA);
                                            }
                                        }

                                    }
                                });
                            }
                        }
                    });


                }
            });
        } else if (type == 2) {

            // Unlike the text path, the name and avatar come from the stored preferences, not from
            // the sender profile. Only the Large image produces a comment, with its URL in
            // extended_column1 and comment_type 3.
            logic.usersendMeaageImage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override//接口返回了错误码code和错误描述desc
                public void onError(int i, String s) {
                    // Uses the application context for the failure toast.
                    Toast.makeText(MyApplication.getContextObject(), "图片发送失败！", Toast.LENGTH_LONG).show();
                }

                @Override//发送消息成功
                public void onSuccess(TIMMessage timMessage) {

                    //图片元素
                    TIMImageElem timImageElem = (TIMImageElem) timMessage.getElement(0);
                    //这是获得图片消息的信息，非音视频
                    List<TIMImage> list1 = timImageElem.getImageList();
                    for (TIMImage timImage : list1) {
                        //获取图片信息
                        timImage.getUuid();
                        //未设置头像时使用默认头像
                        String headurl = im_user_head.equals("默认值") ? defaultim_user_head : im_user_head;
                        if (timImage.getType() == TIMImageType.Large) {
                            final String datetime = DateUtils.getDateToString(timMessage.timestamp());
                            OneDescussionModel descussionModel = new OneDescussionModel();
                            descussionModel.setUser_name(user_name);
                            descussionModel.setExtended_column1(timImage.getUrl());
                            descussionModel.setUser_head(headurl);
                            descussionModel.setComment_type(3);
                            descussionModel.setComments_time(datetime);
                            final String item = new Gson().toJson(descussionModel);
                            TIMGroupManager.getInstance().getSelfInfo(studio, new TIMValueCallBack<TIMGroupSelfInfo>() {
                                @Override
                                public void onError(int i, String s) {

                                    //直播间的中的评论刷新用的是 intentB
                                    intentB.putExtra("item", item);
                                    LocalBroadcastManager.getInstance(LiveVideoPlayerActivity.this).sendBroadcast(intentB);

                                }

                                @Override
                                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                                    if (timGroupSelfInfo != null) {
                                        if (timGroupSelfInfo.getRole() == 200) {
                                            //直播间的中的评论刷新用的是 intentB
                                            intentB.putExtra("item", item);
                                            LocalBroadcastManager.getInstance(LiveVideoPlayerActivity.this).sendBroadcast(intentB);
                                        } else if (timGroupSelfInfo.getRole() == 300 || timGroupSelfInfo.getRole() == 400) {
                                            intentA.putExtra("item", item);
                                            //直播间的中的评论刷新用的是 intentA
                                            LocalBroadcastManager.getInstance(LiveVideoPlayerActivity.this).sendBroadcast(intentA);
                                        }
                                    }

                                }
                            });

                        }
                    }

                }
            });

        }
    }


    /*****
     * 描述：在3000ms内按给定间隔逐个展示点赞动画
     *
     * @param also 每次展示点赞的间隔
     */
    private void thumpuptime(long also) {
        CountDownTimer ctime = new CountDownTimer(3000L, also) {
            public void onTick(long millisUntilFinished) {

                try {
                    mThumbUp.addHeart(false);
                } catch (Exception e) {

                }

            }

            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onGiftSend(String msg) {
        giftChooseDF.dismiss();
        System.out.println("aaaa-------" + msg);
        itemModel = new Gson().fromJson(msg, GiftListItemModel.class);
        post(itemModel.getGift_id());
        //礼物接口请求
    }

    /**
     * Overwritten by each gift choice. A second gift chosen before the first reply changes the
     * name the first toast shows.
     */
    GiftListItemModel itemModel;

    /**
     * Builds the gift data by concatenation. Example: userid "u1", studio "s9", liveuser_id "h2",
     * id 5 gives
     * {"user_id":"u1","corresponding_number":"s9","corresponding_userid":"h2","gift_id":5}. Only a
     * state of 1 shows the confirmation with the gift name.
     */
    private void post(int id) {

        String key_data = "{\"user_id\":\"" + userid + "\",\"corresponding_number\":\"" + studio + "\",\"corresponding_userid\":\"" + liveuser_id + "\",\"gift_id\":" + id + "}";

        RequestParams key_regparams = new RequestParams("http://live.example:80/live_ssm/appgift/giveAGift?");
        key_regparams.setMultipart(true);
        key_regparams.addQueryStringParameter("sign", DHConstants.SIGN);
        key_regparams.addQueryStringParameter("data", key_data);

        x.http().post(key_regparams, new Callback.CommonCallback<String>() {


            //请求成功后的回调方法
            @Override
            public void onSuccess(final String result) {
                MySystemTool.out("----gift------------------888:" + result);
                try {
                    JSONObject jsonstr = new JSONObject(result);
                    int state = jsonstr.getInt("state");
                    if (state == 1) {
                        MySystemTool.shortshow("赠送给主播" + " " + itemModel.getName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //请求异常后的回调方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            //主动调用取消请求的回调方法
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });


    }
}

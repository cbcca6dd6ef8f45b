/*
 * Runs a live-studio viewing screen. It fetches the studio record for the studio id passed in the
 * intent, then picks what the video player loads: an ad clip first, the live stream, or a list of
 * replay segments. It also fills the subscription panel, tabs and counters from that record. IM
 * messages and group tips reach this class through the listeners handed to Logic and raise the
 * shared like, comment and member counters; local broadcasts under the "myself" action raise them
 * too, and changes go out under "you". A background thread counts the ad seconds in timemnum down
 * onto mainHandler, while a CountDownTimer shows the wait until a booked broadcast starts.
 * initData runs only after the studio request succeeds, the ad slot is requested ten seconds after
 * onCreate, and onDestroy clears saved playback positions and unregisters the receiver registered
 * in onCreate.
 */
package dahe.cn.dahelive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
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

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.LivePlayerViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.LivePlayModel;
import dahe.cn.dahelive.myview.ShareBottomDialog;
import dahe.cn.dahelive.tools.DateUtils;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * Implements Runnable so that run() can serve as the body of mThread, the ad countdown loop.
 */
public class LivePlayerActivity extends BaseActivity implements Runnable {
    @ViewInject(R.id.superGroup)
    private RelativeLayout superGroup;
    @ViewInject(R.id.liveplayer_jcvideo)
    private JCVideoPlayerStandard mJCVideo;
    @ViewInject(R.id.liveplayer_mTabLayout)
    private SlidingTabLayout mTabLayout;     //顶部切换的tag（注意：引入flycotablayout library）
    @ViewInject(R.id.liveplayer_viewpager)
    private ViewPager mViewpager;


    @ViewInject(R.id.liveplayer_linear_isyy)
    private LinearLayout mLinearisyy;
    @ViewInject(R.id.liveplayer_txt_ctimename)
    private TextView mTxtCTimename;
    @ViewInject(R.id.liveplayer_txt_ctime)
    private TextView mTxtCTime;


    @ViewInject(R.id.liveplayer_linear_sub)
    private LinearLayout mLinearisSubscri;
    @ViewInject(R.id.liveplayer_img_subscribeimg)
    private ImageView mImgSubhead;
    @ViewInject(R.id.liveplayer_txt_type_sub_name)
    private TextView mTxtSubsName;
    @ViewInject(R.id.liveplayer_txt_type_sub_total_number)
    private TextView mTxtSubsNum;
    @ViewInject(R.id.liveplayer_txt_substate)
    private TextView mTxtSubsState;

    @ViewInject(R.id.liveplayer_img_ad)
    private ImageView mImglivead;
    @ViewInject(R.id.liveplayer_img_adclose)
    private ImageView mImgcloselivead;
    /**
     * The studio id from the intent, used to join the IM room, to request the studio record and
     * the ad slot, and to load the group chat.
     */
    private String studio;
    private String liveuser_id;  //站长ID

    /**
     * Tab title sets; initData picks one by is_open_live_tab, and the member-count label goes on
     * tab 0 when there is one tab and on tab 1 when there are two.
     */
    private String[] onetabname = {"讨论组"};
    private String[] twotabname = {"直播厅", "讨论组"};

    private LivePlayModel livePlayModel;
    private Logic logic;

    /**
     * Title view of the discussion tab whose text shows the member count; it stays null until
     * initData sets it.
     */
    TextView userChatTab;//用户tag
    TabLayout.Tab liveChatTab;//主播tag
    private String userid;
    /**
     * Compared with DHConstants.LANDING_SUCCESS before a subscribe call is allowed; it defaults to
     * DHConstants.LANDING_NO when nothing is stored.
     */
    private int landingstate;  //代表的用户是否登陆 97451代表没有登陆 8794代表已经登陆

    private int playpnum;
    /**
     * Index of the next replay segment in addressone; it is raised after each segment is set up,
     * so the end-of-video event continues with the following one.
     */
    private int playnownum = 0;

    private int usernum = 0;         //用户数量
    private int commnum = 0;         //评论数量
    private int likenum = 0;         //点赞数量

    /**
     * Local copy of the subscriber total; a successful subscribe or unsubscribe moves it by one
     * and writes it back into the model.
     */
    int num = 0;
    /**
     * Copied from the model in initData only when it is non-zero, then sent with every subscribe
     * request.
     */
    int subscribe_id = 0;
    /**
     * Taken from the intent; when it is 1, initData shows the countdown panel and hides the
     * player's start button until the timer ends.
     */
    int isyy;     //是否预约 1标示预约

    /**
     * Non-empty pieces of pushed_back_flow_end split on commas; it stays null when the split gives
     * a single piece.
     */
    private String[] addressone; //全部的断开网络播放的流

    /**
     * Ad seconds left. initData sets it to the ad length plus one, run() lowers it by one per
     * second, and player event 101 raises it by one.
     */
    private int timemnum = 0;   //广告页时间
    private int timestage = 0; //时间阶段


    /**
     * One Intent reused for every outgoing broadcast; its "change" extra (1 for comments, 2 for
     * likes) and its "num" extra are overwritten before each send.
     */
    Intent intentR = new Intent("you");

    /**
     * Loop condition of run(); onPause clears it so the countdown thread stops at its next check,
     * and onResume and event 101 set it again.
     */
    boolean onskip = true;
    /**
     * Set by the first player start event; it makes the thread start only once from event 0 and
     * lets onResume restart the video.
     */
    boolean intofrist = false; //是否第一次进入
    /**
     * Milliseconds passed to timedown; the 10000 default is replaced with the absolute gap to the
     * live start time once the studio record arrives.
     */
    long differencetime = 10000;    //预约页面开始时间与此刻之间的毫秒数

    /**
     * Obtained in registerReceiver and used again in onDestroy to unregister the same receiver.
     */
    public LocalBroadcastManager broadcastManager;

    /**
     * From the intent; a value of 1 makes every back action open MainActivity before finishing.
     */
    int wherepage;


    /**
     * Sets up the window and views, reads the intent and the stored login data, joins the IM room,
     * and starts the two network requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局延伸到系统栏下，状态栏设为黑色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags lay the content out behind the status and navigation bars, and the
            // status bar itself is painted black.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        setContentView(R.layout.activity_liveplayer);
        // Fills every @ViewInject field and binds the @Event onClick method; it must run after
        // setContentView, or the lookups find no views.
        x.view().inject(this);
        // The member roles handed to Logic together with the two listeners.
        List<String> permissionlist = new ArrayList<String>();    //讨论组成员类型列表
        permissionlist.add("Owner");     //owner
        permissionlist.add("Admin");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver();     //注册广播接受者
        // Created but not started; player event 0 or 101 starts it.
        mThread = new Thread(this);   //广告倒计时线程

        // Through these listeners, incoming messages reach parseIMMessage and group tips reach
        // getTIMGroupInformation.
        logic = new Logic(msgListener, permissionlist, groupEventListener);     //腾讯云通信的消息和群组监听器
        Intent intent = getIntent();
        studio = intent.getStringExtra("studio_id");
        String studio_pic = intent.getStringExtra("studio_pic");   //播放器显示的照片
        liveuser_id = intent.getStringExtra("user_id");
        isyy = intent.getIntExtra("isyy", 0);  //是否是预约情况下进入的数据
        wherepage = intent.getIntExtra("wherepage", 0);  //进入播放器地方，1代表首页跳转


        SharedPreferences shared = getSharedPreferences("user_information", MODE_PRIVATE);
        landingstate = shared.getInt("landingstate", DHConstants.LANDING_NO);
        userid = shared.getString("user_id", "默认值");

        //进入直播间加入腾讯云通信的群聊
        logic.joinIMChatRoom(studio);    //聊天室聊天服务

        // The request is asynchronous and initData runs from its callback, so livePlayModel stays
        // null until then; the click handlers check for that.
        post(studio);
        //显示播放器封面图

        ImageOptions options = new ImageOptions.Builder()
                .setFadeIn(true)
                .build();
        // The cover image is bound before the studio data arrives, so the player shows it straight
        // away.
        x.image().bind(mJCVideo.thumbImageView, studio_pic, options);


        //进入页面10秒后请求广告位

        CountDownTimer cdtimenowtime = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                adpost(studio);
            }
        };
        // The timer runs 10000 ms with empty ticks; only onFinish matters, and it calls adpost
        // once.
        cdtimenowtime.start();

    }

    //播放器用户动作回调
    class MyUserActionStandard implements JCUserActionStandard {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // Every player reports its events here through the static setJcUserAction; only types
            // 0, 6 and 101 are handled, and all others are ignored.
            switch (type) {
                case 0://开始视频的播放
                    // A Thread object can be started only once, so this flag makes sure the first
                    // start event is the only one that starts it.
                    if (!intofrist) {
                        mThread.start();
                        intofrist = true;
                    }
                    break;
                case 6://当前视频播放结束，接着播放下一段回放

                    // Runs only while replay segments remain; for example, with 3 segments, once
                    // playnownum reaches 3 the end of playback does nothing.
                    if (addressone != null && playnownum < addressone.length) {
                        // The finished player is released and removed from superGroup before a
                        // fresh one takes its place, so only one player is ever in the layout.
                        JCMediaManager.instance().releaseMediaPlayer();
                        mJCVideo.release();
                        mJCVideo.removeTextureView();
                        mJCVideo.removeAllViews();
                        mJCVideo.removeAllViewsInLayout();
                        superGroup.removeView(mJCVideo);
                        // The new instance carries no listeners, so the share and back handlers
                        // are attached again below.
                        mJCVideo = new JCVideoPlayerStandard(LivePlayerActivity.this);
                        superGroup.addView(mJCVideo);
                        // The segment at the current index is set up with the studio name,
                        // counters and live state, then started.
                        mJCVideo.setUp(addressone[playnownum], 0, livePlayModel.getStudio_name(), commnum, likenum, livePlayModel.getLive_state());
                        mJCVideo.startVideo();
                        mJCVideo.sharebutton.setVisibility(View.VISIBLE);
                        mJCVideo.sharebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareBottomDialog(LivePlayerActivity.this, livePlayModel).show();
                            }
                        });
                        mJCVideo.linearBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // Moves on so the next end-of-video event plays the following segment.
                        playnownum++;
                    }

                    break;
                case 101://启动或重新启动广告倒计时
                    // If no start event came first, a fresh thread starts here and the method
                    // returns without the ad checks.
                    if (!intofrist) {
                        mThread = new Thread(LivePlayerActivity.this);
                        mThread.start();
                        intofrist = true;
                        return;
                    }
                    // Acts only when the event's URL is the ad clip: one second is added back, and
                    // the loop flag is set again before the thread runs.
                    if (intofrist && url.equals(livePlayModel.getAdvertising_path())) {
                        timemnum++;
                        onskip = true;
                        // A terminated thread cannot restart, so a new Thread is made; a thread in
                        // state NEW has never run and is simply started.
                        if (mThread.getState() == Thread.State.TERMINATED) {
                            mThread = new Thread(LivePlayerActivity.this);
                            mThread.start();
                        } else if (mThread.getState() == Thread.State.NEW) {
                            mThread.start();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    //点击事件
    @Event({R.id.live_btn_isyy_back, R.id.live_btn_isyy_share, R.id.liveplayer_img_ad, R.id.liveplayer_img_adclose, R.id.liveplayer_img_subscribeimg, R.id.liveplayer_txt_substate})
    private void onClick(View v) {
        // Ids are bound by the @Event annotation during injection.
        switch (v.getId()) {
            case R.id.live_btn_isyy_back:
                finish();
                break;
            case R.id.live_btn_isyy_share:
                // Share and subscribe do nothing before the studio record has arrived.
                if (livePlayModel == null) break;
                ShareBottomDialog sbd = new ShareBottomDialog(this, livePlayModel);
                sbd.show();
                break;
            // Hides both ad views and opens WebVActivity on adgopath, which adpost sets.
            case R.id.liveplayer_img_ad: {  //点击广告位跳转到H5界面
                mImgcloselivead.setVisibility(View.GONE);
                mImglivead.setVisibility(View.GONE);
                Intent intent = new Intent(this, WebVActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("addressurl", adgopath);
                startActivity(intent);
                break;
            }
            case R.id.liveplayer_img_adclose:  //关闭广告位
                mImgcloselivead.setVisibility(View.GONE);
                mImglivead.setVisibility(View.GONE);
                break;

            case R.id.liveplayer_img_subscribeimg: {
                if (livePlayModel == null) break;
                Intent intent = new Intent(this, SubscribeActivity.class);
                intent.putExtra("subscribe_id", livePlayModel.getSubscribe_id());
                startActivity(intent);
                break;
            }
            case R.id.liveplayer_txt_substate:   //订阅
                if (livePlayModel == null) break;
                // Only a logged-in user may subscribe; is_follow 0 sends is_add 1, is_follow 1
                // sends is_add 0, and any other value sends nothing.
                if (landingstate == DHConstants.LANDING_SUCCESS) {
                    //调用接口进行订阅，is_add：订阅传1，取消订阅传0
                    if (livePlayModel.getIs_follow() == 0) {
                        //未订阅，进行订阅
                        gosubscribedpost(subscribe_id, 1);
                    } else if (livePlayModel.getIs_follow() == 1) {
                        //已经订阅，那么就取消订阅，目前1是已经订阅 0是没订阅状态
                        gosubscribedpost(subscribe_id, 0);
                    }
                } else {
                    Toast.makeText(this, "您未登录，请先登录再订阅", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }


    //点击订阅，取消订阅 参数是订阅号id，add_state是请求来的订阅情况
    private void gosubscribedpost(int subscribe_id, final int add_state) {
        // The JSON is built by concatenation; for example, id 5 with add_state 1 gives
        // {"subscribe_id":5,"user_id":"…","is_add":1}.
        final String postjson = "{\"subscribe_id\":" + subscribe_id + ",\"user_id\":\"" + userid + "\",\"is_add\":" + add_state + "}";
        RequestParams params = new RequestParams("http://live.example:80/dahelive_ssm/appsubscription/arsubfollow.do");
        // The sign and the JSON travel as query parameters on a multipart POST.
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", postjson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                //解析json
                JSONObject jb;
                try {
                    jb = new JSONObject(json);
                    int state = jb.getInt("state");
                    // Only state 1 changes the model and the UI; any other state leaves them as
                    // they were.
                    if (state == 1) {
                        if (add_state == 1) {
                            // For example, 12 subscribers becomes 13, and the label reads
                            // "已有13人订阅".
                            num = num + 1;
                            livePlayModel.setIs_follow(1);    //说明订阅加1成功，存放到model中
                            livePlayModel.setTotal_number(num);    //说明订阅加1成功，存放到model中
                            mTxtSubsNum.setText("已有" + num + "人订阅");
                            mTxtSubsState.setText("已订阅");
                            mTxtSubsState.setBackgroundResource(R.drawable.background_subscribestate_is);

                        } else if (add_state == 0) {
                            // Unsubscribing lowers the count, and the button returns to the
                            // unsubscribed text and background.
                            num = num - 1;
                            livePlayModel.setIs_follow(0);    //说明取消订阅成功，存放到model中
                            livePlayModel.setTotal_number(num);    //说明取消订阅成功，存放到model中
                            mTxtSubsNum.setText("已有" + num + "人订阅");
                            mTxtSubsState.setText("订阅");
                            mTxtSubsState.setBackgroundResource(R.drawable.background_subscribestate);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure callbacks are empty, so a failed request leaves the panel unchanged and
            // shows no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //视频直播间数据
    private void post(String studio) {
        // Requests the studio record for this studio and user; its callback is the only caller of
        // initData.
        RequestParams params = new RequestParams("http://live.example:80/dahelive_ssm/approom/gestudioidtoinfo");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("studio_id", studio);
        params.addQueryStringParameter("user_id", userid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                MySystemTool.out("111111" + json);
                JSONObject jb;
                try {
                    jb = new JSONObject(json);
                    int state = jb.getInt("state");
                    if (state == 1) {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson;
                        gson = builder.create();

                        // The TypeToken carries the generic type, so Gson can build a
                        // ResponseObject<LivePlayModel> rather than a raw map.
                        ResponseObject<LivePlayModel> response = gson.fromJson(json, new TypeToken<ResponseObject<LivePlayModel>>() {
                        }.getType());
                        livePlayModel = response.getDatas();
                        // The gap returned by DateUtils is turned into a string and parsed back
                        // into a long.
                        String date = "" + DateUtils.getlongTimeDifference(livePlayModel.getLive_start_time());
                        long timeDifference;
                        timeDifference = Long.parseLong(date + "");
                        // The absolute value is taken, so a start time already in the past also
                        // gives a positive count; for example, -5000 becomes 5000.
                        differencetime = Math.abs(timeDifference);  //  将直播开始时间和现在时间的差值存放起来，进行倒计时操作
                        initData(livePlayModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the user sees a toast only, and livePlayModel stays null.
                Toast.makeText(LivePlayerActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    String adgopath;

    //广告位数据  进入页面10秒后请求
    private void adpost(String studio) {
        // Asks for the ad banner of this live room; it is called once, ten seconds after onCreate.
        RequestParams params = new RequestParams("http://live.example:80/dahelive_ssm/appliveroomad/showad");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("liveroom_id", studio);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject jb;
                try {
                    jb = new JSONObject(json);
                    int state = jb.getInt("state");
                    if (state == 1) {
                        JSONObject jb2 = (JSONObject) jb.get("data");
                        // On state 1 both the banner and its close button are shown, and the
                        // banner's target URL is stored for the click handler.
                        mImgcloselivead.setVisibility(View.VISIBLE);
                        mImglivead.setVisibility(View.VISIBLE);
                        String pic = jb2.getString("liveroom_ad_pic");
                        adgopath = jb2.getString("liveroom_ad_goto");
                        x.image().bind(mImglivead, pic);
                    } else {
                        // When no ad comes back, the back button of the current player gets the
                        // same wherepage-aware handler that initData attaches.
                        mJCVideo.linearBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (wherepage == 1) {
                                    startActivity(new Intent(LivePlayerActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    finish();
                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private CountDownTimer mCountDownTimer;

    //    时间倒数计
    private void timedown(long timemerry) {
        // Counts down from timemerry, ticking every 1000 ms and showing hours, minutes and
        // seconds.
        mCountDownTimer = new CountDownTimer(timemerry, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // For example, 3723000 ms gives hour 1, minute 62 - 60 = 2 and s 3723 - 3600 - 120
                // = 3, shown as "1:2:3" with no zero padding.
                long hour = millisUntilFinished / (60 * 60 * 1000);
                long minute = (millisUntilFinished / (60 * 1000)) - hour * 60;
                long s = (millisUntilFinished / 1000 - hour * 60 * 60 - minute * 60);

                mTxtCTime.setText(hour + ":" + minute + ":" + s);
            }

            @Override
            public void onFinish() {
                // When the wait ends, the countdown panel is hidden and the start button comes
                // back so the user can start playback.
                mLinearisyy.setVisibility(View.GONE);
                mTxtCTime.setVisibility(View.GONE);
                mTxtCTimename.setVisibility(View.GONE);
                mJCVideo.startButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backPress returns true when the player itself handled the key, for example by leaving
        // fullscreen; the activity then stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if (wherepage == 1) {
                Intent intent = new Intent(LivePlayerActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
        // Returns false even after the activity has finished.
        return false;
    }

    //根据的数据更新页面的数值
    private void initData(final LivePlayModel livePlayModel) {
        // Fills the subscription panel, counters, tabs and player from the studio record, then
        // chooses among ad, replay, live and booked playback.
        MySystemTool.out("******----" + livePlayModel.getSubscribe_id());
        // A subscribe_id of 0 means there is no subscription account, so the whole panel is
        // hidden.
        if (livePlayModel.getSubscribe_id() != 0) {
            num = livePlayModel.getTotal_number();  //设置订阅的初始数值
            subscribe_id = livePlayModel.getSubscribe_id();
            mTxtSubsName.setText(livePlayModel.getSubscribe_name());
            mTxtSubsNum.setText("已有" + livePlayModel.getTotal_number() + "人订阅");
            if (livePlayModel.getIs_follow() == 0) {
                mTxtSubsState.setText("订阅");
                mTxtSubsState.setBackgroundResource(R.drawable.background_subscribestate);
            } else if (livePlayModel.getIs_follow() == 1) {
                mTxtSubsState.setText("已订阅");
                mTxtSubsState.setBackgroundResource(R.drawable.background_subscribestate_is);
            }
            // The subscription avatar is loaded as a 70×70 circular crop.
            ImageOptions options = new ImageOptions.Builder()
                    .setFadeIn(true)
                    .setCircular(true)
                    .setCrop(true)
                    .setSize(70, 70)
                    .build();
            x.image().bind(mImgSubhead, livePlayModel.getSubscribe_img(), options);
        } else {
            mLinearisSubscri.setVisibility(View.GONE);
        }

        if (isyy == 1) {
            //预约时间未到  展示时间倒数计
            mLinearisyy.setVisibility(View.VISIBLE);
            mTxtCTime.setVisibility(View.VISIBLE);
            mTxtCTimename.setVisibility(View.VISIBLE);
            mJCVideo.startButton.setVisibility(View.GONE);
            // Uses the gap stored in post() just before this method ran.
            timedown(differencetime);
        }

        usernum = livePlayModel.getUser_num();    //设置用户数量
        commnum = livePlayModel.getComm_num();    //设置评论数量
        likenum = livePlayModel.getLike_num();    //设置点赞数量
        mJCVideo.txtCommNum.setText(commnum + "");
        mJCVideo.txtLikeNum.setText(likenum + "");

        // The extra second sets how many values run() posts; for example, length 5 gives 6, and
        // the thread posts 6, 5, …, 0 over about seven seconds.
        timemnum = livePlayModel.getAdvertising_time_length() + 1;


        String[] nametab = new String[0];
        int leng = 0;

        // Values other than 0 or 1 leave nametab empty and leng at 0, so the member-count label is
        // not set.
        if (livePlayModel.getIs_open_live_tab() == 0) {
            //只显示一个讨论组
            nametab = onetabname;
            leng = 1;
        }
        if (livePlayModel.getIs_open_live_tab() == 1) {
            //显示一个直播厅和一个讨论组
            nametab = twotabname;
            leng = 2;
        }

        // The adapter receives the tab names, the studio id and the host's user id; the tab layout
        // is then built from the pager.
        mViewpager.setAdapter(new LivePlayerViewPagerAdapter(getSupportFragmentManager(), nametab, livePlayModel.getStudio_id(), liveuser_id));
        //传过去的是名字
        mTabLayout.setViewPager(mViewpager, nametab);

        // The member count goes on the discussion tab, which is tab 0 or tab 1 depending on how
        // many tabs there are.
        if (leng == 1) {
            userChatTab = mTabLayout.getTitleView(0);
            userChatTab.setText(changedouble(usernum) + "人");
        } else if (leng == 2) {
            userChatTab = mTabLayout.getTitleView(1);
            userChatTab.setText(changedouble(usernum) + "人");
        }
        ///加载讨论组消息们
        logic.getliveGroupChat(studio);


        // Kept in a final local because the skip-button listener reads it later.
        final String studio_broadcast_address = livePlayModel.getStudio_broadcast_address();
        String adpath = livePlayModel.getAdvertising_path();
        final String s = livePlayModel.getPushed_back_flow_end();   //逗号分隔的回放地址
        // For example, ",a,b" splits into three pieces; addressone gets two slots and receives a
        // and b, while a single address with no comma leaves addressone null.
        String[] str = s.split(",");

        if (str.length > 1) {
            addressone = new String[str.length - 1];
            int addressIndex = 0;
            for (int i = 0; i < str.length; i++) {
                // Empty pieces are skipped, so each entry stored is an address.
                if (!str[i].equals("") && str[i] != null) {
                    addressone[addressIndex] = str[i];
                    addressIndex++;
                }
            }

            playpnum = addressone.length;
        }

        mJCVideo.sharebutton.setVisibility(View.VISIBLE);
        mJCVideo.sharebutton.setVisibility(View.VISIBLE);
        mJCVideo.sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareBottomDialog(LivePlayerActivity.this, livePlayModel).show();
            }
        });
        // With no ad path, or a path of just ",", playback starts directly; any other path plays
        // the ad first.
        if (adpath == null || adpath.equals(",")) {
            // Live state 0 with a replay list loads the first segment; on a connection other than
            // WiFi, a dialog asks first, where tv_exit starts playback and tv_cancel only closes
            // the dialog.
            if (livePlayModel.getLive_state() == 0&&addressone!=null) {
                //准备播放回放
                mJCVideo.setUp(addressone[playnownum], 0, livePlayModel.getStudio_name(), commnum, likenum, livePlayModel.getLive_state());
                if (isWifi(LivePlayerActivity.this)) {
                    mJCVideo.startVideo();
                } else {
                    final MainPageDialog maindiat = new MainPageDialog(LivePlayerActivity.this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                    maindiat.show();
                    maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mJCVideo.startVideo();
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

                // Points at the second segment, so the end-of-video event continues from there.
                playnownum++;
            } else if (livePlayModel.getLive_state() == 1) {  //播放实况

                // Live state 1 loads the broadcast address, with the same WiFi check.
                mJCVideo.setUp(studio_broadcast_address, 0, livePlayModel.getStudio_name(), commnum, likenum, livePlayModel.getLive_state());
                if (isWifi(LivePlayerActivity.this)) {
                    mJCVideo.startVideo();
                } else {
                    final MainPageDialog maindiat = new MainPageDialog(LivePlayerActivity.this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                    maindiat.show();
                    maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mJCVideo.startVideo();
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


            } else {
                //准备播放预约

                mJCVideo.setUp("", 0, livePlayModel.getStudio_name(), commnum, likenum, livePlayModel.getLive_state());
            }
        } else {
            //先播放广告
            mJCVideo.setUp(adpath, 0, livePlayModel.getStudio_name(), commnum, likenum, livePlayModel.getLive_state());
            // During the ad the bottom controls are hidden and txtTime shows the countdown, except
            // in live state 2, where txtTime is hidden.
            mJCVideo.bottomContainer.setVisibility(View.GONE);
            mJCVideo.txtTime.setVisibility(View.VISIBLE);
            if (livePlayModel.getLive_state() == 2) {
                mJCVideo.txtTime.setVisibility(View.GONE);
            }
            // Skip 0 shows the seconds only; skip 1 adds the skip label and a click handler.
            if (livePlayModel.getAdvertising_skip() == 0) {
                mJCVideo.txtTime.setText(livePlayModel.getAdvertising_time_length() + "秒");
            } else if (livePlayModel.getAdvertising_skip() == 1) {
                mJCVideo.txtTime.setText(livePlayModel.getAdvertising_time_length() + "秒" + "  跳过");
                // Skipping tears down the ad player in the same way as event 6 and plays the live
                // stream for state 1, otherwise the replay segment at playnownum.
                mJCVideo.txtTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //在点击当前跳过按钮之时进行播放视频
                        mJCVideo.release();
                        mJCVideo.removeTextureView();
                        mJCVideo.removeAllViews();
                        mJCVideo.removeAllViewsInLayout();
                        superGroup.removeView(mJCVideo);
                        mJCVideo = new JCVideoPlayerStandard(LivePlayerActivity.this);
                        superGroup.addView(mJCVideo);
                        mJCVideo.setUp(livePlayModel.getLive_state() == 1 ? studio_broadcast_address : addressone[playnownum], 0, livePlayModel.getStudio_name(), commnum, likenum, livePlayModel.getLive_state());
                        mJCVideo.startVideo();
                        mJCVideo.sharebutton.setVisibility(View.VISIBLE);
                        mJCVideo.sharebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareBottomDialog(LivePlayerActivity.this, livePlayModel).show();
                            }
                        });

                        mJCVideo.linearBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (wherepage==1){
                                    startActivity(new Intent(LivePlayerActivity.this, MainActivity.class));
                                    finish();
                                }else{
                                    finish();
                                }

                            }
                        });
                        // Moves past the segment just loaded, so the end-of-video event plays the
                        // next one.
                        playnownum++;

                    }
                });

            }
        }

        // Static registration: events from every player, including the replacements created later,
        // reach MyUserActionStandard.
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
        // Sets the static orientation the player uses when it goes fullscreen.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        // In every playback case the back button finishes the activity, first opening MainActivity
        // when wherepage is 1.
        mJCVideo.linearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wherepage==1){
                    startActivity(new Intent(LivePlayerActivity.this, MainActivity.class));
                    finish();
                }else{
                    finish();
                }
            }
        });
    }

    //  jcvideo重写
    @Override
    public void onBackPressed() {
        // Lets the player consume back first, for example to leave fullscreen.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing onskip stops the countdown thread at its next loop check, and all videos are
        // released while the screen is hidden.
        onskip = false;
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent; its extras are not read again, because onCreate did all the
        // reading.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // For a live broadcast, the player's saved position for the stream URL is cleared on stop.
        if (livePlayModel != null) {
            if (livePlayModel.getLive_state() == 1) {
                JCUtils.clearSavedProgress(this, livePlayModel.getStudio_broadcast_address());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after playback has started once is the video restarted and the countdown flag set
        // again; the thread itself is not restarted here.
        if (intofrist) {
            mJCVideo.startVideo();
            onskip = true;
        }
    }

    @Override
    protected void onDestroy() {
        //几种情况的消除进度
        if (livePlayModel != null) {
            // Clears the player's saved positions for the live stream, the ad clip and each replay
            // segment.
            if (livePlayModel.getLive_state() == 1) {   //实况消除进度
                JCUtils.clearSavedProgress(this, livePlayModel.getStudio_broadcast_address());
            }
            if (livePlayModel.getAdvertising_path() != null && !livePlayModel.getAdvertising_path().equals("")) {   //广告消除进度
                JCUtils.clearSavedProgress(this, livePlayModel.getAdvertising_path());
            }
            String playbackAddresses = livePlayModel.getPushed_back_flow_end();   //集锦消除进度
            if (!playbackAddresses.equals(",")) {
                try {
                    // When addressone is null, the for-each throws, and the empty catch swallows
                    // it so the cleanup below still runs.
                    String[] ps = addressone;
                    for (String p : ps) {
                        JCUtils.clearSavedProgress(this, p);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Pairs with registerReceiver in onCreate.
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
        super.onDestroy();
    }

    //自己通过反射来设置tablayout的tag的宽度
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field mTabStrip of the design-library TabLayout by reflection to reach
        // the row of tab views.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels with the system display metrics; for example, 10 dp at density 3
        // gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share, and the margins supply the
            // gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    // ********************************************************************************************//
    // ******************************************腾讯云通信（TIM）*********************************//
    // ********************************************************************************************//


    private void getTIMGroupInformation(TIMGroupTipsElem timGroupTipsElem) {
        timGroupTipsElem.getMemberInfoList();
        // Only Join tips count; each one adds a member, so for example 9999 becomes 10000 and the
        // tab shows "1.0万人".
        if (timGroupTipsElem.getTipsType() == TIMGroupTipsType.Join) {
            //有成员加入

            usernum++;
            if (userChatTab != null) {
                userChatTab.setText(changedouble(usernum) + "人");  //直播间人数
            }

        }
    }


    private void parseIMMessage(List<TIMMessage> timMessages) {
        // Walks the batch from its last message back to its first, handling each element of every
        // message.
        for (int i = timMessages.size() - 1; i >= 0; i--) {
            //遍历取出新添加的未读消息。
            TIMMessage timMessage = timMessages.get(i);
            //例如本次加入观察者的消息有两个，一个是文本，另一个是表情。
            for (int j = 0; j < timMessage.getElementCount(); j++) {
                TIMElem elem = timMessage.getElement(j);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();

                String sendername = timMessage.getSender();                     //发信互动人员名字

                DateUtils.getDateToString(timMessage.timestamp());            //发信互动消息发出的时间
                // One-element arrays let the asynchronous profile callback overwrite the defaults:
                // the sender id as the name and a fixed avatar.
                final String[] faceurl = {"http://live.example/dahelive_ssm/h5/images/member1.png"};               //发信互动人的头像
                final String[] nickname = {sendername};               //发信互动人的昵称
                //nickname[0]是用户id，需要再获取用户的资料

                timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        // The profile's nickname and avatar replace the defaults only when they
                        // are non-empty.
                        if (!TextUtils.isEmpty(timUserProfile.getNickName())) {
                            nickname[0] = timUserProfile.getNickName();                                     //更新发信互动人的名字
                        }

                        if (!TextUtils.isEmpty(timUserProfile.getFaceUrl())) {
                            faceurl[0] = timUserProfile.getFaceUrl();                                   //更新前面的头像
                        }

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });


                //根据消息元素的类型进行相应地处理。
                if (elemType == TIMElemType.Text) {
                    TIMTextElem timTextElem = (TIMTextElem) elem;
                    String key = timTextElem.getText();
                    // One fixed text marks a like, and any other text counts as a comment; each
                    // change updates the player label and is broadcast under "you".
                    if (key.equals("love_msg_637586292ebf2c5fabab863734fc6a12")) {  // 点赞
                        likenum++;
                        mJCVideo.txtLikeNum.setText(likenum + "");
                        intentR.putExtra("change", 2);
                        intentR.putExtra("num", likenum);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentR);
                    } else {
                        commnum++;
                        mJCVideo.txtCommNum.setText(commnum + "");  //评论数

                        intentR.putExtra("change", 1);
                        intentR.putExtra("num", commnum);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentR);
                    }
                } else if (elemType == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) elem;
                    try {
                        // A custom element with desc "like" adds its ext number; for example, an
                        // ext of "3 " trims to 3 and adds three likes.
                        if (new String(timCustomElem.getDesc()).equals("like")) {  //点赞
                            likenum = likenum + Integer.parseInt(new String(timCustomElem.getExt()).trim());
                            mJCVideo.txtLikeNum.setText(likenum + "");
                            intentR.putExtra("change", 2);
                            intentR.putExtra("num", likenum);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentR);
                        } else if (new String(timCustomElem.getDesc()).equals("user")) {  //人数
                            // Desc "user" adds ext to the member count and updates the tab label.
                            usernum = usernum + Integer.parseInt(new String(timCustomElem.getExt()).trim());
                            userChatTab.setText(changedouble(usernum) + "人");
                        }
                    } catch (NumberFormatException e) {
                        // An ext that is not a number leaves every counter unchanged.
                        e.printStackTrace();
                    }
                } else if (elemType == TIMElemType.Image) {
                    // Each Large variant in the image list counts as one comment.
                    TIMImageElem timImageElem = (TIMImageElem) timMessage.getElement(j);
                    for (TIMImage timImage : timImageElem.getImageList()) {
                        String imagekey = timImage.getUuid();
                        if (timImage.getType() == TIMImageType.Large) {
                            commnum++;
                            mJCVideo.txtCommNum.setText(commnum + "");  //评论数

                            intentR.putExtra("change", 1);
                            intentR.putExtra("num", commnum);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentR);
                        }
                    }


                }
            }
        }
    }


    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            //消息的内容解析请参考消息收发文档中的消息解析说明
            parseIMMessage(msgs);
            return false; //返回false表示此消息未处理完毕会由默认消息处理方法继续处理
        }
    };

    /**
     * Passes every group tip to getTIMGroupInformation, which acts only on joins.
     */
    private TIMGroupEventListener groupEventListener = new TIMGroupEventListener() {
        @Override
        public void onGroupTipsEvent(TIMGroupTipsElem elem) {
            //群组关系变化的消息，例如成员变更通知，群资料变更通知等。
            getTIMGroupInformation(elem);
        }

    };


    // ********************************************************************************************//
    // *******************************************广告倒计时*************************************//
    // ********************************************************************************************//

    private Thread mThread;


    /**
     * Built on the main thread, so handleMessage runs there and can touch views; it receives what
     * 1 with the remaining seconds in arg1.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int number = msg.arg1;
                // The skip flag chooses between plain seconds and seconds followed by the skip
                // label.
                if (livePlayModel.getAdvertising_skip() == 0) {
                    mJCVideo.txtTime.setText(number + " 秒");
                } else if (livePlayModel.getAdvertising_skip() == 1) {
                    mJCVideo.txtTime.setText(number + " 秒" + "  跳过");
                }
            }
        }
    };


    @Override
    public void run() {
        // Each pass sleeps one second, posts the current value and then lowers it; the loop ends
        // when onskip is false or timemnum goes below zero.
        while (onskip) {
            if (timemnum >= 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.os.Message msg = android.os.Message.obtain();
                msg.what = 1;
                msg.arg1 = timemnum;
                mainHandler.sendMessage(msg);
                timemnum--;
            } else {
                break;
            }
        }
    }

    // ********************************************************************************************//
    // ****************************************广播接受者代码############*****************************//
    // ********************************************************************************************//

    /**
     * 注册广播接受者
     */
    public void registerReceiver() {
        //创建本地广播接收者

        broadcastManager = LocalBroadcastManager.getInstance(this);

        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();

        //广播添加动作，里面的参数就是自定义的广播标签
        intentFilter.addAction("myself");    //可以添加多个动作

        //注册广播
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }


    /**
     * Receives "myself" broadcasts; change 1 adds num to the comment count, change 2 adds it to
     * the like count, and other values do nothing.
     */
    public BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int change = intent.getIntExtra("change", 0);
            final int num = intent.getIntExtra("num", 0);
            // The Handler is created on the thread running onReceive, and the counter and label
            // update is posted to that thread's looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (change == 1) {
                        commnum = commnum + num;
                        mJCVideo.txtCommNum.setText(commnum + "");
                    }
                    if (change == 2) {
                        likenum = likenum + num;
                        mJCVideo.txtLikeNum.setText(likenum + "");
                    }
                }
            });
        }
    };


    /**
     * 查看是否连接wifi
     */
    private static boolean isWifi(Context oncee) {
        // Returns true only when an active network exists and its type is WiFi; with no active
        // network it returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) oncee.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
    // ********************************************************************************************//
    // ********************************************结束**********************************************//
    // ********************************************************************************************//

    /*
            * 数字转换
            * */
    private String changedouble(int number) {
        // Below 10000 the number is printed as is; from 10000 up it is divided by 10000 with one
        // decimal and "万" appended, for example 15000 gives "1.5万" and 10000 gives "1.0万".
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        int tenThousand = 10000;
        String circulateTimes = "";
        if (number < 10000) {
            circulateTimes = number + "";
        } else {
            circulateTimes = decimalFormat.format(number / (double) tenThousand) + "万";
        }
        return circulateTimes;
    }
}

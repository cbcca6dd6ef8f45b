/*
 * Shows one short video with a player and a paged comment list below it. The video id, cover, URL
 * and title come from the launching Intent, and the user fields come from the "user_information"
 * preferences. Playback starts at once on Wi-Fi; on any other network it waits until the user
 * confirms in a dialog. Comments are fetched ten per page through post: page 0 replaces the list,
 * and later pages are appended, with pageindex shared between the refresh and load-more callbacks.
 * Full-screen switching is driven by the player callback and the back key, which change the
 * requested orientation, and onConfigurationChanged then resizes the player.
 */
package dahe.cn.dahelive.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseTransparentStatebarActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ShortVideoCommentListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ShortVideoCommentModel;
import dahe.cn.dahelive.play.wkvideoplayer.util.DensityUtil;
import dahe.cn.dahelive.play.wkvideoplayer.view.LiveVideoPlayer;
import dahe.cn.dahelive.play.wkvideoplayer.view.MediaController;
import dahe.cn.dahelive.play.wkvideoplayer.view.VodRspData;
import dahe.cn.dahelive.requesttools.RequestShortVideoTools;
import dahe.cn.dahelive.tools.DateUtils;
import dahe.cn.dahelive.tools.ImageLoaderUtils;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RecyclerDividerItemDecoration;
import dahe.cn.dahelive.tools.ResponseObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as its own pull-to-refresh listener, which reloads page 0, and as the adapter's load-more
 * listener, which asks for the next page.
 */
public class LiveVideoPlayerDemoActivity extends BaseTransparentStatebarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.lvp_recycler)
    private RecyclerView mRecycler;
    @ViewInject(R.id.lvp_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;
    @ViewInject(R.id.lvp_video_title)
    private TextView mTxtVideoTitle;
    @ViewInject(R.id.lvp_img_videophoto)
    private SimpleDraweeView mImgVideoPhoto;
    @ViewInject(R.id.lvp_video_play_btn)
    private ImageView mImgPlay;
    @ViewInject(R.id.lvp_edt_comment)
    private EditText mEdtComment;
    @ViewInject(R.id.lvp_txt_sendcomment)
    private TextView mTxtSendComment;
    @ViewInject(R.id.lvp_videodate_relative)
    private RelativeLayout mRelativeDatas;

    /**
     * Looked up with findViewById rather than injected; the lifecycle methods check it for null
     * because it is only assigned partway through onCreate.
     */
    private LiveVideoPlayer mSuperVideoPlayer;

    /**
     * Zero-based page of comments last requested, sent as page_index with a fixed page_count of
     * 10; onRefresh sets it to 0 and onLoadMoreRequested increments it.
     */
    private int pageindex = 0;

    private String videoid;
    private String videoimg;
    private String videotitle;
    private String videourl;
    /**
     * Falls back to a fixed non-empty string when no user_id is stored; sendCommentPost sends it
     * as user_id.
     */
    private String userid;
    private String userheadimg;
    private String username;
    private int landingstate;
    /**
     * Incremented by each tap on the send-comment view.
     */
    private int comnum = 10;
    private int likenum = 1;
    ShortVideoCommentListAdapter svCommentListAdapter;
    /**
     * Inflated once in onCreate and handed to the adapter as its empty view when the first page
     * yields no comments.
     */
    View noDataView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor only exists from API 21, so the layout flags and the black status bar
        // are applied only on those versions.
        if (Build.VERSION.SDK_INT >= 21) {
            // 布局延伸到状态栏和导航栏下，状态栏设为黑色
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // inject must come after setContentView, because the annotated ids are looked up in the
        // content view that call installs.
        setContentView(R.layout.activity_livevideoplaydemo);
        x.view().inject(this);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences loginSharedPreferences = getSharedPreferences("user_information", 0);
        landingstate = loginSharedPreferences.getInt("landingstate", DHConstants.LANDING_NO);
        userid = loginSharedPreferences.getString("user_id", "默认值");
        userheadimg = loginSharedPreferences.getString("user_head", "");
        username = loginSharedPreferences.getString("user_name", "");
        Intent intent = getIntent();
        videoid = intent.getStringExtra("video_id");
        videoimg = intent.getStringExtra("video_img");
        videourl = intent.getStringExtra("video_url");
        videotitle = intent.getStringExtra("video_title");
        mTxtVideoTitle.setText(videotitle);
        ImageLoaderUtils.setImage(mImgVideoPhoto, videoimg);
        // Inflated with a null parent, so it stays detached until setEmptyView attaches it.
        noDataView = View.inflate(this, R.layout.recycler_svcomment_emptyview, null);
        mSuperVideoPlayer = (LiveVideoPlayer) findViewById(R.id.lvp_video_player);
        // The callback is registered before any loadVideo call, so page-type and back events from
        // the player reach this activity from the first play.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);

        //多添加一个播放记录
        RequestShortVideoTools.addbrowsepost(videoid);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        svCommentListAdapter = new ShortVideoCommentListAdapter();
        mRecycler.setAdapter(svCommentListAdapter);
        // Binding the listener to mRecycler makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        svCommentListAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addItemDecoration(new RecyclerDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The first request uses page 0, so its result replaces the adapter data rather than
        // appending to it.
        post(pageindex);

        // On Wi-Fi the player is configured and loaded immediately, and mRelativeDatas is hidden.
        if (isWifi(this)) {
            mRelativeDatas.setVisibility(View.GONE);
            mSuperVideoPlayer.updateUI(videotitle);
            mSuperVideoPlayer.updateVideoLiveState("回放");
            mSuperVideoPlayer.setPlayUrl(videourl);
            mSuperVideoPlayer.loadVideo();
        } else {
            // The tv_exit button runs the same start steps as the Wi-Fi branch and then dismisses
            // the dialog. tv_cancel only dismisses it, which leaves mRelativeDatas visible so the
            // play button can be used later.
            final MainPageDialog maindiat = new MainPageDialog(this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
            maindiat.show();
            maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRelativeDatas.setVisibility(View.GONE);
                    mSuperVideoPlayer.updateUI(videotitle);
                    mSuperVideoPlayer.setPlayUrl(videourl);
                    mSuperVideoPlayer.loadVideo();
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

    //判断是否wifi网络
    private static boolean isWifi(Context mContext) {
        // getActiveNetworkInfo returns null when there is no active network, so offline counts as
        // not Wi-Fi and leads to the confirmation dialog.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Changes brightness for this window only, not the system setting. -1 returns control to the
     * system value. Any other value is read on a 0–255 scale, with values of 0 or below raised to
     * 1 so the window is never set to zero brightness; for example, 128 becomes 128/255 ≈ 0.502.
     */
    public void changeAppBrightness(int brightness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255.0f;
        }
        window.setAttributes(lp);
    }

    /**
     * Reads the system-wide brightness setting and returns 0 when the setting is not found.
     */
    private int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * xUtils binds these three view ids to this method during inject, which is why it can stay
     * private.
     */
    @Event({R.id.lvp_video_title, R.id.lvp_video_play_btn,R.id.lvp_txt_sendcomment})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.lvp_txt_sendcomment:

                comnum++;
                break;
            // The Wi-Fi check is repeated on each tap, so a network change after the activity
            // opens decides whether the dialog appears.
            case R.id.lvp_video_play_btn:
                if (isWifi(this)) {
                    mRelativeDatas.setVisibility(View.GONE);
                    mSuperVideoPlayer.updateUI(videotitle);
                    mSuperVideoPlayer.setPlayUrl(videourl);
                    mSuperVideoPlayer.loadVideo();
                } else {
                    final MainPageDialog maindiat = new MainPageDialog(this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                    maindiat.show();
                    maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRelativeDatas.setVisibility(View.GONE);
                            mSuperVideoPlayer.updateUI(videotitle);
                            mSuperVideoPlayer.setPlayUrl(videourl);
                            mSuperVideoPlayer.loadVideo();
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
                break;
            // Tapping the title closes the activity.
            case R.id.lvp_video_title:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("--=44=");
        if (mSuperVideoPlayer == null) {
            return;
        }
        System.out.println("--==");
         /*
         **getResources().getConfiguration().orientation
         **这个参数判断屏幕方向
         **Configuration.ORIENTATION_LANDSCAPE是值为2表示屏幕目前是横屏
         **Configuration.ORIENTATION_PORTRAIT值为1表示屏幕目前是竖屏
         **
         */
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // FLAG_FULLSCREEN 隐藏所有的屏幕装饰（如状态栏），使窗口占据整个显示区域
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In landscape the window goes full screen, and the player is sized to the full screen
            // width and height in pixels reported by DensityUtil.
            this.getWindow().getDecorView().invalidate();

            //取屏幕的宽度和高度
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            System.out.println("====---" + width + "------" + height);
            //设定宽高
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Back in portrait, the full-screen flag is cleared through the window attributes and
            // FLAG_LAYOUT_NO_LIMITS is removed. The player then gets the screen width and a fixed
            // height of 200 dp converted to pixels.
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.dip2px(this, 200.f);

            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    /**
     * The player reports UI events through this callback. The page type set on the player always
     * matches the requested orientation: EXPAND with landscape and SHRINK with portrait.
     */
    private LiveVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new LiveVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onCloseVideo");
        }

        @Override
        public void onSwitchPageType() {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onSwitchPageType");
            // The decision uses the requested orientation rather than the current one, so any
            // request other than landscape, including an unspecified one, switches to landscape on
            // the first toggle.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onPlayFinish");
        }

        @Override
        public void goPlay() {

        }

        @Override
        public void onBack() {
            MySystemTool.out("!!!!!--!!!!!!!---onBack");
            // The player's back action first leaves landscape; only from a non-landscape request
            // does it close the activity.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData data) {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onLoadVideoInfo");
        }

        @Override
        public void onMoreSetting() {

        }
    };


    //按返回键时先切回竖屏
    private void resetPageToPortrait() {
        // Does nothing unless landscape was requested; otherwise it restores portrait and shrinks
        // the player to match.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves landscape first and otherwise finishes the activity. Back returns
        // false after either branch, and every other key falls through to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    resetPageToPortrait();
                } else {
                    finish();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void post(final int pageindex) {
        // The request body is built by string concatenation; for example, videoid "42" with page 1
        // gives {"short_video_id":"42","page_index":1,"page_count":10}. It is sent with the sign
        // as query parameters on a multipart POST.
        String data = "{" + "\"short_video_id\"" + ":" + "\"" + videoid + "\"" + "," + "\"page_index\"" + ":" + pageindex + "," + "\"page_count\":10" + "}";
        RequestParams requestParams = new RequestParams("http://api.example:80/live_ssm/appshortvideo/listcomments?");
        requestParams.setMultipart(true);
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        requestParams.addQueryStringParameter("data", data);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int state = json.getInt("state");

                    // States 1 and 11 are treated as carrying comments, and the full response is
                    // parsed with Gson into ResponseObject. For page 0 the list is replaced and
                    // the refresh spinner stops. For later pages the items are appended and
                    // loadMoreComplete lets the adapter request another page.
                    if (state == 1 || state == 11) {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        ResponseObject<List<ShortVideoCommentModel>> object = gson.fromJson(result, new TypeToken<ResponseObject<List<ShortVideoCommentModel>>>() {
                        }.getType());
                        List<ShortVideoCommentModel> list = object.getDatas();
                        if (pageindex == 0) {
                            svCommentListAdapter.setNewData(list);
                            mSwipeRefresh.setRefreshing(false);
                        } else {
                            svCommentListAdapter.addData(list);
                            svCommentListAdapter.loadMoreComplete();
                        }
                    } else {
                        // For any other state the spinner stops and loadMoreEnd tells the adapter
                        // that no more pages exist. On page 0 the empty view is also shown.
                        MySystemTool.out("-------ggg------");
                        mSwipeRefresh.setRefreshing(false);
                        svCommentListAdapter.loadMoreEnd();
                        if (pageindex == 0) {
                            MySystemTool.out("-------ggg2------");
                            svCommentListAdapter.setEmptyView(noDataView);
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON, or that has no integer state, is handled
                    // the same way as an unsuccessful state.
                    e.printStackTrace();
                    mSwipeRefresh.setRefreshing(false);
                    svCommentListAdapter.loadMoreEnd();
                    if (pageindex == 0) {
                        svCommentListAdapter.setEmptyView(noDataView);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure only the refresh spinner is stopped.
                mSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts one comment for this video as the stored user. When the response state is 1, a local
     * model is inserted at the top of the list with the current time and the stored name and
     * avatar, so the comment appears without refetching a page.
     */
    private void sendCommentPost(final String comment) {
        // 评论内容经转义后写入，避免引号等字符破坏 JSON
        String data = "{" + "\"short_video_id\"" + ":" + "\"" + videoid + "\"" + ","
                + "\"user_id\"" + ":" + "\"" + userid + "\"" + ","
                + "\"comments_details\"" + ":" + JSONObject.quote(comment)
                + "}";
        RequestParams requestParams = new RequestParams("http://api.example:80/live_ssm/appshortvideo/addcomments?");
        requestParams.setMultipart(true);
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        requestParams.addQueryStringParameter("data", data);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int state = json.getInt("state");

                    if (state == 1) {
                        MySystemTool.shortshow("评论成功");
                        ShortVideoCommentModel model = new ShortVideoCommentModel();
                        model.setComments_details(comment);
                        model.setComments_time(DateUtils.getTime());
                        model.setUser_name(username);
                        model.setUser_head(userheadimg);
                        svCommentListAdapter.addData(0, model);
                        svCommentListAdapter.notifyDataSetChanged();
                        mTxtSendComment.setEnabled(true);
                    }

                } catch (JSONException e) {
                    MySystemTool.shortshow("评论失败");
                    mTxtSendComment.setEnabled(true);
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mTxtSendComment.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the send view is
                // re-enabled and the input is cleared in every case.
                mTxtSendComment.setEnabled(true);
                mEdtComment.setText("");
            }
        });

    }


    @Override
    public void onRefresh() {
        post(0);
        pageindex = 0;
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before the request, so after page 0 the first load-more
        // fetches page 1.
        pageindex = pageindex + 1;
        post(pageindex);
    }
}

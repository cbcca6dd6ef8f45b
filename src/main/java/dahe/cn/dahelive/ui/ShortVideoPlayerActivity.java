/*
 * Plays one short video and shows its details and a paged comment list beneath it. onCreate reads
 * the login state and user fields from the user_information preferences, and the video id, cover,
 * url and title from the launching Intent. initView then wires up the player, a comment
 * RecyclerView topped by two header views, and the comment box. The detail, comment list, comment
 * post and comment like requests each send a hand-built JSON string as the data query parameter of
 * an xUtils POST. The video thumbs-up and author follow go through RequestShortVideoTools and
 * RequestUserTools, with their callbacks held in fields. The fields isthumbupon, isfollowon and
 * pageindex carry state between clicks and responses, while the player callback and the back key
 * switch between an expanded landscape layout and a shrunk portrait one.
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
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseTransparentStatebarActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ShortVideoCommentListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ShortVideoCommentModel;
import dahe.cn.dahelive.model.ShortVideoDescDataModel;
import dahe.cn.dahelive.model.ShortVideoListModel;
import dahe.cn.dahelive.myview.ExpandableTextView;
import dahe.cn.dahelive.myview.ShortVideoShareBottomDialog;
import dahe.cn.dahelive.view.video.myview.play.VideoMediaController;
import dahe.cn.dahelive.view.video.myview.play.VideoPlayer;
import dahe.cn.dahelive.play.wkvideoplayer.util.DensityUtil;
import dahe.cn.dahelive.requesttools.RequestShortVideoTools;
import dahe.cn.dahelive.requesttools.RequestUserTools;
import dahe.cn.dahelive.tools.DateUtils;
import dahe.cn.dahelive.tools.ImageLoaderUtils;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 点播
 */

public class ShortVideoPlayerActivity extends BaseTransparentStatebarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These views are filled by x.view().inject in onCreate, so they are null until that call has
     * run.
     */
    @ViewInject(R.id.svp_recycler)
    private RecyclerView mRecycler;
    @ViewInject(R.id.svp_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;
    @ViewInject(R.id.svp_edt_comment)
    private EditText mEdtComment;
    @ViewInject(R.id.svp_img_thumbup)
    private ImageView mImgThumbUp;

    /**
     * Every like, follow and comment action is allowed only when this equals
     * DHConstants.LANDING_SUCCESS. It is read once in onCreate and not re-read in onResume, so a
     * login made elsewhere does not show here until the activity is created again.
     */
    private int landingstate;
    private View noDataView;
    /**
     * The first list header, holding the title, summary, author block and the no-comments view;
     * initViewData looks up its children.
     */
    private View VideoDatasView;
    /**
     * The second list header, the comment section title. It is removed when the first page holds
     * no comments and added back later; getParent() == null is how the code tells it is detached.
     */
    private View allCommentView;
    private RelativeLayout mRelativenodata;

    /**
     * Holds only comment rows. The two headers sit above them, so data positions and adapter
     * positions differ by getHeaderLayoutCount().
     */
    ShortVideoCommentListAdapter svCommentListAdapter;//评论列表

    /**
     * Falls back to a fixed placeholder text when no user id is stored, and that value still goes
     * into every request's JSON.
     */
    private String userid;
    /**
     * username and userheadimg are used only to build the local comment row inserted after a
     * successful post.
     */
    private String username;
    private String userheadimg;
    /**
     * Copied from Intent extras and null if an extra is absent; videourl feeds every play path,
     * and videoimg feeds the player cover and the share data.
     */
    private String videoid;
    private String videotitle;
    private String videourl;
    private String videoimg;

    private TextView mVTitle;
    private ExpandableTextView mVSummary;

    private TextView mAuthorName;
    private SimpleDraweeView mAuthorhead;
    private TextView mAuthorsignature;
    private TextView mAuthorisfollow;

    private VideoPlayer mVideoPlayer;

    /**
     * Zero-based comment page. Page 0 replaces the list and any higher page appends to it.
     * onLoadMoreRequested increments it before a request, and the list's onError rolls it back.
     */
    private int pageindex = 0;
    /**
     * Mirror the server's like and follow state for this user. The detail response sets them to
     * true, and a success reply flips them. They choose the request type: 1 when currently off, 2
     * when currently on.
     */
    private boolean isthumbupon = false;
    private boolean isfollowon = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, content is laid out behind the status and navigation bars and the
        // status bar is painted black.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        setContentView(R.layout.activity_shortvideoplay);
        // Must come after setContentView, because injection looks up the annotated ids in the
        // content view.
        x.view().inject(this);

        SharedPreferences sp = getSharedPreferences("user_information", Context.MODE_PRIVATE);
        landingstate = sp.getInt("landingstate", DHConstants.LANDING_NO);

        userid = sp.getString("user_id", "默认值");
        userheadimg = sp.getString("user_head", "");
        username = sp.getString("user_name", "");

        Intent intent = getIntent();
        videoid = intent.getStringExtra("video_id");
        videoimg = intent.getStringExtra("video_img");
        videourl = intent.getStringExtra("video_url");
        videotitle = intent.getStringExtra("video_title");

        // Built here from the Intent so the share dialog has an id and cover right away;
        // initViewData adds the title once the details arrive.
        shareShortVideoData = new ShortVideoListModel();
        shareShortVideoData.setShort_video_id(videoid);
        shareShortVideoData.setShort_video_surface_img(videoimg);
        initView();
    }

    private void initView() {
        /*--------------------------------------------------头部数据-----------------------------评论数据-------------------------*/
        noDataView = View.inflate(this, R.layout.recycler_svcomment_emptyview, null);
        // The headers are inflated with no parent, so they get no layout params from a container
        // until the adapter adds them.
        VideoDatasView = View.inflate(this, R.layout.recycler_header_svdatas, null);
        allCommentView = View.inflate(this, R.layout.recycler_header_svcommenttitle, null);
        // The no-comments view lives inside the first header rather than in the list, so it can
        // show while the list holds zero rows.
        mRelativenodata = (RelativeLayout) VideoDatasView.findViewById(R.id.rheader_svdatas_nodatasview);

        mVideoPlayer = (VideoPlayer) findViewById(R.id.playtest_video_player);
        // The callback is attached before the cover and URL are set, so player controls already
        // route to this activity.
        mVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);

        /*--------------------------------头部视频相关数据-----------------------------*/
        postShortVideoData();

        mVideoPlayer.updateUI(2, 1);
        mVideoPlayer.setVideoImg(videoimg);

        RequestShortVideoTools.addbrowsepost(videoid);

        /*----------------------------------------------评论列表---------------------------------------*/
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        svCommentListAdapter = new ShortVideoCommentListAdapter();
        // Binding to mRecycler lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        svCommentListAdapter.setOnLoadMoreListener(this, mRecycler);//加载更多
        mRecycler.setAdapter(svCommentListAdapter);
        // Order matters: the video details header comes first and the comment title second, and
        // both count in getHeaderLayoutCount().
        svCommentListAdapter.addHeaderView(VideoDatasView);
        svCommentListAdapter.addHeaderView(allCommentView);
        // Loads page 0, which also decides whether the comment title header stays or the
        // no-comments view shows.
        post(pageindex);

        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is a data index, since it is passed to adapter.getItem. The
                // notifyItemChanged calls below add the header count to reach the adapter row.
                ShortVideoCommentModel item = (ShortVideoCommentModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_svc_img_content_thumbup:
                        int commentthumbupsize = item.getCommentthumbupsize();
                        // Optimistic update: the request is sent and the local row changes at
                        // once, without waiting for the server reply.
                        if (landingstate == DHConstants.LANDING_SUCCESS) {
                            int type = 1;
                            // An already-liked comment sends type 2. For example, a row liked with
                            // a count of 7 becomes unliked with 6.
                            if (item.getIsthumbupcomment() == 1) {
                                type = 2;
                            }
                            sendCommentThumbupPost(type, item.getShort_comments_id());
                            System.out.println("-----headcount----" + svCommentListAdapter.getHeaderLayoutCount());
                            System.out.println("-----type----" + type);
                            // With both headers attached the header count is 2, so data position 3
                            // refreshes adapter row 5.
                            int headcount = svCommentListAdapter.getHeaderLayoutCount();
                            if (type == 1) {
                                item.setIsthumbupcomment(1);
                                item.setCommentthumbupsize(commentthumbupsize + 1);
                                svCommentListAdapter.notifyItemChanged(position + headcount);
                            } else {
                                item.setIsthumbupcomment(0);
                                item.setCommentthumbupsize(commentthumbupsize - 1);
                                svCommentListAdapter.notifyItemChanged(position + headcount);
                            }
                        } else {
                            MySystemTool.shortshow("您未登录，请先登录再进行操作");
                        }

                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
            }
        });

        // On Wi-Fi, playback starts at once. Otherwise a dialog warns about mobile data, and only
        // its continue button loads the video; cancel leaves the cover shown until goPlay is
        // triggered.
        if (isWifi(ShortVideoPlayerActivity.this)) {
            mVideoPlayer.setPlayUrl(videourl);
            mVideoPlayer.loadVideo();
        } else {
            final MainPageDialog maindiat = new MainPageDialog(this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
            maindiat.show();
            // In this dialog, tv_exit is the continue button and tv_cancel only dismisses.
            maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoPlayer.setPlayUrl(videourl);
                    mVideoPlayer.loadVideo();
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

        // The Enter key submits the comment.
        mEdtComment.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The keyboard is hidden before the login check, so it closes whether or not
                    // the comment is sent.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(ShortVideoPlayerActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//输入法收起来
                    if (landingstate == DHConstants.LANDING_SUCCESS) {
                        String comment = mEdtComment.getText().toString();
                        // Empty text does nothing. The text is not trimmed, so input made only of
                        // spaces counts as non-empty and is sent.
                        if (comment == null || comment.equals("")) {

                        } else {
                            sendCommentPost(comment);
                        }
                    } else {
                        MySystemTool.shortshow("您未登录，请先登录再评论");
                    }
                }
                // Returning false does not consume the key, so the EditText still gets its default
                // handling.
                return false;
            }
        });
    }

    /**
     * True only when an active network exists and its type is Wi-Fi; no active network gives
     * false, which leads to the warning dialog.
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Bound by xUtils injection to the two ids, which is how a private method becomes a click
     * handler.
     */
    @Event({R.id.svp_img_thumbup, R.id.svp_img_share})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.svp_img_thumbup://点赞
                if (landingstate == DHConstants.LANDING_SUCCESS) {
                    // Type 2 removes the like and type 1 adds it, chosen from isthumbupon.
                    int type = 1;
                    if (isthumbupon) {
                        type = 2;
                    }
                    // Unlike comment likes, the icon changes only later, in thumbupcallback, when
                    // the reply state is 1.
                    RequestShortVideoTools.sendThumbUp(userid, videoid, type, thumbupcallback);
                } else {
                    MySystemTool.shortshow("您未登录，请先登录再进行操作");
                }
                break;
            case R.id.svp_img_share://分享
                // The share data carries a title only after the detail request has succeeded.
                ShortVideoShareBottomDialog shareBottomDialog = new ShortVideoShareBottomDialog(ShortVideoPlayerActivity.this, shareShortVideoData);
                shareBottomDialog.show();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mVideoPlayer is assigned in initView, so these guards matter only if onCreate did not
        // reach it.
        if (mVideoPlayer != null) {
            mVideoPlayer.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            mVideoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.onPause();
        }
    }

    /**
     * Resizes the player when the orientation changes: full-screen size in landscape, and screen
     * width by 200dp in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("--=44=");
        if (mVideoPlayer == null) {
            return;
        }
        System.out.println("--==");
        //判断是否为横屏
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //隐藏顶部状态栏
            this.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The decor view is redrawn so the new full-screen flag shows at once.
            this.getWindow().getDecorView().invalidate();

            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            System.out.println("====---" + width + "------" + height);
            // Writes straight into the existing layout params; the new size takes effect on the
            // next layout pass.
            mVideoPlayer.getLayoutParams().height = (int) height;
            mVideoPlayer.getLayoutParams().width = (int) width;

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //显示顶部状态栏
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            // The AND with the complement clears only the FLAG_FULLSCREEN bit and leaves the other
            // window flags set.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(attr);
            // FLAG_LAYOUT_NO_LIMITS is also cleared, so the portrait window is again bounded by
            // the screen decorations.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            float width = DensityUtil.getWidthInPx(this);
            // DensityUtil.dip2px turns 200dp into pixels for the current density, so the portrait
            // player height is a fixed physical size.
            float height = DensityUtil.dip2px(this, 200.f);

            mVideoPlayer.getLayoutParams().height = (int) height;
            mVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    /*-------------------------- 设置播放回调 -----------------------*/
    private VideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new VideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onSwitchPageType() {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onSwitchPageType");
            // The requested orientation starts as unspecified, so the first toggle always goes to
            // landscape and EXPAND.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mVideoPlayer.setPageType(VideoMediaController.PageType.EXPAND);
            }
        }
        @Override
        public void onPlayFinish() {
            MySystemTool.out("!!!!!!!!!!!!!!!!!---onPlayFinish");
            // When playback ends, the player is told to show its finished state.
            mVideoPlayer.updateUIisFinishEnd();
        }

        @Override
        public void onBack() {
            // Back from the player leaves landscape first; only in portrait does it close the
            // activity.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void goPlay() {
            // Same Wi-Fi gating as in initView, for when the user presses play on the cover.
            if (isWifi(ShortVideoPlayerActivity.this)) {
                mVideoPlayer.setPlayUrl(videourl);
                mVideoPlayer.loadVideo();
            } else {
                final MainPageDialog maindiat = new MainPageDialog(ShortVideoPlayerActivity.this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                maindiat.show();
                maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVideoPlayer.setPlayUrl(videourl);
                        mVideoPlayer.loadVideo();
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

        @Override
        public void goReplay() {
            // A replay reloads the URL before goReplayVideo, in both the Wi-Fi and the confirmed
            // mobile-data case.
            if (isWifi(ShortVideoPlayerActivity.this)) {
                mVideoPlayer.setPlayUrl(videourl);
                mVideoPlayer.loadVideo();
                mVideoPlayer.goReplayVideo();
            } else {
                final MainPageDialog maindiat = new MainPageDialog(ShortVideoPlayerActivity.this, "当前非wifi网络，继续观看会消耗手机流量", "继续");
                maindiat.show();
                maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVideoPlayer.setPlayUrl(videourl);
                        mVideoPlayer.loadVideo();
                        mVideoPlayer.goReplayVideo();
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

        @Override
        public void gotoSubscribe() {

        }

        @Override
        public void onShare() {
            // 播放器工具栏的分享：与底部分享按钮打开同一个分享框
            ShortVideoShareBottomDialog shareBottomDialog = new ShortVideoShareBottomDialog(ShortVideoPlayerActivity.this, shareShortVideoData);
            shareBottomDialog.show();
        }

        @Override
        public void onMoreSetting() {

        }
    };

    /**
     * Does nothing unless landscape was requested; otherwise it returns to portrait and the shrunk
     * player.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mVideoPlayer.setPageType(VideoMediaController.PageType.SHRINK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super. Landscape returns to portrait,
        // portrait calls finish(), and both return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                resetPageToPortrait();
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*-------------------------------------------------视屏数据-----------------------------------------------------*/

    ShortVideoListModel shareShortVideoData;

    /**
     * Fills the details header from the server model. The follow listener and the author-page
     * listener capture datamodel so they can use the author's user id.
     */
    private void initViewData(final ShortVideoDescDataModel datamodel) {
        // Adds the title to the share data, so sharing after this point includes it.
        shareShortVideoData.setShort_video_title(datamodel.getShort_video_title());

        mVTitle = (TextView) VideoDatasView.findViewById(R.id.rheader_svdatas_txt_svtitle);
        mVSummary = (ExpandableTextView) VideoDatasView.findViewById(R.id.rheader_svdatas_etxt_svsummary);
        mAuthorName = (TextView) VideoDatasView.findViewById(R.id.rheader_svdatas_author_name);
        mAuthorhead = (SimpleDraweeView) VideoDatasView.findViewById(R.id.rheader_svdatas_author_header);
        mAuthorsignature = (TextView) VideoDatasView.findViewById(R.id.rheader_svdatas_author_signature);
        mAuthorisfollow = (TextView) VideoDatasView.findViewById(R.id.rheader_svdatas_isfollowauthor);

        mVTitle.setText(datamodel.getShort_video_title());

        // A null or empty description hides the expandable summary completely.
        if (datamodel.getShort_video_desc() != null && datamodel.getShort_video_desc().length() > 0) {
            mVSummary.setText(datamodel.getShort_video_desc());
        } else {
            mVSummary.setVisibility(View.GONE);
        }

        mAuthorName.setText(datamodel.getUser_name());

        // A missing author title shows a fixed placeholder signature.
        if (datamodel.getUser_title() != null && datamodel.getUser_title().length() > 0) {
            mAuthorsignature.setText(datamodel.getUser_title());
        } else {
            mAuthorsignature.setText("这个作者有点忙，还没写简介");
        }

        // The follow button is hidden when already following. There is no branch that shows it
        // here, so it keeps whatever visibility the layout gave it.
        if (datamodel.getIsfollow() == 1) {
            mAuthorisfollow.setVisibility(View.GONE);
        }

        // The icon reflects the server's like state for this user.
        if (datamodel.getIsthumbup() == 1) {
            mImgThumbUp.setImageResource(R.drawable.live_video_detail_page_thumbup_on);
        } else {
            mImgThumbUp.setImageResource(R.drawable.short_video_detail_page_thumbup);
        }

        ImageLoaderUtils.setImage(mAuthorhead, datamodel.getUser_head());

        // Follow sends type 1 when not following and type 2 when following, and
        // followvideocallback applies the result.
        mAuthorisfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (landingstate == DHConstants.LANDING_SUCCESS) {
                    int type = 1;
                    if (isfollowon) {
                        type = 2;
                    }
                    RequestUserTools.sendFollowAuthor(userid, datamodel.getUser_id(), type, followvideocallback);
                } else {
                    MySystemTool.shortshow("您未登录，请先登录再进行操作");
                }
            }
        });
        LinearLayout relativeLayout = (LinearLayout) VideoDatasView.findViewById(R.id.rheader_svdatas_gotoauthorhomepage);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入作者个人主页
                Intent intent = new Intent(ShortVideoPlayerActivity.this, PersonalHomePageActivity.class);
                intent.putExtra("authoruserid", datamodel.getUser_id());
                // Request code 0x440 pairs with the check in onActivityResult, which also expects
                // result code 0x441.
                startActivityForResult(intent, 0x440);
            }
        });
        // These flags are only ever set to true here, and that happens after the views above are
        // updated.
        if (datamodel.getIsthumbup() == 1) {
            isthumbupon = true;
        }
        if (datamodel.getIsfollow() == 1) {
            isfollowon = true;
        }
    }

    /**
     * Fetches the video details together with this user's follow and like state.
     */
    private void postShortVideoData() {
        // The JSON is built by concatenation; both ids go in unescaped between quotes.
        String data = "{\"user_id\":\"" + userid + "\",\"short_video_id\":\"" + videoid + "\"}";
        RequestParams params = new RequestParams("http://live.example:80/app_ssm/appshortvideo/userfollowandfabulous?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // State 1 and state 11 are both treated as success; any other state is ignored
                    // without any UI change.
                    if (state == 1 || state == 11) {//成功
                        Type datatype = new TypeToken<ResponseObject<ShortVideoDescDataModel>>() {
                        }.getType();
                        ResponseObject<ShortVideoDescDataModel> responseObject = new GsonBuilder().create().fromJson(result, datatype);
                        ShortVideoDescDataModel datamodel = responseObject.getDatas();
                        initViewData(datamodel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the refresh spinner is cleared on error; the header stays as inflated.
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
     * The parameter shadows the field, so the callbacks see the page this request asked for even
     * if the field changes meanwhile. Each page holds 10 comments.
     */
    private void post(final int pageindex) {
        String data = "{\"short_video_id\":\"" + videoid + "\",\"page_index\":" + pageindex + ",\"page_count\":10,\"user_id\":\"" + userid + "\"}";
        MySystemTool.out("---data------" + data);
        RequestParams params = new RequestParams("http://live.example:80/app_ssm/appshortvideo/listcomments?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    if (state == 1 || state == 11) {//成功
                        Type datatype = new TypeToken<ResponseObject<List<ShortVideoCommentModel>>>() {
                        }.getType();
                        ResponseObject<List<ShortVideoCommentModel>> responseObject = new GsonBuilder().create().fromJson(result, datatype);
                        List<ShortVideoCommentModel> datamodellist = responseObject.getDatas();
                        // Page 0 replaces all rows, hides the no-comments view and adds the
                        // comment title header back if an earlier empty reply removed it.
                        if (pageindex == 0) {//刷新
                            svCommentListAdapter.setNewData(datamodellist);
                            mSwipeRefresh.setRefreshing(false);
                            mRelativenodata.setVisibility(View.GONE);
                            if (allCommentView.getParent() == null) {
                                svCommentListAdapter.addHeaderView(allCommentView);
                            }
                        } else {//加载更多
                            // Later pages are appended, and loadMoreComplete lets the adapter ask
                            // for the next page.
                            svCommentListAdapter.addData(datamodellist);
                            svCommentListAdapter.loadMoreComplete();
                        }
                    } else {
                        MySystemTool.out("-------ggg------");
                        mSwipeRefresh.setRefreshing(false);
                        svCommentListAdapter.loadMoreEnd();
                        if (pageindex == 0) {
                            MySystemTool.out("-------ggg2------");
                            mRelativenodata.setVisibility(View.VISIBLE);
                            svCommentListAdapter.removeHeaderView(allCommentView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mSwipeRefresh.setRefreshing(false);
                if (pageindex > 0) {
                    // Rolls the field back so a retry asks for the same page. For example, if page
                    // 2 fails the field returns to 1, and the next load-more increments it back to
                    // 2.
                    ShortVideoPlayerActivity.this.pageindex = pageindex - 1;
                    svCommentListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void sendCommentPost(final String comment) {
        // 评论内容需转义，以免引号等字符破坏JSON
        String data = "{\"short_video_id\":\"" + videoid + "\",\"user_id\":\"" + userid + "\",\"comments_details\":" + JSONObject.quote(comment) + "}";
        RequestParams params = new RequestParams("http://live.example:80/app_ssm/appshortvideo/addcomments?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // Only state 1 counts as success here, unlike the list request, which also
                    // accepts 11.
                    if (state == 1) {//成功
                        MySystemTool.shortshow("评论成功");
                        // The new row is built locally from the stored user name, avatar and
                        // current time instead of reloading the list.
                        ShortVideoCommentModel shortVideoCommentModel = new ShortVideoCommentModel();
                        shortVideoCommentModel.setComments_details(comment);
                        shortVideoCommentModel.setComments_time(DateUtils.getTime());
                        shortVideoCommentModel.setUser_name(username);
                        shortVideoCommentModel.setUser_head(userheadimg);
                        // Index 0 of the data is the first comment row, which sits below both
                        // headers.
                        svCommentListAdapter.addData(0, shortVideoCommentModel);
                        mRelativenodata.setVisibility(View.GONE);
                        // A first comment on an empty list must bring back the title header that
                        // the empty reply removed.
                        if (allCommentView.getParent() == null) {
                            svCommentListAdapter.addHeaderView(allCommentView);
                        }
                        svCommentListAdapter.notifyDataSetChanged();
                        // The input is cleared only on success, so the text stays in the box after
                        // a failure.
                        mEdtComment.setText("");
                    }
                } catch (JSONException e) {
                    MySystemTool.shortshow("评论失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.shortshow("评论失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*--------------------------评论点赞----------------------------*/
    private void sendCommentThumbupPost(int type, int short_comments_id) {
        // Here type is sent as a quoted string while the comment id is sent as a bare number.
        String data = "{\"user_id\":\"" + userid + "\",\"short_video_id\":\"" + videoid + "\",\"type\":\"" + type + "\",\"short_comments_id\":" + short_comments_id + "}";
        MySystemTool.out("---data-----" + data);
        RequestParams params = new RequestParams("http://live.example:80/app_ssm/appshortvideo/thumbupactioncomments?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is only parsed. The change made in the click listener stays
                    // whatever state comes back, and network errors are ignored.
                    jsonObject.getInt("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /*--------------------------------点赞回调-------------------*/
    Callback.CommonCallback thumbupcallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            MySystemTool.out("成功啦" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    isthumbupon = !isthumbupon;
                    System.out.println("-------=isthumbupon===" + isthumbupon);
                    if (isthumbupon) {
                        mImgThumbUp.setImageResource(R.drawable.live_video_detail_page_thumbup_on);
                    } else {
                        mImgThumbUp.setImageResource(R.drawable.short_video_detail_page_thumbup);
                    }
                }
            } catch (JSONException e) {
                MySystemTool.shortshow("评论失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };
    /*---------------------------------关注回调-----------------------------------*/
    Callback.CommonCallback followvideocallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            MySystemTool.out("成功啦" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    isfollowon = !isfollowon;
                    if (isfollowon) {
                        mAuthorisfollow.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                MySystemTool.shortshow("评论失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * post runs asynchronously, so resetting the field after the call still happens before any
     * reply is handled on the main thread.
     */
    @Override
    public void onRefresh() {
        post(0);
        pageindex = 0;
    }

    /**
     * The field moves ahead before the request, so a failed page is undone by post's onError.
     */
    @Override
    public void onLoadMoreRequested() {
        pageindex = pageindex + 1;
        post(pageindex);
    }

    /**
     * Syncs follow state after returning from the author's page. data is read only for result code
     * 0x441, where it is expected to carry the isflows extra, and the button is shown or hidden to
     * match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x440 && resultCode == 0x441) {
            isfollowon = data.getBooleanExtra("isflows", false);
            if (isfollowon) {
                mAuthorisfollow.setVisibility(View.GONE);
            } else {
                mAuthorisfollow.setVisibility(View.VISIBLE);
            }

        }
    }

}

/*
 * Shows one circle's detail page: a collapsing header with its name, blurred background,
 * description and join button, and below it a paged list of posts that can carry a grid of hot
 * topics as a list header. The circle comes from the launching intent, either as a serialized bean
 * or as separate extras. initView and then initData must run, in that order, because onRefreshData
 * and the paging code use the adapter that initView creates. Each listPosts response passes
 * through setListData, which refreshes the header from the server's circle info and then replaces
 * the list, appends a page or ends paging. pagenumber is shared by the refresh, load-more and
 * retry paths, and currentJoinState by the header button, the tap handler and joinAndCancel, which
 * flips it only after the server accepts the change.
 */
package dahe.cn.dahelive.view.activity.circlefriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import dahe.cn.dahelive.base.NewBaseActivity;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xaop.annotation.Intercept;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.CirCleFriendBean;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.BlurTransformation;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.DynamicsActivity;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.TopicDetailActivity;
import dahe.cn.dahelive.view.activity.TopicListActivity;
import dahe.cn.dahelive.view.adapter.HotTopicCircleAdapter;
import dahe.cn.dahelive.view.adapter.SlideAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the list's item, item-child and load-more listener itself, so taps on posts, taps on
 * share buttons and reaching the end of the list all come back to this activity.
 */
public class CircleFriendDetailActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code that matches the literal 100 checked in onActivityResult; a successful result
     * for it reloads the first page.
     */
    public static final int REQUEST_CODE_REFRRESH = 100;

    @BindView(R.id.ll_title)
    LinearLayout linearLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.abl_circle_friend)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.tv_circle_friend_title)
    TextView tvFriendTitle;
    /**
     * Kept as a field because the scroll listener reads the first and last visible positions from
     * it.
     */
    private LinearLayoutManager mLayoutManager;
    private SlideAdapter slideAdapter;
    private CirCleFriendBean bean;
    private List<SlideDetailsInfo> data;
    /**
     * Zero-based page index sent as page_index. Refresh resets it to 0 and load-more raises it.
     * Each failed later page lowers it again, so the next attempt asks for the same page.
     */
    private int pagenumber = 0;

    /**
     * Hot topics from the latest first page that had any, with the "查看更多话题" entry appended by
     * addHotTopic; joinDiscuss picks from this list.
     */
    private List<NewsSlideInfo.TopictitlelistBean> topictitlelistBeans;
    /**
     * Join state: 0 shows the join text and any other value shows the joined text, as set by
     * setFocus; a tap on the button asks for the opposite value.
     */
    int currentJoinState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_friend;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    /**
     * Sets up the status bar, then builds the circle bean from the intent. When there is neither a
     * serialized bean nor a positive id extra, initView and initData are skipped, so the adapter
     * and listeners are never created and the page stays empty.
     */
    @Override
    public void initViewsAndEvents() {
        Serializable serializableExtra = getIntent().getSerializableExtra("serializable_bean");
        setBackView();
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        ImmersionBarUtils.setTransparentStatusBarWhiteIcon(this);
        if (serializableExtra != null) {
            bean = (CirCleFriendBean) serializableExtra;
            currentJoinState  = bean.getState();
            initView();
            initData();
        } else {
            bean = new CirCleFriendBean();
            // A missing id extra defaults to 0, which fails the check below.
            int id = getIntent().getIntExtra("id", 0);
            String title = getIntent().getStringExtra("title");
            String desp = getIntent().getStringExtra("describe");
            String img_url = getIntent().getStringExtra("img_url");
            // Here the join state comes from the "type" extra; when a bean is passed it comes from
            // the bean's state instead.
            currentJoinState  = getIntent().getIntExtra("type", 0);
            if(id > 0){
                bean.setCircleId(""+id);
                bean.setCircleName(title);
                bean.setDescript(desp);
                bean.setBgImg(img_url);
                initView();
                initData();
            }
        }
    }

    /**
     * Fills the header from the bean and wires the collapse effect, the post adapter and its
     * listeners, video release on scroll, and pull-to-refresh. The header values set here are
     * replaced by the server's circle info once the first response reaches setListData.
     */
    private void initView() {
        tvFriendTitle.setText(bean.getCircleName());
        setTitleName(bean.getCircleName());
        tvDesc.setText(bean.getDescript());
        // Blurs the background image with BlurTransformation using the arguments 25 and 3;
        // setListData repeats the same call with the server's image URL.
        Glide.with(this).load(bean.getBgImg()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 25, 3))).into(imgBg);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // abs is the collapsed fraction: 0 when fully open and 1 when fully collapsed. For
                // example, an offset of -150 with a scroll range of 300 gives 0.5, so the bar's
                // background alpha is 127 and the back icon and title are drawn at (127, 127,
                // 127), fading from white toward black as the bar collapses.
                float abs = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                int alphaPosition = (int) (abs * 255);
                int color = Color.argb(alphaPosition, 255, 255, 255);//设置颜色渐变
                linearLayout.setBackgroundColor(color);

                int f = (int) ((1f - abs) * 255f);

                int titleColor = Color.argb(255, f, f, f);
                imgBack.setColorFilter(titleColor);
                titleName.setTextColor(titleColor);
                // Past half collapse the status bar takes the style set by initStatusBarView; at
                // half or below it goes back to transparent with white icons, as set up in
                // initViewsAndEvents.
                if (abs > 0.5) {
                    ImmersionBarUtils.initStatusBarView(CircleFriendDetailActivity.this, statusBarView);
                } else {
                    ImmersionBarUtils.setTransparentStatusBarWhiteIcon(CircleFriendDetailActivity.this);
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        slideAdapter = new SlideAdapter(data);
        recyclerView.setAdapter(slideAdapter);
        slideAdapter.setOnItemChildClickListener(this);
        slideAdapter.setOnItemClickListener(this);
        slideAdapter.setOnLoadMoreListener(this, recyclerView);
        // A tap on an image in a post opens the previewer with the post's whole URL list at the
        // tapped index; the list is cast to Serializable so it can travel as an extra.
        slideAdapter.setListener(new SlideAdapter.onImgClickListener() {
            @Override
            public void onImgListener(List<String> url, int index) {
                startActivity(new Intent(CircleFriendDetailActivity.this, ImgPreviewActivity.class)
                        .putExtra("imgUrlList", (Serializable) url)
                        .putExtra("From", "Other").putExtra("index", index)
                );
                overridePendingTransition(R.anim.a5, 0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only while some player is current. Example: with rows 2 to 6 visible, a
                // player at position 1 or 6 is released, a player at 3 keeps playing, and a
                // negative position is never released.
                if (Jzvd.CURRENT_JZVD != null) {
                    int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();

                    //当前播放的位置
                    int position = Jzvd.CURRENT_JZVD.positionInList;

                    //播放位置移出可见范围且不是全屏播放时释放视频
                    if (position >= 0 && ((position < firstVisiblePosition || position > lastVisiblePosition - 1)) && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }
        });

        //显示加入状态
        setFocus(tvJoin, currentJoinState);

        // Only pull-to-refresh is handled here. Paging is driven by the adapter's load-more
        // callback, so the layout's own load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The first load works like a pull-to-refresh: it asks for page 0, shows the loading dialog
     * and keeps load-more off until that page succeeds.
     */
    private void initData() {
        onRefreshData();
    }

    /**
     * Only the share button is handled; taps on other child views fall through the switch. The row
     * is read from the adapter's data at the tapped position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo slideDetailsInfo = (SlideDetailsInfo) adapter.getData().get(position);
        switch (view.getId()) {

            case R.id.ll_share:
                // Rapid repeated taps are dropped, so only one dialog opens.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                // The share link carries the post id. The title is the post text as returned by
                // getMentionTextContent, and the cover image and signature text are fixed.
                String shareUrl = "https://news.example/share/community.html?posts_id=" + slideDetailsInfo.getPosts_id();
                String title = CommonUtils.getMentionTextContent(slideDetailsInfo.getPosts_content());
                String mContent = "分享自@示例报·示例视频";
                ShareDialogNew shareDialog = ShareDialogNew.newInstance(ShareInfo.ShareOthers(shareUrl, title, "https://res.example/img/2107300335287761.png", mContent, 2), umShareListener);
                shareDialog.show(getSupportFragmentManager(), "share");
                shareDialog.setItemListener(new ShareDialogNew.OnDialogListener() {
                    @Override
                    public void onOtherClick(int id) {
                        // Dialog option id 1 reloads the list from the first page; this handler
                        // ignores other ids.
                        if (id == 1) {
                            onRefreshData();
                        }
                    }
                    @Override
                    public void onCancer() {
                    }

                });

                break;
        }
    }
    /**
     * 分享回调
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart 分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtils.d("onCancel 分享成功" + BaseApplication.isLogin());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel 分享失败");
            LogUtils.d("throwable" + t.getMessage());
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享取消");
        }

    };
    /**
     * Share SDK results are forwarded first so the share callbacks can fire. After that, a
     * successful return for REQUEST_CODE_REFRRESH (100) reloads the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeakReference<Context> weakReference = new WeakReference<>(CircleFriendDetailActivity.this);
        if (weakReference.get() != null) {
            UMShareAPI.get(weakReference.get()).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            onRefreshData();
        }
    }

    /**
     * A tap on a row takes one of two paths. A post whose typesOf is not 14 opens its detail
     * screen with the row and its id as a string. A typesOf 14 row is turned into a banner, handed
     * to BannerJumpUtil, and then reported through ADClick with the post id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo slideDetailsInfo = (SlideDetailsInfo)
                adapter.getData().get(position);
        if (slideDetailsInfo.getTypesOf() != 14) {
            LogUtils.d("slideInfo.getPosts_id()" + slideDetailsInfo.getPosts_id());
            startActivity(new Intent(this, SlideDetailsActivity.class)
                    .putExtra("data", slideDetailsInfo)
                    .putExtra("postsId", slideDetailsInfo.getPosts_id() + ""));
        } else {
            WealthInfo.BannerBean banner = new WealthInfo.BannerBean();
            // Action types 1 and 2 carry an action and a news id, 8 copies the short-video fields,
            // and 28 copies video and news fields; any other type passes only the action type and
            // the action.
            if (slideDetailsInfo.getAction_type() == 1 || slideDetailsInfo.getAction_type() == 2) {
                banner.setActionType(slideDetailsInfo.getAction_type());
                banner.setAction(slideDetailsInfo.getAction());
                banner.setCarouselName("");
                banner.setNewsId(slideDetailsInfo.getNewsId());
            } else if (slideDetailsInfo.getAction_type() == 8) {
                banner.setTypesOf(8);
                banner.setShort_video_title(slideDetailsInfo.getShort_video_title());
                banner.setShort_video_surface_img(slideDetailsInfo.getShort_video_surface_img());
                banner.setShort_video_comment_num(slideDetailsInfo.getShort_video_comment_num());
                banner.setShort_video_url(slideDetailsInfo.getShort_video_url());
                banner.setShort_video_id(slideDetailsInfo.getShort_video_id());
                banner.setUser_head(slideDetailsInfo.getUser_head());
                banner.setUser_name(slideDetailsInfo.getUser_name());
                banner.setCommunityId(slideDetailsInfo.getCommunityId());
                banner.setCommunityName(slideDetailsInfo.getCommunityName());
                banner.setCommunityImg(slideDetailsInfo.getCommunityImg());
                banner.setUser_id(slideDetailsInfo.getUser_id());
                banner.setAspect_ratio(slideDetailsInfo.getAspect_ratio());
                banner.setPlayback_type(slideDetailsInfo.getPlayback_type());
                banner.setEdit_man(slideDetailsInfo.getEdit_man());
                banner.setWords_newsman(slideDetailsInfo.getWords_newsman());
                banner.setActionType(8);
            } else if (slideDetailsInfo.getAction_type() == 28) {
                // For type 28 the title comes from the news title. The comment count ends up as
                // the news comment count, because it is set again below after the short-video
                // count.
                banner.setShort_video_title(slideDetailsInfo.getNewsTitle());
                banner.setShort_video_surface_img(slideDetailsInfo.getShort_video_surface_img());
                banner.setShort_video_comment_num(slideDetailsInfo.getShort_video_comment_num());
                banner.setShort_video_url(slideDetailsInfo.getShort_video_url());
                banner.setShort_video_id(slideDetailsInfo.getShort_video_id());
                banner.setCommunityImg(slideDetailsInfo.getCommunityImg());
                banner.setCommunityName(slideDetailsInfo.getCommunityName());
                banner.setCommunityId(slideDetailsInfo.getCommunityId());
                banner.setUser_id(slideDetailsInfo.getUser_id());
                banner.setNewsId(slideDetailsInfo.getNewsId());
                banner.setShort_video_comment_num(slideDetailsInfo.getNewsCommentsNum());
                banner.setNewsUrl(slideDetailsInfo.getNewsUrl());
                banner.setAspect_ratio(slideDetailsInfo.getAspect_ratio());
                banner.setPlayback_type(slideDetailsInfo.getPlayback_type());
                banner.setTypesOf(28);
                banner.setActionType(28);
            } else {
                banner.setActionType(slideDetailsInfo.getAction_type());
                banner.setAction(slideDetailsInfo.getAction());
            }
            BannerJumpUtil.bannerJump(banner, this);
            CommonUtils.ADClick(this, 1, 6, slideDetailsInfo.getPosts_id());
        }

    }

    /**
     * Restarts paging from page 0. Load-more is switched off so it cannot fire while the first
     * page loads; setListData switches it back on after a non-empty first page.
     */
    public void onRefreshData() {
        pagenumber = 0;
        slideAdapter.setEnableLoadMore(false);
        getListPosts();
    }

    /**
     * Called by the adapter at the end of the list. The page is advanced before the request, and
     * getListPosts or its callbacks step it back if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pagenumber++;
        getListPosts();
    }

    /**
     * A retry from the state view repeats the current page rather than going back to the first.
     */
    @Override
    public void reTryClicked() {
        super.reTryClicked();
        getListPosts();
    }

    /**
     * Fetches one page of posts for pagenumber. Offline, it shows the no-network view only when
     * the list is empty, then ends the refresh. For a later page it also steps the page back, so
     * going offline while loading page 2 leaves pagenumber at 1 and the footer in its failed
     * state.
     */
    private void getListPosts() {
        if (!NetworkUtils.isConnected()) {
            if (slideAdapter == null || slideAdapter.getData().size() <= 0) {
                mStateView.showNoNetwork();
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            refreshLayout.finishRefresh();
            if (pagenumber > 0 && slideAdapter != null) {
                pagenumber--;
                slideAdapter.loadMoreFail();
            }
            return;
        }
        // The blocking loading dialog shows only for the first page; later pages use the adapter's
        // footer.
        if (pagenumber == 0) {
            baseShowLoading(getResources().getString(R.string.loading));
        }

        // Request body: the page size is fixed at 10, sent with the page index and this circle's
        // id. The same JSON string is both signed and sent, so it must not change between the two
        // calls.
        JSONObject object = new JSONObject();
        object.put("user_id", UserManager.getUserId());
        object.put("page_index", pagenumber);
        object.put("page_count", 10);
        object.put("source", 1);
        object.put("circleId", bean.getCircleId());//哪个专题的和用户对帖子的
        LogUtils.d("getListPosts" + object.toString());
        String signcontent = CommonUtils.signUtils(object.toString());
        RetrofitManager.getService().listPosts(signcontent, object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<NewsSlideInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered through addSubscription so the base activity tracks the
                        // request.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<NewsSlideInfo> newsSlideInfo) {
                        baseHideLoading();
                        setListData(newsSlideInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        // A failed first page clears the list and shows the empty view. A failed
                        // later page marks load-more as failed so it can be retried.
                        if (pagenumber == 0) {
                            refreshLayout.finishRefresh();
                            slideAdapter.setNewData(null);
                            slideAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            pagenumber--;
                            slideAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Applies one listPosts response, where a state of 1 counts as success. On success the header
     * is refreshed from the circle info on every page. An empty list then shows the empty view on
     * page 0 or ends paging on a later page; a non-empty list replaces the rows on page 0 or is
     * appended with the footer reset. Any other state shows the empty view on page 0 without
     * clearing the rows, and ends paging on a later page.
     */
    private void setListData(BaseGenericResult<NewsSlideInfo> result) {
        // Any exception, such as a null circle info or data list, is caught: the updates after the
        // failing line are skipped, the first page's refresh is finished and a later page is
        // marked failed so it can be retried.
        try {
            if (result.getState() == 1) {
                NewsSlideInfo data = result.getData();
                //刷新专题信息
                tvFriendTitle.setText(result.getData().getCircleInfo().getCircleName());
                setTitleName(result.getData().getCircleInfo().getCircleName());
                tvDesc.setText(result.getData().getCircleInfo().getDescript());
                Glide.with(this).load(result.getData().getCircleInfo().getBgImg()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 25, 3))).into(imgBg);
                int state = result.getData().getCircleInfo().getState();
                // The server's state replaces the local join state on every page, so the button
                // follows the latest response.
                currentJoinState = state;
                setFocus(tvJoin, state);

                if (data.getDataList().size() > 0) {
                    if (pagenumber == 0) {
                        mStateView.showContent();

                        // The header is rebuilt only when topics come back. Old headers are
                        // removed first so repeated refreshes do not stack grids, and a refresh
                        // with no topics leaves the earlier header in place.
                        if (result.getData().getTopictitlelist() != null && result.getData().getTopictitlelist().size() > 0) {
                            slideAdapter.removeAllHeaderView();
                            topictitlelistBeans = result.getData().getTopictitlelist();
                            addHotTopic();
                        }
                        refreshLayout.finishRefresh();
                        slideAdapter.setNewData(data.getDataList());
                        // Load-more is switched back on only here, after a first page that has
                        // rows, because onRefreshData turned it off.
                        slideAdapter.setEnableLoadMore(true);
                    } else {
                        slideAdapter.addData(data.getDataList());
                        slideAdapter.loadMoreComplete();
                    }
                } else if (pagenumber == 0) {
                    refreshLayout.finishRefresh();
                    slideAdapter.setNewData(null);
                    slideAdapter.setEmptyView(getRecycleEmptyView());
                } else {
                    // An empty later page means there are no more posts.
                    slideAdapter.loadMoreEnd();
                }
            } else if (pagenumber == 0) {
                refreshLayout.finishRefresh();
                slideAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                slideAdapter.loadMoreEnd(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("Exception" + e.getMessage());
            if (pagenumber == 0) {
                refreshLayout.finishRefresh();
                slideAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                pagenumber--;
                slideAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Builds the hot-topic header: a two-column grid holding at most three server topics plus the
     * "查看更多话题" entry, added to the post adapter's headers. Example: with 5 topics the grid gets a
     * copy of the first 3, the shared list grows to 6, and since 6 > 4 the entry is also added to
     * the grid, giving 4 cells. With 2 topics the grid is given the list itself, and the entry is
     * not added a second time.
     */
    private void addHotTopic() {
        //添加热门话题
        View view = View.inflate(mContext, R.layout.head_topic_circle_friend, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        HotTopicCircleAdapter hotTopicCircleAdapter = new HotTopicCircleAdapter(topictitlelistBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(hotTopicCircleAdapter);
        hotTopicCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last item of the grid is the appended "查看更多话题" entry, so that
                // tap opens the full topic list instead of a topic detail.
                if ((position + 1) == adapter.getData().size()) {
                    Intent intent = new Intent(CircleFriendDetailActivity.this, TopicListActivity.class);
                    startActivity(intent);
                } else {
                    NewsSlideInfo.TopictitlelistBean titlelistBean = (NewsSlideInfo.TopictitlelistBean) adapter.getData().get(position);
                    startActivity(TopicDetailActivity.getIntentValue(CircleFriendDetailActivity.this, titlelistBean.getTopicTitle()));
                }
            }
        });

        if (topictitlelistBeans.size() > 3) {
            // a copy: the entry added below would invalidate a subList view of the same list
            hotTopicCircleAdapter.setNewData(new ArrayList<>(topictitlelistBeans.subList(0, 3)));
        } else {
            hotTopicCircleAdapter.setNewData(topictitlelistBeans);
        }
        NewsSlideInfo.TopictitlelistBean topictitlelistBean = new NewsSlideInfo.TopictitlelistBean();
        topictitlelistBean.setTopicTitle("查看更多话题");
        // Appended to the server's topic list after the adapter data is set. joinDiscuss treats
        // the last element of topictitlelistBeans as this entry, so nothing may be added after
        // it. With more than 3 topics the grid holds a copy, so the entry is added to it too; the
        // header click handler treats the grid's last item as this entry.
        topictitlelistBeans.add(topictitlelistBean);
        if (topictitlelistBeans.size() > 4) {
            hotTopicCircleAdapter.addData(topictitlelistBean);
        }
        slideAdapter.addHeaderView(view);
    }

    /**
     * Handles the three bound header views: the discuss button, the title, which opens the
     * circle's base info with the current bean, and the join button.
     */
    @OnClick({R.id.btn_join_discuss, R.id.tv_circle_friend_title, R.id.tv_join})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join_discuss:
                joinDiscuss();
                break;
            case R.id.tv_circle_friend_title:
                Intent intent = new Intent(this, CircleFriendBaseInfoActivity.class);
                intent.putExtra("serializable_bean", bean);
                startActivity(intent);
                break;
            case R.id.tv_join:
                // The requested state is the opposite of the shown one: 0 (not joined) asks to
                // join with 1, and any other value asks to cancel with 0.
                int type  = currentJoinState == 0 ? 1 : 0;
                if (bean != null) {
                    joinAndCancel(BaseApplication.getUserId_2(), type, bean.getCircleId());
                }
                break;
        }
    }

    /**
     * Passes through the interceptor registered under BaseApplication.LOGIN_INTERCEPT before the
     * body runs. Opens the post editor for this circle, prefilled with a random hot topic when
     * there is at least one real topic besides the appended entry.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void joinDiscuss() {
        Intent intent = new Intent(CircleFriendDetailActivity.this, DynamicsActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", bean.getCircleId());
        if (topictitlelistBeans != null && topictitlelistBeans.size() > 1) {
            // Example: 3 server topics plus the entry make the size 4, so nextInt(3) yields an
            // index from 0 to 2.
            Random random = new Random();
            //随机选一个话题，不含末尾的“查看更多话题”
            int i = random.nextInt(topictitlelistBeans.size() - 1);
            // Any '#' is stripped and the title is wrapped in exactly one pair, so both "#abc#"
            // and "abc" become "#abc#".
            intent.putExtra("data","#"+topictitlelistBeans.get(i).getTopicTitle().replace("#", "")+"#");
        }

        toActivity(intent);
    }


    //按加入状态设置按钮文字
    public void setFocus(TextView tv_focus, int i) {
        // A null view is ignored; 0 shows the join text and every other value shows the joined
        // text.
        if (tv_focus != null) {
            if (i == 0) {
                tv_focus.setText("+加入");
            } else {
                tv_focus.setText("已加入");
            }
        }
    }
    /**
     * Sends the join (type 1) or cancel (type 0) request for this circle and user, through the
     * same login interceptor. The loading text and the failure toast follow type, but success
     * flips currentJoinState instead of setting it to type. The two agree because OnClick derives
     * type from that state.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void joinAndCancel(String userId, int type, String circleId) {
        if (type == 0) {
            baseShowLoading("取消中……");
        } else {
            baseShowLoading("加入中……");
        }
        // Signed and sent the same way as the post-list request: the JSON string is signed, then
        // sent alongside its signature.
        JSONObject object = new JSONObject();
        object.put("circleId", circleId);
        object.put("userId", userId);
        object.put("state", type);
        XDLogUtils.d(object.toJSONString());
        String signcontent = CommonUtils.signUtils(object.toString());
        RetrofitManager.getService().joinAndCancel(signcontent, object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<Object> other) {
                        baseHideLoading();
                        // The state flips only when the response reports success.
                        if (other.getState() == 1) {
                            currentJoinState = currentJoinState == 0 ? 1 : 0;
                            setFocus(tvJoin, currentJoinState);
                        } else {
                            ToastUtils.showShort(CircleFriendDetailActivity.this, type == 0 ? "取消失败" : "加入失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        String toast = type == 0 ? "取消失败" : "加入失败";
                        ToastUtils.showShort(CircleFriendDetailActivity.this, toast);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}

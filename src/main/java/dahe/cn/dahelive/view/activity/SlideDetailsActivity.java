/*
 * Shows one post and its comments in a single RecyclerView: the post is drawn into a header view,
 * and comment pages are loaded below it. A post passed in the intent is drawn at once, then
 * getPostsDetail refreshes it while onRefresh loads comment page 0, and the two requests run
 * independently. The shared info object feeds the header, the bottom counters and sharing; after a
 * like or a new comment it is changed locally, not fetched again. Refresh and load-more share
 * pageIndex, and each response checks it to drop stale pages.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.customview.JzvdStdRound;
import dahe.cn.dahelive.dialog.CommentDialog;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.mentions.parser.Parser;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.BaseHeaderAdapter;
import dahe.cn.dahelive.view.adapter.ItemGoodsRecycleAda;
import dahe.cn.dahelive.view.adapter.SlideDetailsAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.CommentInfo;
import dahe.cn.dahelive.view.bean.PinnedHeaderEntity;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子详情：帖子内容（getPostsDetails）和评论（getPostsCommentList，每页10条）；
 * 评论、回复（CommentDialog）、查看楼中楼（CommentGroupActivity）、点赞帖子和评论、分享。
 * extras：postsId，data（列表里的帖子，先显示），posts_comment_id（从消息进入时定位到的评论）
 */
public class SlideDetailsActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Post id as a string, taken from the postsId extra or, when that is empty, from the passed
     * post.
     */
    private String postsId;
    /**
     * Comment to scroll to once after the first page loads; 0 means none, and scrollToComment
     * resets it to 0.
     */
    private int postsCommentId;
    /**
     * Current post data, null until the data extra or the detail request supplies it; handlers
     * check it for null before use.
     */
    private SlideDetailsInfo info;
    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private SlideDetailsAdapter adapter;
    private View headView;
    private TextView tvCommentNum;
    private TextView zanNum;
    private ImageView ivZan;
    /**
     * Zero-based comment page last requested: onRefresh resets it, load-more increments it, and a
     * failed load-more rolls it back.
     */
    private int pageIndex = 0;
    /**
     * 没发出去的评论草稿
     */
    private String draftContent = "", draftImg = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_slide_details;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        ((TextView) findViewById(R.id.txt_title)).setText("详情");
        postsId = getIntent().getStringExtra("postsId");
        postsCommentId = getIntent().getIntExtra("posts_comment_id", 0);
        Serializable data = getIntent().getSerializableExtra("data");
        // instanceof is also false for a missing extra, which leaves info null.
        if (data instanceof SlideDetailsInfo) {
            info = (SlideDetailsInfo) data;
        }
        // Without a postsId extra the id falls back to the passed post; with neither there is
        // nothing to show, so the screen closes at once.
        if (CommonUtils.isEmpty(postsId)) {
            if (info == null) {
                finish();
                return;
            }
            // Converts the passed post's id to the string form that every request here sends.
            postsId = "" + info.getPosts_id();
        }
        tvCommentNum = findViewById(R.id.tv_comment_num);
        zanNum = findViewById(R.id.zan_num);
        ivZan = findViewById(R.id.iv_zan);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_edit).setOnClickListener(clickListener);
        findViewById(R.id.ll_zan).setOnClickListener(clickListener);
        findViewById(R.id.ll_share).setOnClickListener(clickListener);

        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.comment_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; getComments fills it with the section header and comment rows.
        adapter = new SlideDetailsAdapter(new ArrayList<PinnedHeaderEntity<CommentInfo>>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        headView = View.inflate(this, R.layout.head_slide_details, null);
        adapter.addHeaderView(headView);
        // Keeps the post header visible while the empty view is shown, so a post with no comments
        // is still displayed.
        adapter.setHeaderAndEmpty(true);
        // A post passed from the list is drawn before the network returns, so the header is not
        // blank while loading.
        if (info != null) {
            showPosts(info);
        }
        getPostsDetail();
        onRefresh();
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_edit:
                showCommentDialog(null);
                break;
            case R.id.ll_zan:
                // Liking needs login. When the user is logged in but info is still null, the tap
                // is ignored.
                if (!BaseApplication.isLogin()) {
                    toActivity(new Intent(this, LoginNewActivity.class));
                } else if (info != null) {
                    // 已赞再点为取消
                    postsThumbup(info.getThumb_up_state() == 1 ? 2 : 1);
                }
                break;
            case R.id.ll_share:
                if (info != null && !CommonUtils.isFastDoubleClick()) {
                    // The share text is the post content passed through getMentionTextContent, and
                    // the share link embeds postsId.
                    ShareDialogNew.newInstance(ShareInfo.ShareOthers("https://news.example/share/community.html?posts_id=" + postsId,
                            CommonUtils.getMentionTextContent(info.getPosts_content()),
                            "https://static.example/img/2107300335287761.png", "分享自@示例新闻", 2))
                            .show(getSupportFragmentManager(), "share");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论帖子（comment 为空）或回复一条评论
     */
    private void showCommentDialog(CommentInfo comment) {
        if (!BaseApplication.isLogin()) {
            toActivity(new Intent(this, LoginNewActivity.class));
            return;
        }
        CommentDialog dialog;
        if (comment == null) {
            // For a top-level comment the reply-target fields are empty and the saved draft is
            // restored. On dismiss the dialog hands back its text and image, which become the new
            // draft.
            dialog = CommentDialog.newInstance("", UserManager.getUserId(), "", postsId, "", draftContent, draftImg);
            dialog.setDismissListener(new CommentDialog.onDismissListener() {
                @Override
                public void OnDismissListener(String content, String path) {
                    draftContent = content;
                    draftImg = path;
                }
            });
        } else {
            // A reply targets the comment's sender and its comment group and always starts empty;
            // text left in a reply is not kept.
            dialog = CommentDialog.newInstance(comment.getSend_user_name(), UserManager.getUserId(), comment.getSend_user_id(),
                    postsId, comment.getComment_group_id(), "", "");
        }
        // After a successful send, the comment counter is raised by one locally instead of
        // fetching the post again, then comment page 0 is reloaded.
        dialog.setListener(new CommentDialog.onRefreshListener() {
            @Override
            public void OnListener() {
                if (info != null) {
                    info.setPosts_comment_num(info.getPosts_comment_num() + 1);
                    showCounts();
                }
                onRefresh();
            }
        });
        dialog.show(getSupportFragmentManager(), "comment");
    }

    private void getPostsDetail() {
        JSONObject object = new JSONObject();
        object.put("posts_id", postsId);
        object.put("user_id", UserManager.getUserId());
        RetrofitManager.getService().getPostsDetails(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<SlideDetailsInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<SlideDetailsInfo> result) {
                        // A good response replaces info and redraws the header. A failed one shows
                        // a toast only when nothing is on screen yet, so a post passed from the
                        // list stays visible.
                        if (result.getState() == 1 && result.getData() != null) {
                            info = result.getData();
                            showPosts(info);
                        } else if (info == null) {
                            baseShowToast("帖子不存在或已删除");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the empty state appears only if no post is shown;
                        // reTryClicked then reloads both the post and comment page 0.
                        if (info == null) {
                            mStateView.showEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reTryClicked() {
        mStateView.showContent();
        getPostsDetail();
        onRefresh();
    }

    /**
     * 头部：作者、时间、话题、正文、图片或视频、位置
     */
    private void showPosts(SlideDetailsInfo item) {
        GlideUtils.with(this, item.getUser_head_img(), R.drawable.icon_default_head, (ImageView) headView.findViewById(R.id.img_head));
        ((TextView) headView.findViewById(R.id.tv_name)).setText(item.getUser_name());
        // The verification badge is shown only when the audit state is exactly the string "2".
        headView.findViewById(R.id.authentication).setVisibility("2".equals(item.getAudit_state()) ? View.VISIBLE : View.GONE);
        // A time that DateUtils cannot format leaves the label empty instead of breaking the
        // header.
        try {
            ((TextView) headView.findViewById(R.id.tv_releasetime)).setText(DateUtils.formatNewsTime(item.getPosts_publish_time()));
        } catch (Exception e) {
            ((TextView) headView.findViewById(R.id.tv_releasetime)).setText("");
        }
        headView.findViewById(R.id.img_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the author's personal page, except on the user's own
                // posts or when the author id is missing.
                if (item.getUser_id() != null && !item.getUser_id().equals(BaseApplication.getUserId_2())) {
                    startActivity(new Intent(SlideDetailsActivity.this, PersonalHomeActivity.class).putExtra("id", item.getUser_id()));
                }
            }
        });

        // 话题：第一个“#话题# ”，正文中去掉话题
        String content = item.getPosts_content() == null ? "" : item.getPosts_content();
        // A topic must be closed by "#" and followed by a space. For "#a# #b# hi" the topic is
        // "a", and the replaceAll below leaves "hi". A topic at the very end, with no trailing
        // space, is not matched and stays in the text.
        Matcher matcher = Pattern.compile("#[^#]+# ").matcher(content);
        String topic = null;
        // The loop keeps only the first match; later matches are found but ignored, and they are
        // still removed from the text.
        while (matcher.find()) {
            if (topic == null) {
                topic = matcher.group().replace("#", "").trim();
            }
        }
        content = content.replaceAll("#[^#]+# ", "");
        LinearLayout topicLayout = headView.findViewById(R.id.topic_ll);
        if (topic != null) {
            final String topicTitle = topic;
            topicLayout.setVisibility(View.VISIBLE);
            ((TextView) headView.findViewById(R.id.topic_tv)).setText("话题: " + topicTitle);
            topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(TopicDetailActivity.getIntentValue(SlideDetailsActivity.this, topicTitle));
                }
            });
        } else {
            topicLayout.setVisibility(View.GONE);
        }
        TextView tvContent = headView.findViewById(R.id.tv_content);
        // The Parser output is set as the text, and LinkMovementMethod makes any clickable spans
        // in it respond to taps.
        tvContent.setText(new Parser().convert(content));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        RecyclerView imgRecycler = headView.findViewById(R.id.img_recycleview);
        final List<String> imgList = new ArrayList<>();
        if (item.getPosts_img() != null) {
            // URLs are copied into a plain string list so the preview screen gets strings; the
            // click listener captures that list.
            for (SlideDetailsInfo.PostsimgBean bean : item.getPosts_img()) {
                imgList.add(bean.getImgUrl());
            }
        }
        if (imgList.isEmpty()) {
            imgRecycler.setVisibility(View.GONE);
        } else {
            imgRecycler.setVisibility(View.VISIBLE);
            // Images are laid out three per row; tapping one opens the preview at that index.
            imgRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            ItemGoodsRecycleAda imgAdapter = new ItemGoodsRecycleAda(imgList);
            imgRecycler.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(SlideDetailsActivity.this, ImgPreviewActivity.class)
                            .putExtra("imgUrlList", (Serializable) imgList)
                            .putExtra("From", "Other").putExtra("index", position));
                }
            });
        }

        View playerLayout = headView.findViewById(R.id.item_hp_layout_player);
        if (CommonUtils.isEmpty(item.getPosts_video())) {
            playerLayout.setVisibility(View.GONE);
        } else {
            playerLayout.setVisibility(View.VISIBLE);
            JzvdStdRound player = headView.findViewById(R.id.videoplayer);
            // setUp only prepares the player with the video and poster; nothing here starts
            // playback, and onPause releases it.
            player.setUp(new JZDataSource(item.getPosts_video()), Jzvd.SCREEN_NORMAL);
            GlideUtils.with(this, item.getPosts_video_img(), R.drawable.icon_zw_16_9, player.posterImageView);
        }

        if (CommonUtils.isEmpty(item.getLocation_address())) {
            headView.findViewById(R.id.ll_address).setVisibility(View.GONE);
        } else {
            headView.findViewById(R.id.ll_address).setVisibility(View.VISIBLE);
            ((TextView) headView.findViewById(R.id.tv_show_position)).setText(item.getLocation_address());
        }
        showCounts();
    }

    private void showCounts() {
        // A zero count shows the label text instead of "0": 0 comments shows the comment label,
        // while 12 shows "12". The like counter follows the same rule.
        tvCommentNum.setText(info.getPosts_comment_num() == 0 ? "评论" : "" + info.getPosts_comment_num());
        zanNum.setText(info.getPosts_thumb_up_num() == 0 ? "赞" : "" + info.getPosts_thumb_up_num());
        // The filled icon appears only for thumb_up_state 1; any other value shows the empty icon.
        ivZan.setImageResource(info.getThumb_up_state() == 1 ? R.drawable.icon_zan_click : R.drawable.icon_zan);
    }

    /**
     * 点赞帖子：action_type 1 点赞，2 取消
     */
    private void postsThumbup(final int actionType) {
        JSONObject object = new JSONObject();
        object.put("user_id", UserManager.getUserId());
        object.put("posts_id", postsId);
        object.put("action_type", actionType);
        RetrofitManager.getService().postsThumbup(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        // On success the state and count change locally. Liking with 5 likes gives
                        // 6 and state 1. Cancelling gives state 0, not 2, and Math.max keeps a
                        // count of 0 from going negative.
                        if (result.getState() == 1 && info != null) {
                            info.setThumb_up_state(actionType == 1 ? 1 : 0);
                            info.setPosts_thumb_up_num(Math.max(0, info.getPosts_thumb_up_num() + (actionType == 1 ? 1 : -1)));
                            showCounts();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseShowToast("操作失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh starts again at page 0, whose response replaces the whole list.
        pageIndex = 0;
        getComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex advances before the request; if that page fails, onError steps it back.
        pageIndex++;
        getComments();
    }

    private void getComments() {
        JSONObject object = new JSONObject();
        object.put("posts_id", postsId);
        object.put("user_id", UserManager.getUserId());
        // The requested page is captured so the response can be compared with pageIndex later; a
        // response for a page that is no longer current is dropped.
        final int page = pageIndex;
        object.put("page_index", page);
        // Each page holds 10 comments.
        object.put("page_count", 10);
        RetrofitManager.getService().getPostsCommentList(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<CommentInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<CommentInfo> result) {
                        // Drops stale responses. If load-more for page 2 is in flight and a pull
                        // to refresh sets pageIndex to 0, the page-2 reply sees 0 != 2 and is
                        // discarded.
                        if (page != pageIndex) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        // A state other than 1 is handled like an empty page.
                        List<CommentInfo> list = result.getState() == 1 ? result.getData() : null;
                        List<PinnedHeaderEntity<CommentInfo>> rows = new ArrayList<>();
                        // The section header row is added only on page 0 and only when it has
                        // comments; later pages append beneath the same header.
                        if (page == 0 && list != null && !list.isEmpty()) {
                            rows.add(new PinnedHeaderEntity<CommentInfo>(null, BaseHeaderAdapter.TYPE_HEADER, "全部评论"));
                        }
                        if (list != null) {
                            for (CommentInfo comment : list) {
                                rows.add(new PinnedHeaderEntity<>(comment, BaseHeaderAdapter.TYPE_DATA, "全部评论"));
                            }
                        }
                        if (page == 0) {
                            // On page 0 the list is replaced. With no rows the empty view appears;
                            // otherwise load-more is enabled again after any earlier loadMoreEnd,
                            // and the target comment is located.
                            adapter.setNewData(rows);
                            if (rows.isEmpty()) {
                                adapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                adapter.setEnableLoadMore(true);
                                scrollToComment();
                            }
                        } else if (rows.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(rows);
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refresh.setRefreshing(false);
                        // Only a failed load-more for the current page is rolled back, so the next
                        // load-more tries the same page again. A failed refresh only stops the
                        // spinner.
                        if (page > 0 && page == pageIndex) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 从消息进入时滚动到那条评论（只定位一次）
     */
    private void scrollToComment() {
        // 0 means there is no target comment.
        if (postsCommentId == 0) {
            return;
        }
        List<PinnedHeaderEntity<CommentInfo>> data = adapter.getData();
        // Searches only the rows loaded so far, which is page 0 when called from getComments. A
        // target on a later page is not found, and the target is still cleared.
        for (int i = 0; i < data.size(); i++) {
            CommentInfo comment = data.get(i).getData();
            if (comment != null && comment.getPosts_comment_id() == postsCommentId) {
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(i + adapter.getHeaderLayoutCount(), 0);
                break;
            }
        }
        // Cleared whether or not a match was found, so later refreshes don't jump back to it.
        postsCommentId = 0;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // position is a data index. The section header row carries null data and is skipped below.
        PinnedHeaderEntity<CommentInfo> entity = adapter.getData().get(position);
        final CommentInfo item = entity.getData();
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_comment:
                showCommentDialog(item);
                break;
            case R.id.ll_more_replay:
                startActivity(new Intent(this, CommentGroupActivity.class)
                        .putExtra("postsId", postsId)
                        .putExtra("comment_group_id", item.getComment_group_id())
                        .putExtra("data", item));
                break;
            case R.id.iv_replay_comment:
                // The comment's single image is wrapped in a one-element list because the preview
                // screen takes a list and an index.
                List<String> imgList = new ArrayList<>();
                imgList.add(item.getComment_img());
                startActivity(new Intent(this, ImgPreviewActivity.class).putExtra("imgUrlList", (Serializable) imgList)
                        .putExtra("From", "Other").putExtra("index", 0));
                break;
            case R.id.ll_zan:
                if (!BaseApplication.isLogin()) {
                    toActivity(new Intent(this, LoginNewActivity.class));
                } else {
                    // Toggles the like: state 1 sends 2 (cancel), and any other state sends 1.
                    commentThumbup(item, item.getComment_thumb_up_state() == 1 ? 2 : 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞评论：action_type 1 点赞，2 取消
     */
    private void commentThumbup(final CommentInfo item, final int actionType) {
        JSONObject object = new JSONObject();
        object.put("posts_id", postsId);
        object.put("user_id", UserManager.getUserId());
        object.put("posts_comment_id", item.getPosts_comment_id());
        object.put("action_type", actionType);
        RetrofitManager.getService().postsCommentThumbup(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        if (result.getState() == 1) {
                            // item is the object held in the adapter's data, so updating it and
                            // calling notifyDataSetChanged redraws the row; the count never drops
                            // below 0.
                            item.setComment_thumb_up_state(actionType == 1 ? 1 : 0);
                            item.setComment_thumb_up_number(Math.max(0, item.getComment_thumb_up_number() + (actionType == 1 ? 1 : -1)));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseShowToast("操作失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that results from the share dialog reach
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, including the header video, when the screen pauses.
        Jzvd.releaseAllVideos();
    }
}

/*
 * Shows one comment thread: the parent comment, passed in the launching intent, is drawn as a
 * fixed list header, and its replies are fetched page by page into a swipe-to-refresh list.
 * initViewsAndEvents reads the intent, builds the adapter, adds the header and triggers the first
 * load. onRefresh and onLoadMoreRequested only move page_index and call getPostsComment, whose
 * result goes to setCommentData, which replaces the list when page_index is 0 and appends
 * otherwise. Reply buttons open a comment dialog whose successful send reloads page 0, and like
 * taps post a like or unlike and then patch the tapped item in place. Both network calls register
 * their subscription through addSubscription.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.CommentDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.CommentGroupAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.CommentInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for pull-to-refresh, the adapter's load-more trigger and taps on child
 * views inside reply rows, so all list events land in this class.
 */
public class CommentGroupActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.comment_recycleView)
    RecyclerView commentRecycleView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    /**
     * Holds the most recently opened reply dialog; each reply tap replaces it with a new instance.
     */
    private CommentDialog commentDialo;
    /**
     * page_index is the zero-based page last requested: 0 means a fresh load that replaces the
     * list, anything higher appends. page_count is sent as the page size of 10 rows.
     */
    private int page_index = 0, page_count = 10;
    /**
     * Both are read from the launching intent and sent with every list request; postsId is also
     * sent with like requests and passed to every reply dialog.
     */
    private String postsId = "", comment_group_id = "";
    /**
     * Starts empty and is handed to the adapter as its initial data.
     */
    private List<CommentInfo> commentInfoList;
    private CommentGroupAdapter commentGroupAdapter;
    /**
     * Parent comment of the thread, read from the intent's "data" extra; it fills the header, the
     * title count and the bottom reply dialog.
     */
    private CommentInfo commentInfo;
    /**
     * Unsent reply drafts, text and image path, saved when a dialog closes and passed into the
     * next one. The parent pair serves the bottom reply button and the item pair serves every
     * reply row, so a draft left on one row reappears when replying to another row.
     */
    private String itemContent = "", parentContent = "";
    private String itemImgPath = "", parentImgPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views through
        // CommentGroupActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        postsId = getIntent().getStringExtra("postsId");
        comment_group_id = getIntent().getStringExtra("comment_group_id");
        commentInfo = (CommentInfo) getIntent().getSerializableExtra("data");
        // An empty post id ends the activity.
        if (postsId.equals("")) {
            finish();
        }
        // The title is the parent's reply count followed by a fixed suffix, so a count of 5 shows
        // 5 and then the suffix.
        txtTitle.setText(commentInfo.getComment_num() + "条回复");
        commentInfoList = new ArrayList<>();
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.color_hot);
        commentGroupAdapter = new CommentGroupAdapter(commentInfoList);
        commentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is attached to the RecyclerView, so the adapter calls onLoadMoreRequested when
        // the user scrolls to the end of the list.
        commentGroupAdapter.setOnLoadMoreListener(this, commentRecycleView);
        commentGroupAdapter.setOnItemChildClickListener(this);
        commentRecycleView.setAdapter(commentGroupAdapter);
        // Must run after the adapter is created, because recyclerViewAddHeader calls addHeaderView
        // on it.
        recyclerViewAddHeader();
        // Starts the first load at page 0.
        onRefresh();
    }

    /**
     * Both bound views route here through the debounced click listeners set up by the binding
     * class.
     */
    @OnClick({R.id.ll_back, R.id.ll_replay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_replay:
                //回复留言
                if (BaseApplication.isLogin()) {
                    // The parent's comment_group_id is what the dialog receives in its toUser_id
                    // slot.
                    String toUser_id = commentInfo.getComment_group_id();
                    // Pre-filled with the parent draft, so text left when an earlier dialog closed
                    // is restored.
                    commentDialo = CommentDialog.newInstance(commentInfo.getSend_user_name(), UserManager.getUserId(), commentInfo.getSend_user_id(), postsId, toUser_id, parentContent, parentImgPath);
                    commentDialo.show(getSupportFragmentManager(), "comment");
                    // A completed send reloads the thread from page 0 so the new reply appears.
                    commentDialo.setListener(new CommentDialog.onRefreshListener() {
                        @Override
                        public void OnListener() {
                            onRefresh();
                        }

                    });
                    // On close, the dialog's current text and image path become the parent draft
                    // for the next open.
                    commentDialo.setDismissListener(new CommentDialog.onDismissListener() {
                        @Override
                        public void OnDismissListener(String content, String path) {
                            parentContent = content;
                            parentImgPath = path;
                        }
                    });
                } else {
                    // Users who are not logged in are sent to the login screen instead of getting
                    // a dialog.
                    toActivity(new Intent(this, LoginNewActivity.class));
                }
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row's data by position from the adapter's current list.
        CommentInfo item = (CommentInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_comment:
                //回复留言
                if (BaseApplication.isLogin()) {
                    String toUser_id = item.getComment_group_id();
                    // Same flow as the bottom reply button, but addressed to the tapped reply's
                    // author and pre-filled with the shared item draft.
                    commentDialo = CommentDialog.newInstance(item.getSend_user_name(), UserManager.getUserId(), item.getSend_user_id(), postsId, toUser_id, itemContent, itemImgPath);
                    commentDialo.show(getSupportFragmentManager(), "comment");
                    commentDialo.setListener(new CommentDialog.onRefreshListener() {
                        @Override
                        public void OnListener() {
                            onRefresh();
                        }

                    });
                    commentDialo.setDismissListener(new CommentDialog.onDismissListener() {
                        @Override
                        public void OnDismissListener(String content, String path) {
                            itemContent = content;
                            itemImgPath = path;
                        }
                    });
                } else {
                    toActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            case R.id.ll_zan:
                if (BaseApplication.isLogin()) {
                    // A liked reply sends action type 2 (cancel), any other action type 1. The same
                    // item object is updated in place when the response arrives.
                    setCommentZanMethod(item.getComment_thumb_up_state() == 1 ? 2 : 1, item.getPosts_comment_id(), item);
                } else {
                    toActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            case R.id.iv_replay_comment:
                // Opens the reply's single image in the previewer as a one-element list starting
                // at index 0.
                List<String> imgUrlList = new ArrayList<>();
                imgUrlList.add(item.getComment_img());
                startActivity(new Intent(this, ImgPreviewActivity.class).putExtra("imgUrlList", (Serializable) imgUrlList)
                        .putExtra("From", "Other")
                        .putExtra("index", 0));
                // Uses enter animation a5 for the preview and none (0) for the outgoing screen.
                overridePendingTransition(R.anim.a5, 0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes setCommentData replace the list instead of appending to it.
        page_index = (0);
        getPostsComment();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request, so after a refresh and two load-mores the request carries
        // page_index 2. A failed page is not rolled back; the error path ends load-more instead.
        page_index++;
        getPostsComment();
    }

    /**
     * Builds the parent-comment header from commentInfo and hides ll_click inside it.
     */
    private void recyclerViewAddHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_item_comment_group, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RoundedImageView mIvHeadComment = (RoundedImageView) view.findViewById(R.id.iv_head_comment);
        ImageView mIvAutograph = (ImageView) view.findViewById(R.id.iv_autograph);
        TextView mTvNameComment = (TextView) view.findViewById(R.id.tv_name_comment);
        TextView mTvContentComment = (TextView) view.findViewById(R.id.tv_content_comment);
        TextView mReplayCommentTime = (TextView) view.findViewById(R.id.replay_time);
        TextView mTvAutograph = (TextView) view.findViewById(R.id.tv_autograph);
        LinearLayout llClick = view.findViewById(R.id.ll_click);
        llClick.setVisibility(View.GONE);
        // A ParseException from formatting the publish time skips only the avatar step after it;
        // the header is still added below.
        try {
            //认证用户显示认证颜色和标识
            if (commentInfo.getSend_audit_state() == 2) {
                mTvNameComment.setTextColor(ContextCompat.getColor(this, R.color.authentication));
                mIvAutograph.setVisibility(View.VISIBLE);
            } else {
                mTvNameComment.setTextColor(ContextCompat.getColor(this, R.color.color_FF333333));
                mIvAutograph.setVisibility(View.GONE);
            }
            mTvNameComment.setText(commentInfo.getSend_user_name());
            mTvContentComment.setText(commentInfo.getComment_content());
            mTvAutograph.setText(commentInfo.getSend_user_title());
            mReplayCommentTime.setText(DateUtils.formatNewsTime(commentInfo.getComment_publish_time()));
            //头像
            if (!CommonUtils.isEmpty(commentInfo.getSend_user_head_img()))
                GlideUtils.with(mContext, commentInfo.getSend_user_head_img(), mIvHeadComment);
            else
                mIvHeadComment.setImageResource(R.drawable.icon_default_head);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Added once during setup in initViewsAndEvents.
        commentGroupAdapter.addHeaderView(view);
    }

    /**
     * Posts a like (action_type 1) or an unlike (2) for one reply. On success it adjusts the given
     * item's state and count locally instead of reloading the list.
     */
    private void setCommentZanMethod(int action_type, int posts_comment_id, CommentInfo item) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("posts_id", postsId);
        jsonObject.put("user_id", UserManager.getUserId());
        jsonObject.put("posts_comment_id", posts_comment_id);
        jsonObject.put("action_type", action_type);
        LogUtils.d("setCommentZanMethod=" + jsonObject.toString());
        // Runs on the IO scheduler and delivers on the main thread, so onNext can update the
        // adapter.
        RetrofitManager.getService().postsCommentThumbup("YOUR_API_TOKEN", jsonObject.toString()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseGenericResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(BaseGenericResult result) {
                LogUtils.getResult(result);
                // State 1 means success. A like sets state 1 and raises the count by one, so 7
                // becomes 8; an unlike sets state 0 and lowers it by one.
                if (result.getState() == 1) {
                    if (action_type == 1) {
                        item.setComment_thumb_up_state(1);
                        item.setComment_thumb_up_number(item.getComment_thumb_up_number() + 1);
                    } else {
                        item.setComment_thumb_up_state(0);
                        item.setComment_thumb_up_number(item.getComment_thumb_up_number() - 1);
                    }
                } else {
                    // On any other state the item is marked not liked and its count is left as it
                    // was.
                    item.setComment_thumb_up_state(0);

                }
                // Redraws the whole list, because only the item object is known here, not its
                // position.
                commentGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("------onErrorzan-------" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests page page_index of the replies in comment_group_id, page_count rows each, for the
     * current user, and passes the result to setCommentData.
     */
    private void getPostsComment() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("posts_id", postsId);
        jsonObject.put("page_index", page_index);
        jsonObject.put("page_count", page_count);
        jsonObject.put("user_id", UserManager.getUserId());
        jsonObject.put("comment_group_id", comment_group_id);
        RetrofitManager.getService().getPostsCommentGroup("YOUR_API_TOKEN", jsonObject.toString()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseListGenericResult<CommentInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(BaseListGenericResult<CommentInfo> result) {
                LogUtils.d("result=" + result.getState());
                setCommentData(result);
                LogUtils.getResult(result);
            }


            @Override
            public void onError(Throwable e) {
                // Even on failure the refresh spinner or the load-more footer must be closed,
                // using the same page_index split as setCommentData.
                if (page_index == 0) {
                    refresh.setRefreshing(false);
                } else {
                    commentGroupAdapter.loadMoreEnd();
                }
                LogUtils.d("------onError-result------" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * With state 1 and rows, page 0 replaces the list and re-enables load-more, while a later page
     * appends and resets the footer for the next scroll. An empty page or any state other than 1
     * stops the spinner on page 0, or calls loadMoreEnd on later pages.
     */
    private void setCommentData(BaseListGenericResult<CommentInfo> result) {
        if (result.getState() == 1) {
            if (result.getData().size() > 0) {
                if (page_index == 0) {
                    refresh.setRefreshing(false);
                    commentGroupAdapter.setNewData(result.getData());
                    commentGroupAdapter.setEnableLoadMore(true);
                } else {
                    commentGroupAdapter.addData(result.getData());
                    commentGroupAdapter.loadMoreComplete();
                }
            } else {
                if (page_index == 0) {
                    refresh.setRefreshing(false);
                } else {
                    commentGroupAdapter.loadMoreEnd();
                }
            }
        } else {
            if (page_index == 0) {
                refresh.setRefreshing(false);
            } else {
                commentGroupAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_group;
    }

    /**
     * This screen supplies neither a state view root nor a presenter, so the base class gets null
     * for both.
     */
    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }
}

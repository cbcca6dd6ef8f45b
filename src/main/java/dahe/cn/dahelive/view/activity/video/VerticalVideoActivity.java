/*
 * Shows a vertical feed with one video per screen. The first item is the video passed in the
 * intent, and pages of related videos from the presenter follow it. A PagerSnapHelper snaps to one
 * item per screen. playCurrent starts the player of the fully visible item once after the first
 * layout and again each time scrolling stops; mCurrentPosition stops it from restarting the same
 * item. Page requests go through loadRelatedVideo, guarded by mLoading, and getVideoList advances
 * mPageIndex only when a page with data arrives. Back first closes the detail overlay, then lets
 * Jzvd handle it, and only then closes the screen.
 */
package dahe.cn.dahelive.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IVerticalVideoContract;
import dahe.cn.dahelive.dialog.ShareDialog2;
import dahe.cn.dahelive.dialog.comment.VideoCommentListDialog;
import dahe.cn.dahelive.presenter.VerticalVideoPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.ShareCallBackUtils;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.activity.video.tiktok.JzvdStdTikTok;
import dahe.cn.dahelive.view.activity.video.tiktok.TikTokRecyclerViewAdapter;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.fragment.video.HorizontalVideoDetailFragment;

/**
 * 竖屏短视频（抖音样式）：上下滑动切换视频，第一条为传入的视频，后面是相关推荐（分页）；
 * 评论、分享、订阅号、详情
 */
public class VerticalVideoActivity extends XDBaseActivity<IVerticalVideoContract.View, VerticalVideoPresenter> implements IVerticalVideoContract.View {

    private RecyclerView mVideoRecycler;
    private FrameLayout mDetailFl;
    private TikTokRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private NewRecommendInfo.DataBean mDataBean;
    // 相关推荐页码
    private int mPageIndex = 0;
    // 当前播放的位置
    private int mCurrentPosition = -1;
    // 正在请求相关推荐
    private boolean mLoading;
    /**
     * Kept in a field so umShareListener can dismiss it.
     */
    private ShareDialog2 shareDialog;

    /**
     * Passes the item as a Serializable extra under "data", which initViewsAndEvents reads back.
     */
    public static void start(Context context, NewRecommendInfo.DataBean dataBean) {
        Intent intent = new Intent(context, VerticalVideoActivity.class);
        intent.putExtra("data", dataBean);
        // context 可能不是 Activity
        if (!(context instanceof android.app.Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertical_video;
    }

    @Override
    public VerticalVideoPresenter initPresenter() {
        return new VerticalVideoPresenter();
    }

    @Override
    public void initViewsAndEvents() {
        mDataBean = (NewRecommendInfo.DataBean) getIntent().getSerializableExtra("data");
        mVideoRecycler = findViewById(R.id.vertical_video_recycler);
        mDetailFl = findViewById(R.id.vertical_video_detail_fl);
        ImageView backImg = findViewById(R.id.vertical_video_back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mVideoRecycler.setLayoutManager(mLayoutManager);
        // 一次滑动一屏
        new PagerSnapHelper().attachToRecyclerView(mVideoRecycler);
        mAdapter = new TikTokRecyclerViewAdapter();
        mVideoRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data; a null item is ignored.
                NewRecommendInfo.DataBean item = mAdapter.getItem(position);
                if (item != null) {
                    onItemChildClicked(view.getId(), item);
                }
            }
        });
        // The adapter's load-more and the first request both go through loadRelatedVideo and so
        // share the mLoading guard.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRelatedVideo();
            }
        }, mVideoRecycler);
        mVideoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 停止滑动时播放当前这一屏
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCurrent();
                }
            }
        });

        // Checked after the listeners are set up; with no data the screen closes before anything
        // is loaded.
        if (mDataBean == null) {
            finish();
            return;
        }
        // 第一条是传入的视频，加载完成后自动播放；同时请求相关推荐
        mAdapter.addData(mDataBean);
        loadRelatedVideo();
        // Posted so that it runs after the first item is laid out. Before layout, the fully
        // visible position is NO_POSITION and the item view is null, so playCurrent would return
        // without playing.
        mVideoRecycler.post(new Runnable() {
            @Override
            public void run() {
                playCurrent();
            }
        });
    }

    /**
     * 相关推荐（下一页）
     */
    private void loadRelatedVideo() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Every page is requested for the original video's id; the first call sends page 0.
        mPresenter.getVideoList(BaseApplication.getUserId_2(), mDataBean.getShort_video_id(), mPageIndex);
    }

    /**
     * 播放当前完整显示的视频
     */
    private void playCurrent() {
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Returns while no item is fully visible (mid-scroll), when the item is already the
        // current one, or for a row past the data, such as a footer at position 5 after 5 videos.
        if (position == RecyclerView.NO_POSITION || position == mCurrentPosition || position >= mAdapter.getData().size()) {
            return;
        }
        View itemView = mLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        JzvdStdTikTok player = itemView.findViewById(R.id.videoplayer);
        // mCurrentPosition is updated only after a player is found, so a later call can retry an
        // item whose view was not ready.
        if (player == null) {
            return;
        }
        mCurrentPosition = position;
        player.startVideo();
    }

    private void onItemChildClicked(int id, NewRecommendInfo.DataBean item) {
        if (id == R.id.comment_ll) {
            VideoCommentListDialog.newInstance(item.getShort_video_id(), item.getShort_video_comment_num())
                    .show(getSupportFragmentManager(), "comment");
        } else if (id == R.id.share_ll) {
            if (!CommonUtils.isFastDoubleClick()) {
                // The share link is built from the item's short_video_id, and the dialog is stored
                // so the callbacks can close it.
                shareDialog = ShareDialog2.newInstance("http://news.example/videoshare/video.html?id=" + item.getShort_video_id(), item.getShort_video_title(), item.getShort_video_surface_img(), "分享自@示例资讯", 2, umShareListener);
                shareDialog.show(getSupportFragmentManager(), "share");
            }
        } else if (id == R.id.head_rl) {
            // 订阅号主页
            Intent intent = new Intent(this, SubscribeDetailsActivity.class);
            // The community id is turned into a string with + "".
            intent.putExtra("id", item.getCommunityId() + "");
            toActivity(intent);
        } else if (id == R.id.details_ll) {
            if (item.getTypesOf() == 28) {
                // 新闻视频：打开新闻详情
                NewsDetailActivity.start(this, item.getNewsId(), item.getNewsUrl(), 1);
            } else {
                // Items of any type other than 28 open the in-page detail overlay.
                showVideoDetail(item);
            }
        }
    }

    /**
     * 视频详情（作者、记者编辑、简介、相关视频）
     */
    private void showVideoDetail(NewRecommendInfo.DataBean item) {
        // replace keeps at most one detail fragment in the container. commitAllowingStateLoss
        // avoids an exception if this runs after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vertical_video_detail_fl, HorizontalVideoDetailFragment.newInstance(item.getShort_video_id()))
                .commitAllowingStateLoss();
        mDetailFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void getVideoList(XDListResult<NewRecommendInfo.DataBean> result) {
        // Cleared first, so the next request is allowed whatever the outcome.
        mLoading = false;
        if (result == null) {
            // A null reply marks load-more as failed, so the adapter can offer a retry.
            mAdapter.loadMoreFail();
            return;
        }
        List<NewRecommendInfo.DataBean> list = result.getData();
        // Success needs state 1 and a non-empty list; for example, a successful page 0 raises
        // mPageIndex to 1. Any other reply, including an empty page, ends load-more through
        // loadMoreEnd.
        if (result.getState() == 1 && list != null && list.size() > 0) {
            mPageIndex++;
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void setVideoFollow(XDResult result) {
    }

    @Override
    public void requestSuccess(Object o) {
    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {
    }

    @Override
    public void onBackPressed() {
        // 先关闭详情
        if (mDetailFl.getVisibility() == View.VISIBLE) {
            // Only the container is hidden; the fragment stays until the next showVideoDetail
            // replaces it.
            mDetailFl.setVisibility(View.GONE);
            return;
        }
        // Jzvd.backPress returns true when it used the back press itself, for example to leave
        // fullscreen.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all Jzvd players after the base class teardown.
        Jzvd.releaseAllVideos();
    }

    /**
     * 分享回调：成功后关闭分享框，登录用户提交分享积分
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart 分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            if (BaseApplication.isLogin()) {
                // Unlike the other callbacks, success also calls
                // ShareCallBackUtils.shareSuccessCallback, but only for logged-in users.
                ShareCallBackUtils.shareSuccessCallback();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            LogUtils.d("分享失败 " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };
}

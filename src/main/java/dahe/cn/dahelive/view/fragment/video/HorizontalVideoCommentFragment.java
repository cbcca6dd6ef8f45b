/*
 * Shows a paged, pull-to-refresh list of comments for one short video, and lets the user like or
 * unlike a comment or open a dialog to post a new one. The video id is written into the fragment
 * arguments by newInstance and read back in initViewsAndEvents. loadData and the refresh,
 * load-more and post-comment paths all send that id to the presenter, which answers through
 * getCommentListData and sendCommentThumbupPost. mPageIndex tells the list callback whether to
 * replace or append rows. mShortVideoCommentModel and mClickIndex remember the last tapped comment
 * so the thumb-up reply can update it. Users who are not logged in are sent to the login screen
 * instead.
 */
package dahe.cn.dahelive.view.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IHorizontalVideoCommentContract;
import dahe.cn.dahelive.dialog.comment.SendVideoCommentDialog;
import dahe.cn.dahelive.presenter.HorizontalVideoCommentPresenter;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.adapter.VideoCommentListAdatpter;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;

import java.util.List;

/**
 * 短视频详情评论界面
 */
public class HorizontalVideoCommentFragment extends XDBaseFragment<IHorizontalVideoCommentContract.View, HorizontalVideoCommentPresenter> implements IHorizontalVideoCommentContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mCommentRecycleView;
    /**
     * Zero-based page sent to the presenter: 0 means the reply replaces the list, and any higher
     * page is appended. Refresh and a posted comment reset it to 0, while load-more increments it.
     */
    private int mPageIndex = 0;
    private VideoCommentListAdatpter mVideoCommentListAdatpter;
    private String mShortVideoId;
    private LinearLayout mBottomLl;
    private LinearLayout mEditLl;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The comment last tapped in the list; sendCommentThumbupPost changes this object when the
     * reply comes back, so a second tap before then replaces it.
     */
    private ShortVideoCommentModel mShortVideoCommentModel;
    /**
     * Adapter position of mShortVideoCommentModel, used to redraw only that row.
     */
    private int mClickIndex = 0;


    /**
     * Stores the video id under the "id" key, which initViewsAndEvents reads back; create the
     * fragment through this factory so the arguments exist.
     */
    public static HorizontalVideoCommentFragment newInstance(String short_video_id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", short_video_id);
        HorizontalVideoCommentFragment horizontalVideoCommentFragment = new HorizontalVideoCommentFragment();
        horizontalVideoCommentFragment.setArguments(bundle);
        return horizontalVideoCommentFragment;
    }

    @Override
    public void loadData() {
        // Requests the page at the current mPageIndex for the logged-in user id; it reads
        // mShortVideoId, so it relies on initViewsAndEvents having run first.
        mPresenter.getCommentListData(BaseApplication.getUserId_2(), mShortVideoId, mPageIndex);
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        Bundle arguments = getArguments();
        // An empty string is used when no id was passed.
        mShortVideoId = arguments.getString("id", "");
    }

    @Override
    public void requestFailed(int what, String errorMsg, Object tag) {

    }

    @Override
    public void requestSuccess(Object tag) {

    }


    @Override
    public void onRefresh() {
        // While a load-more request is in flight, the refresh is dropped and its spinner stopped,
        // so the two requests do not both change mPageIndex.
        if (mVideoCommentListAdatpter.isLoading()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mPageIndex = 0;
        mPresenter.getCommentListData(BaseApplication.getUserId_2(), mShortVideoId, mPageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is incremented before the request, so after pages 0 and 1 have loaded the next
        // call asks for page 2.
        mPageIndex++;
        mPresenter.getCommentListData(BaseApplication.getUserId_2(), mShortVideoId, mPageIndex);
    }

    @Override
    public void getCommentListData(XDListResult<ShortVideoCommentModel> commentListData) {
        if (commentListData != null && commentListData.getState() == 1) {
            List<ShortVideoCommentModel> data = commentListData.getData();
            // Page 0 replaces the adapter data and ends the refresh spinner; a later page is
            // appended, and loadMoreComplete lets the adapter ask for more again.
            if (mPageIndex == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mVideoCommentListAdatpter.setNewData(data);
            } else {
                mVideoCommentListAdatpter.addData(data);
                mVideoCommentListAdatpter.loadMoreComplete();
            }
        } else {
            // A null reply or any state other than 1 shows the empty view, stops the spinner and
            // ends load-more, so no further pages are requested until a refresh.
            mVideoCommentListAdatpter.setEmptyView(getRecycleEmptyView());
            mSwipeRefreshLayout.setRefreshing(false);
            mVideoCommentListAdatpter.loadMoreEnd();
        }
    }

    @Override
    public void sendCommentThumbupPost(XDResult sendThumbupResult) {
        if (sendThumbupResult != null && sendThumbupResult.getState() == 1) {
            // The local state changes only after the server reports state 1. A liked comment (1)
            // becomes 0 and its count drops, for example from 5 to 4; otherwise it becomes 1 and
            // the count rises by one.
            if (mShortVideoCommentModel.getIsthumbupcomment() == 1) {
                mShortVideoCommentModel.setIsthumbupcomment(0);
                mShortVideoCommentModel.setCommentthumbupsize(mShortVideoCommentModel.getCommentthumbupsize() - 1);
                mVideoCommentListAdatpter.notifyItemChanged(mClickIndex);
            } else {
                mShortVideoCommentModel.setIsthumbupcomment(1);
                mShortVideoCommentModel.setCommentthumbupsize(mShortVideoCommentModel.getCommentthumbupsize() + 1);
                mVideoCommentListAdatpter.notifyItemChanged(mClickIndex);
            }
        }
    }

    @Override
    public HorizontalVideoCommentPresenter initPresenter() {
        return new HorizontalVideoCommentPresenter();
    }

    @Override
    public Context getMContext() {
        return getActivity();
    }

    private void initView() {
        mCommentRecycleView = (RecyclerView) getRootView().findViewById(R.id.comment_recycleView);
        mBottomLl = (LinearLayout) getRootView().findViewById(R.id.bottom_ll);
        mEditLl = (LinearLayout) getRootView().findViewById(R.id.edit_ll);
        mSwipeRefreshLayout = (SwipeRefreshLayout) getRootView().findViewById(R.id.swipeRefreshLayout);
        initRecycleView();
    }

    private void initRecycleView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mCommentRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoCommentListAdatpter = new VideoCommentListAdatpter();
        mCommentRecycleView.setAdapter(mVideoCommentListAdatpter);
        mVideoCommentListAdatpter.setOnLoadMoreListener(this, mCommentRecycleView);
        mVideoCommentListAdatpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click in a row is handled as a thumb-up toggle on that row's comment.
                mShortVideoCommentModel = (ShortVideoCommentModel) adapter.getData().get(position);
                mClickIndex = position;
                if (BaseApplication.isLogin()) {
                    // Action code 2 is sent when the comment is already liked and 1 otherwise; the
                    // row itself changes only when sendCommentThumbupPost receives the reply.
                    mPresenter.sendCommentThumbupPost(BaseApplication.getUserId_2(), mShortVideoId, mShortVideoCommentModel.getShort_comments_id(), mShortVideoCommentModel.getIsthumbupcomment() == 1 ? 2 : 1);
                } else {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    toActivity(intent);
                }
            }
        });
        mEditLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isLogin()) {
                    // The dialog is shown through the child fragment manager. When it reports a
                    // posted comment, the list reloads from page 0.
                    SendVideoCommentDialog sendVideoCommentDialog = SendVideoCommentDialog.newInstance(mShortVideoId);
                    sendVideoCommentDialog.show(getChildFragmentManager(), "");
                    sendVideoCommentDialog.setOnRefreshDataListener(new SendVideoCommentDialog.onRefreshDataListener() {
                        @Override
                        public void OnRefreshDataListener() {
                            mPageIndex = 0;
                            mPresenter.getCommentListData(BaseApplication.getUserId_2(), mShortVideoId, mPageIndex);
                        }

                        @Override
                        public void OnDismissListener(String context) {

                        }
                    });
                } else {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    toActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_horizontal_video_comment;
    }

}

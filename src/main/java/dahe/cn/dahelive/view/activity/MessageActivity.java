/*
 * Lists the current user's comments in a pull-to-refresh list that loads ten items per page;
 * tapping an entry opens its post at that comment. Refresh resets to page 0 and load-more advances
 * the page, and both call getListPosts. Its result goes to setListData, or to the error branch,
 * and both choose replace or append by page number. Refresh and load-more switch each other off
 * while a request runs, and the result handling switches them back on. Video playback stops on
 * pause, and back goes to the video player first.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.CommentListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.CommentInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private List<CommentInfo> commentInfoList;
    private CommentListAdapter commentListAdapter;
    /**
     * Zero-based page index sent as page_index. Page 0 means a fresh list; any higher value means
     * the items are appended.
     */
    private int pagenumber = 0;
    /**
     * Also the last-page threshold: a later page with fewer items than this ends loading.
     */
    private int pagesize = 10;

    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.side_recycleview)
    RecyclerView recycleview;
    @BindView(R.id.side_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_title_layout)
    RelativeLayout llTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // Sets the placeholder's height to the status bar height so the title is drawn below the
        // status bar.
        statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(mContext)));
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
        txtTitle.setText("消息");
        initRecycleView();
        // Page 0 is loaded as soon as the list is set up.
        getListPosts();
    }
    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's current data, so it matches the row that was tapped.
        CommentInfo info = (CommentInfo) adapter.getData().get(position);
        Intent intent = new Intent(this, SlideDetailsActivity.class);
        // The post id is passed as a string and the comment id is passed unchanged, so the detail
        // screen can locate that comment.
        intent.putExtra("postsId", info.getPosts_id() + "");
        intent.putExtra("posts_comment_id", info.getPosts_comment_id());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so it cannot fire during the refresh. It comes back on only
        // when page 0 returns items.
        commentListAdapter.setEnableLoadMore(false);
        pagenumber = 0;
        getListPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is off while a page loads, so the two requests cannot run together. It is turned
        // back on when the load-more page returns, fails or comes back empty.
        refresh.setEnabled(false);
        pagenumber++;
        getListPosts();
    }

    private void initRecycleView() {
        commentInfoList = new ArrayList<>();
        recycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        commentListAdapter = new CommentListAdapter(commentInfoList);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.color_hot);
        recycleview.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemClickListener(this);
        commentListAdapter.setOnLoadMoreListener(this, recycleview);

    }

    /**
     * Builds the request from the user id, current page and page size. The handlers below read
     * pagenumber to decide whether to replace or append.
     */
    private void getListPosts() {
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.getUserId());
        json.put("page_index", pagenumber);
        json.put("page_count", pagesize);
        RetrofitManager.getService().userCommentList("637586292ebf2c5fabab863734fc6a12", json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<CommentInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<CommentInfo> result) {
                        LogUtils.getResult(result);
                        setListData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("------onError-------" + e.getMessage());
                        // If the first page fails, the list is cleared and the empty view is
                        // shown. If a later page fails, pull-to-refresh is switched back on and
                        // load-more is ended, so no further pages are requested.
                        if (pagenumber == 0) {
                            refresh.setRefreshing(false);
                            commentListAdapter.setNewData(null);
                            commentListAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            refresh.setEnabled(true);
                            commentListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setListData(BaseListGenericResult<CommentInfo> result) {
        // Success needs state 1 and at least one item; anything else follows the same path as an
        // error.
        if (result.getState() == 1 && result.getData().size() > 0) {

                if (pagenumber == 0) {
                    refresh.setRefreshing(false);
                    commentListAdapter.setNewData(result.getData());
                    commentListAdapter.setEnableLoadMore(true);
                } else {
                    refresh.setEnabled(true);
                    commentListAdapter.addData(result.getData());
                    commentListAdapter.loadMoreComplete();
                    // With pagesize 10, a page of 10 items leaves load-more open, while a page of
                    // 4 is the last one and ends it.
                    if (result.getData().size() < pagesize) {
                        commentListAdapter.loadMoreEnd(true);
                    }
                }
        } else {
            // After an empty first page, load-more stays off, but pulling to refresh still retries
            // page 0.
            if (pagenumber == 0) {
                refresh.setRefreshing(false);
                commentListAdapter.setNewData(null);
                commentListAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                refresh.setEnabled(true);
                commentListAdapter.loadMoreEnd();
            }
        }
    }
}

/*
 * Lists the current user's comments in pages, with pull-to-refresh and load-more. pagenumber is
 * the state shared by all the calls: onRefresh resets it to 0, onLoadMoreRequested increments it,
 * getListPosts sends it to the server, and setListData and onError branch on it to either replace
 * the list or append to it. Pull-to-refresh and load-more are kept apart by each one disabling the
 * other until its response arrives. Tapping a comment opens SlideDetailsActivity for its post.
 */
package dahe.cn.dahelive.view.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.adapter.CommentListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.CommentInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ToCommentListFragment extends NewBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    /**
     * Zero-based page index. Response handlers read it when the data arrives, so it must not
     * change while a request is in flight.
     */
    private int pagenumber = 0;
    /**
     * Page size sent as page_count; a later page shorter than this ends load-more.
     */
    private int pagesize = 10;
    @BindView(R.id.side_recycleview)
    RecyclerView recycleview;
    @BindView(R.id.side_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Only the first backing list; setNewData later swaps in the server's list.
     */
    private List<CommentInfo> commentInfoList;
    private CommentListAdapter commentListAdapter;
    Unbinder unbinder;
    @BindView(R.id.ll_title_layout)
    RelativeLayout llTitleLayout;

    public static ToCommentListFragment newInstance() {
        return new ToCommentListFragment();
    }

    @Override
    public void initViewsAndEvents() {
        llTitleLayout.setVisibility(View.GONE);
        // The adapter and refresh listener must exist before the request, because its callbacks
        // use both.
        initRecycleView();
        getListPosts();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter holds CommentInfo items, and position indexes that data
        // list.
        CommentInfo commentInfo = (CommentInfo) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), SlideDetailsActivity.class);
        // The post id is turned into a String by concatenation, while the comment id is passed in
        // whatever type its getter returns.
        intent.putExtra("postsId", "" + commentInfo.getPosts_id());
        intent.putExtra("posts_comment_id", commentInfo.getPosts_comment_id());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 0 reloads; setListData only turns it back on when the
        // first page is non-empty.
        commentListAdapter.setEnableLoadMore(false);
        pagenumber = 0;
        getListPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off during load-more; every page-above-0 branch in setListData and
        // onError turns it back on.
        refresh.setEnabled(false);
        // For example, after page 0 has loaded, the first load-more asks for page 1.
        pagenumber++;
        getListPosts();
    }

    private void initRecycleView() {
        commentInfoList = new ArrayList<>();
        recycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(getContext()));
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentListAdapter = new CommentListAdapter(commentInfoList);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.color_hot);
        recycleview.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemClickListener(this);
        commentListAdapter.setOnLoadMoreListener(this, recycleview);
    }

    private void getListPosts() {
        // The body carries userId, page_index and page_count, and is sent as a JSON string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.getUserId());
        jsonObject.put("page_index", pagenumber);
        jsonObject.put("page_count", pagesize);
        // The request runs on the io scheduler, and results come back on the main thread because
        // the handlers touch views.
        RetrofitManager.getService().userCommentList("YOUR_APP_ID", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<CommentInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base fragment.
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
                        // On failure, page 0 shows the empty view and a later page steps back
                        // for a retry from the footer.
                        if (pagenumber == 0) {
                            refresh.setRefreshing(false);
                            commentListAdapter.setNewData(null);
                            commentListAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            refresh.setEnabled(true);
                            pagenumber--;
                            commentListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setListData(BaseListGenericResult<CommentInfo> result) {
        // Success needs both state 1 and at least one item; anything else goes to the empty
        // branch.
        if (result.getState() == 1 && result.getData().size() > 0) {
            if (pagenumber == 0) {
                refresh.setRefreshing(false);
                // Page 0 replaces the whole list, which also covers a refresh that returns fewer
                // items than before.
                commentListAdapter.setNewData(result.getData());
                commentListAdapter.setEnableLoadMore(true);
            } else {
                refresh.setEnabled(true);
                commentListAdapter.addData(result.getData());
                commentListAdapter.loadMoreComplete();
                // For example, a later page of 7 items with pagesize 10 is appended and then ends
                // load-more.
                if (result.getData().size() < pagesize) {
                    commentListAdapter.loadMoreEnd(true);
                }
            }
        } else {
            if (pagenumber == 0) {
                refresh.setRefreshing(false);
                // Clearing the data before setting the empty view leaves only the empty view on
                // screen.
                commentListAdapter.setNewData(null);
                commentListAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                refresh.setEnabled(true);
                // pagenumber stays at this empty page's index.
                commentListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, including recycleview and refresh.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound views are only usable after this call, and initViewsAndEvents relies on them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all six bound ids.
        return R.layout.activity_my_commentlist;
    }
}

/*
 * Shows a paged list of posts fetched from listPosts ten at a time, with a hot-topic header on the
 * first page, and opens detail, image preview, topic, publish and share screens from its rows. The
 * isShowTitle argument picks the variant: true shows a title bar with a publish action, while
 * false hides it and filters posts by the global location city. Pull-to-refresh, retry, a
 * successful publish and share action 1 reset pageIndex to 0 through onRefreshData, and the
 * adapter's load-more increments it. Both paths call getListPosts, whose callbacks use pageIndex
 * to choose between replacing the list and appending to it. Inline videos are released when their
 * row scrolls away or the fragment is hidden.
 */
package dahe.cn.dahelive.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.DynamicsActivity;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.TopicDetailActivity;
import dahe.cn.dahelive.view.activity.TopicListActivity;
import dahe.cn.dahelive.view.adapter.HotTopicAdapter;
import dahe.cn.dahelive.view.adapter.SlideAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍客：帖子列表（listPosts，每页10条），第一页带热门话题；底部 Tab 时显示标题栏和发帖按钮，
 * 首页“身边”Tab（newInstance(false)）不显示标题栏，按当前城市取帖子
 */
public class SlideFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 发帖返回后刷新
     */
    private static final int REQUEST_PUBLISH = 100;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private SlideAdapter slideAdapter;
    /**
     * Read from the arguments in initViewsAndEvents and left true when there are no arguments.
     */
    private boolean isShowTitle = true;
    /**
     * Zero-based page sent as page_index; 0 means a response replaces the list and rebuilds the
     * header, while anything above 0 means it is appended.
     */
    private int pageIndex = 0;

    /**
     * Variant with the title bar and publish button.
     */
    public static SlideFragment newInstance() {
        return newInstance(true);
    }

    /**
     * The flag goes into the arguments bundle rather than a field so it is still there when the
     * system re-creates the fragment.
     */
    public static SlideFragment newInstance(boolean isShowTitle) {
        SlideFragment fragment = new SlideFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", isShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public View getStateViewRoot() {
        // Using the refresh layout as the state root lets the no-network and empty states cover
        // only the list area, not the title bar.
        return getRootView().findViewById(R.id.refreshLayout);
    }

    @Override
    public void initViewsAndEvents() {
        if (getArguments() != null) {
            isShowTitle = getArguments().getBoolean("isShowTitle", true);
        }
        View root = getRootView();
        LinearLayout titleLayout = root.findViewById(R.id.ll_title);
        LinearLayout statusBarView = root.findViewById(R.id.statusBarView);
        // With the title hidden, the status bar spacer is hidden too, so only the titled variant
        // sets it up.
        if (isShowTitle) {
            ((TextView) root.findViewById(R.id.txt_title)).setText("拍客");
            root.findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPublish();
                }
            });
            ImmersionBarUtils.initStatusBarView(getActivity(), statusBarView);
        } else {
            titleLayout.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
        }
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts empty; the first page is put in by setNewData in setListData.
        slideAdapter = new SlideAdapter(new ArrayList<SlideDetailsInfo>());
        recyclerView.setAdapter(slideAdapter);
        slideAdapter.setOnItemClickListener(this);
        slideAdapter.setOnItemChildClickListener(this);
        // Reaching the end of the list calls onLoadMoreRequested; this stays off until a non-empty
        // first page has loaded.
        slideAdapter.setOnLoadMoreListener(this, recyclerView);
        slideAdapter.setListener(new SlideAdapter.onImgClickListener() {
            @Override
            public void onImgListener(List<String> imgList, int index) {
                startActivity(new Intent(getActivity(), ImgPreviewActivity.class)
                        .putExtra("imgUrlList", (Serializable) imgList)
                        .putExtra("From", "Other").putExtra("index", index));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 正在播放的条目滑出屏幕且不是全屏时释放视频
                if (Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                // A negative position means the playing video is not tied to a list row, so it is
                // left running.
                int position = Jzvd.CURRENT_JZVD.positionInList;
                // Example: a video at position 2 while rows 5 to 9 are visible gives 2 < 5, so all
                // videos are released; full-screen playback is never stopped here.
                if (position >= 0 && (position < mLayoutManager.findFirstVisibleItemPosition()
                        || position > mLayoutManager.findLastVisibleItemPosition())
                        && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
            }
        });
        // 分页由 adapter 的加载更多负责
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        // The loading indicator is shown only for this first load; later refreshes rely on the
        // pull indicator.
        baseShowLoading(getResources().getString(R.string.loading));
        onRefreshData();
    }

    /**
     * 发帖需要登录
     */
    private void toPublish() {
        // Without a login the publish screen is not opened, and the user has to tap publish again
        // after logging in.
        if (!BaseApplication.isLogin()) {
            toActivity(new Intent(getActivity(), LoginNewActivity.class));
            return;
        }
        Intent intent = new Intent(getActivity(), DynamicsActivity.class);
        intent.putExtra("type", 0);
        // The request code lets onActivityResult reload the list only when the publish screen
        // returns RESULT_OK.
        toActivity(intent, REQUEST_PUBLISH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PUBLISH && resultCode == android.app.Activity.RESULT_OK) {
            onRefreshData();
        }
    }

    public void onRefreshData() {
        pageIndex = 0;
        // Load-more is switched off during a refresh so scrolling to the end cannot request page 1
        // while page 0 is still loading; setListData turns it back on.
        slideAdapter.setEnableLoadMore(false);
        getListPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; only the offline branch in getListPosts rolls it back.
        pageIndex++;
        getListPosts();
    }

    @Override
    public void reTryClicked() {
        onRefreshData();
    }

    private void getListPosts() {
        // Offline, no request is made; the no-network view appears only on an empty list, so rows
        // already shown stay visible.
        if (!NetworkUtils.isConnected()) {
            baseHideLoading();
            if (slideAdapter.getData().isEmpty() && mStateView != null) {
                mStateView.showNoNetwork();
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            refreshLayout.finishRefresh();
            // Example: offline at pageIndex 2, it drops back to 1 and loadMoreFail lets the footer
            // retry, which increments to 2 again.
            if (pageIndex > 0) {
                pageIndex--;
                slideAdapter.loadMoreFail();
            }
            return;
        }
        // The signature is computed over the same JSON text that is sent as the body.
        JSONObject object = new JSONObject();
        object.put("user_id", UserManager.getUserId());
        object.put("page_index", pageIndex);
        object.put("page_count", 10);
        object.put("source", 0);
        // 身边：按当前选择的城市
        if (!isShowTitle && !CommonUtils.isEmpty(Constants.GLOABLE_LOCATION_CITY)) {
            object.put("city", Constants.GLOABLE_LOCATION_CITY);
        }
        String sign = CommonUtils.signUtils(object.toString());
        RetrofitManager.getService().listPosts(sign, object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<NewsSlideInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<NewsSlideInfo> result) {
                        baseHideLoading();
                        setListData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        // A failed first page clears the list and shows the empty view; a failed
                        // later page ends load-more so no further pages are requested.
                        if (pageIndex == 0) {
                            slideAdapter.setNewData(null);
                            slideAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            slideAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setListData(BaseGenericResult<NewsSlideInfo> result) {
        refreshLayout.finishRefresh();
        NewsSlideInfo data = result.getData();
        List<SlideDetailsInfo> list = data == null ? null : data.getDataList();
        // A state other than 1, missing data or an empty list all count as no results; on page 0
        // the header is also removed so an empty view never sits under stale topics.
        if (result.getState() != 1 || list == null || list.isEmpty()) {
            if (pageIndex == 0) {
                slideAdapter.removeAllHeaderView();
                slideAdapter.setNewData(null);
                slideAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                slideAdapter.loadMoreEnd();
            }
            return;
        }
        if (mStateView != null) {
            mStateView.showContent();
        }
        // Headers are removed before adding so that each refresh shows one topic header, not a
        // growing stack.
        if (pageIndex == 0) {
            slideAdapter.removeAllHeaderView();
            if (data.getTopictitlelist() != null && !data.getTopictitlelist().isEmpty()) {
                addHotTopic(data.getTopictitlelist());
            }
            slideAdapter.setNewData(list);
            // A short page does not end paging; only a later empty or failed response calls
            // loadMoreEnd.
            slideAdapter.setEnableLoadMore(true);
        } else {
            slideAdapter.addData(list);
            slideAdapter.loadMoreComplete();
        }
    }

    /**
     * 热门话题头部：最多3条，点“更多”进话题列表
     */
    private void addHotTopic(List<NewsSlideInfo.TopictitlelistBean> topics) {
        View header = View.inflate(mContext, R.layout.head_hot_topic, null);
        RecyclerView topicRecycler = header.findViewById(R.id.recyclerView);
        topicRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Example: five topics give subList(0, 3), so only the first three are shown.
        HotTopicAdapter adapter = new HotTopicAdapter(topics.size() > 3 ? topics.subList(0, 3) : topics);
        topicRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the header adapter's own topic list, not the posts list.
                NewsSlideInfo.TopictitlelistBean bean = (NewsSlideInfo.TopictitlelistBean) adapter.getData().get(position);
                startActivity(TopicDetailActivity.getIntentValue(getActivity(), bean.getTopicTitle()));
            }
        });
        header.findViewById(R.id.topic_more_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TopicListActivity.class));
            }
        });
        slideAdapter.addHeaderView(header);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // postsId is sent as a string built from the numeric id, next to the whole item as data.
        SlideDetailsInfo info = (SlideDetailsInfo) adapter.getData().get(position);
        startActivity(new Intent(getActivity(), SlideDetailsActivity.class)
                .putExtra("data", info)
                .putExtra("postsId", "" + info.getPosts_id()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo info = (SlideDetailsInfo) adapter.getData().get(position);
        // Only the share button is handled; the fast double-click check stops a second dialog from
        // opening, and a null fragment manager means there is nothing to show it on.
        if (view.getId() == R.id.ll_share && !CommonUtils.isFastDoubleClick() && getFragmentManager() != null) {
            ShareDialogNew dialog = ShareDialogNew.newInstance(ShareInfo.ShareOthers(
                    "https://news.example/share/community.html?posts_id=" + info.getPosts_id(),
                    CommonUtils.getMentionTextContent(info.getPosts_content()),
                    "https://static.example/img/2107300335287761.png", "分享自@示例新闻", 2));
            dialog.setItemListener(new ShareDialogNew.OnDialogListener() {
                @Override
                public void onOtherClick(int action) {
                    // Action 1 reloads the list from page 0; any other action is ignored.
                    if (action == 1) {
                        onRefreshData();
                    }
                }

                @Override
                public void onCancer() {
                }
            });
            dialog.show(getFragmentManager(), "share");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager hiding this tab reports it through this hint, so leaving the tab stops any
        // playing video.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers the show and hide transaction case, which does not go through setUserVisibleHint.
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }
}

/*
 * Shows one home channel's news list, requested by channel id at ten items per page. Refresh,
 * load-more and retry all go through getNewsData, which reads the shared mPageIndex. fillNews
 * replaces the list for page 0 and appends later pages, while failures step the index back so the
 * same page is asked for again. A playing Jzvd video is released when scrolled out of view or when
 * the page is hidden, and tapping an item opens it through NewsJumpUtil.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页频道：新闻列表（频道 action 为频道id），下拉刷新，滑到底加载下一页
 */
public class WealthNewsFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    RelativeLayout flContent;

    private WealthNewsAdapter wealthNewsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * 频道id
     */
    private String action;
    /**
     * Zero-based page index. onRefresh resets it, onLoadMoreRequested advances it before fetching,
     * and failed later pages undo that advance.
     */
    private int mPageIndex = 0;

    public static WealthNewsFragment newInstance(String action, int position) {
        WealthNewsFragment fragment = new WealthNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wealth_news;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public View getStateViewRoot() {
        // State views are attached to flContent rather than to the root view.
        return flContent;
    }

    @Override
    public void initViewsAndEvents() {
        if (getArguments() != null) {
            action = getArguments().getString("action");
        }
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        wealthNewsAdapter = new WealthNewsAdapter(new ArrayList<WealthInfo.DataListBean>());
        recyclerView.setAdapter(wealthNewsAdapter);
        wealthNewsAdapter.setOnItemClickListener(this);
        // Binds the adapter's load-more to this RecyclerView; reaching the bottom calls
        // onLoadMoreRequested.
        wealthNewsAdapter.setOnLoadMoreListener(this, recyclerView);
        refresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 正在播放的条目滑出屏幕且不是全屏时释放视频
                if (Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                int playPosition = Jzvd.CURRENT_JZVD.positionInList;
                // The playing item is treated as gone when it lies before the first visible row,
                // or on or after the last visible one. With rows 0–4 visible, position 4 releases
                // while 3 keeps playing. Fullscreen playback and a negative position are not
                // released here.
                if (playPosition >= 0 && (playPosition < mLayoutManager.findFirstVisibleItemPosition()
                        || playPosition > mLayoutManager.findLastVisibleItemPosition() - 1)
                        && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void loadData() {
        baseShowLoading(getResources().getString(R.string.loading));
        getNewsData();
    }

    @Override
    public void onRefresh() {
        mPageIndex = 0;
        // The list's load-more stays disabled until fillNews sees a non-empty page 0, so a page-1
        // request cannot race the refresh.
        wealthNewsAdapter.setEnableLoadMore(false);
        getNewsData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes first so getNewsData asks for the next page.
        mPageIndex++;
        getNewsData();
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        getNewsData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean bean = (WealthInfo.DataListBean) adapter.getItem(position);
        if (bean != null) {
            NewsJumpUtil.newsJump(bean, mContext);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page stops any video still playing.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * 获取频道新闻
     */
    private void getNewsData() {
        // Without a network, both indicators stop and the no-network view is shown only for an
        // empty first load. A failed load-more is rolled back, then a toast is shown. A refresh
        // over existing items keeps them.
        if (!NetworkUtils.isConnected()) {
            baseHideLoading();
            refresh.setRefreshing(false);
            if (mPageIndex == 0 && wealthNewsAdapter.getData().isEmpty()) {
                mStateView.showNoNetwork();
            } else if (mPageIndex > 0) {
                mPageIndex--;
                wealthNewsAdapter.loadMoreFail();
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("channelId", action);
        jsonObject.put("page_index", mPageIndex);
        jsonObject.put("page_count", 10);
        // The sign covers the same JSON text that is passed with the request, so every field must
        // be put before either toString call.
        String sign = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getHomeWealthData(sign, jsonObject.toString())
                .compose(RxThreadUtils.<XDResult<WealthInfo>>observableToMain())
                .subscribe(new XDBaseObserver<WealthInfo>(getActivity(), false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<WealthInfo> result) {
                        fillNews(result);
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        // A page-0 failure empties the list and shows the empty view. A later-page
                        // failure returns mPageIndex to the last loaded page, for example from 2
                        // back to 1, and marks the load-more footer as failed.
                        if (mPageIndex == 0) {
                            wealthNewsAdapter.setNewData(null);
                            wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            mPageIndex--;
                            wealthNewsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        baseHideLoading();
                        if (refresh != null) {
                            refresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 第0页替换列表，之后的页追加；空页结束加载更多
     */
    private void fillNews(XDResult<WealthInfo> result) {
        mStateView.showContent();
        // Only state 1 with data counts; anything else becomes a null list and is handled as
        // empty.
        List<WealthInfo.DataListBean> list = result.getState() == 1 && result.getData() != null
                ? result.getData().getDataList() : null;
        if (mPageIndex == 0) {
            if (list != null && !list.isEmpty()) {
                wealthNewsAdapter.setNewData(list);
                // Turns load-more back on after onRefresh disabled it.
                wealthNewsAdapter.setEnableLoadMore(true);
            } else {
                wealthNewsAdapter.setNewData(null);
                wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
            }
        } else if (list != null && !list.isEmpty()) {
            wealthNewsAdapter.addData(list);
            wealthNewsAdapter.loadMoreComplete();
        } else {
            // An empty or unsuccessful later page is read as the end of the list; the index is not
            // rolled back.
            wealthNewsAdapter.loadMoreEnd();
        }
    }
}

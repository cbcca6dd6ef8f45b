/*
 * Drives the home "hot" channel: a paged news list fetched by channel id, with a banner carousel
 * header that is read only from the page-0 response. Pull-to-refresh, load-more and retry all go
 * through getNewsData, which reads the shared mPageIndex. fillNews then replaces the list and
 * banner for page 0 or appends later pages, and failure paths step mPageIndex back so the same
 * page is requested again. Item clicks open the news item and the share child view opens a share
 * dialog. Any playing Jzvd video is released when the list scrolls it away, on refresh, or when
 * the page is hidden.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.BannerImageAdapter;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter2;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“热门”：轮播图 + 新闻列表（频道 action 为频道id），下拉刷新，滑到底加载下一页
 */
public class IndexWealthNewsFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private WealthNewsAdapter2 wealthNewsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * 频道id
     */
    private String action;
    /**
     * Zero-based page requested by getNewsData. It is incremented before a load-more request and
     * decremented when that request fails, so after a failure it names the last page that loaded.
     */
    private int mPageIndex = 0;

    public static IndexWealthNewsFragment newInstance(String action, int position) {
        IndexWealthNewsFragment fragment = new IndexWealthNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_wealth_news;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public View getStateViewRoot() {
        // State views such as loading and no network are attached to the refresh layout rather
        // than to the whole root view.
        return getRootView().findViewById(R.id.refreshLayout);
    }

    @Override
    public void initViewsAndEvents() {
        if (getArguments() != null) {
            action = getArguments().getString("action");
        }
        recyclerView = getRootView().findViewById(R.id.wealth_news_recyclerView);
        refreshLayout = getRootView().findViewById(R.id.refreshLayout);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        wealthNewsAdapter = new WealthNewsAdapter2(new ArrayList<WealthInfo.DataListBean>());
        recyclerView.setAdapter(wealthNewsAdapter);
        wealthNewsAdapter.setOnItemClickListener(this);
        wealthNewsAdapter.setOnItemChildClickListener(this);
        wealthNewsAdapter.setOnLoadMoreListener(this, recyclerView);
        // 分页由列表的加载更多负责
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 正在播放的条目滑出屏幕且不是全屏时释放视频
                if (Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                int playPosition = Jzvd.CURRENT_JZVD.positionInList;
                // A playing item counts as off screen when it lies above the first visible row or
                // at or below the last visible row. With rows 3–8 visible, positions 2 and 8 both
                // trigger release and 5 does not. Negative positions and fullscreen playback are
                // left alone.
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stops playback first because the rows holding the players are about to be replaced.
        Jzvd.releaseAllVideos();
        mPageIndex = 0;
        // Load-more is switched off so a bottom scroll cannot request page 1 while page 0 is being
        // refetched; fillNews switches it back on only when page 0 has items.
        wealthNewsAdapter.setEnableLoadMore(false);
        getNewsData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advance first so getNewsData asks for the next page; a failure undoes this step.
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
        if (bean == null) {
            return;
        }
        if (bean.getTypesOf() == 14) {
            //广告点击统计
            CommonUtils.ADClick(getActivity(), 1, 3, bean.getTable_id());
        }
        NewsJumpUtil.newsJump(bean, mContext);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean bean = (WealthInfo.DataListBean) adapter.getItem(position);
        // Only the share button reacts; other child views and rapid repeat taps, as judged by
        // CommonUtils.isFastDoubleClick, are ignored.
        if (bean == null || view.getId() != R.id.ll_share || CommonUtils.isFastDoubleClick()) {
            return;
        }
        //分享帖子
        ShareInfo shareInfo = ShareInfo.ShareOthers("https://news.example/share/community.html?posts_id=" + bean.getPosts_id(),
                CommonUtils.getMentionTextContent(bean.getPosts_content()),
                "https://static.example/img/2107300335287761.png", "分享自@示例新闻", 2);
        ShareDialogNew shareDialog = ShareDialogNew.newInstance(shareInfo, null);
        // The dialog is shown only when getFragmentManager() is non-null.
        if (getFragmentManager() != null) {
            shareDialog.show(getFragmentManager(), "share");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the tab stops any video so it does not keep playing off screen.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        if (getActivity() != null) {
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取热门新闻：第0页同时带回轮播图
     */
    private void getNewsData() {
        // The offline branch mirrors the request-failure handling. Both spinners stop, a first
        // load with nothing shown gets the no-network state view, and a failed load-more steps
        // mPageIndex back and marks the footer failed. A refresh over an existing list keeps the
        // old items and only shows the toast.
        if (!NetworkUtils.isConnected()) {
            baseHideLoading();
            refreshLayout.finishRefresh();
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
        // The signature is computed over the same JSON text that is sent with it, so every field
        // must be put before either toString call; page_count fixes the page size at 10.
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
                        // A failed first page clears the list and shows the empty view. A failed
                        // later page rolls mPageIndex back: a failed page 3 leaves it at 2, so the
                        // next load-more asks for 3 again.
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
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 第0页替换列表并重建轮播图，之后的页追加；空页结束加载更多
     */
    private void fillNews(XDResult<WealthInfo> result) {
        mStateView.showContent();
        // Any state other than 1 is treated like an empty response: info and list both become
        // null.
        WealthInfo info = result.getState() == 1 ? result.getData() : null;
        List<WealthInfo.DataListBean> list = info != null ? info.getDataList() : null;
        if (mPageIndex == 0) {
            // Old headers are removed first so repeated refreshes do not stack banners; a response
            // without banners leaves the list with no header.
            wealthNewsAdapter.removeAllHeaderView();
            if (info != null && info.getBanner() != null && !info.getBanner().isEmpty()) {
                addBannerHeader(info.getBanner());
            }
            if (list != null && !list.isEmpty()) {
                wealthNewsAdapter.setNewData(list);
                // Re-enables the load-more that onRefresh turned off.
                wealthNewsAdapter.setEnableLoadMore(true);
            } else {
                wealthNewsAdapter.setNewData(null);
                wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
            }
        } else if (list != null && !list.isEmpty()) {
            wealthNewsAdapter.addData(list);
            wealthNewsAdapter.loadMoreComplete();
        } else {
            // An empty or unsuccessful later page ends paging without rolling mPageIndex back.
            wealthNewsAdapter.loadMoreEnd();
        }
    }

    /**
     * 轮播图头部，点击按轮播图类型跳转
     */
    private void addBannerHeader(final List<WealthInfo.BannerBean> bannerList) {
        View headView = View.inflate(mContext, R.layout.header_index_wealth_banner, null);
        Banner banner = headView.findViewById(R.id.banner);
        banner.setAdapter(new BannerImageAdapter(mContext, bannerList))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes the same bannerList that was passed to the adapter.
                        WealthInfo.BannerBean bean = bannerList.get(position);
                        // Items whose typesOf is 28 get their action type set to 28 before the
                        // jump, so BannerJumpUtil receives that value in the action-type field.
                        if (bean.getTypesOf() == 28) {
                            bean.setActionType(28);
                        }
                        BannerJumpUtil.bannerJump(bean, mContext);
                    }
                });
        wealthNewsAdapter.addHeaderView(headView);
        // Keeps the banner visible together with the empty view when page 0 has no news.
        wealthNewsAdapter.setHeaderAndEmpty(true);
    }
}

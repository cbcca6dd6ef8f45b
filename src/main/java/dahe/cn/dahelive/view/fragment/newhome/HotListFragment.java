/*
 * Shows a paged hot-news list topped by a header of ranked hot keywords, fetched as signed JSON
 * requests from the service. loadData (starting at index 0) and pull-to-refresh (which resets the
 * index) call getNewsData, while the adapter's load-more callback advances mPageIndex first.
 * Responses go to fillWealthNews, which replaces the list and header on page 0 or appends on later
 * pages. The success, failure and offline paths all read mPageIndex to choose between the empty
 * view and a load-more failure. Scrolling releases a playing video once its row leaves the screen,
 * and row buttons open a share dialog or post a tab-change event.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.HostListBean;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.SearchActivity;
import dahe.cn.dahelive.view.adapter.HotListAdapter;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotListFragment extends XDBaseFragment implements
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshLoadMoreListener {
    RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private WealthNewsAdapter wealthNewsAdapter;
    private List<WealthInfo.DataListBean> newsList;
    /**
     * Zero-based page requested next; 0 means the first page, which replaces the list instead of
     * appending to it.
     */
    private int mPageIndex = 0;
    private static final String TAG = "HotListFragment";
    private LinearLayoutManager mLayoutManager;
    /**
     * Rank colors for the keyword header: entries 0 to 2 color the first three keywords, and entry
     * 3 colors every later one.
     */
    String[] colorArray = {"#E20C0C","#F1994F","#F5CC49","#B5B5B5"};
    private boolean isAutoPlay = true;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_item;
    }

    @Override
    public void loadData() {
        // Every branch of getNewsData, whether offline, success or failure, hides this indicator
        // again.
        baseShowLoading(getResources().getString(R.string.loading));
        getNewsData();
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // getNewsData and its callbacks use these views and the adapter, so they must be set up
        // before any fetch.
        recyclerView = getRootView().findViewById(R.id.wealth_news_recyclerView);
        smartRefreshLayout = getRootView().findViewById(R.id.refreshLayout);
        newsList = new ArrayList<>();
        initRecyclerView();
        initSmartLayout();
    }

    private void initSmartLayout() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Paging comes from the adapter's own load-more callback, so the refresh layout only
        // handles pull-to-refresh.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        wealthNewsAdapter = new WealthNewsAdapter(newsList);
        recyclerView.setAdapter(wealthNewsAdapter);
        wealthNewsAdapter.setOnItemClickListener(this);
        wealthNewsAdapter.setOnItemChildClickListener(this);
        // Ties load-more to this RecyclerView; onLoadMoreRequested fires when the user reaches the
        // end of the list.
        wealthNewsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no active player there is nothing to release.
                if (Jzvd.CURRENT_JZVD == null) {
                    return;
                }
                int lastVisibleItem;
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                // 正在播放的条目滑出可见区域且非全屏时释放播放器
                if (currentPlayPosition >= 0) {
                    // A row counts as off-screen if it lies before the first visible row or at or
                    // after the last visible one; with rows 3 to 8 visible, a player at 2 or 8 is
                    // released and one at 5 keeps playing.
                    if ((currentPlayPosition < mLayoutManager.findFirstVisibleItemPosition() || (
                        currentPlayPosition > (lastVisibleItem - 1)))) {
                        if (Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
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
                // Only logs whether the list can still scroll up; it has no other effect.
                if (recyclerView.canScrollVertically(-1)) {
                    XDLogUtils.d("direction -1: true");//true 可以上滚
                } else {
                    XDLogUtils.d("direction -1: false");//false 已经到达顶部
                }
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }



    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Stops any playing video before the list is rebuilt, and switches load-more off so a page
        // request cannot run alongside the refresh.
        Jzvd.releaseAllVideos();
        wealthNewsAdapter.setEnableLoadMore(false);
        mPageIndex = 0;
        getNewsData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean dataListBean = (WealthInfo.DataListBean) adapter.getData()
            .get(position);
        if (adapter.getItem(position) != null) {
            // Type 14 rows also report an ad click before the shared jump logic opens the item.
            if (dataListBean.getTypesOf() == 14) {
                //请求广告统计
                CommonUtils.ADClick(getActivity(), 1,
                    3,
                    dataListBean.getTable_id());
            }
            NewsJumpUtil.newsJump(dataListBean, mContext);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The index advances before the request. Offline or a failed request steps it back.
        mPageIndex++;
        getNewsData();
    }


    /**
     * Handed to the share dialog; each callback only logs the outcome.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.d("onStart 分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.d("onCancel 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.d("onCancel 分享失败");
            LogUtils.d("throwable" + throwable.getMessage());
            // getMessage can return null, so it is checked before the substring test.
            if (throwable.getMessage() != null && throwable.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.d("onCancel 分享取消");
        }
    };

    private void getNewsData() {
        // Offline, no request is made, but the loading and refresh indicators are still closed and
        // the page state is restored, just as a failed request would do.
        if (!NetworkUtils.isConnected()) {
            if (isAdded()) {
                CommonUtils.showToast(getResources().getString(R.string.net_error));
            }
            baseHideLoading();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            // On a later page this undoes the increment from onLoadMoreRequested, for example from
            // 2 back to 1, so the retry asks for the same page; on page 0, load-more is turned
            // back on instead.
            if (mPageIndex > 0) {
                mPageIndex--;
                wealthNewsAdapter.loadMoreFail();
            } else {
                wealthNewsAdapter.setEnableLoadMore(true);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The body holds the zero-based page index and a fixed page size of 10; the signature is
        // computed over this exact JSON string, which is then sent unchanged.
        jsonObject.put("page_index", mPageIndex);
        jsonObject.put("page_count", 10);
        LogUtils.d("jsonObject" + jsonObject.toString());
        String key = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
            .getHotList(key, jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new XDBaseObserver<HostListBean>(getActivity(),false) {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to addSubscription so the base fragment keeps hold of
                // it.
                addSubscription(d);
            }

            @Override
            public void onSuccess(XDResult<HostListBean> result) {
                baseHideLoading();
                fillWealthNews(result);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg, Object obj) {
                baseHideLoading();
                // A failed first page shows the empty view, while a failed later page steps
                // back for a retry.
                if (mPageIndex == 0 && recyclerView != null) {
                    wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                } else if (mPageIndex > 0) {
                    mPageIndex--;
                    wealthNewsAdapter.loadMoreFail();
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void fillWealthNews(XDResult<HostListBean> result) {
        try {
            // A state of 1 counts as success; any other state is handled like an empty result.
            if (result.getState() == 1) {
                // The field now holds only the returned page, not the adapter's full accumulated
                // list.
                newsList = result.getData().getDataList();
                if (mPageIndex == 0) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                    }
                    // Old headers are removed first so repeated refreshes do not stack keyword
                    // headers; a new header is added only when the page has rows.
                    wealthNewsAdapter.removeAllHeaderView();
                    if (newsList != null && newsList.size() > 0) {
                        addHostListHeader(result.getData().getKeywords());
                        wealthNewsAdapter.setNewData(newsList);
                        wealthNewsAdapter.loadMoreComplete();
                    } else {
                        // An empty or missing first page clears the list and shows the empty view,
                        // with no keyword header.
                        wealthNewsAdapter.setNewData(null);
                        wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                    }
                } else {
                    if (newsList != null && newsList.size() > 0) {
                        wealthNewsAdapter.addData(newsList);
                        wealthNewsAdapter.loadMoreComplete();
                    } else {
                        // An empty later page marks the end of the data, and the index is not
                        // stepped back.
                        wealthNewsAdapter.loadMoreEnd();
                    }
                }
            } else {
                if (mPageIndex == 0 && smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (mPageIndex == 0 && recyclerView != null) {
                    wealthNewsAdapter.setNewData(null);
                    wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                } else {
                    // A non-success state on a later page ends paging rather than stepping the
                    // index back for a retry.
                    wealthNewsAdapter.loadMoreEnd(false);
                }
            }
        } catch (Exception e) {
            // Exceptions, such as one thrown when the result carries no data object, are logged
            // and swallowed here.
            e.printStackTrace();
            LogUtils.d("HotListFragmentException==" + e.getMessage());
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean dataListBean = (WealthInfo.DataListBean) adapter.getData()
            .get(position);
        switch (view.getId()) {
            case R.id.ll_share:
                // Ignores rapid repeat taps so that only one share dialog opens.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                ShareInfo shareInfo;
                // The share link is built from the post id, and the share text from the post
                // content via getMentionTextContent.
                String shareUrl2 = "https://news.sample-press.example/share/community.html?posts_id=" + dataListBean.getPosts_id();
                String sharPic = "https://res.sample-press.example/img/2107300335287761.png";
                shareInfo = ShareInfo.ShareOthers(shareUrl2, CommonUtils.getMentionTextContent(dataListBean.getPosts_content()),
                        sharPic, "分享自@示例新闻", 2);
                ShareDialogNew sharedialog = ShareDialogNew.newInstance(shareInfo, umShareListener);
                // Without a fragment manager the dialog is never shown, though the listener below
                // is still attached.
                if (getFragmentManager() != null) {
                    sharedialog.show(getFragmentManager(), "share");
                }
                sharedialog.setItemListener(new ShareDialogNew.OnDialogListener() {
                    @Override
                    public void onOtherClick(int type) {
                        // Dialog action type 1 reloads the list from page 0 through the normal
                        // refresh path.
                        if (type == 1) {
                            onRefresh(smartRefreshLayout);
                        }
                    }

                    @Override
                    public void onCancer() {

                    }
                });
                break;
            case R.id.ll_more_hot:
                // Asks the host to switch tabs, through the event bus that isRegisterEventBus
                // enables.
                sendEvent(new MessageEvent<String>("change_tab"));
                break;
            default:
        }
    }

    /**
     * Numbers the keywords from 1 in list order and colors them by rank, then shows them in a
     * nested list set as the adapter's header; an empty or null list adds no header.
     */
    private void addHostListHeader(List<HostListBean.KeywordsDTO> dataListBeans){
        if(null != dataListBeans && dataListBeans.size() > 0){
            for (int i = 0; i < dataListBeans.size(); i++) {
                HostListBean.KeywordsDTO dataListBean = dataListBeans.get(i);
                dataListBean.setIndex(String.valueOf(i+1));
                // Index 0 gets rank "1" and color entry 0, while index 5 gets rank "6" and color
                // entry 3.
                if(i < 3){
                    dataListBean.setTextColor(colorArray[i]);
                }else{
                    dataListBean.setTextColor(colorArray[3]);
                }
            }
            View oneHeadView = View.inflate(mContext, R.layout.header_layout_hot_list, null);
            final RecyclerView rcvHotList = oneHeadView.findViewById(R.id.rcv_hot_list);
            // A local layout manager for the nested list, separate from the field used for video
            // tracking.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            rcvHotList.setLayoutManager(mLayoutManager);
            final HotListAdapter adapter = new HotListAdapter(dataListBeans);
            rcvHotList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a keyword opens the search screen with that keyword's title passed
                    // as the "title" extra.
                    HostListBean.KeywordsDTO dataListBean = (HostListBean.KeywordsDTO) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("title", dataListBean.getSearch_keyword_title());
                    toActivity(intent);
                }
            });
            wealthNewsAdapter.setHeaderView(oneHeadView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes no arguments; all state starts from the field defaults.
     */
    public static HotListFragment newInstance(){
        return new HotListFragment();
    }
}

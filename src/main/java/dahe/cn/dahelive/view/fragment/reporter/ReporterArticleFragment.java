/*
 * Shows one reporter's articles as a paged list loaded from the network, and stops inline video
 * playback when the playing row scrolls out of view or the fragment is hidden. newInstance puts
 * the reporter id into the arguments, and initViewsAndEvents reads it back, wires the RecyclerView
 * to a WealthNewsAdapter and requests page 0. Each load-more callback advances page and calls
 * loadData, whose result arrives on the main thread in fillWealthNews. On page 0, fillWealthNews
 * replaces the list; on later pages it appends. The field page is the state shared by
 * onLoadMoreRequested, loadData, onError and fillWealthNews, and every failure path steps it back
 * so the same page is asked for again.
 */
package dahe.cn.dahelive.view.fragment.reporter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReporterArticleFragment extends NewBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the ButterKnife binding created in onCreateView, so it is null until the view is
     * bound.
     */
    @BindView(R.id.article_recycleview)
    RecyclerView articleRecycleview;
    Unbinder unbinder;

    private WealthNewsAdapter wealthNewsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts as the empty list given to the adapter and is then reassigned by fillWealthNews to
     * each page it parses.
     */
    private List<WealthInfo.DataListBean> newsList;

    /**
     * Zero-based page index sent as page_index; onLoadMoreRequested raises it before a request and
     * the failure paths lower it again.
     */
    private int page = 0;
    /**
     * An empty id makes loadData return without sending a request.
     */
    private String reporterId = "";
    private boolean isAutoPlay = true;//是否自动播放（根据SP获取）

    //fragment 用户可见时的回调
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Read again each time the fragment becomes visible, defaulting to true when the key
            // has never been saved.
            isAutoPlay = SPUtils.getInstance().getBoolean("autoPlay", true);//是否自动播放（根据SP获取）
        }
    }

    /**
     * The reporter id goes through the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static ReporterArticleFragment newInstance(String reporterId) {

        Bundle args = new Bundle();
        ReporterArticleFragment fragment = new ReporterArticleFragment();
        args.putString("reporterId", reporterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewsAndEvents() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance; a missing key yields "".
        reporterId = getArguments().getString("reporterId", "");
        newsList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        articleRecycleview.setLayoutManager(mLayoutManager);
        articleRecycleview.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(getContext()));
        wealthNewsAdapter = new WealthNewsAdapter(newsList);
        articleRecycleview.setAdapter(wealthNewsAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its load-more footer.
        wealthNewsAdapter.setOnLoadMoreListener(this, articleRecycleview);
        wealthNewsAdapter.setOnItemClickListener(this);
        loadData();

        articleRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {//recycleview的滑动事件监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No active player, so there is nothing to release.
                if (Jzvd.CURRENT_JZVD == null)
                    return;
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // Index of the playing row within the list; negative values skip the visibility
                // check below.
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                if (currentPlayPosition >= 0) {
                    // Example: with rows 3 to 8 visible, the bound is 8 - 1 = 7, so a player at
                    // row 2 or row 8 is released and rows 3 to 7 keep playing.
                    if ((currentPlayPosition < mLayoutManager.findFirstVisibleItemPosition() || currentPlayPosition > lastVisibleItem - 1)) {
                        // 全屏播放时不释放
                        if (Jzvd.CURRENT_JZVD.screen != 1) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a DataListBean.
        final WealthInfo.DataListBean dataBean = (WealthInfo.DataListBean) adapter.getData().get(position);
        if (adapter.getItem(position) != null) {
            // The clicked item and the fragment's context are handed to NewsJumpUtil.
            NewsJumpUtil.newsJump(dataBean, mContext);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advance first; loadData and onError step back if this page cannot be loaded.
        page++;
        loadData();
    }

    @Override
    public void loadData() {
        // When offline, a load-more attempt is undone and the footer is marked failed so it can be
        // retried; on page 0 only the toast shows.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), getActivity());
            if (page > 0) {
                page--;
                wealthNewsAdapter.loadMoreFail();
            }
            return;
        }
        // Without a reporter id nothing is requested and the adapter is left unchanged.
        if (reporterId.equals("")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reporterId", reporterId);
        jsonObject.put("page_index", page);
        // The page size is fixed at 10 items per request.
        jsonObject.put("page_count", 10);
        LogUtils.d("jsonObject" + jsonObject.toString());
        // The request body is the JSON text built above, carrying reporterId, page_index and
        // page_count.
        RetrofitManager.getService()
                .reporterDataList("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new Observer<BaseGenericResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the base fragment's addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult baseGenericResult) {
                        LogUtils.d("onNext---");
                        LogUtils.getResult(baseGenericResult);
                        fillWealthNews(baseGenericResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError---" + e.getMessage());
                        // A failure on the first page shows the empty view. A failure on a later
                        // page steps back, so the footer can retry it.
                        if (page == 0) {
                            wealthNewsAdapter.setNewData(null);
                            wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            page--;
                            wealthNewsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });


    }

    /**
     * 填充信息
     *
     * @param baseGenericResult
     */
    private void fillWealthNews(BaseGenericResult baseGenericResult) {
        // A null result changes nothing in the list.
        if (baseGenericResult != null) {
            // The generic result is serialized with Gson and reparsed with fastjson so its data
            // object can be read as JSON, from which dataList is parsed into beans.
            JSONObject jsonObject = JSON.parseObject(new Gson().toJson(baseGenericResult)).getJSONObject("data");
            newsList = jsonObject == null ? null : JSON.parseArray(String.valueOf(jsonObject.getJSONArray("dataList")), WealthInfo.DataListBean.class);
            if (newsList != null && newsList.size() > 0) {
                // A non-empty page 0 replaces the list and turns load-more on; a later page is
                // appended and its footer request is marked complete.
                if (page == 0) {
                    wealthNewsAdapter.setNewData(newsList);
                    wealthNewsAdapter.setEnableLoadMore(true);
                } else {
                    wealthNewsAdapter.addData(newsList);
                    wealthNewsAdapter.loadMoreComplete();
                }
            } else {
                // An empty page 0 shows the empty view while the view still exists; otherwise an
                // empty result ends load-more so no further pages are requested.
                if (page == 0 && articleRecycleview != null) {
                    wealthNewsAdapter.setNewData(null);
                    wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
                } else {
                    wealthNewsAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView field to the root that the base class inflated from getLayoutId.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain article_recycleview, or the binding throws.
        return R.layout.fragment_reporter_article;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding through a fragment transaction stops all videos.
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible in a pager stops all videos.
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        }
    }
}

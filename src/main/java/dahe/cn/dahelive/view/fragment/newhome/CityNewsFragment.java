/*
 * Shows news for the user's chosen city. Every full load runs a fixed chain. onRefreshData resets
 * to page 0 and records loadedCity, then getAICityNews fetches one optional lead item into
 * aiCityNews. Only after that answer or error does getCityNews request the paged list, so the lead
 * item is known when showFirstPage builds page 0. When no global city is set yet, getDefaultCity
 * first picks one from the server's list before starting the chain. Load-more repeats only
 * getCityNews for the next page, and refreshCity restarts the chain when the current city differs
 * from loadedCity.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.event.MessageEvent;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.SelectCityInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页城市频道：所选城市的新闻。第0页先放该城市的 AI 资讯，再放城市新闻；
 * 还没选过城市时先取服务端的默认城市（河南城市列表中选中的一个），并通知首页刷新频道标题
 */
public class CityNewsFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private WealthNewsAdapter wealthNewsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page of city news; load-more advances it before asking and failures roll it back.
     */
    private int mPageIndex = 0;
    /**
     * 列表当前显示的城市
     */
    private String loadedCity;
    /**
     * 第0页的 AI 资讯，城市新闻返回后放在最前面
     */
    private WealthInfo.DataListBean aiCityNews;

    public static CityNewsFragment newInstance() {
        return new CityNewsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_news;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public View getStateViewRoot() {
        return getRootView().findViewById(R.id.refreshLayout);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initViewsAndEvents() {
        recyclerView = getRootView().findViewById(R.id.wealth_news_recyclerView);
        refreshLayout = getRootView().findViewById(R.id.refreshLayout);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        wealthNewsAdapter = new WealthNewsAdapter(new ArrayList<WealthInfo.DataListBean>());
        recyclerView.setAdapter(wealthNewsAdapter);
        wealthNewsAdapter.setOnItemClickListener(this);
        wealthNewsAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // The refresh layout's own load-more stays off; paging comes from the adapter's load-more.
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
                // Releases the playing video when its row is before the first visible row or at or
                // after the last visible row. With rows 2–6 visible, 1 and 6 release and 4 keeps
                // playing. Fullscreen playback and negative positions are left playing.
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
        // With no global city set, the default city is fetched first and the chain starts from its
        // callback; otherwise the chain starts now.
        if (CommonUtils.isEmpty(Constants.GLOABLE_LOCATION_CITY)) {
            getDefaultCity();
        } else {
            onRefreshData();
        }
    }

    /**
     * 城市变了（定位页选择了城市）时重新加载
     */
    public void refreshCity() {
        // Reloads only when the current city name differs from loadedCity, and only once the
        // adapter exists, so a call before initViewsAndEvents does nothing.
        if (wealthNewsAdapter != null && !CommonUtils.getCityInfoName().equals(loadedCity)) {
            baseShowLoading(getResources().getString(R.string.loading));
            onRefreshData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts the whole chain, including the AI item.
        Jzvd.releaseAllVideos();
        onRefreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Later pages skip the AI request and go straight to city news.
        mPageIndex++;
        getCityNews();
    }

    @Override
    public void reTryClicked() {
        super.reTryClicked();
        onRefreshData();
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
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    private void onRefreshData() {
        // Shared start of the chain. It resets the page and pins loadedCity to the current city,
        // so both requests in the chain and refreshCity's comparison use it. It also disables
        // load-more until showFirstPage decides.
        mPageIndex = 0;
        loadedCity = CommonUtils.getCityInfoName();
        wealthNewsAdapter.setEnableLoadMore(false);
        getAICityNews();
    }

    /**
     * Returns false when offline, after stopping both loading indicators and showing a toast; the
     * no-network state view is shown only when page 0 would otherwise be empty.
     */
    private boolean checkNetwork() {
        if (NetworkUtils.isConnected()) {
            return true;
        }
        baseHideLoading();
        refreshLayout.finishRefresh();
        if (mPageIndex == 0 && wealthNewsAdapter.getData().isEmpty()) {
            mStateView.showNoNetwork();
        }
        CommonUtils.showToast(getResources().getString(R.string.net_error));
        return false;
    }

    /**
     * 默认城市：取河南城市列表中服务端选中的城市（没有选中的取第一个），取不到时用郑州
     */
    private void getDefaultCity() {
        if (!checkNetwork()) {
            return;
        }
        RetrofitManager.getService()
                .getCity(CommonUtils.signUtils(""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<SelectCityInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<SelectCityInfo> result) {
                        List<SelectCityInfo> cityList = result.getState() == 1 ? result.getData() : null;
                        if (cityList != null && !cityList.isEmpty()) {
                            // Falls back to the first city when none is flagged as selected; an
                            // unsuccessful or empty answer leaves the global city unchanged.
                            SelectCityInfo city = cityList.get(0);
                            for (SelectCityInfo info : cityList) {
                                if (info.isSelect()) {
                                    city = info;
                                    break;
                                }
                            }
                            Constants.GLOABLE_LOCATION_CITY = city.getCity_name();
                        }
                        // The chain starts whether or not a city was found.
                        onRefreshData();
                        // 首页刷新城市频道的标题（列表已按新城市加载，不会重复请求）
                        sendEvent(new MessageEvent<String>("refresh_city"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("getCity " + e.getMessage());
                        // A failed city lookup still loads news for whatever city name
                        // getCityInfoName returns.
                        onRefreshData();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 城市 AI 资讯（第0页最前面一条），失败时不显示
     */
    private void getAICityNews() {
        if (!checkNetwork()) {
            return;
        }
        // Cleared before the request so a lead item from an earlier city or refresh is not
        // prepended to the new page 0.
        aiCityNews = null;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cityName", loadedCity);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        String sign = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getAICityNews(sign, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<WealthInfo.DataListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<WealthInfo.DataListBean> result) {
                        // A state other than 1 leaves aiCityNews null, so page 0 shows only city
                        // news.
                        if (result.getState() == 1) {
                            aiCityNews = result.getData();
                        }
                        // Both the success and error callbacks continue to getCityNews, so a
                        // failed AI request still loads the list.
                        getCityNews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("getAICityNews " + e.getMessage());
                        getCityNews();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 城市新闻（分页）
     */
    private void getCityNews() {
        if (!checkNetwork()) {
            // checkNetwork has already stopped the spinners; here a failed load-more also undoes
            // its page step, for example from page 3 back to 2.
            if (mPageIndex > 0) {
                mPageIndex--;
                wealthNewsAdapter.loadMoreFail();
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cityName", loadedCity);
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", mPageIndex);
        jsonObject.put("page_count", 10);
        String sign = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService()
                .getCityData(sign, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        // Indicators stop before the list is filled, which covers both the first
                        // load's loading dialog and the pull-down spinner.
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        fillCityNews(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        if (mPageIndex == 0) {
                            // A failed first page still goes through showFirstPage, so an AI item
                            // that arrived is shown alone instead of the empty view.
                            showFirstPage(new ArrayList<WealthInfo.DataListBean>());
                        } else {
                            mPageIndex--;
                            wealthNewsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 返回的 data.dataList 是新闻列表
     */
    private void fillCityNews(BaseGenericResult result) {
        mStateView.showContent();
        List<WealthInfo.DataListBean> list = null;
        if (result != null && result.getState() == 1 && result.getData() != null) {
            // The untyped data is turned into JSON with Gson and read back with fastjson to pull
            // out the dataList array as news beans; a missing dataList leaves list null.
            JSONObject data = JSON.parseObject(new Gson().toJson(result.getData()));
            if (data != null && data.getJSONArray("dataList") != null) {
                list = JSON.parseArray(data.getJSONArray("dataList").toJSONString(), WealthInfo.DataListBean.class);
            }
        }
        if (mPageIndex == 0) {
            // showFirstPage inserts into the list it receives, so null is replaced here by a new
            // ArrayList.
            showFirstPage(list == null ? new ArrayList<WealthInfo.DataListBean>() : list);
        } else if (list != null && !list.isEmpty()) {
            wealthNewsAdapter.addData(list);
            wealthNewsAdapter.loadMoreComplete();
        } else {
            // Empty or unsuccessful later pages end paging without rolling back the index.
            wealthNewsAdapter.loadMoreEnd();
        }
    }

    private void showFirstPage(List<WealthInfo.DataListBean> list) {
        // hasNews is taken before the AI item is added, so a page holding only the AI item shows
        // it but keeps load-more off. For example, empty city news plus an AI item gives a one-row
        // list with no paging.
        boolean hasNews = !list.isEmpty();
        if (aiCityNews != null) {
            list.add(0, aiCityNews);
        }
        // The list is empty only when both the city news and the AI item are missing.
        if (list.isEmpty()) {
            wealthNewsAdapter.setNewData(null);
            wealthNewsAdapter.setEmptyView(getRecycleEmptyView());
        } else {
            wealthNewsAdapter.setNewData(list);
            wealthNewsAdapter.setEnableLoadMore(hasNews);
        }
    }
}

/*
 * Shows the live-stream list through LivePresenter. It also shows a horizontal strip of reserved
 * streams through a second presenter, LiveAppointmentPresenter, which this fragment attaches and
 * detaches itself. Refresh and load-more adjust mPageIndex and call loadData. The presenter
 * answers in getLiveData, which on page 0 also decides whether to fetch the reservation list.
 * getLiveAppointmentData then places that list above the live list as a header.
 */
package dahe.cn.dahelive.view.fragment.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import java.util.ArrayList;
import java.util.List;

import cn.cyvotor.library.base.XDBaseFragment;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.ILiveAppointmentContract;
import dahe.cn.dahelive.contract.ILiveContract;
import dahe.cn.dahelive.presenter.LiveAppointmentPresenter;
import dahe.cn.dahelive.presenter.LivePresenter;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.LiveAppointmentAdapter;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.LiveAppointmentInfo;
import dahe.cn.dahelive.view.bean.LiveInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

/**
 * 首页频道：直播列表（actionType 7），下拉刷新，滑到底加载下一页，点击进入直播间；有预约直播时列表头部横排显示
 */
public class LiveFragment extends XDBaseFragment<ILiveContract.View, LivePresenter> implements ILiveContract.View,
        ILiveAppointmentContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refresh;
    private WealthNewsAdapter liveAdapter;
    private LiveAppointmentPresenter appointmentPresenter;
    private LiveAppointmentAdapter appointmentAdapter;
    private RecyclerView appointmentRecycler;
    private RecyclerView recyclerView;
    /**
     * Page requested by loadData; getLiveData reads it when the answer arrives to choose between
     * replacing and appending.
     */
    private int mPageIndex = 0;

    public static LiveFragment newInstance(int position) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wealth_news;
    }

    @Override
    public LivePresenter initPresenter() {
        return new LivePresenter();
    }

    @Override
    public View getStateViewRoot() {
        return getRootView().findViewById(R.id.fl_content);
    }

    @Override
    public void initViewsAndEvents() {
        refresh = getRootView().findViewById(R.id.refresh);
        recyclerView = getRootView().findViewById(R.id.wealth_news_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        liveAdapter = new WealthNewsAdapter(new ArrayList<WealthInfo.DataListBean>());
        recyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(this);
        liveAdapter.setOnLoadMoreListener(this, recyclerView);
        refresh.setOnRefreshListener(this);

        appointmentPresenter = new LiveAppointmentPresenter();
        // The second presenter is attached by hand here and detached in onDestroy.
        appointmentPresenter.attachView(this);
        appointmentAdapter = new LiveAppointmentAdapter();
        // The reservation strip is a RecyclerView built in code rather than taken from the layout;
        // it appears only when added as a header of the live list.
        appointmentRecycler = new RecyclerView(mContext);
        appointmentRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        appointmentRecycler.setAdapter(appointmentAdapter);
    }

    @Override
    public void loadData() {
        mPresenter.getLiveData(BaseApplication.getUserId_2(), mPageIndex);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes getLiveData replace the list and check reservations again.
        mPageIndex = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPageIndex++;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsJumpUtil.newsJump((WealthInfo.DataListBean) adapter.getItem(position), mContext);
    }

    /**
     * 第0页替换列表，之后的页追加；空页结束加载更多；失败时 result 为 null
     */
    @Override
    public void getLiveData(XDResult<LiveInfo> result) {
        refresh.setRefreshing(false);
        // A null result marks a failed request; a non-null result with a state other than 1 yields
        // a null list, the same as an empty one.
        List<WealthInfo.DataListBean> list = result != null && result.getState() == 1 && result.getData() != null
                ? result.getData().getLiveList() : null;
        if (mPageIndex == 0) {
            // A null list clears the adapter here; the empty view is set below.
            liveAdapter.setNewData(list);
            // 有预约直播时取第一页预约列表
            if (result != null && result.getData() != null && result.getData().getReserveStudioSize() > 0) {
                // The reservation list is fetched only when the live response reports a positive
                // reservation count; its arrival replaces the header.
                appointmentPresenter.getLiveAppointmentData(BaseApplication.getUserId_2(), 0);
            } else {
                // With no reservations now, any strip left from an earlier load is dropped.
                liveAdapter.removeAllHeaderView();
            }
            if (list == null || list.isEmpty()) {
                liveAdapter.setEmptyView(getRecycleEmptyView());
            }
        } else if (result == null) {
            // Only a null result rolls back the page: a failed page 2 returns the index to 1, so
            // the next load-more retries page 2. An unsuccessful non-null result ends paging
            // instead.
            mPageIndex--;
            liveAdapter.loadMoreFail();
        } else if (list != null && !list.isEmpty()) {
            liveAdapter.addData(list);
            liveAdapter.loadMoreComplete();
        } else {
            liveAdapter.loadMoreEnd();
        }
    }

    /**
     * 预约直播列表放在直播列表头部；失败或为空时不显示
     */
    @Override
    public void getLiveAppointmentData(XDListResult<LiveAppointmentInfo> result) {
        List<LiveAppointmentInfo> list = result != null && result.getState() == 1 ? result.getData() : null;
        // Headers are cleared before adding so a refresh does not show two strips; an empty or
        // failed reservation list leaves no header.
        liveAdapter.removeAllHeaderView();
        if (list != null && !list.isEmpty()) {
            appointmentAdapter.setNewData(list);
            liveAdapter.addHeaderView(appointmentRecycler);
            // 头部插在已显示的列表之上，回到顶部才看得到
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        if (appointmentPresenter != null) {
            // Detaches the extra presenter before the base class tears down its own.
            appointmentPresenter.unAttachView();
        }
        super.onDestroy();
    }

    @Override
    public void requestSuccess(Object o) {
    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {
    }

    @Override
    public Context getMContext() {
        // Context handed to the presenters through the view contract.
        return mContext;
    }
}

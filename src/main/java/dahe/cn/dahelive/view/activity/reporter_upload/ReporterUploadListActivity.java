/*
 * Lists the current user's finished videos in pages, with pull-to-refresh, load-more and an upload
 * button. onRefresh and onLoadMoreRequested set pageIndex and ask ReporterUploadListPresenter for
 * that page. The presenter answers through getUploadList, which reads the same pageIndex to choose
 * between replacing and appending. The list reloads from page 0 when an upload started here
 * returns RESULT_OK or when a ChangeVideoEvent arrives. Tapping a row opens
 * ReporterUploadDetailsActivity with that row's object.
 */
package dahe.cn.dahelive.view.activity.reporter_upload;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IReporterUploadListContract;
import dahe.cn.dahelive.presenter.ReporterUploadListPresenter;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.ReporterVideoAdapter;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;
import dahe.cn.dahelive.view.event.ChangeVideoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReporterUploadListActivity extends XDBaseActivity<IReporterUploadListContract.View, IReporterUploadListContract.Presenter> implements IReporterUploadListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout statusBarView;
    private Button mUploadVideo;
    /**
     * Zero-based page number shared by the request methods and getUploadList; it must still hold
     * the requested page when the response arrives.
     */
    private int pageIndex = 0;
    private ReporterVideoAdapter mReporterVideoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_upload_list;
    }

    @Override
    public ReporterUploadListPresenter initPresenter() {
        return new ReporterUploadListPresenter();
    }

    @Override
    public void initViewsAndEvents() {
        // Registering before the first load lets a ChangeVideoEvent trigger a reload at any time;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        setBackView();
        setTitleName("成品视频");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        // Initial load goes through onRefresh, so it starts at page 0.
        onRefresh();
    }

    @Override
    public void getUploadList(XDListResult<ReporterUploadVideoInfo> listResult) {
        // A null result, a non-1 state or an empty page ends paging. On page 0 it also stops the
        // spinner and swaps the list for the empty view.
        if (listResult == null || listResult.getState() != 1 || listResult.getData().size() <= 0) {
            if (pageIndex == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mReporterVideoAdapter.setNewData(null);
                mReporterVideoAdapter.setEmptyView(getRecycleEmptyView());
            }
            mReporterVideoAdapter.loadMoreEnd();
        } else {
            if (pageIndex == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mReporterVideoAdapter.setNewData(listResult.getData());
            } else {
                mReporterVideoAdapter.addData(listResult.getData());
                mReporterVideoAdapter.loadMoreComplete();
            }

            // Pages are taken as 10 items long. A page of 7 ends loading more, while a full page
            // of 10 leaves it open until a later empty page ends it.
            if (listResult.getData().size() < 10) {
                mReporterVideoAdapter.loadMoreEnd();
            }
        }
    }

    private void initView() {
        statusBarView = findViewById(R.id.statusBarView);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mUploadVideo = findViewById(R.id.upload_video);
        initRecycleView();
        mUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReporterUploadListActivity.this, ReporterUploadActivity.class);
                // Request code 1000 is matched in onActivityResult so a successful upload
                // refreshes the list.
                toActivity(intent, 1000);
            }
        });
    }

    private void initRecycleView() {
        mReporterVideoAdapter = new ReporterVideoAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mReporterVideoAdapter);
        mReporterVideoAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mReporterVideoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getUploadList replace the adapter's data instead of appending to
        // it.
        pageIndex = 0;
        mPresenter.getUploadList(BaseApplication.getUserId_2(), pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReporterUploadVideoInfo reporterUploadVideoInfo = (ReporterUploadVideoInfo) adapter.getData().get(position);
        Intent intent = new Intent(this, ReporterUploadDetailsActivity.class);
        intent.putExtra("data", reporterUploadVideoInfo);
        toActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves forward before the request, so getUploadList sees a non-zero page and
        // appends.
        pageIndex++;
        mPresenter.getUploadList(BaseApplication.getUserId_2(), pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideoEvent(ChangeVideoEvent event) {
        // Delivered on the main thread, so the reload may touch the adapter directly.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int statusCode, String message, Object data) {

    }
}

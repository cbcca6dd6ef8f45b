/*
 * Shows reporter-uploaded short videos with their review status in a pull-to-refresh list that
 * loads further pages as the user scrolls. initViewsAndEvents builds the views and then calls
 * onRefresh. onRefresh resets pageIndex to 0 and onLoadMoreRequested raises it by one, and both
 * ask the presenter for that page. The presenter's answer arrives in getCheckVideoList, which
 * reads pageIndex to decide whether to replace the rows or append to them. Tapping a row opens
 * VideoCheckDetailsActivity for a result, and a RESULT_OK reply reloads the list from page 0.
 */
package dahe.cn.dahelive.view.activity.video_check;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IVideoCheckContract;
import dahe.cn.dahelive.presenter.VideoCheckPresenter;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.CheckVideoAdapter;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

/**
 * description:视频审核列表
 */
public class VideoCheckListActivity extends XDBaseActivity<IVideoCheckContract.View, IVideoCheckContract.Presenter>implements IVideoCheckContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private CheckVideoAdapter mCheckVideoAdapter;
    /**
     * Zero-based page number, written by onRefresh and onLoadMoreRequested and read by
     * getCheckVideoList to choose between replacing and appending rows.
     */
    private int pageIndex;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_check;
    }

    @Override
    public void initViewsAndEvents() {
        // initView must run before onRefresh, because the reply handled by getCheckVideoList uses
        // the adapter and refresh layout that it creates.
        initView();
        setBackView();
        setTitleName("视频审核");
        ImmersionBarUtils.initStatusBarView(this, findViewById(R.id.statusBarView));
        onRefresh();
    }

    @Override
    public VideoCheckPresenter initPresenter() {
        return new VideoCheckPresenter();
    }

    @Override
    public void requestSuccess(Object obj) {
    }

    @Override
    public void requestFailed(int code, String msg, Object obj) {
    }

    @Override
    public void getCheckVideoList(XDListResult<ReporterUploadVideoInfo> data) {
        // A null result, a state other than 1 or an empty page goes to the else branch. For
        // example, page 0 with 10 items replaces the rows and leaves load-more open, while page 2
        // with 4 items is appended and then load-more is ended.
        if (data != null && data.getState() == 1 && data.getData().size() > 0) {
            if (pageIndex == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mCheckVideoAdapter.setNewData(data.getData());
            } else {
                mCheckVideoAdapter.addData(data.getData());
                mCheckVideoAdapter.loadMoreComplete();
            }
            // The page size is taken as 10. Load-more ends only when this page returned fewer
            // than 10 items.
            if (data.getData().size() < 10) mCheckVideoAdapter.loadMoreEnd();
        } else {
            // Only page 0 clears the list and shows the empty view. An empty later page keeps the
            // rows already shown and only stops load-more.
            if (pageIndex == 0) {
                mCheckVideoAdapter.setNewData(null);
                mCheckVideoAdapter.setEmptyView(getRecycleEmptyView());
            }
            mSwipeRefreshLayout.setRefreshing(false);
            mCheckVideoAdapter.loadMoreEnd();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initRecycleView();
    }

    /**
     * 初始化RecylerView
     */
    private void initRecycleView() {
        mCheckVideoAdapter = new CheckVideoAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mCheckVideoAdapter);
        mCheckVideoAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mCheckVideoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, which getCheckVideoList filled with
        // ReporterUploadVideoInfo items.
        ReporterUploadVideoInfo info = (ReporterUploadVideoInfo) adapter.getData().get(position);
        Intent intent = new Intent(this, VideoCheckDetailsActivity.class);
        intent.putExtra("data", info);
        // Request code 1000 is the value onActivityResult checks before it reloads.
        toActivity(intent, 1000);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // The request is sent with the user id from BaseApplication and the department id of the
        // current user.
        mPresenter.getCheckVideoList(BaseApplication.getUserId_2(), UserManager.getUserInfo().getDepartId(), pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request and is not lowered again if that page comes
        // back empty.
        pageIndex++;

        mPresenter.getCheckVideoList(BaseApplication.getUserId_2(), UserManager.getUserInfo().getDepartId(), pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or a result other than RESULT_OK, leave the list
        // unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

}

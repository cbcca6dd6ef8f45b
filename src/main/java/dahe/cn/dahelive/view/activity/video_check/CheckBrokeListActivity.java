/*
 * Shows a paged, pull-to-refresh list of BrokeNewsInfo items that the presenter fetches for the
 * current user id and department id. onRefresh resets the page to 0 and onLoadMoreRequested moves
 * to the next page. The result comes back through getBrokeNewsListData, which replaces or appends
 * rows depending on the page that was asked for. Tapping a row opens CheckBrokeDetailsActivity for
 * a result, and an OK result reloads from the first page. Tapping the connect_status_ll child
 * copies the row into a WealthInfo.DataListBean and hands it to NewsJumpUtil.newsJump.
 */
package dahe.cn.dahelive.view.activity.video_check;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IUploadBrokeCheckListContract;
import dahe.cn.dahelive.presenter.BrokeCheckListPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.CheckBrokeNewsAdapter;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

/**
 * The activity registers itself as the refresh, load-more, item-click and child-click listener in
 * initRecycleView, so all list events come back to the methods below.
 */
public class CheckBrokeListActivity extends XDBaseActivity<IUploadBrokeCheckListContract.View, IUploadBrokeCheckListContract.Presenter>
        implements IUploadBrokeCheckListContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private LinearLayout mStatusBarView;
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;

    private CheckBrokeNewsAdapter mBrokeNewsAdapter;
    /**
     * This is the zero-based page number shared by both request methods and the result callback.
     * The callback reads it to choose between replacing and appending, so it must still hold the
     * requested page when the result arrives.
     */
    private int mPageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_broke_check_list;
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        setBackView();
        setTitleName("爆料审核");

        initView();
        initRecycleView();
        // The first load has to come after initRecycleView, because the result callback writes
        // into mBrokeNewsAdapter and mRefresh.
        onRefresh();
    }

    @Override
    public BrokeCheckListPresenter initPresenter() {
        return new BrokeCheckListPresenter();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the result callback replace the adapter data instead of appending
        // to it.
        mPageIndex = 0;
        mPresenter.getBrokeNewsListData(BaseApplication.getUserId_2(),
                UserManager.getUserInfo().getDepartId(),
                mPageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, so after page 0 the first load-more asks for
        // page 1.
        mPageIndex++;
        mPresenter.getBrokeNewsListData(BaseApplication.getUserId_2(),
                UserManager.getUserInfo().getDepartId(),
                mPageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold BrokeNewsInfo objects, because only those are passed to setNewData and
        // addData.
        BrokeNewsInfo info = (BrokeNewsInfo) adapter.getData().get(position);
        Intent intent = new Intent(mContext, CheckBrokeDetailsActivity.class);
        intent.putExtra("id", info.getBrokeGroupId());
        // Request code 1000 is the value onActivityResult checks before reloading.
        toActivity(intent, 1000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only this child view id is handled, and clicks on any other child view are ignored.
        if (view.getId() == R.id.connect_status_ll) {
            // NewsJumpUtil.newsJump takes a WealthInfo.DataListBean, so the news, short-video and
            // community fields of the row are copied across one by one.
            WealthInfo.DataListBean bean = new WealthInfo.DataListBean();
            BrokeNewsInfo info = (BrokeNewsInfo) adapter.getData().get(position);
            bean.setTypesOf(info.getTypesOf());
            bean.setNewsTitle(info.getNewsTitle());
            bean.setNewsUrl(info.getNewsUrl());
            bean.setNewsId(info.getNewsId());
            bean.setNewsTitle(info.getNewsTitle());
            bean.setNewsImg(info.getNewsImg());

            bean.setShort_video_id(info.getShort_video_id());
            bean.setShort_video_title(info.getShort_video_title());
            bean.setShort_video_comment_num(info.getShort_video_comment_num());
            bean.setShort_video_surface_img(info.getShort_video_surface_img());
            bean.setShort_video_url(info.getShort_video_url());
            bean.setPlayback_type(info.getPlayback_type());
            bean.setAspect_ratio(info.getAspect_ratio());

            bean.setCommunityId(info.getCommunityId());
            bean.setCommunityImg(info.getCommunityImg());
            NewsJumpUtil.newsJump(bean, this);
        }
    }

    @Override
    public void requestSuccess(Object data) {
    }

    @Override
    public void requestFailed(int requestCode, String errCode, Object data) {
    }

    @Override
    public void getBrokeNewsListData(XDListResult<BrokeNewsInfo> data) {
        // The success branch needs a non-null result, state 1 and a non-empty list. A state-1
        // result with zero items goes to the else branch, like a failure.
        if (data != null && data.getState() == 1 && data.getData().size() > 0) {
            // On page 0 the refresh spinner stops and the list is replaced. On later pages rows
            // are appended and the load-more footer is marked complete.
            if (mPageIndex == 0) {
                mRefresh.setRefreshing(false);
                mBrokeNewsAdapter.setNewData(data.getData());
            } else {
                mBrokeNewsAdapter.addData(data.getData());
                mBrokeNewsAdapter.loadMoreComplete();
            }
            // Load-more ends only when fewer than 10 items came back. For example, 7 ends it and
            // 10 does not.
            if (data.getData().size() < 10) {
                mBrokeNewsAdapter.loadMoreEnd(false);
            }
        } else {
            // If the first page is empty or fails, the list is cleared and the empty view is
            // shown. Later pages keep the rows they already have.
            if (mPageIndex == 0) {
                mBrokeNewsAdapter.setNewData(null);
                mBrokeNewsAdapter.setEmptyView(getRecycleEmptyView());
            }
            mRefresh.setRefreshing(false);
            // The argument is true here, not the false used for a short page above, which changes
            // how BaseQuickAdapter shows the end-of-list footer.
            mBrokeNewsAdapter.loadMoreEnd(true);
        }
    }

    private void initView() {
        mStatusBarView = findViewById(R.id.statusBarView);
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        // The placeholder view at the top is resized to the device's status bar height.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this)));
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
    }

    private void initRecycleView() {
        mBrokeNewsAdapter = new CheckBrokeNewsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mRefresh.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mBrokeNewsAdapter);
        // Binding to mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mBrokeNewsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBrokeNewsAdapter.setOnItemClickListener(this);
        mBrokeNewsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK reloads from page 0, so a cancelled details screen
        // leaves the list and page as they were.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

}

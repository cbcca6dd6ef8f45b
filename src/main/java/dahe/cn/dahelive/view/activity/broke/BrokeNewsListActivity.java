/*
 * Shows the signed-in user's broke-news submissions as a paged list: page 0 loads on entry and on
 * pull-to-refresh, and the next page loads when the adapter reports the end of the list. The
 * presenter delivers each page to getBrokeNewsListData, which reads the shared mPageIndex to
 * decide whether to replace or append rows; a page of fewer than 10 items ends paging. Tapping a
 * row opens its detail screen. Tapping a row's linked-content area copies its news and short-video
 * fields into a WealthInfo.DataListBean for NewsJumpUtil. The send button opens the upload screen,
 * and an OK result from it reloads the list.
 */
package dahe.cn.dahelive.view.activity.broke;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import dahe.cn.dahelive.contract.IUploadBrokeNewsListContract;
import dahe.cn.dahelive.presenter.BrokeNewsPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.broke.BrokeNewsAdapter;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

/**
 * 爆料
 */
public class BrokeNewsListActivity extends XDBaseActivity<IUploadBrokeNewsListContract.View, IUploadBrokeNewsListContract.Presenter>
        implements IUploadBrokeNewsListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Zero-based page number shared by the request methods and the result handler: onRefresh
     * resets it to 0, and each load-more raises it by one before requesting.
     */
    private int mPageIndex = 0;
    private BrokeNewsAdapter mBrokeNewsAdapter;

    private Button mSendBrokeBtn;
    private LinearLayout mStatusBarView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_broke_news;
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        setBackView();
        setTitleName("我的爆料");
        initView();
        // Views must be found before the adapter is attached, and the adapter must exist before
        // onRefresh, because the result handler writes straight into mBrokeNewsAdapter.
        initRecycleView();
        onRefresh();
    }

    @Override
    public BrokeNewsPresenter initPresenter() {
        return new BrokeNewsPresenter();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 before the request makes the result handler replace the list instead of
        // appending to it.
        mPageIndex = 0;
        mPresenter.getBrokeNewsListData(BaseApplication.getUserId_2(),mPageIndex);
    }

    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int code, String errType, Object obj) {

    }

    @Override
    public void onLoadMoreRequested() {
        mPageIndex = mPageIndex+1;
        mPresenter.getBrokeNewsListData(BaseApplication.getUserId_2(),mPageIndex);
    }

    @Override
    public void getBrokeNewsListData(XDListResult<BrokeNewsInfo> xdListResult) {
        // Rows are added only when the result is non-null, has state 1 and holds at least one
        // item; an empty page takes the else branch like a failure.
        if (xdListResult != null && xdListResult.getState() == 1 && xdListResult.getData().size() > 0) {
            // Page 0 replaces all rows and stops the pull-to-refresh spinner, while later pages
            // append and clear the adapter's loading state.
            if(mPageIndex == 0){
                mRefresh.setRefreshing(false);
                mBrokeNewsAdapter.setNewData(xdListResult.getData());
            }else{
                mBrokeNewsAdapter.addData(xdListResult.getData());
                mBrokeNewsAdapter.loadMoreComplete();
            }
            // A short page means no more data: for example, 7 items on page 2 end paging, while a
            // full page of 10 leaves load-more enabled for page 3.
            if (xdListResult.getData().size() < 10) {
                mBrokeNewsAdapter.loadMoreEnd(false);
            }
        } else {
            // Only a failed or empty first page clears the rows and shows the empty view; on later
            // pages the rows already loaded stay and paging just ends.
            if(mPageIndex==0){
                mBrokeNewsAdapter.setEmptyView(getRecycleEmptyView());
                mBrokeNewsAdapter.setNewData(null);
            }
            mRefresh.setRefreshing(false);
            mBrokeNewsAdapter.loadMoreEnd(true);
        }
    }

    /**
     * 初始化 RecycleView
     */
    private void initRecycleView() {
        mBrokeNewsAdapter = new BrokeNewsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mRefresh.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mBrokeNewsAdapter);
        // Load-more is tied to the recycler so the adapter can call onLoadMoreRequested when the
        // user scrolls to the end.
        mBrokeNewsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBrokeNewsAdapter.setOnItemClickListener(this);
        mBrokeNewsAdapter.setOnItemChildClickListener(this);
    }

    private void initView() {
        mStatusBarView = (LinearLayout) findViewById(R.id.statusBarView);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSendBrokeBtn = (Button) findViewById(R.id.send_broke_btn);
        // Sizes the placeholder row to the status bar height so the content begins below the
        // status bar.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  CommonUtils.getStatusBarHeight(this)));
        ImmersionBarUtils.setWhiteStatusBarColor(BrokeNewsListActivity.this, null);
        mSendBrokeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BrokeNewsListActivity.this,UploadBrokeNewsActivity.class);
                // Starting with JUMP_REQUEST lets onActivityResult recognise the return from the
                // upload screen.
                toActivity(intent,JUMP_REQUEST);
            }
        });
    }

    private static final int JUMP_REQUEST = 1000;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes the adapter's current data, and that row's group id selects the
        // detail record to open.
        BrokeNewsInfo nInfo = (BrokeNewsInfo) adapter.getData().get(position);
        toActivity(UploadBrokeNewsDetailsActivity.start(getMContext(),nInfo.getBrokeGroupId()));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the linked-content area inside a row is handled; clicks on other child views do
            // nothing.
            case R.id.connect_status_ll:
                // NewsJumpUtil takes a WealthInfo.DataListBean, so the row's news, short-video and
                // community fields are copied into a new one.
                WealthInfo.DataListBean newsInfo = new WealthInfo.DataListBean();
                BrokeNewsInfo nInfo = (BrokeNewsInfo) adapter.getData().get(position);
                newsInfo.setTypesOf(nInfo.getTypesOf());
                newsInfo.setNewsTitle(nInfo.getNewsTitle());
                newsInfo.setNewsUrl(nInfo.getNewsUrl());
                newsInfo.setNewsId(nInfo.getNewsId());
                newsInfo.setNewsTitle(nInfo.getNewsTitle());
                newsInfo.setNewsImg(nInfo.getNewsImg());

                newsInfo.setShort_video_id(nInfo.getShort_video_id());
                newsInfo.setShort_video_title(nInfo.getShort_video_title());
                newsInfo.setShort_video_comment_num(nInfo.getShort_video_comment_num());
                newsInfo.setShort_video_surface_img(nInfo.getShort_video_surface_img());
                newsInfo.setShort_video_url(nInfo.getShort_video_url());
                newsInfo.setPlayback_type(nInfo.getPlayback_type());
                newsInfo.setAspect_ratio(nInfo.getAspect_ratio());
                newsInfo.setCommunityId(nInfo.getCommunityId());
                newsInfo.setCommunityImg(nInfo.getCommunityImg());
                NewsJumpUtil.newsJump(newsInfo,this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 0 only when the upload screen returns RESULT_OK; a cancelled
        // upload leaves it unchanged.
        if ((requestCode == JUMP_REQUEST) && (resultCode == Activity.RESULT_OK)) {
            onRefresh();
        }
    }
}

/*
 * Runs a subscription account's home page with two presenters. mPresenter loads the header through
 * getSubscribeInfo and toggles following through editSubscribeFollow. mListPresenter loads pages
 * of the account's content, which arrive in getSubscribeData. The title and img_url extras are
 * shown at once, and the header response overwrites them later. mPageIndex is shared by onRefresh,
 * onLoadMoreRequested and getSubscribeData, which reads it to decide whether a page replaces the
 * list or extends it. mSubscribeInfo, once loaded, drives the follow button and is updated in
 * place after each successful follow change.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.ISubscribeContract;
import dahe.cn.dahelive.contract.ISubscribeDetailsContract;
import dahe.cn.dahelive.presenter.SubscribeDetailsPresenter;
import dahe.cn.dahelive.presenter.SubscribePresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.SubscribeInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.ArrayList;

/**
 * 订阅号主页：头部信息（头像、名称、订阅数、发布数、订阅按钮）+ 订阅号发布的内容列表
 * extra：id 订阅号id（String），title、img_url 进入时先显示的名称和头像
 */
public class SubscribeDetailsActivity extends XDBaseActivity<ISubscribeDetailsContract.View, ISubscribeDetailsContract.Presenter>
        implements ISubscribeDetailsContract.View, ISubscribeContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * 列表类型：全部内容
     */
    private static final String LIST_TYPE_ALL = "0";

    private LinearLayout mStatusBarView;
    private TextView mTxtTitle;
    private ImageView mSubscribeImg;
    private TextView mSubscribeName;
    private TextView mFollowNum;
    private TextView mNewsNum;
    private TextView mFollowTv;
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private WealthNewsAdapter mAdapter;

    /**
     * Created by hand in initViewsAndEvents, attached there and detached in onDestroy. It is kept
     * apart from the base class's mPresenter.
     */
    private SubscribePresenter mListPresenter;
    /**
     * Account id from the "id" extra. Both the header request and every list request send it.
     */
    private String mCommunityId;
    /**
     * Null until the header request succeeds. While it is null, onClick ignores follow taps and
     * editSubscribeFollow ignores results.
     */
    private SubscribeInfo mSubscribeInfo;
    /**
     * 列表页码，0 为第一页
     */
    private int mPageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_details;
    }

    @Override
    public SubscribeDetailsPresenter initPresenter() {
        return new SubscribeDetailsPresenter();
    }

    @Override
    public void initViewsAndEvents() {
        // Read before any request is made, since every request below sends it.
        mCommunityId = getIntent().getStringExtra("id");
        initView();
        ImmersionBarUtils.initStatusBarView(this, mStatusBarView);
        String title = getIntent().getStringExtra("title");
        // These extras fill the title, name and avatar right away. getSubscribeInfo replaces them
        // when the header arrives.
        if (!CommonUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
            mSubscribeName.setText(title);
        }
        String imgUrl = getIntent().getStringExtra("img_url");
        if (!CommonUtils.isEmpty(imgUrl)) {
            GlideUtils.with(this, imgUrl, mSubscribeImg);
        }
        initRecycleView();
        // 列表用 SubscribePresenter，头部和订阅用 mPresenter
        mListPresenter = new SubscribePresenter();
        // Must be attached before onRefresh below, because the list result is delivered to this
        // activity as the view.
        mListPresenter.attachView(this);
        mPresenter.getSubscribeInfo(BaseApplication.getUserId_2(), mCommunityId);
        // Loads page 0 of the content through the same path as a pull-to-refresh.
        onRefresh();
    }

    private void initView() {
        mStatusBarView = (LinearLayout) findViewById(R.id.statusBarView);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mSubscribeImg = (ImageView) findViewById(R.id.subscribe_img);
        mSubscribeName = (TextView) findViewById(R.id.subscribe_name);
        mFollowNum = (TextView) findViewById(R.id.subscribe_follow_num);
        mNewsNum = (TextView) findViewById(R.id.subscribe_news_num);
        mFollowTv = (TextView) findViewById(R.id.subscribe_follow_tv);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mFollowTv.setOnClickListener(this);
    }

    private void initRecycleView() {
        mAdapter = new WealthNewsAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.subscribe_follow_tv) {
            // A user who is not logged in is sent to the login page and no request is made.
            if (!BaseApplication.isLogin()) {
                startLogin(this, LoginNewActivity.class);
                return;
            }
            // Taps before the header has loaded, and quick repeated taps, are dropped so one
            // toggle is not sent twice.
            if (mSubscribeInfo == null || CommonUtils.isFastDoubleClick()) {
                return;
            }
            // 1 订阅，2 取消订阅
            mPresenter.editSubscribeFollow(BaseApplication.getUserId_2(), mCommunityId,
                    mSubscribeInfo.getFollow_state() == 1 ? 2 : 1);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 0, so getSubscribeData replaces the list rather than
        // appending.
        mPageIndex = 0;
        mListPresenter.getSubscribeListData(BaseApplication.getUserId_2(), mCommunityId, LIST_TYPE_ALL, mPageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is raised before the request so getSubscribeData sees the page it is handling.
        // After page 0, the first load-more asks for page 1. The index is not stepped back when a
        // page comes back empty.
        mPageIndex++;
        mListPresenter.getSubscribeListData(BaseApplication.getUserId_2(), mCommunityId, LIST_TYPE_ALL, mPageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean item = (WealthInfo.DataListBean) adapter.getItem(position);
        if (item != null) {
            NewsJumpUtil.newsJump(item, this);
        }
    }

    /**
     * 头部信息
     */
    @Override
    public void getSubscribeInfo(XDResult<SubscribeInfo> result) {
        // Failed or empty results leave the header as filled from the extras, and mSubscribeInfo
        // stays null.
        if (result == null || result.getState() != 1 || result.getData() == null) {
            return;
        }
        mSubscribeInfo = result.getData();
        mTxtTitle.setText(mSubscribeInfo.getCommunityName());
        mSubscribeName.setText(mSubscribeInfo.getCommunityName());
        GlideUtils.with(this, mSubscribeInfo.getCommunityImg(), mSubscribeImg);
        mNewsNum.setText(mSubscribeInfo.getNews_pub_number() + "发布");
        showFollow();
    }

    /**
     * 订阅/取消订阅结果
     */
    @Override
    public void editSubscribeFollow(XDResult<String> result) {
        if (result == null || result.getState() != 1 || mSubscribeInfo == null) {
            return;
        }
        // The local state is flipped instead of reloading the header. A state of 1 becomes 0 and
        // the count drops by one but never below 0, so 0 stays 0. Any other state becomes 1 and
        // the count rises by one, for example 12 to 13.
        if (mSubscribeInfo.getFollow_state() == 1) {
            mSubscribeInfo.setFollow_state(0);
            mSubscribeInfo.setFollow_number(Math.max(0, mSubscribeInfo.getFollow_number() - 1));
        } else {
            mSubscribeInfo.setFollow_state(1);
            mSubscribeInfo.setFollow_number(mSubscribeInfo.getFollow_number() + 1);
        }
        showFollow();
        // 通知关注的订阅号列表刷新
        EventBusUtils.sendEvent(new MessageEvent<>("subscribe_focus_update"));
    }

    private void showFollow() {
        // Called only after mSubscribeInfo has been set, since both callers check it first.
        mFollowNum.setText(mSubscribeInfo.getFollow_number() + "订阅");
        if (mSubscribeInfo.getFollow_state() == 1) {
            mFollowTv.setText("已订阅");
            mFollowTv.setBackgroundResource(R.drawable.shape_guanzhuafter);
        } else {
            mFollowTv.setText("+订阅");
            mFollowTv.setBackgroundResource(R.drawable.shape_guanzhu);
        }
    }

    /**
     * 内容列表：第一页替换，之后追加；空页结束加载更多
     */
    @Override
    public void getSubscribeData(XDListResult<WealthInfo.DataListBean> result) {
        // Stops the pull-to-refresh spinner whatever the result.
        mRefresh.setRefreshing(false);
        if (result != null && result.getState() == 1 && result.getData() != null && result.getData().size() > 0) {
            // mPageIndex shows which request this result answers. Page 0 replaces the list and
            // turns load more back on; any later page is appended.
            if (mPageIndex == 0) {
                mAdapter.setNewData(result.getData());
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(result.getData());
                mAdapter.loadMoreComplete();
            }
        } else if (mPageIndex == 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(getRecycleEmptyView());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {

    }

    @Override
    protected void onDestroy() {
        // Detaches and clears the list presenter that was attached in initViewsAndEvents.
        super.onDestroy();
        if (mListPresenter != null) {
            mListPresenter.unAttachView();
            mListPresenter = null;
        }
    }
}

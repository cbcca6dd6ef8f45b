/*
 * Lists all members of one circle in a vertical list, fetched ten per page. The circle id comes
 * from the "id" extra. Page 0 is loaded on start and again on pull-to-refresh, while the adapter's
 * own load-more increments index and asks for the next page. Shared state is index: getFriendList
 * sends it, each response compares it against the value it captured, and handlerFillRv uses it to
 * choose between replacing and appending. Tapping a member opens a reporter page or a personal
 * home page, with the same rule as the circle profile screen.
 */
package dahe.cn.dahelive.view.activity.circlefriend;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dahe.cn.dahelive.base.NewBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.CircleFriendBaseInfoBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.ReporterDetailsActivity;
import dahe.cn.dahelive.view.adapter.CircleFriendListAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CircleFriendListActivity extends NewBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rcv_friend_list)
    RecyclerView recyclerView;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts with an empty list; handlerFillRv either replaces its data (page 0) or appends to it
     * (later pages).
     */
    private CircleFriendListAdapter adapter;
    /**
     * Circle id as text, from the extra that CircleFriendBaseInfoActivity sends.
     */
    private String circleId;
    /**
     * Zero-based page number sent as page_index; 0 means the first page and controls refresh and
     * empty-state handling.
     */
    private int index = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_list;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        baseShowLoading(getResources().getString(R.string.loading));
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();
        setTitleName("全部圈友");
        circleId = getIntent().getStringExtra("id");
        initRecyclerView();
        getFriendList();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CircleFriendListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Load-more is driven by the adapter scrolling to the end, which calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int reporterId = ((CircleFriendBaseInfoBean.CircleUsersDTO) adapter.getData().get(position)).getReporterId();
                String userId= ((CircleFriendBaseInfoBean.CircleUsersDTO) adapter.getData().get(position)).getUserId();
                if (reporterId != 0) {
                    Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                    intent.putExtra("id", "" + ((CircleFriendBaseInfoBean.CircleUsersDTO) adapter.getData().get(position)).getReporterId());
                    startActivity(intent);
                } else{
                    //个人主页
                    if(userId!=null && !userId.equals(BaseApplication.getUserId_2())) {
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The refresh layout only handles pull-to-refresh; its own load-more is switched off
        // because paging belongs to the adapter.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void getFriendList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.getUserId());
        jsonObject.put("circleId", circleId);
        jsonObject.put("page_index", index);
        // Pages hold ten members each; page_index times ten is the offset, e.g. index 2 covers
        // members 20 to 29.
        jsonObject.put("page_count", 10);

        // Captures the page this request is for, so a late response can be recognised after index
        // has moved on.
        final int requestIndex = index;
        String signUtils = CommonUtils.signUtils(jsonObject.toString());
        RetrofitManager.getService().getCircleFriendList(signUtils, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<CircleFriendBaseInfoBean.CircleUsersDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<CircleFriendBaseInfoBean.CircleUsersDTO> result) {
                        // Drops stale responses: if page 1 is still in flight when a
                        // pull-to-refresh sets index back to 0, its reply has requestIndex 1 and
                        // is ignored.
                        if (requestIndex != index) return;
                        baseHideLoading();
                        // Only a first-page load can come from pull-to-refresh, so only then is
                        // the refresh spinner stopped.
                        if (index == 0) smartRefreshLayout.finishRefresh();
                        if (result.getData() != null) {
                            handlerFillRv(result.getData());
                        } else if (index == 0) {
                            mStateView.showEmpty();
                        } else adapter.loadMoreEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestIndex != index) return;
                        baseHideLoading();
                        // A failed first page clears the list and shows the empty view; a failed
                        // later page just ends paging.
                        if (index == 0) {
                            smartRefreshLayout.finishRefresh();
                            adapter.setNewData(null);
                            adapter.setEmptyView(getRecycleEmptyView());
                        } else adapter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void handlerFillRv(List<CircleFriendBaseInfoBean.CircleUsersDTO> list) {
        if (list != null && list.size() > 0) {
            if (index == 0) {
                adapter.setNewData(list);
                // Load-more is enabled again after each fresh first page, since an earlier
                // loadMoreEnd would otherwise keep it off.
                adapter.setEnableLoadMore(true);
            } else {
                adapter.addData(list);
                // Marks this load-more as done, so the adapter may ask for the next page when the
                // end is reached again.
                adapter.loadMoreComplete();
            }
        } else {
            if (index == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(getRecycleEmptyView());
            } else adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before the request, so getFriendList sends the new index.
        index++;
        getFriendList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page, so the reply replaces the list instead of being appended.
        index = 0;
        baseShowLoading("");
        getFriendList();
    }
}

/*
 * Shows a paged list of the user's invitations, with pull-to-refresh and load-more. initView gives
 * the adapter invitationList and registers this activity as the refresh and load-more listener.
 * initData then requests page pageNum with the user id and appends the returned entries. isRefresh
 * records which gesture started the request, so finishRefreshLoadMore can stop the right
 * indicator. hasMore controls both whether load-more fetches and whether the layout shows no more
 * data. A page of at least 10 entries is taken to mean more may follow.
 */
package dahe.cn.dahelive.view.activity;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.adapter.InviteRecoredAdapter;
import dahe.cn.dahelive.view.bean.IntegralBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */
public class InviteRecoredActivity extends XDBaseActivity implements OnRefreshLoadMoreListener {
    /**
     * True while the current request came from pull-to-refresh. It makes finishRefreshLoadMore
     * stop the refresh header rather than the load-more footer.
     */
    private boolean isRefresh;
    /**
     * Starts at 0. Page 0 clears the list when the reply arrives and shows the loading overlay.
     */
    private int pageNum;//页码
    /**
     * Starts false, so load-more does nothing until a page of at least 10 entries has arrived.
     */
    private boolean hasMore;//是否有更多
    private InviteRecoredAdapter adapter;
    /**
     * The adapter is given this same list object, so the list is changed in place and followed by
     * notifyDataSetChanged. Replacing the list would leave the adapter showing the old one.
     */
    private List<IntegralBean.Invitation> invitationList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_recored;
    }

    @Override
    public Object initPresenter() {
        return null;
    }
    @Override
    public void initViewsAndEvents() {

        initView();

        initData();
    }

    private void initView() {
        setBackView();
        setTitleName("邀请记录");
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        invitationList =new ArrayList<>();
        adapter = new InviteRecoredAdapter(R.layout.item_integral_detail,invitationList);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

    }
    @Override
    public void reTryClicked() {
        super.reTryClicked();
        initData();
    }
    /**
     * Runs on any empty, failed or non-success reply. It stops further load-more and sets the
     * adapter's empty view.
     */
    private void setEmptyView() {
        //列表数据为空时
        hasMore = false;
        if(adapter!=null) {
            adapter.setEmptyView(getRecycleEmptyView());
        }
    }

    /**
     * On every path this ends by stopping the active refresh or load-more indicator. The offline
     * path does it before returning, and the request path does it from its callbacks.
     */
    private void initData() {
        if (!NetworkUtils.isConnected()) {
            mStateView.showNoNetwork();
            baseHideLoading();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            finishRefreshLoadMore();
            // onLoadMore has already moved pageNum forward, so it is stepped back here and the
            // next attempt asks for the same page. For example, fetching page 2 offline returns
            // pageNum to 1. After a refresh, pageNum is already 0 and stays there.
            if (!isRefresh && pageNum > 0) {
                pageNum = pageNum - 1;
            }
            return;
        }
        // Only the first page shows the full loading overlay. Later pages rely on the load-more
        // footer.
        if (pageNum==0){
            baseShowLoading(getResources().getString(R.string.loading));
        }
        JSONObject jo = new JSONObject();
        jo.put("userId", BaseApplication.getUserId_2());
        jo.put("pageNum",pageNum);
        String sign = CommonUtils.signUtils(jo.toString());
        RetrofitManager.getService().getCodeAndIntefral(sign, jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<IntegralBean>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        InviteRecoredActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<IntegralBean> stringXDResult) {
                        mStateView.showContent();
                        if (stringXDResult.getState() == 1) {
                            // The list is cleared before the data is checked, so a refresh that
                            // returns no entries leaves the list empty and shows the empty view.
                            if(pageNum==0) {
                                invitationList.clear();
                            }
                            IntegralBean data = stringXDResult.getData();
                            if (data != null) {
                                List<IntegralBean.Invitation> invitationList1 = data.getInvitationList();
                                if(invitationList1==null||invitationList1.size()<=0){
                                    //列表数据为空时
                                    setEmptyView();
                                }else {
                                    // For example, 10 returned entries set hasMore to true, while
                                    // 7 set it to false, so the next load-more request is skipped.
                                    hasMore = invitationList1.size() >= 10;
                                    invitationList.addAll(invitationList1);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                //列表数据为空时
                                setEmptyView();
                            }
                        } else {
                            //列表数据为空时
                            setEmptyView();
                        }
                        // Stops the active indicator and updates the no-more-data flag from the
                        // hasMore just computed.
                        finishRefreshLoadMore();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object exception) {
                        mStateView.showContent();
                        //列表数据为空时
                        setEmptyView();
                        finishRefreshLoadMore();
                    }

                    // Hides the overlay shown for page 0 and stops the active indicator once the
                    // request ends.
                    @Override
                    public void onFinish() {
                        InviteRecoredActivity.this.baseHideLoading();
                        finishRefreshLoadMore();
                    }
                });
    }

    /**
     * Stops the header after a refresh or the footer after a load-more. It then sets the
     * no-more-data flag to the opposite of hasMore.
     */
    private void finishRefreshLoadMore() {
        if(isRefresh){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        smartRefreshLayout.setNoMoreData(!hasMore);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh=false;
        if(hasMore){
            pageNum = pageNum+1;
            initData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        pageNum = 0;
        initData();
    }
}

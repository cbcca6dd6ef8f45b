/*
 * Shows a paged list of one user's posts in a RecyclerView, 10 per page, loaded from one of two
 * endpoints chosen by turnType. newInstance packs the arguments into a Bundle, and
 * initViewsAndEvents reads them back. loadData, pull-to-refresh and retry all go through
 * onRefreshData, which resets pageIndex to 0, while the adapter's load-more callback increments
 * it. getPosts checks the network, builds and signs the JSON request, and routes the reply to
 * setListData or to the error branch. Both decide by pageIndex whether to replace the list or
 * append to it, and a failed later page steps pageIndex back so the same page is requested again.
 */
package dahe.cn.dahelive.view.fragment.turn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.adapter.SlideAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表：2 转给我的（按类型、跟进状态），3 我的发帖，4 @我的；每页10条
 */
public class TrunFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 我的发帖
     */
    public static final int TURN_MY_POSTS = 3;

    private SmartRefreshLayout refreshLayout;
    private SlideAdapter slideAdapter;
    private int turnType;
    private int type;
    private int state;
    private String userId;
    /**
     * Zero-based page sent as page_index. A value of 0 means the list is being replaced; any
     * higher value means results are appended.
     */
    private int pageIndex = 0;

    /**
     * @param turnType 2 转给我的 3 我的发帖 4 @我的
     * @param type     转给我的类型，0 全部
     * @param state    跟进状态：-1 全部 0 未跟进 1 跟进中 2 已完结
     * @param userId   当前用户
     */
    public static TrunFragment newInstance(int turnType, int type, int state, String userId) {
        TrunFragment fragment = new TrunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("turnType", turnType);
        bundle.putInt("type", type);
        bundle.putInt("state", state);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trun;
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
    public void initViewsAndEvents() {
        // Without arguments the fields keep their Java defaults, so state is 0 here and not the -1
        // used when only its key is missing.
        if (getArguments() != null) {
            turnType = getArguments().getInt("turnType");
            type = getArguments().getInt("type");
            // Falls back to -1 only when the key is absent; a bundle built by newInstance always
            // contains it.
            state = getArguments().getInt("state", -1);
            userId = getArguments().getString("userId");
        }
        refreshLayout = getRootView().findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        slideAdapter = new SlideAdapter(new ArrayList<SlideDetailsInfo>());
        recyclerView.setAdapter(slideAdapter);
        slideAdapter.setOnItemClickListener(this);
        // Ties the adapter's load-more to this RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested while load-more is enabled.
        slideAdapter.setOnLoadMoreListener(this, recyclerView);
        slideAdapter.setListener(new SlideAdapter.onImgClickListener() {
            @Override
            public void onImgListener(List<String> imgList, int index) {
                // putExtra needs a Serializable here, so the list passed in by the adapter must be
                // a serializable implementation at runtime or the cast throws.
                startActivity(new Intent(getActivity(), ImgPreviewActivity.class)
                        .putExtra("imgUrlList", (Serializable) imgList)
                        .putExtra("From", "Other").putExtra("index", index));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
            }
        });
        // 分页由 adapter 的加载更多负责
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        // The blocking loading indicator is shown only for the first load; later refreshes rely on
        // the refresh layout's own indicator.
        baseShowLoading(getResources().getString(R.string.loading));
        onRefreshData();
    }

    public void onRefreshData() {
        pageIndex = 0;
        // Load-more stays off until the first page has loaded, so the adapter cannot ask for page
        // 1 while page 0 is still in flight. setListData turns it back on.
        slideAdapter.setEnableLoadMore(false);
        getPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request is made; getPosts and its error branch undo this on failure
        // so the same page is asked for next time.
        pageIndex++;
        getPosts();
    }

    @Override
    public void reTryClicked() {
        onRefreshData();
    }

    private void getPosts() {
        if (!NetworkUtils.isConnected()) {
            baseHideLoading();
            // The no-network view replaces only an empty list; when items are already shown they
            // stay, and only the toast appears.
            if (slideAdapter.getData().isEmpty() && mStateView != null) {
                mStateView.showNoNetwork();
            }
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            refreshLayout.finishRefresh();
            // A failure on page 0 has nothing to roll back. For later pages the index is
            // decremented, so a failed request for page 3 leaves pageIndex at 2 and the retry asks
            // for page 3 again.
            if (pageIndex > 0) {
                pageIndex--;
                slideAdapter.loadMoreFail();
            }
            return;
        }
        JSONObject object = new JSONObject();
        object.put("userId", userId);
        object.put("page_index", pageIndex);
        // The page size is fixed at 10, and the same string is both signed and sent, so every
        // field must be added before toString is called.
        object.put("page_count", 10);
        Observable<BaseListGenericResult<SlideDetailsInfo>> request;
        // turnType 3 uses the own-posts endpoint with only the user and paging fields; any other
        // value uses the forwarded-posts endpoint.
        if (turnType == TURN_MY_POSTS) {
            request = RetrofitManager.getService().reporterSelfPosts(CommonUtils.signUtils(object.toString()), object.toString());
        } else {
            // Added before the object is serialized, so these filters are inside both the signed
            // string and the request body.
            object.put("turnType", turnType);
            object.put("type", type);
            object.put("state", state);
            request = RetrofitManager.getService().toReporterPosts(CommonUtils.signUtils(object.toString()), object.toString());
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<SlideDetailsInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<SlideDetailsInfo> result) {
                        baseHideLoading();
                        setListData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        // A failed first page clears the list and shows the empty view. A failed
                        // later page keeps the loaded items and marks load-more as failed.
                        if (pageIndex == 0) {
                            slideAdapter.setNewData(null);
                            slideAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            pageIndex--;
                            slideAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setListData(BaseListGenericResult<SlideDetailsInfo> result) {
        refreshLayout.finishRefresh();
        List<SlideDetailsInfo> list = result.getData();
        // A state other than 1, null data and an empty page are all treated as no data. Page 0
        // then shows the empty view, and a later page calls loadMoreEnd, which stops further
        // load-more requests.
        if (result.getState() != 1 || list == null || list.isEmpty()) {
            if (pageIndex == 0) {
                slideAdapter.setNewData(null);
                slideAdapter.setEmptyView(getRecycleEmptyView());
            } else {
                slideAdapter.loadMoreEnd();
            }
            return;
        }
        if (mStateView != null) {
            mStateView.showContent();
        }
        if (pageIndex == 0) {
            slideAdapter.setNewData(list);
            // Re-enables the load-more that onRefreshData disabled, and this happens only after a
            // non-empty first page.
            slideAdapter.setEnableLoadMore(true);
        } else {
            // Appends the page and finishes the loading footer so the adapter may ask for the next
            // page.
            slideAdapter.addData(list);
            slideAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the clicked item from the adapter's own data, so position indexes that list;
        // posts_id is passed as a string alongside the whole item.
        SlideDetailsInfo info = (SlideDetailsInfo) adapter.getData().get(position);
        startActivity(new Intent(getActivity(), SlideDetailsActivity.class)
                .putExtra("data", info)
                .putExtra("postsId", "" + info.getPosts_id()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releases every Jzvd player whenever the fragment becomes invisible, so no list video
        // keeps playing.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }
}

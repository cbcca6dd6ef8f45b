/*
 * Shows a paged list of video search results for the keyword from sticky SearchEdittextEvent
 * posts, in the same layout as the news search tab. onSearchEvent resets pageIndex to 0 and calls
 * postSearchVideo, and the adapter's load-more callback calls it again with the next page.
 * postSearchVideo takes the page as a parameter, and its callbacks choose between replacing and
 * appending from that value, not from the field. A page counts as the last one when it holds fewer
 * items than the page_count of 10 sent with each request.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.event.SearchEdittextEvent;
import dahe.cn.dahelive.widget.XKProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchVideoFragment extends NewBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.reporter_my_recycleview)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private SearchVideoListAdapter searchVideoListAdapter;
    /**
     * Zero-based; reset to 0 for each keyword and raised by onLoadMoreRequested before each
     * further request.
     */
    private int pageIndex = 0;
    private String keyword;
    /**
     * Set only by onFragmentVisibleChange; decides whether the first page shows the progress
     * dialog.
     */
    private boolean fragmentVisible = false;

    public static SearchVideoFragment newInstance() {
        SearchVideoFragment fragment = new SearchVideoFragment();
        return fragment;
    }

    @Override
    public void initViewsAndEvents() {
        // Runs on every view creation and is undone in onDestroyView, so a recreated view
        // subscribes again.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; rows arrive only from postSearchVideo.
        recyclerView.setAdapter(searchVideoListAdapter = new SearchVideoListAdapter());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        searchVideoListAdapter.setOnItemClickListener(this);
        searchVideoListAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void postSearchVideo(int pageindexs) {
        // Only page 0 on a visible tab shows the dialog; the hide calls in both callbacks use the
        // same test.
        if (fragmentVisible && pageindexs == 0) {
            XKProgressDialog.show(getContext(), "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_type", 100);
        jsonObject.addProperty("keyword", keyword);
        jsonObject.addProperty("page_index", pageindexs);
        // The size test in onNext compares against 10, so this count and that threshold must stay
        // equal.
        jsonObject.addProperty("page_count", 10);

        RetrofitManager.getService()
                .searchVideoList("YOUR_AUTHORIZATION_KEY", jsonObject.toString())
                .compose(RxThreadUtils.<XDListResult<WealthInfo.DataListBean>>observableToMain())
                .subscribe(new Observer<XDListResult<WealthInfo.DataListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<WealthInfo.DataListBean> result) {
                        // On success, page 0 replaces the list whatever its size, even when it is
                        // empty or null.
                        if (result.getState() == 1) {
                            if (pageindexs == 0) {
                                searchVideoListAdapter.setNewData(result.getData());
                            } else {
                                // A later page is appended only when its list is non-null; a null
                                // list still ends loading below.
                                if (result.getData() != null) {
                                    searchVideoListAdapter.addData(result.getData());
                                }
                                // A short page ends loading: a page of 7 items calls loadMoreEnd,
                                // while a full page of 10 calls loadMoreComplete, so the next
                                // scroll asks for the following page.
                                if (result.getData() == null || result.getData().size() < 10) {
                                    searchVideoListAdapter.loadMoreEnd();
                                } else {
                                    searchVideoListAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // Any state other than 1 stops further load-more; for page 0 it also
                            // clears the list and shows the empty view.
                            searchVideoListAdapter.loadMoreEnd();
                            if (pageindexs == 0) {
                                searchVideoListAdapter.setNewData(null);
                                searchVideoListAdapter.setEmptyView(getRecycleEmptyView());
                            }
                        }
                        if (fragmentVisible && pageindexs == 0) {
                            XKProgressDialog.hideDialog(getContext());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (fragmentVisible && pageindexs == 0) {
                            XKProgressDialog.hideDialog(getContext());
                        }

                        // This branch tests the captured pageindexs rather than the pageIndex field.
                        if (pageindexs == 0 && recyclerView != null) {
                            searchVideoListAdapter.setNewData(null);
                            searchVideoListAdapter.setEmptyView(getRecycleEmptyView());
                            searchVideoListAdapter.loadMoreEnd();
                        } else {
                            searchVideoListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_reporter_my;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }



    @Override
    public void onLoadMoreRequested() {
        // The pre-increment keeps the field equal to the page sent, so the first scroll after a
        // new keyword sends page 1.
        postSearchVideo(++pageIndex);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is skipped; the jump, including any choice by item type, is left to
        // NewsJumpUtil.newsJump.
        WealthInfo.DataListBean postsList = (WealthInfo.DataListBean) adapter.getItem(position);
        if (postsList != null)
            NewsJumpUtil.newsJump(postsList, mContext);
    }

    // 粘性接收：标签页在第一次搜索后才创建，也能收到最新关键字
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearchEvent(SearchEdittextEvent searchEdittextEvent) {

        // Empty keywords are ignored, and the current list and page stay as they are.
        if (!CommonUtils.isEmpty(searchEdittextEvent.getValue())) {
            keyword = searchEdittextEvent.getValue();
            pageIndex = 0;
            postSearchVideo(pageIndex);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.fragmentVisible = isVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initViewsAndEvents; EventBus throws if the same subscriber
        // is registered twice without unregistering in between.
        EventBus.getDefault().unregister(this);
    }
}

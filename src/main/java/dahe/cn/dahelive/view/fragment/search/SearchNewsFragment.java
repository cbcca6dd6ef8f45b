/*
 * Shows a paged list of search results for the keyword carried by sticky SearchEdittextEvent
 * posts. onSearchEvent stores the keyword, resets pageIndex to 0 and calls handlerSearch.
 * handlerSearch posts the keyword and page to searchList on an IO thread and delivers the result
 * on the main thread, where handlerFillRv replaces or extends the adapter's list. Scrolling to the
 * end makes the adapter call onLoadMoreRequested, which advances pageIndex and fetches again, so
 * pageIndex is shared by the request and both response paths. fragmentVisible, kept by
 * onFragmentVisibleChange, decides whether the first page shows a progress dialog.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.content.Intent;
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.adapter.WealthNewsAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.event.SearchEdittextEvent;
import dahe.cn.dahelive.widget.XKProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own adapter's load-more and item-click listener; both are wired in
 * initRecyclerView.
 */
public class SearchNewsFragment extends NewBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.reporter_my_recycleview)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private WealthNewsAdapter searchAdapter;
    /**
     * Zero-based page number sent as page_index; set to 0 by each new keyword and raised by one
     * for each load-more request.
     */
    private int pageIndex = 0;
    /**
     * Backing list handed to the adapter at creation; later changes go through the adapter's
     * setNewData and addData.
     */
    private List<WealthInfo.DataListBean> data;
    private String keyword;
    /**
     * Stays false until onFragmentVisibleChange reports visibility, so a search that starts while
     * the tab is hidden shows no dialog.
     */
    private boolean fragmentVisible = false;

    /**
     * Takes no arguments; the keyword arrives only through the EventBus.
     */
    public static SearchNewsFragment newInstance() {
        SearchNewsFragment fragment = new SearchNewsFragment();
        return fragment;
    }

    @Override
    public void initViewsAndEvents() {
        data = new ArrayList<>();
        initRecyclerView();
        // Registered with each new view, as onDestroyView unregisters, so a recreated view gets
        // the latest keyword again.
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(searchAdapter = new WealthNewsAdapter(data));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    private void handlerSearch() {
        // Only a first-page search on a visible tab shows the dialog; load-more pages show none.
        if (fragmentVisible&&pageIndex==0){
            XKProgressDialog.show(getContext(),"");
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("keyword", keyword);
        jsonObject.put("page_index",pageIndex);
        // page_count is sent as the string "10", while page_index is sent as a number.
        jsonObject.put("page_count","10");
        LogUtils.d("jsonObject"+jsonObject.toString());
        // The request runs on an IO thread and every callback runs on the main thread, so the
        // adapter is changed only from the UI thread.
        RetrofitManager.getService()
                .searchList("YOUR_AUTHORIZATION_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<WealthInfo.DataListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseListGenericResult<WealthInfo.DataListBean> result) {
                        handlerFillRv(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same test as handlerSearch, with the field values as they are
                        // when the error arrives.
                        if (fragmentVisible&&pageIndex==0){
                            XKProgressDialog.hideDialog(getContext());
                        }

                        // A failed first page clears the list and shows the empty view; a failed
                        // later page only ends loading, so the pages already shown stay and no
                        // further page is requested.
                        if (pageIndex == 0 && recyclerView != null) {
                            searchAdapter.setNewData(null);
                            searchAdapter.setEmptyView(getRecycleEmptyView());
                            searchAdapter.loadMoreEnd();
                        } else {
                            searchAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Reads pageIndex when the response arrives to decide between replacing and appending.
     */
    private void handlerFillRv(BaseListGenericResult<WealthInfo.DataListBean> result) {
        if (fragmentVisible&&pageIndex==0){
            XKProgressDialog.hideDialog(getContext());
        }

        // Success needs state 1 and at least one item; an empty page takes the same path as a
        // failure.
        if (result.getState() == 1 && result.getData().size() > 0) {

            if (pageIndex == 0) {
                searchAdapter.setNewData(result.getData());
                // Turned back on here because an empty first page for an earlier keyword turns
                // load-more off below.
                searchAdapter.setEnableLoadMore(true);
            } else {
                searchAdapter.addData(result.getData());
                // loadMoreComplete lets the adapter ask for the next page on the next scroll to
                // the end.
                searchAdapter.loadMoreComplete();
            }
        } else {
            if (pageIndex == 0 && recyclerView != null) {
                searchAdapter.setNewData(null);
                searchAdapter.setEmptyView(getRecycleEmptyView());
                // With load-more off, an empty result cannot trigger requests for later pages.
                searchAdapter.setEnableLoadMore(false);
            } else {
                searchAdapter.loadMoreEnd();
            }
        }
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
        // Incremented before the call, so the first scroll after a new keyword fetches page_index
        // 1.
        ++pageIndex;
        handlerSearch();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WealthInfo.DataListBean postsList = (WealthInfo.DataListBean) adapter.getData().get(position);
        if (adapter != null && adapter.getItem(position) != null) {
            int typesOf = postsList.getTypesOf();
            // Routes by getTypesOf: 1 opens the news URL as an external link, 2 opens the news
            // detail screen, 9 opens SlideDetailsActivity, and any other type does nothing.
            switch (typesOf) {
                case 1:
                    NewsJumpUtil.jumpExternalLink(mContext, "", postsList.getNewsTitle(), postsList.getNewsUrl(), postsList.getNewsId());
                    break;
                case 2://正常资讯
                    NewsDetailActivity.start(getActivity(), postsList.getNewsId(), postsList.getNewsUrl(), 1);
                    break;
                case 9:
                    Intent intent = new Intent(getActivity(), SlideDetailsActivity.class);
                    // Concatenating with "" turns the post id into the String extra stored under
                    // "postsId".
                    intent.putExtra("postsId", "" + postsList.getPosts_id());
                    startActivity(intent);
                    break;
            }
        }

    }



    // 粘性接收：标签页在第一次搜索后才创建，也能收到最新关键字
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSearchEvent(SearchEdittextEvent searchEdittextEvent){
        LogUtils.d("111111===1111keyword"+searchEdittextEvent.getValue());
        // Empty keywords are ignored, and the current results and page stay as they are.
        if (!CommonUtils.isEmpty(searchEdittextEvent.getValue())){
            keyword =searchEdittextEvent.getValue();
            // Resetting before the call makes the new keyword start at page 0 and replace the old
            // list.
            pageIndex=0;
            handlerSearch();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only stores the flag; it neither starts nor stops a search.
        this.fragmentVisible=isVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}

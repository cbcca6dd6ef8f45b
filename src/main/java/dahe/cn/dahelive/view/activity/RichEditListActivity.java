/*
 * Shows the current user's manuscript list in a pull-to-refresh RecyclerView, loaded page by page
 * from the list service. The user can open an item's URL, delete an item by long press, or start a
 * new manuscript. A refresh resets the shared page index to 0 and reloads the list, while the
 * adapter's load-more callback increments the index and appends the next page. Deleting posts the
 * user id and item id, and the item is removed locally only after a successful reply.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.adapter.RichEditListAdapter;
import dahe.cn.dahelive.view.bean.RichEditListInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 描述：富文本编辑
 */
@Deprecated
public class RichEditListActivity extends XDBaseActivity implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private RichEditListAdapter mRichEditListAdapter;
    /**
     * Zero-based page sent as page_index. Page 0 replaces the list, and any higher page is
     * appended. It is reset by onRefresh, incremented by onLoadMoreRequested and stepped back when
     * a later page fails.
     */
    private int mPageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_richedit_list;
    }

    @Override
    public void initViewsAndEvents() {
        // Order matters: views must be bound before the adapter is built, and the first request
        // must come after both, because its handlers write to mRefresh and mRichEditListAdapter.
        initView();
        initRecycleView();
        onRefresh(mRefresh);
    }

    private void initView() {

        LinearLayout mStatusBarView = findViewById(R.id.statusBarView);
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        Button commitBtn = findViewById(R.id.upload_draft_btn);

        // The spacer view is given the status bar's height so content starts below the immersive
        // status bar set on the next line.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this)));
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);

        setBackView();
        setTitleName("稿件列表");


        commitBtn.setOnClickListener(v -> toActivity(new Intent(RichEditListActivity.this, RichEditActivity.class)));

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is fetched by position before the dialog opens, so the delete acts on that
        // object even if positions shift later.
        RichEditListInfo richEditListInfo = (RichEditListInfo) adapter.getData().get(position);
        // The dialog offers a single entry, so any selection goes straight to deleteManuscript.
        new MaterialDialog.Builder(mContext)
                .items("删除")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        deleteManuscript(richEditListInfo);
                    }
                })
                .show();
        // Returns true, so the long press is reported as consumed.
        return true;
    }

    /**
     * Shows a loading dialog, then sends userId and msId as a JSON string; the handlers below hide
     * it on both success and error.
     */
    private void deleteManuscript(RichEditListInfo richEditListInfo) {
        baseShowLoading("删除中……");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("msId", richEditListInfo.getMsId());

        RetrofitManager.getService().deleteManuScript("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<Object> result) {
                        // The loading dialog is hidden before the state check, so it closes on
                        // both the failure and the success branch.
                        baseHideLoading();
                        // Only a result with a state of 1 is handled as a successful delete. The
                        // item is removed by object from the adapter list.
                        if (result == null || result.getState() != 1) {
                            baseShowToast("删除失败");
                            return;
                        }
                        mRichEditListAdapter.getData().remove(richEditListInfo);
                        // The whole list is redrawn, because the item was removed by object and
                        // its position is not tracked.
                        mRichEditListAdapter.notifyDataSetChanged();
                        baseShowToast("删除成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        baseShowToast("删除失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 初始化Recyclerview相关
     */
    private void initRecycleView() {
        mRichEditListAdapter = new RichEditListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mRefresh.setOnRefreshListener(this);
        // Load-more on the refresh layout is off; paging is driven only by the adapter's listener,
        // attached to mRecyclerView after setAdapter.
        mRefresh.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mRichEditListAdapter);
        mRichEditListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRichEditListAdapter.setOnItemClickListener(this);
        mRichEditListAdapter.setOnItemLongClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RichEditListInfo richEditListInfo = (RichEditListInfo) adapter.getData().get(position);
        // Opens the item's URL through NewsJumpUtil; only getUrl comes from the item, and the
        // other arguments are fixed.
        NewsJumpUtil.jumpExternaNoSharelLink(this, "", "", richEditListInfo.getUrl(), 0, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is raised before the request; onError in getRichEditListData lowers it again
        // if that page fails.
        mPageIndex++;
        getRichEditListData(mPageIndex);
    }


    /**
     * 获取稿件列表
     */
    private void getRichEditListData(int mPageIndex) {
        // The parameter shadows the field, so the handlers compare and roll back against the page
        // that was actually requested, not the field's value when the reply arrives.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", mPageIndex);

        RetrofitManager.getService().manuScriptList("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDListResult<RichEditListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<RichEditListInfo> result) {
                        // Success needs a non-null result, state 1 and at least one item; anything
                        // else falls to the else branch.
                        if (result != null && result.getState() == 1 && result.getData().size() > 0) {//数据请求成功，显示一下列表
                            if (mPageIndex == 0) {//下拉刷新成功，将列表清空
                                mRefresh.finishRefresh(true);
                                // For page 0 the refresh indicator is closed and the list is
                                // replaced, so stale items from earlier pages are dropped.
                                mRichEditListAdapter.setNewData(result.getData());
                            } else {
                                mRichEditListAdapter.addData(result.getData());//加载数据，从最后一个位置添加进去，并且告诉页面状态已更新
                                mRichEditListAdapter.loadMoreComplete();
                            }
                            // Load-more is ended only when fewer than 10 items came back.
                            if (result.getData().size() < 10) {
                                // With a page size of 10, a first page of 10 items keeps load-more
                                // open. A second page of 4 is appended and then closes it.
                                mRichEditListAdapter.loadMoreEnd();
                            }
                        } else {
                            // Reached for a null result, a state other than 1, or an empty page.
                            // Only page 0 shows the empty view and clears the list.
                            if (mPageIndex == 0) {//下拉刷新失败
                                mRefresh.finishRefresh(false);
                                mRichEditListAdapter.setEmptyView(getRecycleEmptyView());
                                mRichEditListAdapter.setNewData(null);
                            }
                            // For a later page, the index is not rolled back here; load-more
                            // simply ends, so no further pages are requested.
                            mRichEditListAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is finished on error. A failed later page steps
                        // the page index back and marks the load-more as failed so it can retry.
                        mRefresh.finishRefresh(false);
                        if (mPageIndex > 0) {
                            // Uses the requested page: if page 3 fails, the field becomes 2, and
                            // the next load-more asks for page 3 again.
                            RichEditListActivity.this.mPageIndex = mPageIndex - 1;
                            mRichEditListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down or the first load always restarts from page 0, discarding the paging
        // position.
        mPageIndex = 0;
        getRichEditListData(mPageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }


    @Override
    public Object initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}

/*
 * Shows a paged list of rich-text drafts fetched from the server for one state filter, and lets
 * the user preview, assign, edit, reject, delete or view the transfer log of each item. Fragment
 * arguments give the filter and whether the user is a checker; initViewsAndEvents reads them and
 * wires the list and pull-to-refresh, then loadData fetches page 0. Every fetch goes through
 * getRichEditListData, which reads the shared mPageIndex: a refresh resets it to 0, the adapter's
 * load-more callback increments it, and a failed later page steps it back. A successful reject or
 * delete, a pull-down, or a "refresh_activity" event reloads from page 0.
 */
package dahe.cn.dahelive.view.fragment.draft;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseNewsFragment;
import cn.cyvotor.library.base.XDBasePresenter;
import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.dialog.HandlerDialog;
import dahe.cn.dahelive.dialog.TipsDialog;
import dahe.cn.dahelive.dialog.check.VideoCheckDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.view.activity.PreviewRichEditActivity;
import dahe.cn.dahelive.view.activity.RichEditActivity;
import dahe.cn.dahelive.view.activity.draft.DraftSelectPersonListActivity;
import dahe.cn.dahelive.view.activity.draft.TransLogListActivity;
import dahe.cn.dahelive.view.adapter.RichEditListAdapter;
import dahe.cn.dahelive.view.bean.RichEditListInfo;
import dahe.cn.dahelive.view.bean.RichPublishBackBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RichListFragment
        extends XDBaseNewsFragment
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "RichListFragment";
    RecyclerView recyclerView;
    private RichEditListAdapter mRichEditListAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero-based page most recently requested. Refresh, load-more and both response handlers share
     * it, and each handler compares it with the index captured when its request was sent, so
     * replies to outdated requests are dropped.
     */
    private int mPageIndex = 0;
    /**
     * Chooses between the checker button set and the state-dependent button set in selectOpration.
     */
    private boolean isChecker;

    /**
     * Sent unchanged as the "state" filter of every list request; stays null when the fragment has
     * no arguments.
     */
    private String channelid;

    /**
     * Values go into the arguments Bundle under "channelid" and "isChecker"; initViewsAndEvents
     * reads them back with the same keys, so both places must change together.
     */
    public static RichListFragment newInstance(String channelid, boolean isChecker) {
        RichListFragment fragment = new RichListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelid);
        bundle.putBoolean("isChecker", isChecker);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public XDBasePresenter initPresenter() {
        // No presenter is used; all network calls are made directly in this fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_list_fragment;
    }
    @Override
    public void loadData() {
        // The loading indicator is hidden in the list response handlers, and only when the reply
        // matches the current page index.
        baseShowLoading(getResources().getString(R.string.loading));
        getRichEditListData();
    }

    @Override
    public void initViewsAndEvents() {
        recyclerView = getRootView().findViewById(R.id.wealth_news_recyclerView);
        smartRefreshLayout = getRootView().findViewById(R.id.refreshLayout);
        if (getArguments() != null) {
            channelid = getArguments().getString("channelid");
            isChecker = getArguments().getBoolean("isChecker");
        }
        ArrayList<RichEditListInfo> dataBeans = new ArrayList<>();
        // The adapter must exist before any refresh can run, because onRefreshData and the
        // response handlers call mRichEditListAdapter.
        initRecyclerView();
        initSmartLayout();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        String tag = event.getTag();
        // Only the "refresh_activity" tag is acted on here; it reloads the list from page 0
        // exactly like a pull-down.
        if ("refresh_activity".equals(tag)) {
            onRefreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initSmartLayout() {
        // Pull-down refresh restarts from page 0 through the same path as the event and the
        // post-action reloads.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // Paging through SmartRefreshLayout is switched off, so later pages are requested only by
        // the adapter's load-more footer via onLoadMoreRequested.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Resetting the index to 0 also makes any in-flight later-page reply stale, so its handler
     * ignores it. Load-more is disabled so the footer cannot ask for page 1 while page 0 reloads;
     * a non-empty page 0 turns it back on.
     */
    public void onRefreshData() {
        mPageIndex = 0;
        mRichEditListAdapter.setEnableLoadMore(false);
        getRichEditListData();
    }

    private void initRecyclerView() {
        mRichEditListAdapter = new RichEditListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(getContext()));
        recyclerView.setAdapter(mRichEditListAdapter);
        // Registers this fragment as the adapter's load-more listener, so reaching the list end
        // calls onLoadMoreRequested while load-more is enabled.
        mRichEditListAdapter.setOnLoadMoreListener(this, recyclerView);

        // Child-view clicks are handled by this anonymous listener, which opens the action sheet
        // for the tapped item.
        mRichEditListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RichEditListInfo info = (RichEditListInfo) adapter.getData().get(position);
                selectOpration(info);
            }
        });

        mRichEditListAdapter.setOnItemClickListener(this);
    }

    /**
     * Picks the five showButton flags from role, actionType and state, opens the dialog as a
     * full-width bottom sheet, then maps each selection to an action on the same item.
     */
    private void selectOpration(RichEditListInfo info) {
        if (getContext() != null) {
            HandlerDialog mDialog = new HandlerDialog(getContext());
            int actionType = info.getActionType();
            // For a checker the first, third and fifth flags are always on and the second follows
            // actionType 5; e.g. actionType 3 gives (true, false, true, false, true).
            if (isChecker) {
                mDialog.showButton(true, actionType == 5, true, false, true);
            } else {
                // For others, state "2" or "3" shows only the fifth flag whatever the actionType.
                // Any other state turns on the first flag unless it is "4", and actionType 5 adds
                // the second and fourth; e.g. actionType 5 with state "4" gives (false, true,
                // false, true, true).
                String state = info.getState();
                if (actionType == 5) {
                    if ("2".equals(state)) {
                        mDialog.showButton(false, false, false, false, true);
                    } else if ("3".equals(state)) {
                        mDialog.showButton(false, false, false, false, true);
                    } else {
                        mDialog.showButton(!"4".equals(state), true, false, true, true);
                    }
                } else {
                    if ("2".equals(state)) {
                        mDialog.showButton(false, false, false, false, true);
                    } else if ("3".equals(state)) {
                        mDialog.showButton(false, false, false, false, true);
                    } else {
                        mDialog.showButton(!"4".equals(state), false, false, false, true);
                    }
                }
            }
            // When the fragment is no longer attached to an activity the width is left as the
            // dialog's default.
            if (getActivity() != null) {
                Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = d.getWidth();    //宽度设置为屏幕
                mDialog.getWindow().setAttributes(p);     //设置生效
            }

            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM); //此处设置dialog显示的位置为底部
            window.setWindowAnimations(R.style.dialogWindowAnim); //添加动画
            mDialog.show();
            mDialog.setOnSelectListener(new HandlerDialog.OnSelectListener() {
                @Override
                public void selectOne() {   //选择指派
                    // The item's id and title travel as a RichPublishBackBean; "type" is "0" for
                    // actionType 5 and "2" otherwise, the same mapping used by selectRecord and
                    // rejected.
                    Intent intent = new Intent(getContext(), DraftSelectPersonListActivity.class);
                    RichPublishBackBean title = new RichPublishBackBean();
                    title.setMsId(info.getMsId());
                    title.setTitle(info.getTitle());
                    intent.putExtra("data", title);
                    intent.putExtra("type", info.getActionType() == 5 ? "0" : "2");
                    startActivity(intent);
                }

                @Override
                public void selectTwo() { //编辑
                    // The item is not put in the intent; it is posted as a sticky "rich_info_edit"
                    // event before RichEditActivity is started.
                    sendStickyEvent(new MessageEvent<RichEditListInfo>(
                            "rich_info_edit", info));
                    Intent intent = new Intent(getContext(), RichEditActivity.class);
                    startActivity(intent);
                }

                @Override
                public void selectThree() {//驳回
                    // The rejection reason is typed into VideoCheckDialog; when it is dismissed
                    // the text is stored on the item, and rejected sends it as "remark".
                    VideoCheckDialog newInstance = VideoCheckDialog.newInstance(1);
                    newInstance.show(getParentFragmentManager(), "VideoCheckDialog");
                    newInstance.setOnDismissListener(new VideoCheckDialog.OnDismissListener() {
                        @Override
                        public void onDismissListener(String content) {
                            info.setRefuseContent(content);
                            rejected(info);
                        }
                    });

                }

                @Override
                public void selectDelete() {  //删除
                    // Deletion runs only from the confirm button; cancel just closes the tip.
                    TipsDialog tipsDialog = TipsDialog.newInstance("温馨提示", "删除后将放到回收站，请慎重考虑");
                    tipsDialog.show(getParentFragmentManager(), "TipsDialog4");
                    tipsDialog.setOnTipsClickListener(new TipsDialog.OnTipsClickListener() {
                        @Override
                        public void onConfirm() {
                            deleteManuscript(info);
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void onCancle() {
                            tipsDialog.dismiss();
                        }
                    });

                }

                @Override
                public void selectRecord() {    //记录
                    Intent intent = new Intent(getContext(), TransLogListActivity.class);
                    // Concatenating with "" turns the id into a String extra.
                    intent.putExtra("id", info.getMsId() + "");
                    intent.putExtra("type", info.getActionType() == 5 ? "0" : "2");
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Stops early with a toast when offline; the toast is shown only while the fragment is added,
     * since getResources needs an attached fragment.
     */
    private void rejected(RichEditListInfo info) {
        if (!NetworkUtils.isConnected()) {
            if (isAdded()) {
                CommonUtils.showToast(getResources().getString(R.string.net_error));
            }
            return;
        }

        baseShowLoading("驳回中……");
        // The body carries the actionType-derived type, the draft id as "dataId", transState "4",
        // the current user and the reason collected by VideoCheckDialog.
        JSONObject params = new JSONObject();
        params.put("type", info.getActionType() == 5 ? "0" : "2");
        params.put("dataId", info.getMsId());
        params.put("transState", "4");
        params.put("userId", BaseApplication.getUserId_2());
        params.put("remark", info.getRefuseContent());

        RetrofitManager.getService().sendDraft("YOUR_APP_ID", params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<Object> dataResultList) {
                        // A reply counts as success only when it is non-null with state 1; both
                        // paths hide the loading indicator, and only success reloads the list from
                        // page 0.
                        if (dataResultList == null || dataResultList.getState() != 1) {
                            CommonUtils.showToast("驳回失败");
                            baseHideLoading();
                            return;
                        }
                        CommonUtils.showToast("驳回成功");
                        baseHideLoading();
                        onRefreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast("驳回失败");
                        baseHideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The draft's HTML is handed over through the static BaseApplication.draftHtmlContent
        // field; only the title and a true "type" flag go into the intent.
        RichEditListInfo info = (RichEditListInfo) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), PreviewRichEditActivity.class);
        BaseApplication.draftHtmlContent = info.getContent();
        intent.putExtra("title", info.getTitle());
        intent.putExtra("type", true);
        toActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Unlike rejected, there is no connectivity check here, and "type" is "0" for every item
     * regardless of its actionType.
     */
    private void deleteManuscript(RichEditListInfo info) {
        baseShowLoading("删除中……");
        JSONObject params = new JSONObject();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("msId", info.getMsId());
        params.put("type", "0");
        RetrofitManager.getService().deleteManuScript("YOUR_APP_ID", params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);

                    }

                    @Override
                    public void onNext(XDResult<Object> dataResultList) {
                        // Loading is hidden before the result is examined, so success and failure
                        // both clear it; success then reloads from page 0.
                        baseHideLoading();
                        if (dataResultList == null || dataResultList.getState() != 1) {
                            CommonUtils.showToast("删除失败");
                            return;
                        }
                        CommonUtils.showToast("删除成功");
                        onRefreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        CommonUtils.showToast("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // The index moves forward before the request; if that page fails, onError steps it back,
        // so a retry asks for the same page again (page 2 fails, the index returns to 1, the retry
        // requests 2).
        mPageIndex++;
        getRichEditListData();
    }

    /**
     * Requests page mPageIndex with a page size of "10", "type" "0" and the channelid filter, then
     * either replaces, appends to or ends the list depending on the page and the reply.
     */
    private void getRichEditListData() {
        JSONObject params = new JSONObject();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("page_index", mPageIndex);
        params.put("page_count", "10");
        params.put("type", "0");
        params.put("state", channelid);
        // Snapshot of the index for this request. If a pull-down resets mPageIndex to 0 while page
        // 1 is loading, the page 1 reply sees 1 != 0 and is discarded.
        final int pageIndex = mPageIndex;
        RetrofitManager.getService().manuScriptList("YOUR_APP_ID", params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDListResult<RichEditListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<RichEditListInfo> xdListResult) {
                        // Stale replies return before touching the loading indicator or the list.
                        if (pageIndex != mPageIndex) {
                            return;
                        }
                        baseHideLoading();
                        smartRefreshLayout.setEnableRefresh(true);
                        // Only a state 1 reply with at least one item counts as data; an empty
                        // page is handled like a failed one.
                        if (xdListResult != null && xdListResult.getState() == 1 && xdListResult.getData().size() > 0) {
                            if (mPageIndex == 0) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }

                                // Page 0 replaces the whole list and re-enables the load-more that
                                // onRefreshData switched off.
                                mRichEditListAdapter.setNewData(xdListResult.getData());
                                mRichEditListAdapter.setEnableLoadMore(true);
                            } else {
                                // Later pages append; with 25 drafts, page 2 adds the last 5 and
                                // page 3 returns none.
                                mRichEditListAdapter.addData(xdListResult.getData());
                                mRichEditListAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty or failed page 0 clears the list and shows the empty view;
                            // on a later page loadMoreEnd tells the footer there is nothing more,
                            // as for page 3 in the example above.
                            if (mPageIndex == 0) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                mRichEditListAdapter.setEmptyView(getRecycleEmptyView());
                                mRichEditListAdapter.setNewData(null);
                            } else {
                                mRichEditListAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors for outdated requests are ignored like outdated replies.
                        if (pageIndex != mPageIndex) {
                            return;
                        }
                        smartRefreshLayout.setEnableRefresh(true);
                        baseHideLoading();
                        // On page 0 the list is cleared as for an empty result. A failed later
                        // page steps the index back and can be retried from the footer.
                        if (mPageIndex == 0) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                            mRichEditListAdapter.setEmptyView(getRecycleEmptyView());
                            mRichEditListAdapter.setNewData(null);
                        } else {
                            mPageIndex--;
                            mRichEditListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}

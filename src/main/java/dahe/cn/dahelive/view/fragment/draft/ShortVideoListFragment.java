/*
 * Shows one channel's draft manuscripts as a paged list and lets the user act on each one. Pages
 * of ten are fetched with RxJava on an IO thread and delivered on the main thread into a
 * RichEditListAdapter. Pull-to-refresh, the "refresh_activity" event and a successful reject reset
 * mPageIndex to 0 and reload. The adapter's load-more callback advances mPageIndex before
 * fetching, and each response is applied only while mPageIndex still equals the page it was
 * requested for. Tapping a row opens its details, and tapping a child view opens a bottom action
 * dialog for assigning, editing, rejecting, deleting or viewing the transfer log.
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
import dahe.cn.dahelive.view.activity.draft.DraftSelectPersonListActivity;
import dahe.cn.dahelive.view.activity.draft.TransLogListActivity;
import dahe.cn.dahelive.view.activity.reporter_upload.ReporterUploadActivity;
import dahe.cn.dahelive.view.activity.reporter_upload.ReporterUploadDetailsActivity;
import dahe.cn.dahelive.view.adapter.RichEditListAdapter;
import dahe.cn.dahelive.view.bean.RichEditListInfo;
import dahe.cn.dahelive.view.bean.RichPublishBackBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Child-view taps reach selectOpration through the anonymous listener set in initRecyclerView, not
 * through this class's own onItemChildClick, while row taps and load-more use this instance
 * directly.
 */
public class ShortVideoListFragment extends XDBaseNewsFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "RichListFragment";
    RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero-based page number sent as page_index and shared by every load path: at 0 a response
     * replaces the list, above 0 it is appended.
     */
    private int mPageIndex = 0;

    //频道id
    private String channelid;
    /**
     * Read from the arguments bundle; when true, the action dialog shows one fixed button set
     * whatever the item's state.
     */
    private boolean isChecker;


    /**
     * Both values travel in the arguments bundle and are read back in initViewsAndEvents; with no
     * arguments, channelid stays null and isChecker false.
     */
    public static ShortVideoListFragment newInstance(String channelid, boolean isChecker) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putString("channelid", channelid);
        args.putBoolean("isChecker", isChecker);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_list_fragment;
    }

    @Override
    public XDBasePresenter initPresenter() {
        return null;
    }

    /**
     * 是否需要注册 EventBus
     *
     * @return
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void loadData() {
        // The overlay is hidden only in getRichEditListData's onNext or onError, and only when the
        // response's page still matches mPageIndex.
        baseShowLoading(getResources().getString(R.string.loading));
        getRichEditListData();
    }

    @Override
    public void initViewsAndEvents() {
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.wealth_news_recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) getRootView().findViewById(R.id.refreshLayout);
        // Arguments must be read before initRecyclerView and before any load, because
        // getRichEditListData sends channelid as the list's state filter.
        if (getArguments() != null) {
            channelid = getArguments().getString("channelid");
            isChecker = getArguments().getBoolean("isChecker");
        }
        new ArrayList<>();
        initRecyclerView();
        initSmartLayout();
    }

    /**
     * 重置页码并刷新列表
     */
    public void broadCastRrefresh() {
        // Unlike onRefreshData, this leaves the adapter's load-more enabled while page 0 reloads.
        mPageIndex = 0;
        getRichEditListData();
    }

    /**
     * EventBus 接收消息事件
     *
     * @param event
     */
    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // deleteManuscript posts this same tag after a successful delete.
        if ("refresh_activity".equals(event.getTag())) {
            onRefreshData();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initSmartLayout() {
        //刷新界面
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        // Pull-up paging on the refresh layout is switched off, so further pages come only from
        // the adapter's load-more callback, onLoadMoreRequested.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    public void onRefreshData() {
        mPageIndex = 0;
        // Load-more is switched off while page 0 reloads and switched back on in onNext only when
        // page 0 returns items. After an empty or failed page 0 it stays off until a later refresh
        // succeeds.
        mRichEditListAdapter.setEnableLoadMore(false);
        getRichEditListData();
    }


    private void initRecyclerView() {

        mRichEditListAdapter = new RichEditListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(getContext()));

        recyclerView.setAdapter(mRichEditListAdapter);
        //加载更多
        mRichEditListAdapter.setOnLoadMoreListener(this, recyclerView);
        // The position indexes the adapter's current data list, so the item passed on is the one
        // shown in that row.
        mRichEditListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RichEditListInfo imageListInfo = (RichEditListInfo) adapter.getData().get(position);
                selectOpration(imageListInfo);
            }
        });
        mRichEditListAdapter.setOnItemClickListener(this);
    }

    private void selectOpration(RichEditListInfo RichEditListInfo) {
        HandlerDialog mDialog = new HandlerDialog(getContext());
        // For non-checkers the buttons follow the item's state: "2" and "3" get the same set, "4"
        // another, and any other value, including null, falls to the last branch, because
        // "2".equals(null) is false.
        if (isChecker) {
            mDialog.showButton(true, true, true, false, true);
        } else {
            String type = RichEditListInfo.getState();
            if ("2".equals(type)) {
                mDialog.showButton(false, false, false, false, true);
            } else {
                if ("3".equals(type)) {
                    mDialog.showButton(false, false, false, false, true);
                } else if ("4".equals(type)) {
                    mDialog.showButton(false, true, false, true, true);
                } else {
                    mDialog.showButton(true, true, false, true, true);
                }
            }
        }

        // The dialog window is widened to the full display width and pinned to the bottom with
        // gravity, so it appears as a full-width bottom sheet.
        WindowManager m = requireActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();  //宽度设置为屏幕
        mDialog.getWindow().setAttributes(p);     //设置生效

        Window window = mDialog.getWindow();
        // 让对话框显示在视窗底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        mDialog.show();
        mDialog.setOnSelectListener(new HandlerDialog.OnSelectListener() {
            @Override
            public void selectOne() {
                //分配记者
                Intent intent = new Intent(getContext(), DraftSelectPersonListActivity.class);
                // The assignment screen receives the msId and title packed in a
                // RichPublishBackBean under "data", together with type "1".
                RichPublishBackBean richPublishBackBean = new RichPublishBackBean();
                richPublishBackBean.setMsId(RichEditListInfo.getMsId());
                richPublishBackBean.setTitle(RichEditListInfo.getTitle());
                intent.putExtra("data", richPublishBackBean);
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void selectTwo() {//编辑
                Intent intent = new Intent(getContext(), ReporterUploadActivity.class);
                intent.putExtra("id", RichEditListInfo.getMsId());
                startActivity(intent);
            }

            @Override
            public void selectThree() {
                // The text entered in the check dialog is stored on the item first, because
                // rejected reads it back through getRefuseContent when building the request.
                VideoCheckDialog mAfterCheckDialog = VideoCheckDialog.newInstance(1);
                mAfterCheckDialog.show(getParentFragmentManager(), "VideoCheckDialog");
                mAfterCheckDialog.setOnDismissListener(new VideoCheckDialog.OnDismissListener() {
                    @Override
                    public void onDismissListener(String content) {
                        //驳回操作
                        RichEditListInfo.setRefuseContent(content);
                        rejected(RichEditListInfo);
                    }
                });
            }

            @Override
            public void selectDelete() {
                // Deletion runs only from onConfirm. Both buttons dismiss the tips dialog, and
                // cancelling sends nothing.
                TipsDialog tipsDialog = TipsDialog.newInstance("温馨提示", "删除后将放到回收站，请慎重考虑");
                tipsDialog.show(getParentFragmentManager(), "TipsDialog2");
                tipsDialog.setOnTipsClickListener(new TipsDialog.OnTipsClickListener() {
                    @Override
                    public void onConfirm() {
                        deleteManuscript(RichEditListInfo);
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void onCancle() {
                        tipsDialog.dismiss();

                    }
                });
            }

            @Override
            public void selectRecord() {
                Intent intent = new Intent(getContext(), TransLogListActivity.class);
                intent.putExtra("id", RichEditListInfo.getMsId());
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void cancel() {
                mDialog.dismiss();
            }
        });
    }


    private void rejected(RichEditListInfo RichEditListInfo) {
        // The connectivity check runs before the loading overlay is shown, so going offline only
        // produces a toast. The isAdded guard keeps getResources from being called on a detached
        // fragment.
        if (!NetworkUtils.isConnected()) {
            if (isAdded()) {
                CommonUtils.showToast(getResources().getString(R.string.net_error));
            }
            return;
        }

        baseShowLoading("驳回中……");
        // The body is a fastjson object sent as a JSON string; dataId carries the manuscript's
        // msId and remark the rejection text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "1");
        jsonObject.put("dataId", RichEditListInfo.getMsId());
        jsonObject.put("transState", "4");
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("remark", RichEditListInfo.getRefuseContent());
        RetrofitManager.getService().sendDraft("YOUR_API_SIGN", jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the base class, which the list and delete
                        // requests do as well.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<Object> proListXDResult) {
                        // Only a non-null result whose state is 1 counts as success; anything else
                        // shows the failure toast and leaves the list as it is.
                        if (proListXDResult == null || proListXDResult.getState() != 1) {
                            CommonUtils.showToast("驳回失败");
                            baseHideLoading();
                            return;
                        }
                        CommonUtils.showToast("驳回成功");
                        baseHideLoading();
                        // After a successful reject, the list reloads from page 0 so the item
                        // shows its new state, without switching off the adapter's load-more
                        // first.
                        mPageIndex = 0;
                        getRichEditListData();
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

    private RichEditListAdapter mRichEditListAdapter;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A plain row tap opens the details screen with just the item's msId.
        RichEditListInfo imageListInfo = (RichEditListInfo) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), ReporterUploadDetailsActivity.class);
        intent.putExtra("id", imageListInfo.getMsId());
        startActivity(intent);
    }

    /**
     * 删除稿件
     *
     * @param RichEditListInfo
     */
    private void deleteManuscript(RichEditListInfo RichEditListInfo) {
        // No connectivity check is made here; a failed call ends in onError, which hides the
        // overlay and shows the failure toast.
        baseShowLoading("删除中……");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("msId", RichEditListInfo.getMsId());
        jsonObject.put("type", "1");
        RetrofitManager.getService().deleteManuScript("YOUR_API_SIGN", jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult<Object> proListXDResult) {
                        baseHideLoading();
                        if (proListXDResult == null || proListXDResult.getState() != 1) {
                            CommonUtils.showToast("删除失败");
                            return;
                        }
                        // The item is removed from the adapter's list by object match and the
                        // whole list is redrawn, so the current pages stay loaded instead of being
                        // fetched again.
                        mRichEditListAdapter.getData().remove(RichEditListInfo);
                        mRichEditListAdapter.notifyDataSetChanged();
                        CommonUtils.showToast("删除成功");
                        sendEvent(new MessageEvent<String>("refresh_activity"));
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
        // The page index is advanced before the request. A failed page steps it back; after an
        // empty page the adapter is told loadMoreEnd and the index stays until a refresh.
        mPageIndex++;
        getRichEditListData();
    }


    private void getRichEditListData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("page_index", mPageIndex);
        // The page is captured when the request is built so late responses can be recognised. For
        // example, if page 2 is still loading when a refresh sets mPageIndex to 0, the page 2
        // response has requestPage 2, which differs from 0, and is ignored.
        final int requestPage = mPageIndex;
        // The channel id is sent as the state filter, and page_count asks the server for ten items
        // per page.
        jsonObject.put("state", channelid);
        jsonObject.put("page_count", "10");
        jsonObject.put("type", "1");
        RetrofitManager.getService().manuScriptList("YOUR_API_SIGN", jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDListResult<RichEditListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<RichEditListInfo> proListXDResult) {
                        // Stale responses return here before any UI change, including hiding the
                        // loading overlay.
                        if (requestPage != mPageIndex) {
                            return;
                        }
                        baseHideLoading();
                        smartRefreshLayout.setEnableRefresh(true);
                        // A null result, a state other than 1 and an empty data list are all
                        // treated alike: no data for this page.
                        if (proListXDResult == null || proListXDResult.getState() != 1 || proListXDResult.getData().size() <= 0) {
                            // On page 0 the list is cleared and the empty view shown. On a later
                            // page the adapter is told there is nothing more, which stops further
                            // load-more calls.
                            if (mPageIndex == 0) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                                mRichEditListAdapter.setEmptyView(getRecycleEmptyView());
                                mRichEditListAdapter.setNewData(null);
                            } else {
                                mRichEditListAdapter.loadMoreEnd();
                            }
                            return;
                        } else if (mPageIndex == 0) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                            // A first page replaces whatever was shown and switches load-more back
                            // on, so scrolling to the end can request page 1.
                            mRichEditListAdapter.setNewData(proListXDResult.getData());
                            mRichEditListAdapter.setEnableLoadMore(true);
                        } else {
                            // A later page is appended, and loadMoreComplete lets the adapter fire
                            // onLoadMoreRequested again at the new end.
                            mRichEditListAdapter.addData(proListXDResult.getData());
                            mRichEditListAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestPage != mPageIndex) {
                            return;
                        }
                        baseHideLoading();
                        smartRefreshLayout.setEnableRefresh(true);
                        // On page 0 any previously shown items are cleared, as for an empty
                        // response. A failed later page steps the index back for a retry.
                        if (mPageIndex == 0) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                            mRichEditListAdapter.setEmptyView(getRecycleEmptyView());
                            mRichEditListAdapter.setNewData(null);
                        } else {
                            // For example, if page 3 fails the index drops back to 2, so the
                            // adapter's retry increments it to 3 and asks for the same page again.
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

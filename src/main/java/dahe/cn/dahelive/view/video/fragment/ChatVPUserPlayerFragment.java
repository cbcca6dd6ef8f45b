/*
 * Shows the same paged, pull-to-refresh comment list for one studio as the live-hall fragment, but
 * with the bottom input bar visible. Tapping the input area opens LiveCommentDialog for the
 * studio, and its refresh callback reloads page 0. Arguments are read in initViewsAndEvents, not
 * in onCreate. loadData, onRefresh and the dialog callback all reset the page counter to 0 and
 * replace the list, while onLoadMoreRequested advances it and appends.
 */
package dahe.cn.dahelive.view.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.dialog.comment.LiveCommentDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.decoration.RecycleViewDivider;
import dahe.cn.dahelive.view.video.adapter.DiscussionAdapter;
import dahe.cn.dahelive.view.video.model.OneDescussionModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatVPUserPlayerFragment extends XDBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent as is_anchor; the pager adapter passes 0 for this fragment.
     */
    int is_anchor;
    int number;
    String liveuser_id;
    String studioid;

    private RecyclerView mDiscussionRecycler;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mBottomLl;
    private LinearLayout mEditLl;

    List<OneDescussionModel> userDataListone;
    DiscussionAdapter discussionAdapter;
    /**
     * The page to request next. loadData, onRefresh and the dialog callback reset it to 0, and
     * onLoadMoreRequested advances it.
     */
    int pageindex = 0;

    public ChatVPUserPlayerFragment() {
    }

    /**
     * The uid parameter is stored under the liveuser_id key, which initViewsAndEvents reads back.
     */
    public static ChatVPUserPlayerFragment newInstance(int is_anchor, String studioid, int number, String uid) {
        ChatVPUserPlayerFragment fragment = new ChatVPUserPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("is_anchor", is_anchor);
        bundle.putInt("number", number);
        bundle.putString("studioid", studioid);
        bundle.putString("liveuser_id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void loadData() {
        // Resets the counter itself instead of calling onRefresh, with the same effect.
        pageindex = 0;
        post(0);
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        Bundle bundle = getArguments();
        // Read after initView has run; with no Bundle the fields stay 0 or null.
        if (bundle != null) {
            is_anchor = bundle.getInt("is_anchor");
            number = bundle.getInt("number");
            studioid = bundle.getString("studioid");
            liveuser_id = bundle.getString("liveuser_id");
        }
        List<String> users = new ArrayList<>();
        users.add("Owner");
        users.add("Admin");
        discussionAdapter = new DiscussionAdapter(getContext());
        mDiscussionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolling to the end of the list calls onLoadMoreRequested on this fragment.
        discussionAdapter.setOnLoadMoreListener(ChatVPUserPlayerFragment.this, mDiscussionRecycler);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mDiscussionRecycler.setAdapter(discussionAdapter);
        mDiscussionRecycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mDiscussionRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * The pageindex parameter shadows the field, so the callbacks test the page this request asked
     * for even if the field has since moved on.
     */
    private void post(int pageindex) {
        JsonObject object = new JsonObject();
        object.addProperty("studio_id", studioid);
        object.addProperty("is_anchor", is_anchor);
        object.addProperty("page_index", pageindex);
        // Same endpoint and body shape as the live-hall list with a different is_anchor, for
        // example {"studio_id":"12","is_anchor":0,"page_index":0}.
        RetrofitManager.getService().liveCommentList("YOUR_API_KEY", object.toString())
                .compose(RxThreadUtils.<XDListResult<OneDescussionModel>>observableToMain())
                .subscribe(new Observer<XDListResult<OneDescussionModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the Disposable with the base fragment through addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<OneDescussionModel> mLiveListModelXDListResult) {
                        // State 1 is success: page 0 replaces the rows, and later pages append and
                        // close the load-more footer. Any other state ends load-more.
                        if (mLiveListModelXDListResult.getState() == 1) {
                            userDataListone = mLiveListModelXDListResult.getData();
                            if (pageindex == 0) {

                                discussionAdapter.setNewData(userDataListone);
                            } else {
                                discussionAdapter.addData(userDataListone);
                                discussionAdapter.loadMoreComplete();
                            }
                        } else {
                            discussionAdapter.loadMoreEnd(true);
                        }
                        // Runs after either branch, so the spinner stops for every response that
                        // arrives.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, page 0 clears the list and shows the empty view, while later
                        // pages only end load-more and keep the existing rows.
                        if (pageindex == 0) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            discussionAdapter.setNewData(null);
                            discussionAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            discussionAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh() {
        pageindex = 0;
        post(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The field is advanced before the request, so the first load-more after a refresh asks
        // for page 1.
        pageindex++;
        post(pageindex);
    }

    private void initView() {
        mSwipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        mDiscussionRecycler = getRootView().findViewById(R.id.discussion_recycler);
        mBottomLl = getRootView().findViewById(R.id.bottom_ll);
        mEditLl = getRootView().findViewById(R.id.edit_ll);
        // The input bar is shown only in this fragment; the live-hall list hides it.
        mBottomLl.setVisibility(View.VISIBLE);
        mEditLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates and shows a new dialog, bound to this studio through
                // newInstance.
                LiveCommentDialog newInstance = LiveCommentDialog.newInstance(studioid);
                newInstance.show(getChildFragmentManager(), "LiveCommentDialog");
                // The listener is attached after show(); the dialog's refresh callback rebuilds
                // the list from the first page.
                newInstance.setOnRefreshDataListener(new LiveCommentDialog.onRefreshDataListener() {
                    @Override
                    public void OnRefreshDataListener() {
                        pageindex = 0;
                        post(0);
                    }

                    @Override
                    public void OnDismissListener(String value) {
                    }
                });
            }
        });
    }


}

/*
 * Shows a paged, pull-to-refresh list of live-room comments for one studio, with the input bar
 * hidden. Comments come from liveCommentList and are drawn by DiscussionAdapter. Arguments stored
 * by newInstance are read back in onCreate, views are wired in initViewsAndEvents, and loadData
 * starts the first fetch through onRefresh. Refresh resets the page to 0 and replaces the rows,
 * while load-more advances it and appends. Both go through post, whose handler chooses between
 * replace and append from the page it requested.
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
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.decoration.RecycleViewDivider;
import dahe.cn.dahelive.view.video.adapter.DiscussionAdapter;
import dahe.cn.dahelive.view.video.model.OneDescussionModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatVPLiveplayerFragment extends XDBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Sent to the server as is_anchor; the pager adapter passes 1 for this fragment.
     */
    private int is_anchor;
    private int number;
    private String liveuser_id;
    private String studioid;
    private RecyclerView mDiscussionRecycler;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mBottomLl;
    private LinearLayout mEditLl;

    private List<OneDescussionModel> userDataListone;
    private DiscussionAdapter discussionAdapter;
    /**
     * The page to request next, where 0 is the first page. onRefresh resets it, and
     * onLoadMoreRequested advances it before each post.
     */
    private int pageindex=0;

    public ChatVPLiveplayerFragment() {
    }

    /**
     * The values are stored in an argument Bundle so they survive fragment re-creation; onCreate
     * reads them back under the same keys.
     */
    public static ChatVPLiveplayerFragment newInstance(int is_anchor,String studioid,int number,String liveuser_id) {
        ChatVPLiveplayerFragment fragment = new ChatVPLiveplayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("is_anchor",is_anchor);
        bundle.putInt("number",number);
        bundle.putString("studioid",studioid);
        bundle.putString("liveuser_id",liveuser_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: 0 for the ints and null for the
        // strings.
        if (bundle != null) {
            is_anchor = bundle.getInt("is_anchor");
            number = bundle.getInt("number");
            studioid = bundle.getString("studioid");
            liveuser_id = bundle.getString("liveuser_id");
        }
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
    public void initViewsAndEvents() {
        initView();
        List<String> users = new ArrayList<>();
        users.add("Owner");
        users.add("Admin");
         discussionAdapter = new DiscussionAdapter(getContext());
        mDiscussionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registers this fragment so that scrolling to the end of the list calls
        // onLoadMoreRequested.
        discussionAdapter.setOnLoadMoreListener(ChatVPLiveplayerFragment.this, mDiscussionRecycler);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mDiscussionRecycler.setAdapter(discussionAdapter);
        mDiscussionRecycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mDiscussionRecycler.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void onRefresh() {
        pageindex=0;
        post(0);
    }
    @Override
    public void onLoadMoreRequested() {
        pageindex++;
        post(pageindex);
    }

    /**
     * The parameter shadows the pageindex field, so the callbacks below test the page this request
     * was sent for, not what the field holds when the response arrives.
     */
    private void post(int pageindex) {
        JsonObject object = new JsonObject();
        object.addProperty("studio_id",studioid);
        object.addProperty("is_anchor",is_anchor);
        object.addProperty("page_index",pageindex);
        // The body is the JSON text, for example {"studio_id":"12","is_anchor":1,"page_index":0}
        // for a first page.
        RetrofitManager.getService().liveCommentList("YOUR_API_KEY",object.toString())
                .compose(RxThreadUtils.<XDListResult<OneDescussionModel>>observableToMain())
                .subscribe(new Observer<XDListResult<OneDescussionModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<OneDescussionModel> mLiveListModelXDListResult) {
                        // State 1 counts as success: page 0 replaces the rows, and later pages are
                        // appended and reset the load-more footer. Any other state ends load-more.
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
                        // Runs after both success and non-success states, so the refresh spinner
                        // stops once any response arrives.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page clears the rows and shows the empty view. A failed
                        // later page only ends load-more and keeps the rows already loaded.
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
    public void loadData() {
        onRefresh();
    }

    private void initView() {
        mSwipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        mDiscussionRecycler = getRootView().findViewById(R.id.discussion_recycler);
        mBottomLl = getRootView().findViewById(R.id.bottom_ll);
        mEditLl = getRootView().findViewById(R.id.edit_ll);
        // The bottom bar with the input field stays hidden in this fragment.
        mBottomLl.setVisibility(View.GONE);
    }

}

/*
 * Shows a paged feed of posts for the current user, with an optional header row of recommended
 * users. The list, its click handlers, the video scroll handling and pull-to-refresh are set up
 * once in initViewsAndEvents. The first load, login and logout events, pull-to-refresh, the share
 * dialog and activity results all go through onRefreshData. onRefreshData resets pageNumber to 0
 * and calls getListPosts, which sends a signed request for ten items and hands the reply to
 * setListData on the main thread. pageNumber is the shared paging state: load-more raises it
 * before the request, and each failure on a later page lowers it again so that page can be
 * retried.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MyFocusListActivity;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.ReporterDetailsActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.adapter.HorizontalFocusUserAdapter;
import dahe.cn.dahelive.view.adapter.SlideAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FocusListFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemChildClickListener , BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * onActivityResult refreshes the feed only when a result comes back with this request code and
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_REFRESH=100;
    @BindView(R.id.wealth_news_recyclerView)
    RecyclerView sideRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_show_info)
    LinearLayout llShowInfo;
    @BindView(R.id.ll_hide_info)
    LinearLayout llHideInfo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Zero-based page index sent as page_index. Page 0 means "replace the list and header"; any
     * higher page means "append".
     */
    private int pageNumber=0;
    private SlideAdapter slideAdapter;
    private LinearLayoutManager mLayoutManager;

    public static FocusListFragment newInstance() {
        FocusListFragment fragment = new FocusListFragment();


        return fragment;
    }



    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            SPUtils.getInstance().getBoolean("autoPlay", true);
            ImmersionBarUtils.initStatusBarView(getActivity(), null);
            // The null check covers calls made before the views are bound. The post defers the
            // toggle to the view's message queue, so the panels are switched after the current
            // layout pass.
            if(llHideInfo!=null) {
                llHideInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        // Logged-in users see llShowInfo; logged-out users see llHideInfo with its
                        // login prompt. Exactly one of the two is visible.
                        if(UserManager.isLogin()){
                            llShowInfo.setVisibility(View.VISIBLE);
                            llHideInfo.setVisibility(View.GONE);
                        }else {
                            llHideInfo.setVisibility(View.VISIBLE);
                            llShowInfo.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    }


    @Override
    public View getStateViewRoot() {
        // Loading, no-network and content states are drawn over the refresh layout.
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_focuslist;
    }

    @Override
    public Object initPresenter() {
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initViewsAndEvents() {
       // Starts empty; the first successful page replaces this list through setNewData.
       List<SlideDetailsInfo> slideDetailsInfoList=new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(getContext());
        sideRecycleview.setLayoutManager(mLayoutManager);


        slideAdapter = new SlideAdapter(slideDetailsInfoList);
        sideRecycleview.setAdapter(slideAdapter);


        slideAdapter.setOnItemChildClickListener(this);//条目内部控件的监听事件
        slideAdapter.setOnItemClickListener(this);//条目监听事件
        // The adapter's footer drives paging by calling onLoadMoreRequested. It stays off until
        // setListData enables it after a non-empty first page.
        slideAdapter.setOnLoadMoreListener(this, sideRecycleview);

        slideAdapter.setListener(new SlideAdapter.onImgClickListener() {
            @Override
            public void onImgListener(List<String> imgUrl, int index) {

                // Opens the preview on the tapped image. index selects it within the post's full
                // image list.
                startActivity(new Intent(getActivity(), ImgPreviewActivity.class).putExtra("imgUrlList", (Serializable) imgUrl)
                        .putExtra("From", "Other").putExtra("index", index));
                if (getActivity() != null)
                    getActivity().overridePendingTransition(R.anim.a5, 0);
            }
        });

        sideRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only acts while some player is current. positionInList below 0 means the player
                // is not tied to a list row.
                if (Jzvd.CURRENT_JZVD == null) return;
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                // 正在播放的条目滑出屏幕且不是全屏时释放视频
                if (currentPlayPosition >= 0) {
                    // Example: with first visible row 3 and last visible row 8, a player at row 2
                    // or row 8 is released, and rows 3 to 7 keep playing. The "- 1" makes the last
                    // visible row count as off screen.
                    if ((currentPlayPosition < mLayoutManager.findFirstVisibleItemPosition() ||
                            (currentPlayPosition > lastVisibleItem - 1))) {
                        // Fullscreen playback is left running even when its row has scrolled away.
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }

            }
        });

        // This layout handles only pull-to-refresh. Its own load-more is switched off below, and
        // paging comes from the adapter footer instead.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();//刷新列表

            }
        });
        refreshLayout.setEnableLoadMore(false);

    }

    @OnClick({R.id.tv_login})
    public void onClick(View view){
        switch (view.getId()){

            case R.id.tv_login:
                // After login, the "login_success" event in receiveEvent reloads the feed.
                toActivity(new Intent(getActivity(), LoginNewActivity.class));
                break;

        }
    }


    @Override
    public void loadData() {
        // Logged-out users get no request here, only the login prompt panel.
        if (UserManager.isLogin()) {
            baseShowLoading(getResources().getString(R.string.loading));
            onRefreshData();
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releasing every player when the page stops being visible keeps audio from playing behind
        // another tab.
        if (!isVisibleToUser)
            JzvdStd.releaseAllVideos();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        // Both login and logout reload the feed, so the list matches the userId sent in the next
        // request.
        if ("login_success".equals(event.getTag())) {
            onRefreshData();
        } else if ("login_out".equals(event.getTag())) {
            onRefreshData();
        }
    }



    public void onRefreshData() {
        // Paging is switched off while page 0 loads, so the footer cannot request page 1 against
        // stale data.
        pageNumber = 0;
        if(slideAdapter!=null){
            slideAdapter.setEnableLoadMore(false);
        }
        getListPosts();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. The offline path and the failure paths lower it
        // again if this page does not load.
        pageNumber++;
        getListPosts();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo slideInfo = (SlideDetailsInfo) adapter.getData().get(position);
        // Type 14 items are turned into a banner bean, routed through BannerJumpUtil and counted
        // with ADClick using the post id. All other types open SlideDetailsActivity with the whole
        // item.
        if (slideInfo.getTypesOf() == 14) {
            WealthInfo.BannerBean postsBean = new WealthInfo.BannerBean();

            int action_type=slideInfo.getAction_type();
            // Action types 1 and 2 carry only the action, the news id and an empty carousel name.
            if(action_type==1||action_type==2){
                postsBean.setActionType(slideInfo.getAction_type());
                postsBean.setAction(slideInfo.getAction());
                postsBean.setCarouselName("");
                postsBean.setNewsId(slideInfo.getNewsId());

            }
            else {
                // Type 8 copies the short-video, author and community fields, and sets both
                // typesOf and actionType to 8.
                if(slideInfo.getAction_type() == 8){
                    postsBean.setTypesOf(8);
                    postsBean.setShort_video_title(slideInfo.getShort_video_title());
                    postsBean.setShort_video_surface_img(slideInfo.getShort_video_surface_img());
                    postsBean.setShort_video_comment_num(slideInfo.getShort_video_comment_num());
                    postsBean.setShort_video_url(slideInfo.getShort_video_url());
                    postsBean.setShort_video_id(slideInfo.getShort_video_id());
                    postsBean.setUser_head(slideInfo.getUser_head());
                    postsBean.setUser_name(slideInfo.getUser_name());
                    postsBean.setCommunityId(slideInfo.getCommunityId());
                    postsBean.setCommunityName(slideInfo.getCommunityName());
                    postsBean.setCommunityImg(slideInfo.getCommunityImg());
                    postsBean.setUser_id(slideInfo.getUser_id());
                    postsBean.setAspect_ratio(slideInfo.getAspect_ratio());
                    postsBean.setPlayback_type(slideInfo.getPlayback_type());
                    postsBean.setEdit_man(slideInfo.getEdit_man());
                    postsBean.setWords_newsman(slideInfo.getWords_newsman());
                    postsBean.setActionType(8);
                    //视频
                }else if(slideInfo.getAction_type() == 28){
                    postsBean.setShort_video_title(slideInfo.getNewsTitle());
                    postsBean.setShort_video_surface_img(slideInfo.getShort_video_surface_img());
                    postsBean.setShort_video_comment_num(slideInfo.getShort_video_comment_num());
                    postsBean.setShort_video_url(slideInfo.getShort_video_url());
                    postsBean.setShort_video_id(slideInfo.getShort_video_id());
                    postsBean.setCommunityImg(slideInfo.getCommunityImg());
                    postsBean.setCommunityName(slideInfo.getCommunityName());
                    postsBean.setCommunityId(slideInfo.getCommunityId());
                    postsBean.setUser_id(slideInfo.getUser_id());
                    postsBean.setNewsId(slideInfo.getNewsId());
                    postsBean.setShort_video_comment_num(slideInfo.getNewsCommentsNum());
                    postsBean.setNewsUrl(slideInfo.getNewsUrl());
                    postsBean.setAspect_ratio(slideInfo.getAspect_ratio());
                    postsBean.setPlayback_type(slideInfo.getPlayback_type());
                    postsBean.setTypesOf(28);
                    postsBean.setActionType(28);
                } else {
                    // Any other action type passes only the type and its action value to the jump
                    // helper.
                    postsBean.setActionType(slideInfo.getAction_type());
                    postsBean.setAction(slideInfo.getAction());
                }
            }


            BannerJumpUtil.bannerJump(postsBean, getActivity());
            CommonUtils.ADClick(getActivity(), 1, 6, slideInfo.getPosts_id());

        } else {
            LogUtils.d("slideInfo.getPosts_id()" + slideInfo.getPosts_id());


            startActivity(new Intent(getActivity(), SlideDetailsActivity.class)
                    .putExtra("data", slideInfo)
                    .putExtra("postsId", "" + slideInfo.getPosts_id()));


        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        SlideDetailsInfo slideInfo = (SlideDetailsInfo) adapter.getData().get(position);

        if (view.getId() == R.id.ll_share) {
            // Taps arriving too quickly in a row are ignored, so the dialog is not opened twice.
            if (!CommonUtils.isFastDoubleClick()) {
                // The share payload is the post's link built from its id, the post text after
                // mention processing, a fixed image and a fixed caption. umShareListener receives
                // the share outcome.
                WeakReference<ShareDialogNew> mInvitationDialog = new WeakReference<>(ShareDialogNew.newInstance(ShareInfo.ShareOthers("https://news.example/share/community.html?posts_id="+slideInfo.getPosts_id(), CommonUtils.getMentionTextContent(slideInfo.getPosts_content()),
                        "https://static.example/img/2107300335287761.png", "分享自@示例新闻", 2), umShareListener));

                if (mInvitationDialog.get() != null) {
                    // The dialog is shown only when a fragment manager exists, but its listener is
                    // attached in either case.
                    if (getFragmentManager() != null)
                        mInvitationDialog.get().show(getFragmentManager(), "share");
                    mInvitationDialog.get().setItemListener(new ShareDialogNew.OnDialogListener() {
                        @Override
                        public void onOtherClick(int type) {
                            // Only option type 1 from the dialog triggers a full reload; the
                            // cancel callback does nothing.
                            if(type==1){
                                onRefreshData();
                            }

                        }

                        @Override
                        public void onCancer() {

                        }
                    });

                }
            }
        }
    }

    /**
     * 重试
     */
    @Override
    public void reTryClicked() {
        super.reTryClicked();
        // Retry fetches the current pageNumber again without resetting it to 0.
        getListPosts();
    }

    private void getListPosts() {
        // Offline: the no-network state is shown only if no header is present, and a toast appears
        // only while the fragment is attached. Example: offline while loading page 2, pageNumber
        // drops to 1 and the footer shows its failed state, so the next load-more asks for page 2
        // again.
        if (!NetworkUtils.isConnected()) {
            if (slideAdapter == null || slideAdapter.getHeaderLayoutCount() <= 0) {
                mStateView.showNoNetwork();
                baseHideLoading();
            }
            if (isAdded()) {
                CommonUtils.showToast(getResources().getString(R.string.net_error));
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageNumber > 0) {
                pageNumber--;
                slideAdapter.loadMoreFail();
            }
            return;
        }
        // The same JSON string is both signed and sent, so the sign must be computed after every
        // field is put.
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.getUserId());
        object.put("page_index", pageNumber);
        object.put("page_count", 10);
        // Snapshot of the page this request is for. Example: load-more asks for page 1, then a
        // pull-to-refresh sets pageNumber to 0; the late page-1 reply no longer matches and is
        // dropped.
        final int requestPage = pageNumber;
        String sign = CommonUtils.signUtils(object.toString());
        RetrofitManager.getService().getHomeFocusList(sign, object.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<NewsSlideInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the base fragment with addSubscription.
                        addSubscription(d);


                    }

                    @Override
                    public void onNext(BaseGenericResult<NewsSlideInfo> value) {
                        // Loading is hidden even for a reply that is then dropped as stale.
                        baseHideLoading();
                        if (requestPage != pageNumber) return;
                        setListData(value);

                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        if (requestPage != pageNumber) return;
                        // On failure, page 0 shows the empty view. A later page steps back and
                        // can be retried from the footer.
                        if (pageNumber == 0) {
                            slideAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            pageNumber--;
                            slideAdapter.loadMoreFail();
                        }
                        // refreshLayout is null once the views have been unbound, so finishRefresh
                        // is skipped in that case.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 添加推荐用户的横向列表头部
     */
    private void addBannerSubsciptionHeader(List<NewsSlideInfo.RecommendUserListBean> userBeans) {
        // A new header is inflated on every call. It is only called for page 0, right after
        // setListData has removed all headers, so at most one header exists.
        View topic_headView = View.inflate(mContext, R.layout.focus_head_horizontal_user_layout, null);
        RecyclerView subscriotion_recycleview = (RecyclerView) topic_headView.findViewById(R.id.subscription_recycleview);
        LinearLayout topic_more_ll = (LinearLayout) topic_headView.findViewById(R.id.topic_more_ll);
        subscriotion_recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HorizontalFocusUserAdapter topic_banner_adapter = new HorizontalFocusUserAdapter(userBeans);
        subscriotion_recycleview.setAdapter(topic_banner_adapter);
        topic_banner_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsSlideInfo.RecommendUserListBean userBean = (NewsSlideInfo.RecommendUserListBean) adapter.getData().get(position);

                Intent intent;
                // isReporter 0 opens the personal page with userId; any other value opens the
                // reporter page with reporterId.
                if(userBean.getIsReporter()==0){
                    intent = new Intent(getContext(), PersonalHomeActivity.class);
                    intent.putExtra("id", userBean.getUserId());
                }
                else {
                    intent = new Intent(getContext(), ReporterDetailsActivity.class);
                    intent.putExtra("id", userBean.getReporterId());
                }

                requireContext().startActivity(intent);
            }
        });
        slideAdapter.addHeaderView(topic_headView);
        // The caller passes only non-empty lists, so this is true here. The header then stays
        // visible alongside the empty view.
        slideAdapter.setHeaderAndEmpty(userBeans!=null&&userBeans.size()>0);
        topic_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyFocusListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setListData(BaseGenericResult<NewsSlideInfo> dataBean) {
        // Headers are cleared before the reply is read, so repeated refreshes never stack headers.
        if (pageNumber == 0) {
            slideAdapter.removeAllHeaderView();
        }
        if (dataBean != null) {
            // State 1 is the only success value. Any other state shows the empty view and rolls
            // back a later page.
            if (dataBean.getState() == 1) {
                NewsSlideInfo data=dataBean.getData();
                if(data!=null){
                    List<NewsSlideInfo.RecommendUserListBean> userListBeans=data.getRecommendUserList();
                    List<SlideDetailsInfo> dataList=data.getDataList();
                    if(pageNumber == 0){
                        if(userListBeans!=null&&userListBeans.size()>0){
                            addBannerSubsciptionHeader(userListBeans);
                        }
                    }
                    // A non-empty page 0 replaces the data, ends the refresh animation and turns
                    // paging back on. A later page is appended and the footer is reset for the
                    // next load.
                    if(dataList!=null&&dataList.size()>0){
                        mStateView.showContent();
                        if (pageNumber == 0) {
                            refreshLayout.finishRefresh();
                            slideAdapter.setNewData(dataList);
                            slideAdapter.setEnableLoadMore(true);
                        } else {
                            slideAdapter.addData(dataList);
                            slideAdapter.loadMoreComplete();
                        }

                    }
                    else {
                        // An empty page marks the end of paging. pageNumber is not lowered here
                        // because loadMoreEnd stops further requests; on page 0 the list is also
                        // cleared and the empty view shown.
                        slideAdapter.loadMoreEnd();
                        if (pageNumber == 0) {
                            refreshLayout.finishRefresh();
                            slideAdapter.setNewData(null);
                            slideAdapter.setEmptyView(getRecycleEmptyView());
                        }
                    }


                }

            } else {
                // The header is removed and the empty view set even when a later page fails, and
                // then the page is rolled back.
                slideAdapter.removeAllHeaderView();
                slideAdapter.setEmptyView(getRecycleEmptyView());
                refreshLayout.finishRefresh();
                if (pageNumber > 0) {
                    pageNumber--;
                    slideAdapter.loadMoreFail();
                }
            }
        } else {
            // A null reply is handled the same way as a failed state.
            slideAdapter.removeAllHeaderView();
            slideAdapter.setEmptyView(getRecycleEmptyView());
            refreshLayout.finishRefresh();
            if (pageNumber > 0) {
                pageNumber--;
                slideAdapter.loadMoreFail();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI so the share callbacks can finish before the
        // refresh check below.
        WeakReference<Activity> weak = new WeakReference<>(getActivity());
        if (weak.get() != null)
            UMShareAPI.get(weak.get()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {
            onRefreshData();

        }
    }




    /**
     * The share dialog receives this listener, which only writes log lines. An error whose message
     * contains "2008" gets one extra log line.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart 分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel 分享失败");
            LogUtils.d("throwable" + t.getMessage());
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享取消");
        }
    };



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding through a fragment transaction releases players, just as the visibility hint does
        // in setUserVisibleHint.
        if (hidden) {
            JzvdStd.releaseAllVideos();
        }
    }

}

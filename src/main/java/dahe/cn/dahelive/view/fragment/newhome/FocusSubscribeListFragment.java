/*
 * Shows a logged-in user's followed sources as a horizontal header strip above a paged vertical
 * list of their posts, loaded with a signed request. Becoming visible, login and logout events,
 * subscribe-update events and matching activity results all call onRefreshData, which resets
 * pageNumber to 0 before fetching. The adapter's load-more callback increments pageNumber instead.
 * getListPosts sends the page index with a page size of 10 and passes each response to
 * setListData, which replaces the rows on page 0 and appends them on later pages. updateShowInfo
 * then chooses between the list panel and a prompt panel, and isToLogin records where the prompt's
 * button leads.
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
import dahe.cn.dahelive.bean.SubscribeFocusBean;
import dahe.cn.dahelive.bean.SubscribeFocusItemBean;
import dahe.cn.dahelive.bean.SubscribeFocusSubBean;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MySubscribeFocusListActivity;
import dahe.cn.dahelive.view.activity.SearchActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.adapter.HomeSubscribeAdapter;
import dahe.cn.dahelive.view.adapter.HomeSubscribeFousAdatapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新首页  焦点频道
 */
public class FocusSubscribeListFragment extends XDBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Prompt panel shown in place of the list. Its post queue also runs updateShowInfo, so the
     * panel switch happens on the main thread.
     */
    @BindView(R.id.ll_hide_info)
    LinearLayout llHideInfo;
    /**
     * Prompt text and button label; updateShowInfo rewrites both whenever it picks the prompt
     * panel.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_show_info)
    LinearLayout llShowInfo;
    /**
     * Main vertical list, bound to subscribeAdapter; the follow strip is added to it as a header
     * view.
     */
    @BindView(R.id.wealth_news_recyclerView)
    RecyclerView sideRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds SubscribeFocusSubBean rows that have already passed deleteEmpty. It starts empty, and
     * its load-more stays off until page 0 returns rows.
     */
    private HomeSubscribeAdapter subscribeAdapter;

    /**
     * Adapter of the horizontal follow strip. It is null until the first page brings followed
     * items, and it is recreated each time the header is rebuilt. updateShowInfo uses its item
     * count to decide whether the user follows anything.
     */
    private HomeSubscribeFousAdatapter homeSubscribeFousAdatapter;
    /**
     * When a started screen returns with this request code and RESULT_OK, onActivityResult reloads
     * from page 0.
     */
    public static final int REQUEST_CODE_REFRESH = 100;//刷新数据
    /**
     * Zero-based page index sent as page_index. A failed later page steps it back by one, so the
     * next load-more asks for the same page again.
     */
    private int pageNumber = 0;

    private LinearLayoutManager mLayoutManager;
    /**
     * Read only by the tv_login click handler. updateShowInfo sets it to true when the user is
     * logged out and to false when the user is logged in but has no followed items.
     */
    private boolean isToLogin = true;//true:去登录;false:去关注;

    public static FocusSubscribeListFragment newInstance() {
        return new FocusSubscribeListFragment();
    }

    /**
     * Each time the fragment becomes visible, it re-applies the status bar and re-evaluates which
     * panel to show against the current login state and header data.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            boolean autoPlay = SPUtils.getInstance().getBoolean("autoPlay", true);
            ImmersionBarUtils.initStatusBarView(getActivity(), null);
            updateShowInfo();
        }
    }

    /**
     * Three outcomes. Logged out shows the login prompt. Logged in with at least one strip item
     * shows the list. Logged in with no strip adapter, or an empty one, shows the follow prompt.
     * The header strip data decides this, not the main list rows. The null check skips the call
     * when the views are not bound.
     */
    private void updateShowInfo() {
        if (llHideInfo != null) {
            llHideInfo.post(new Runnable() {
                @Override
                public void run() {
                    if (UserManager.isLogin()) {
                        if (homeSubscribeFousAdatapter != null) {
                            if (homeSubscribeFousAdatapter.getData() != null && homeSubscribeFousAdatapter.getData().size() > 0) {
                                llShowInfo.setVisibility(View.VISIBLE);
                                llHideInfo.setVisibility(View.GONE);
                            } else {
                                isToLogin = false;
                                llShowInfo.setVisibility(View.GONE);
                                llHideInfo.setVisibility(View.VISIBLE);
                                tvTip.setText("您还未关注，快去关注吧");
                                tvLogin.setText("去关注");
                            }
                        } else {
                            isToLogin = false;
                            llShowInfo.setVisibility(View.GONE);
                            llHideInfo.setVisibility(View.VISIBLE);
                            tvTip.setText("您还未关注，快去关注吧");
                            tvLogin.setText("去关注");
                        }
                    } else {
                        isToLogin = true;
                        tvTip.setText("你还未登录，快去登录吧");
                        tvLogin.setText("去登录");
                        llHideInfo.setVisibility(View.VISIBLE);
                        llShowInfo.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Adds nothing to the base teardown; views are unbound by the base class, if at all.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * The base fragment attaches its loading, content and no-network states (mStateView) over the
     * refresh layout.
     */
    @Override
    public View getStateViewRoot() {
        return refreshLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_subscribe_focuslist;
    }


    @Override
    public Object initPresenter() {
        return null;
    }

    /**
     * Returning true makes receiveEvent and receiveStickyEvent receive the login and subscribe
     * messages.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Builds the list with an empty row set, then wires paging, the follow-button click,
     * off-screen video release and pull-to-refresh. Rows arrive later from setListData.
     */
    @Override
    public void initViewsAndEvents() {
        ArrayList<SubscribeFocusSubBean> objects = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getContext());
        sideRecycleview.setLayoutManager(mLayoutManager);
        subscribeAdapter = new HomeSubscribeAdapter(R.layout.item_home_video_all, objects);
        sideRecycleview.setAdapter(subscribeAdapter);
        // The adapter calls onLoadMoreRequested when the end of sideRecycleview is reached, but
        // only while load-more is enabled.
        subscribeAdapter.setOnLoadMoreListener(this, sideRecycleview);
        subscribeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The follow button opens the community detail screen for the tapped row's
                // communityId, passed as a string; the title, url and image extras are empty.
                if (view.getId() == R.id.btn_video_fouce) {
                    Intent intent = new Intent(getActivity(), SubscribeDetailsActivity.class);
                    intent.putExtra("title", "")
                            .putExtra("url", "")
                            .putExtra("img_url", "")
                            .putExtra("id", String.valueOf((subscribeAdapter.getData().get(position).getCommunityId())));
                    startActivity(intent);
                }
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

                // Releases the playing video once its row leaves the visible range, unless it is
                // fullscreen. For example, with first visible 3 and last visible 8, a video at 2
                // is released, and so is one at 8, because 8 > 8 - 1. The last visible row
                // therefore counts as off-screen. A negative positionInList skips the check.
                if (Jzvd.CURRENT_JZVD == null) return;
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                if (currentPlayPosition >= 0) {
                    if ((currentPlayPosition < mLayoutManager.findFirstVisibleItemPosition() || (currentPlayPosition > (lastVisibleItem - 1)))) {
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();

                        }
                    }
                }
            }
        });

        // Pull-to-refresh reloads page 0. Paging goes through the adapter's load-more, so the
        // refresh layout's own load-more is turned off below and its callback does nothing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The prompt button goes to the login screen or, when the user is logged in without followed
     * items, to the search screen with a title extra and an id of 3.
     */
    @OnClick({R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                if (isToLogin) {
                    toActivity(new Intent(getActivity(), LoginNewActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("title", "豫视频");
                    intent.putExtra("id", 3);
                    toActivity(intent);
                }
                break;
        }
    }

    /**
     * The first load happens only for a logged-in user. The loading indicator shown here is hidden
     * by getListPosts's callbacks. A logged-out user gets no request, only the prompt from
     * updateShowInfo.
     */
    @Override
    public void loadData() {
        if (UserManager.isLogin()) {
            baseShowLoading(getResources().getString(R.string.loading));
            onRefreshData();
        }
    }

    /**
     * Stops any video when the fragment is no longer the user-visible page of its container.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Each of the three tags reloads from page 0, so the strip, the rows and the prompt all follow
     * the new login or follow state.
     */
    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        if ("login_success".equals(event.getTag())) {
            onRefreshData();
        } else if ("login_out".equals(event.getTag())) {
            onRefreshData();
        } else if ("subscribe_focus_update".equals(event.getTag())) {
            onRefreshData();
        }
    }

    /**
     * 粘性事件
     */
    @Override
    public void receiveStickyEvent(MessageEvent event) {
        // Only the subscribe-update tag is handled. The event is removed after the refresh so that
        // it is not delivered again when the fragment registers next time.
        super.receiveStickyEvent(event);
        if ("subscribe_focus_update".equals(event.getTag())) {
            onRefreshData();
            removeStickyEvent(event);
        }
    }


    /**
     * Load-more is switched off while page 0 reloads, so a scroll cannot request page 1 against
     * stale rows. setListData turns it back on once page 0 has rows.
     */
    public void onRefreshData() {
        pageNumber = 0;
        if (subscribeAdapter != null) {
            subscribeAdapter.setEnableLoadMore(false);
        }
        getListPosts();
    }

    /**
     * The increment comes before the fetch, so the request carries the next index. getListPosts
     * undoes it if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        getListPosts();
    }

    /**
     * Casts each tapped item to SlideDetailsInfo. Items whose type code is not 14 open the detail
     * screen with the whole item and its post id as a string. Type 14 items are copied into a
     * banner bean, routed by BannerJumpUtil according to action type, and then reported through
     * ADClick with the post id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo slideInfo = (SlideDetailsInfo) adapter.getData().get(position);
        if (slideInfo.getTypesOf() != 14) {
            LogUtils.d("slideInfo.getPosts_id()" + slideInfo.getPosts_id());
            Intent intent = new Intent(getActivity(), SlideDetailsActivity.class)
                    .putExtra("data", slideInfo)
                    .putExtra("postsId", ("" + slideInfo.getPosts_id()));
            startActivity(intent);
        } else {
            //视频跳转
            WealthInfo.BannerBean videoInfo = new WealthInfo.BannerBean();
            // Action types 1 and 2 carry only the action and news id. Type 8 copies the full
            // short-video and author fields. Type 28 copies the video fields but takes its title
            // and news URL from the news fields. Any other type passes just the action type and
            // the action.
            if (slideInfo.getAction_type() == 1 || slideInfo.getAction_type() == 2) {
                videoInfo.setActionType(slideInfo.getAction_type());
                videoInfo.setAction(slideInfo.getAction());
                videoInfo.setCarouselName("");
                videoInfo.setNewsId(slideInfo.getNewsId());
            } else if (slideInfo.getAction_type() == 8) {
                videoInfo.setTypesOf(8);
                videoInfo.setShort_video_title(slideInfo.getShort_video_title());
                videoInfo.setShort_video_surface_img(slideInfo.getShort_video_surface_img());
                videoInfo.setShort_video_comment_num(slideInfo.getShort_video_comment_num());
                videoInfo.setShort_video_url(slideInfo.getShort_video_url());
                videoInfo.setShort_video_id(slideInfo.getShort_video_id());
                videoInfo.setUser_head(slideInfo.getUser_head());
                videoInfo.setUser_name(slideInfo.getUser_name());
                videoInfo.setCommunityId(slideInfo.getCommunityId());
                videoInfo.setCommunityName(slideInfo.getCommunityName());
                videoInfo.setCommunityImg(slideInfo.getCommunityImg());
                videoInfo.setUser_id(slideInfo.getUser_id());
                videoInfo.setAspect_ratio(slideInfo.getAspect_ratio());
                videoInfo.setPlayback_type(slideInfo.getPlayback_type());
                videoInfo.setEdit_man(slideInfo.getEdit_man());
                videoInfo.setWords_newsman(slideInfo.getWords_newsman());
                videoInfo.setActionType(8);
            } else if (slideInfo.getAction_type() == 28) {
                videoInfo.setShort_video_title(slideInfo.getNewsTitle());
                videoInfo.setShort_video_surface_img(slideInfo.getShort_video_surface_img());
                videoInfo.setShort_video_comment_num(slideInfo.getShort_video_comment_num());
                videoInfo.setShort_video_url(slideInfo.getShort_video_url());
                videoInfo.setShort_video_id(slideInfo.getShort_video_id());
                videoInfo.setCommunityImg(slideInfo.getCommunityImg());
                videoInfo.setCommunityName(slideInfo.getCommunityName());
                videoInfo.setCommunityId(slideInfo.getCommunityId());
                videoInfo.setUser_id(slideInfo.getUser_id());
                videoInfo.setNewsId(slideInfo.getNewsId());
                // This replaces the short-video comment count set a few lines above, so for type
                // 28 the news comment count is what the jump receives.
                videoInfo.setShort_video_comment_num(slideInfo.getNewsCommentsNum());
                videoInfo.setNewsUrl(slideInfo.getNewsUrl());
                videoInfo.setAspect_ratio(slideInfo.getAspect_ratio());
                videoInfo.setPlayback_type(slideInfo.getPlayback_type());
                videoInfo.setTypesOf(28);
                videoInfo.setActionType(28);
            } else {
                videoInfo.setActionType(slideInfo.getAction_type());
                videoInfo.setAction(slideInfo.getAction());
            }
            BannerJumpUtil.bannerJump(videoInfo, getActivity());
            CommonUtils.ADClick(getActivity(), 1, 6, slideInfo.getPosts_id());
        }
    }

    /**
     * Only the share view reacts. A fast double tap is ignored, so two dialogs do not open.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo slideDetailsInfo = (SlideDetailsInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_share:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Share content uses the post id in the link and the post text with mentions
                // processed by getMentionTextContent. The trailing 2 is passed to
                // ShareInfo.ShareOthers unchanged.
                final ShareInfo shareInfo = ShareInfo.ShareOthers("https://news.example/share/community.html?posts_id=" + slideDetailsInfo.getPosts_id(), CommonUtils.getMentionTextContent(slideDetailsInfo.getPosts_content()), "https://res.example/img/2107300335287761.png", "分享自@晨光报·豫视频", 2);
                // The new dialog is held only through a weak reference, so each use checks get()
                // first. The dialog is shown only while a fragment manager is available.
                WeakReference<ShareDialogNew> shareDialog = new WeakReference<>(ShareDialogNew.newInstance(shareInfo, umShareListener));
                if (shareDialog.get() != null) {
                    if (getFragmentManager() != null) {
                        shareDialog.get().show(getFragmentManager(), "share");
                    }
                    shareDialog.get().setItemListener(new ShareDialogNew.OnDialogListener() {
                        @Override
                        public void onOtherClick(int type) {
                            // The dialog's other-action callback with type 1 reloads the list from
                            // page 0; other types do nothing.
                            if (type == 1) {
                                onRefreshData();
                            }
                        }

                        @Override
                        public void onCancer() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Retries with the current pageNumber rather than resetting it, so a failed first load asks
     * for page 0 again.
     */
    @Override
    public void reTryClicked() {
        super.reTryClicked();
        getListPosts();
    }

    /**
     * 获取关注订阅列表数据
     */
    private void getListPosts() {
        // Offline handling. The no-network state replaces the list only when no header is shown,
        // and the toast appears only while the fragment is attached. Both refresh animations are
        // stopped. For a later page the index steps back, so pageNumber 2 becomes 1, and
        // loadMoreFail lets the user retry the same page.
        if (!NetworkUtils.isConnected()) {
            if (subscribeAdapter == null || subscribeAdapter.getHeaderLayoutCount() <= 0) {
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
                subscribeAdapter.loadMoreFail();
            }
            return;
        }
        // Request body with the user, the page index and a fixed page size of 10. The signature is
        // computed over the same JSON text that is sent as the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", UserManager.getUserId());
        jsonObject.put("page_index", pageNumber);
        jsonObject.put("page_count", 10);
        final String sign = CommonUtils.signUtils(jsonObject.toString());
        // The request runs on the io scheduler and the results arrive on the main thread.
        // addSubscription hands the disposable to the base fragment.
        RetrofitManager.getService()
                .getSubscribeFocusList(sign, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<SubscribeFocusBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<SubscribeFocusBean> localNewsInfo) {
                        // The loading indicator is hidden before the rows are applied, whatever
                        // state the response carries.
                        baseHideLoading();
                        setListData(localNewsInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.blankj.utilcode.util.LogUtils.e("onError" + e.getMessage());
                        baseHideLoading();
                        // A failed first page clears the header and the list. A failed later page
                        // keeps the rows already loaded and steps back for a retry.
                        if (pageNumber == 0) {
                            // 设置无数据状态
                            if (homeSubscribeFousAdatapter != null) {
                                homeSubscribeFousAdatapter.setNewData(null);
                            }
                            if (subscribeAdapter != null) {
                                subscribeAdapter.removeAllHeaderView();
                                subscribeAdapter.setNewData(null);
                                subscribeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            pageNumber--;
                            subscribeAdapter.loadMoreFail();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Re-evaluates the panels after a failure; a cleared strip on page 0 turns
                        // the screen into the follow prompt.
                        updateShowInfo();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加 订阅 的banner图片
     */
    private void addBannerSubsciptionHeader(final List<SubscribeFocusItemBean> subscribeBannerList) {
        // Only setListData calls this, and only on page 0 after it has removed every header view,
        // so the list carries at most one strip. A new strip adapter replaces the field each time.
        // A tap on a strip item opens that item's community by communityId, and the "more" row
        // opens the full follow list screen.
        View headLayoutView = View.inflate(mContext, R.layout.focus_head_horizontal_subscribe_layout, null);
        RecyclerView subscriptionRecycleView = headLayoutView.findViewById(R.id.subscription_recycleview);
        LinearLayout topic_more_ll = headLayoutView.findViewById(R.id.topic_more_ll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        subscriptionRecycleView.setLayoutManager(linearLayoutManager);
        homeSubscribeFousAdatapter = new HomeSubscribeFousAdatapter(R.layout.item_subscribe_recycleview, subscribeBannerList);
        subscriptionRecycleView.setAdapter(homeSubscribeFousAdatapter);
        homeSubscribeFousAdatapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SubscribeDetailsActivity.class);
                intent.putExtra("title", "")
                        .putExtra("url", "")
                        .putExtra("img_url", "")
                        .putExtra("id", String.valueOf((subscribeBannerList.get(position).getCommunityId())));
                startActivity(intent);
            }
        });
        subscribeAdapter.addHeaderView(headLayoutView);
        // Keeps the header visible next to the adapter's empty view when the strip has items; the
        // only caller passes a non-empty list, so this is true.
        subscribeAdapter.setHeaderAndEmpty(subscribeBannerList != null && subscribeBannerList.size() > 0);
        topic_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MySubscribeFocusListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 删除 集合中 SubscribeFocusSubBean 为空或者getDataList 数据为空的数据
     */
    private List<SubscribeFocusSubBean> deleteEmpty(List<SubscribeFocusSubBean> subscribeFocusSubBeanList) {
        // Returns a new list that is never null. It keeps only entries that are non-null and have
        // a non-empty data list, so [A with 3 items, null, B with 0 items] becomes [A]. A null or
        // empty input yields an empty list.
        List<SubscribeFocusSubBean> newsubscribeFocusSubBeanList = new ArrayList<>();
        if (subscribeFocusSubBeanList != null && subscribeFocusSubBeanList.size() > 0) {
            for (SubscribeFocusSubBean subscribeFocusSubBean : subscribeFocusSubBeanList) {
                if (subscribeFocusSubBean != null && subscribeFocusSubBean.getDataList() != null && subscribeFocusSubBean.getDataList().size() > 0) {
                    newsubscribeFocusSubBeanList.add(subscribeFocusSubBean);
                }
            }
        }
        return newsubscribeFocusSubBeanList;
    }

    /**
     * 显示主列表数据
     */
    private void setListData(BaseGenericResult<SubscribeFocusBean> jsonStr) {
        // On page 0 the old strip and its items are cleared before parsing, so a user who stopped
        // following everything sees no stale header.
        if (pageNumber == 0) {
            subscribeAdapter.removeAllHeaderView();
            if (homeSubscribeFousAdatapter != null) {
                homeSubscribeFousAdatapter.setNewData(null);
            }
        }
        com.blankj.utilcode.util.LogUtils.e("返回的状态:" + jsonStr.getState());
        // Any other state, or a null result, drops the header and empties the list, whatever the
        // page.
        if (jsonStr != null && jsonStr.getState() == 1) {  //state:1代表返回信息，0 代表无论信息
            SubscribeFocusBean data = jsonStr.getData();
            if (data != null) {
                List<SubscribeFocusItemBean> followSubList = data.getFollowSubList();
                List<SubscribeFocusSubBean> subscribeBeanList = data.getFollowSubDataList();
                List<SubscribeFocusSubBean> newSubscribeBeanList = deleteEmpty(subscribeBeanList);
                // The follow strip is built only from the first page's response; later pages
                // ignore followSubList.
                if (pageNumber == 0) {
                    if (followSubList != null && followSubList.size() > 0) {
                        addBannerSubsciptionHeader(followSubList);
                    }
                }
                if (newSubscribeBeanList != null && newSubscribeBeanList.size() > 0) {
                    // 设置有数据状态
                    mStateView.showContent();
                    // Page 0 replaces the rows and enables load-more. A later page appends and
                    // marks that load complete, so the adapter can ask for the next page.
                    if (pageNumber == 0) {
                        refreshLayout.finishRefresh();
                        subscribeAdapter.setNewData(newSubscribeBeanList);
                        subscribeAdapter.setEnableLoadMore(true);
                    } else {
                        subscribeAdapter.addData(newSubscribeBeanList);
                        subscribeAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty page ends paging, so no more load-more requests come. For example,
                    // an empty page 3 keeps the rows already loaded and leaves pageNumber at 3. On
                    // page 0 the list is emptied as well.
                    subscribeAdapter.loadMoreEnd();
                    if (pageNumber == 0) {
                        refreshLayout.finishRefresh();
                        subscribeAdapter.setNewData(null);
                        subscribeAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A null data object clears all rows, whatever the page.
                refreshLayout.finishRefresh();
                subscribeAdapter.setNewData(null);
                subscribeAdapter.notifyDataSetChanged();
            }
        } else {
            refreshLayout.finishRefresh();
            subscribeAdapter.removeAllHeaderView();
            // 设置无数据状态
            subscribeAdapter.setNewData(null);
            subscribeAdapter.notifyDataSetChanged();
        }
        // Runs after every parsed response, so the panel choice follows the strip just built or
        // cleared.
        updateShowInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeakReference<Activity> weakReference = new WeakReference<>(getActivity());
        if (weakReference.get() != null)
            UMShareAPI.get(weakReference.get()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH) {
            if (resultCode == Activity.RESULT_OK) {
                onRefreshData();
            }
        }
    }


    /**
     * Passed to every share dialog created here. Each callback only logs. onError logs one further
     * line when the error message contains a particular code, and it checks for a null message
     * first.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart 分享开始");
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享成功");
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel 分享失败");
            LogUtils.d("throwable" + t.getMessage());
            if (t.getMessage() != null) {
                if (t.getMessage().contains("2008")) {
                    LogUtils.d("应用未安装");
                }
            }
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享取消");
        }
    };

    /**
     * Stops any video when the fragment is hidden by a show/hide transaction; becoming shown again
     * does not resume it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //hidden true表示隐藏,false表示显示
        if (hidden) {
            JzvdStd.releaseAllVideos();
        }
    }


}

/*
 * Shows recommended videos in a two-column staggered grid with pull-to-refresh and load-more
 * paging. Each page request goes through post, and the response comes back as groups keyed by
 * typesOf. A first-page response rebuilds the adapter's header views (a rotating banner, a
 * horizontal strip, a rotating card banner) and fills the grid from the 103 group. Later pages
 * only append the 103 group. onRefresh and onLoadMoreRequested drive the shared pageindex field,
 * and each response is handled by the page it was sent for, not by the field's current value.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cyvotor.library.utils.log.XDLogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.utils.RxThreadUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.BaseNewsFragment;
import dahe.cn.dahelive.dialog.ShareDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.StaggeredDecoration;
import dahe.cn.dahelive.view.adapter.CommendVideoTitleAdapter;
import dahe.cn.dahelive.view.adapter.GuessVideoAdapter;
import dahe.cn.dahelive.view.adapter.RecommendVideoListAdapter;
import dahe.cn.dahelive.view.adapter.VideoNewAdapter;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.video.constant.DHConstants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, and both callbacks lead to post.
 */
public class RecommendFragment2 extends BaseNewsFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.shortvideo_fragment_recycler)
    RecyclerView shortvideoFragmentRecycler;
    @BindView(R.id.shortvideo_fragment_swiperefresh)
    SwipeRefreshLayout shortvideoFragmentSwiperefresh;
    /**
     * Grid adapter; it also holds the header views, which are removed and rebuilt on every page-0
     * response.
     */
    private RecommendVideoListAdapter mLiveHallListAdapter;
    private ShareDialog shareDialog;
    /**
     * Index of the page last requested; page 0 is the only page whose response rebuilds headers
     * and replaces the grid.
     */
    private int pageindex = 0;
    /**
     * 普通推荐视频
     */
    List<NewRecommendInfo.DataBean> resultBean = new ArrayList<>();
    /**
     * Set in onCreateView and released in onDestroyView; calling unbind a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    public static RecommendFragment2 newInstance() {
        RecommendFragment2 fragment = new RecommendFragment2();
        Bundle args = new Bundle();
        // The arguments bundle is left empty and nothing reads from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getStateViewRoot() {
        return shortvideoFragmentSwiperefresh;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shortvideo;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        shortvideoFragmentSwiperefresh.setOnRefreshListener(this);
        // Two columns, scrolling vertically; the spacing comes from the decoration added on
        // first-page loads.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        shortvideoFragmentRecycler.setLayoutManager(layoutManager);
        //initAdapter
        mLiveHallListAdapter = new RecommendVideoListAdapter();
        //添加上拉监听
        mLiveHallListAdapter.setOnLoadMoreListener(this, shortvideoFragmentRecycler);
        shortvideoFragmentRecycler.setAdapter(mLiveHallListAdapter);
        mLiveHallListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds only 103-group videos, given to it by setNewData or
                // addData, so the cast matches what was stored.
                NewRecommendInfo.DataBean bean = (NewRecommendInfo.DataBean) adapter.getData().get(position);
                NewsJumpUtil.jumpVideo(getContext(), bean);
            }
        });

    }

    @Override
    public void loadData() {
        if (mStateView != null) mStateView.showLoading();
        // On the first load the field is still 0, so this request builds the headers.
        post(pageindex);

    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request asked for
     * even if pageindex changes before the response arrives.
     */
    private void post(int pageindex) {
        JsonObject object = new JsonObject();
        //客户端类型
        object.addProperty("client_type", 200);
        object.addProperty("page_index", pageindex);
        // Ten items are asked for per page.
        object.addProperty("page_count", 10);
        RetrofitManager.getService().getVideoList(DHConstants.SIGN, object.toString())
                .compose(RxThreadUtils.<XDListResult<NewRecommendInfo>>observableToMain())
                .subscribe(new Observer<XDListResult<NewRecommendInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    @Override
                    public void onNext(XDListResult<NewRecommendInfo> result) {
                        XDLogUtils.toJson(result);
                        // Only state 1 counts as success; any other state stops the spinners and
                        // ends paging without touching the grid.
                        if (result.getState() == 1) {


                            if (pageindex == 0) {

                                // Clearing first keeps a refresh from stacking a second set of
                                // banners on the old ones.
                                mLiveHallListAdapter.removeAllHeaderView();
                                int size = result.getData().size();
                                /**
                                 * typesOf
                                 * 100顶部轮播推荐视频 BannerBean
                                 * 101猜你喜欢视频
                                 * 102动态卡片推荐视频
                                 * 103普通推荐视频
                                 */
                                for (int i = 0; i < size; i++) {
                                    // Groups are handled in server order, so headers appear in the
                                    // order their groups arrive; for example, groups 100, 101, 103
                                    // give the banner, then the strip, and 103 fills the grid. If
                                    // several 103 groups arrive, the last one wins.
                                    if (result.getData().get(i).getTypesOf() == 100) {//顶部banner

                                        recyclerViewAddBannerHeader(result.getData().get(i).getData());

                                    } else if (result.getData().get(i).getTypesOf() == 101) {//猜你喜欢
                                        addGuessHead(result.getData().get(i));

                                    } else if (result.getData().get(i).getTypesOf() == 102) {//动态卡片推荐视频
                                        addDynamicHeader(result.getData().get(i));

                                    } else if (result.getData().get(i).getTypesOf() == 103) {//普通推荐视频
                                        resultBean = result.getData().get(i).getData();

                                    }
                                }

                                // The decoration is replaced on every first-page load so it uses
                                // the current header count.
                                if (shortvideoFragmentRecycler.getItemDecorationCount() > 0) {
                                    shortvideoFragmentRecycler.removeItemDecorationAt(0);
                                }
                                shortvideoFragmentRecycler.addItemDecoration(new StaggeredDecoration(mContext, 12, mLiveHallListAdapter.getHeaderLayoutCount()));

                                if (mStateView != null) mStateView.showContent();
                                // setNewData replaces the grid items instead of appending, which
                                // is what resets the list on refresh.
                                mLiveHallListAdapter.setNewData(resultBean);
                                shortvideoFragmentSwiperefresh.setRefreshing(false);
                            } else {

                                // Later pages ignore groups 100 to 102 and take only the 103
                                // group.
                                List<NewRecommendInfo.DataBean> newResultBean = new ArrayList<>();
                                int size = result.getData().size();
                                //普通推荐视频 typesOf 为103
                                for (int i = 0; i < size; i++) {
                                    if (result.getData().get(i).getTypesOf() == 103) {//普通推荐视频
                                        newResultBean = result.getData().get(i).getData();
                                    }
                                }

                                // An absent or empty 103 group is read as the last page, and
                                // loadMoreEnd stops further load-more requests.
                                if (newResultBean != null && newResultBean.size() > 0) {
                                    mLiveHallListAdapter.addData(newResultBean);
                                    mLiveHallListAdapter.loadMoreComplete();
                                } else {
                                    mLiveHallListAdapter.loadMoreEnd();
                                }
                            }

                        } else {
                            // Whatever page was requested, a non-success state clears both the
                            // loading view and the refresh spinner.
                            if (mStateView != null) mStateView.showContent();
                            shortvideoFragmentSwiperefresh.setRefreshing(false);
                            mLiveHallListAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        XDLogUtils.d("onError=====" + e.getMessage());
                        // A failed request on page 0 ends paging. A failed later page rolls the
                        // page index back and lets load-more be retried.
                        if (pageindex > 0) {
                            RecommendFragment2.this.pageindex = pageindex - 1;
                            mLiveHallListAdapter.loadMoreFail();
                        } else {
                            mLiveHallListAdapter.loadMoreEnd();
                        }
                        if (mStateView != null) mStateView.showContent();
                        shortvideoFragmentSwiperefresh.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        XDLogUtils.d("onComplete=====");
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The request passes a literal 0, so resetting the field after it does not change what is
        // sent; the reset makes the next load-more ask for page 1.
        post(0);
        pageindex = 0;

    }

    @Override
    public void onLoadMoreRequested() {
        // The index advances before the request. A failed request rolls it back; a non-success
        // state does not.
        pageindex++;
        post(pageindex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the two annotated view fields are then bound to
        // views inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the base teardown, this nulls the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, which needs them to report share
        // outcomes to listeners such as umShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 顶部轮播推荐视频 banner
     *
     * @param bannerBeans
     */
    private void recyclerViewAddBannerHeader(final List<NewRecommendInfo.DataBean> bannerBeans) {
        // Inflated with no parent, because addHeaderView attaches it.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.channel_top_banner_layout, null, false);
        Banner banner = (Banner) headerView.findViewById(R.id.banner);
        RectangleIndicator mRectangleIndicator = headerView.findViewById(R.id.indicator);
        banner.setAdapter(new CommendVideoTitleAdapter(mContext, bannerBeans));
        // Passing false keeps the indicator where the layout places it, instead of attaching it
        // inside the banner.
        banner.setIndicator(mRectangleIndicator, false);
        // Normal and selected indicator widths are both 12 dp, converted to pixels.
        banner.setIndicatorWidth(CommonUtils.dip2px(mContext, 12), CommonUtils.dip2px(mContext, 12));
        banner.setIndicatorSelectedColorRes(R.color.news_color);
        banner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.banner_normal));
        // The banner rotates every 5000 ms.
        banner.setLoopTime(5000);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes bannerBeans, the same list given to the banner adapter.
                NewRecommendInfo.DataBean bean = bannerBeans.get(position);
                NewsJumpUtil.jumpVideo(getContext(), bean);
            }
        });


        mLiveHallListAdapter.addHeaderView(headerView);


    }


    /**
     * Builds a header that shows the group's channel icon and name above a horizontal strip of the
     * group's videos.
     */
    private void addGuessHead(NewRecommendInfo bean) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_commend_guess_layout, null, false);
        RecyclerView guessRecycler = headerView.findViewById(R.id.guess_recycler);
        ImageView hotImg = headerView.findViewById(R.id.hot_img);
        TextView hotTitle = headerView.findViewById(R.id.hot_title);
        GlideUtils.with(mContext, bean.getChannelImg(), hotImg);
        hotTitle.setText(bean.getChannelName());
        // The strip has its own adapter, separate from the grid's, so its clicks and data do not
        // touch the grid list.
        GuessVideoAdapter guessVideoAdapter = new GuessVideoAdapter();
        guessRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        guessRecycler.setAdapter(guessVideoAdapter);
        guessVideoAdapter.setNewData(bean.getData());
        guessVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewRecommendInfo.DataBean bean = (NewRecommendInfo.DataBean) adapter.getData().get(position);
                NewsJumpUtil.jumpVideo(getContext(), bean);
            }
        });

        mLiveHallListAdapter.addHeaderView(headerView);


    }


    /**
     * Builds the same kind of rotating banner as the top one, but VideoNewAdapter draws the cards,
     * the group's icon and name sit above it, and it rotates every 8000 ms.
     */
    private void addDynamicHeader(final NewRecommendInfo info) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_commend_dynamic_layout, null, false);
        Banner banner = (Banner) headerView.findViewById(R.id.banner);
        ImageView hotImg = headerView.findViewById(R.id.hot_img);
        TextView hotTitle = headerView.findViewById(R.id.hot_title);
        GlideUtils.with(mContext, info.getChannelImg(), hotImg);
        hotTitle.setText(info.getChannelName());

        VideoNewAdapter videoAdapter = new VideoNewAdapter(mContext, info.getData());
        videoAdapter.setSharetListener(new VideoNewAdapter.onShareListener() {
            @Override
            public void OnShareListener(NewRecommendInfo.DataBean bean) {
            }
        });
        RectangleIndicator mRectangleIndicator = headerView.findViewById(R.id.indicator);
        banner.setAdapter(videoAdapter);
        banner.setIndicator(mRectangleIndicator, false);
        banner.setIndicatorWidth(CommonUtils.dip2px(mContext, 12), CommonUtils.dip2px(mContext, 12));
        banner.setIndicatorSelectedColorRes(R.color.news_color);
        banner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.banner_normal));
        banner.setLoopTime(8000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The clicked item is looked up in info.getData(), the list also handed to
                // VideoNewAdapter.
                NewRecommendInfo.DataBean bean = info.getData().get(position);
                NewsJumpUtil.jumpVideo(getContext(), bean);
            }
        });
        mLiveHallListAdapter.addHeaderView(headerView);
    }

    /**
     * 友盟分享监听
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            LogUtils.d("onStart " + "分享开始");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onCancel " + "分享成功");
            // The share dialog is dismissed on success, error and cancel, each time only if one is
            // set.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            LogUtils.d("onCancel " + "分享成功" + BaseApplication.isLogin());
            // The success callback runs only for logged-in users; others just see the dialog
            // closed.
            if (BaseApplication.isLogin()) {
                shareSuccessCallback();//回调接口
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel " + "分享失败");
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            LogUtils.d("throwable" + t.getMessage());

            // The message check only adds a log line; no other handling follows.
            if (t.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            LogUtils.d("onCancel " + "分享取消");

        }

    };
}

/*
 * Shows a paged feed of recommended short videos in a pull-to-refresh list. The first page, loaded
 * on start or on pull-down, rebuilds the list's header views from the response sections: a banner
 * (typesOf 100), a horizontal guess row (101) and a rotating dynamic banner (102). It then
 * replaces the list rows with the typesOf 103 section. Later pages come from the adapter's
 * load-more callback and only append that 103 section. Refresh, load-more and the error handler
 * all share the pageindex field. Tapping any header item or list row opens the video through
 * NewsJumpUtil, and the dynamic banner also opens a share dialog that reports back to
 * umShareListener.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cyvotor.library.utils.log.XDLogUtils;

import com.blankj.utilcode.util.SPUtils;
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
import dahe.cn.dahelive.dialog.ShareDialog2;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.adapter.CommendVideoTitleAdapter;
import dahe.cn.dahelive.view.adapter.GuessVideoAdapter;
import dahe.cn.dahelive.view.adapter.RecommendVideoListAdapter;
import dahe.cn.dahelive.view.adapter.VideoNewAdapter;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.video.constant.DHConstants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh and load-more listener, so both the swipe gesture and reaching
 * the end of the list call back into this instance.
 */
public class RecommendFragment extends BaseNewsFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.shortvideo_fragment_recycler)
    RecyclerView shortvideoFragmentRecycler;
    @BindView(R.id.shortvideo_fragment_swiperefresh)
    SwipeRefreshLayout shortvideoFragmentSwiperefresh;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Zero-based page sent as page_index. Zero selects the header-rebuilding branch. It is reset
     * to 0 on refresh and incremented before each load-more request.
     */
    private int pageindex = 0;
    private RecommendVideoListAdapter mLiveHallListAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean isAutoPlay=true;
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            // Read again each time the fragment becomes visible, so a change made elsewhere takes
            // effect on return. A missing key counts as true.
            isAutoPlay=SPUtils.getInstance().getBoolean("autoPlay",true);
        }


    }
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getStateViewRoot() {
        // The loading and content states are shown around the swipe layout, which holds the list.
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
        mLayoutManager = new LinearLayoutManager(mContext);
        shortvideoFragmentRecycler.setLayoutManager(mLayoutManager);
        mLiveHallListAdapter = new RecommendVideoListAdapter();
        shortvideoFragmentSwiperefresh.setColorSchemeResources(R.color.color_hot);
        // Ties load-more to this RecyclerView so the adapter can call onLoadMoreRequested when the
        // list is scrolled to its end.
        mLiveHallListAdapter.setOnLoadMoreListener(this, shortvideoFragmentRecycler);
        shortvideoFragmentRecycler.setAdapter(mLiveHallListAdapter);

        mLiveHallListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is only ever filled with DataBean lists taken
                // from typesOf 103 sections.
                NewRecommendInfo.DataBean dataBean = (NewRecommendInfo.DataBean) adapter.getData().get(position);
                NewsJumpUtil.jumpVideo(getContext(),dataBean);
            }
        });
    }

    @Override
    public void loadData() {
        if (mStateView != null) {
            mStateView.showLoading();
        }
        // On first load pageindex is still 0, so the response goes through the header-building
        // branch.
        post(pageindex);
    }

    /**
     * Rows of the latest first page. It is replaced on each first-page response, never appended
     * to.
     */
    List<NewRecommendInfo.DataBean> resultBean = new ArrayList<>();

    /**
     * Builds a JSON body with client_type, page_index and a fixed page size of 10. It sends the
     * body with DHConstants.SIGN and delivers the result on the main thread. The parameter shadows
     * the field, so the callbacks always see the page that was requested, even if the field
     * changes before the response arrives.
     */
    private void post(int pageindex) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("client_type", 200);
        //页码
        requestJson.addProperty("page_index", pageindex);
        //条数
        requestJson.addProperty("page_count", 10);
        Observable<XDListResult<NewRecommendInfo>> observable = RetrofitManager.getService().getVideoList(DHConstants.SIGN, requestJson.toString());
        observable.compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<XDListResult<NewRecommendInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<NewRecommendInfo> result) {
                        XDLogUtils.toJson(result);
                        // A state of 1 is handled as success. Any other state shows content, stops
                        // the spinner and ends load-more, whatever page was requested.
                        if (result.getState() == 1) {
                            if (pageindex == 0) {
                                // Each first page adds its headers again, so the old ones are
                                // removed first. Without this, every refresh would stack another
                                // copy.
                                mLiveHallListAdapter.removeAllHeaderView();
                                // Reset so that a first page with no 103 section leaves the list
                                // empty rather than showing old rows.
                                resultBean = new ArrayList<>();
                                int size = result.getData().size();
                                // Sections are handled in response order, so headers appear in the
                                // order the server lists them. If several 103 sections arrive, the
                                // last one wins. Example: sections [101, 100, 103] give the guess
                                // row above the banner, and the 103 data becomes the list.
                                for (int i = 0; i < size; i++) {
                                    if (result.getData().get(i).getTypesOf() == 100) {
                                        recyclerViewAddBannerHeader(result.getData().get(i).getData());
                                    } else if (result.getData().get(i).getTypesOf() == 101) {
                                        addGuessHead(result.getData().get(i));
                                    } else if (result.getData().get(i).getTypesOf() == 102) {
                                        addDynamicHeader(result.getData().get(i));
                                    } else if (result.getData().get(i).getTypesOf() == 103) {
                                        resultBean = result.getData().get(i).getData();

                                    }
                                }

                                if (mStateView != null) {
                                    mStateView.showContent();
                                }
                                // Replaces the whole list with the new first page, rather than
                                // appending to it.
                                mLiveHallListAdapter.setNewData(resultBean);
                                shortvideoFragmentSwiperefresh.setRefreshing(false);

                            } else {
                                // Later pages ignore header sections and take only the data of the
                                // last 103 section.
                                List<NewRecommendInfo.DataBean> list = new ArrayList<>();
                                int size = result.getData().size();
                                for (int i = 0; i < size; i++) {
                                    if (result.getData().get(i).getTypesOf() == 103) {
                                        list = result.getData().get(i).getData();
                                    }
                                }
                                // A missing or empty 103 list ends paging with loadMoreEnd.
                                // Otherwise loadMoreComplete lets the next scroll to the end
                                // request another page. Example: page 3 with an empty 103 section
                                // calls loadMoreEnd.
                                if (list != null && list.size() > 0) {
                                    mLiveHallListAdapter.addData(list);
                                    mLiveHallListAdapter.loadMoreComplete();
                                } else {
                                    mLiveHallListAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (mStateView != null) {
                                mStateView.showContent();
                            }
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
                            // Example: load-more had raised the field to 3. The failure sets it
                            // back to 2, so a retried load-more requests page 3 again.
                            RecommendFragment.this.pageindex = pageindex - 1;
                            mLiveHallListAdapter.loadMoreFail();
                        } else {
                            mLiveHallListAdapter.loadMoreEnd();
                        }
                        if (mStateView != null) {
                            mStateView.showContent();
                        }
                        // The spinner is stopped on every error, since a failed first page may
                        // have come from a pull-down.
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
        // Returning to page 0 sends the response through the branch that rebuilds headers and
        // replaces the list.
        this.pageindex = 0;
        post(pageindex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment advances the field before the request, e.g. from 0 to 1, so page 1 is
        // requested.
        post(++pageindex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are bound on the view the base class inflated, so they are only set
        // once super.onCreateView has returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK, so it can finish share flows that
        // returned from another app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
    private ShareDialog2 shareDialog;
    /**
     * Passed to ShareDialog2 from the dynamic header. Every outcome dismisses shareDialog when it
     * is set. Success also calls shareSuccessCallback, but only for a logged-in user.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart 分享开始");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享成功");
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            LogUtils.d("onCancel 分享成功" + BaseApplication.isLogin());
            if (BaseApplication.isLogin()) {
                shareSuccessCallback();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel 分享失败");
            if (shareDialog != null) {
                shareDialog.dismiss();

            }
            LogUtils.d("throwable" + t.getMessage());
            if (t.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            LogUtils.d("onCancel 分享取消");

        }
    };
    /**
     * 添加头部banner
     */
    private void recyclerViewAddBannerHeader(List<NewRecommendInfo.DataBean> bannerBeans) {
        // Inflated without a parent, because the list adapter attaches it through addHeaderView.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.channel_top_banner_layout, null, false);
        Banner bannerView = headerView.findViewById(R.id.banner);
        RectangleIndicator indicator = headerView.findViewById(R.id.indicator);
        CommendVideoTitleAdapter welfareBannerAdapter = new CommendVideoTitleAdapter(mContext, bannerBeans);
        bannerView.setAdapter(welfareBannerAdapter);
        // False keeps the indicator where the header layout places it, rather than attaching it
        // inside the banner.
        bannerView.setIndicator(indicator, false);
        // The same 12 dp is used for both the normal and the selected indicator width.
        bannerView.setIndicatorWidth(CommonUtils.dip2px(mContext, 12), CommonUtils.dip2px(mContext, 12));
        bannerView.setIndicatorSelectedColorRes(R.color.news_color);
        bannerView.setIndicatorNormalColor(mContext.getResources().getColor(R.color.banner_normal));

        // Pages advance every 5000 ms.
        bannerView.setLoopTime(5000);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes bannerBeans, the same list the banner adapter shows, so the
                // click and the displayed item refer to the same entry.
                NewRecommendInfo.DataBean dataBean = bannerBeans.get(position);
                NewsJumpUtil.jumpVideo(getContext(),dataBean);
            }
        });
        mLiveHallListAdapter.addHeaderView(headerView);
    }

    /**
     * 添加热推guess
     */
    private void addGuessHead(NewRecommendInfo strsBean) {
        // Header with the section's channel image and name above a horizontal list of its videos.
        // Each video opens through NewsJumpUtil.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_commend_guess_layout, null, false);
        RecyclerView guessRecycler=headerView.findViewById(R.id.guess_recycler);
        ImageView hotImg=headerView.findViewById(R.id.hot_img);
        TextView hotTitle=headerView.findViewById(R.id.hot_title);
        GlideUtils.with(mContext,strsBean.getChannelImg(),hotImg);
        hotTitle.setText(strsBean.getChannelName());
        GuessVideoAdapter mAdapter=new GuessVideoAdapter();
        guessRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        guessRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(strsBean.getData());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewRecommendInfo.DataBean dataBean = (NewRecommendInfo.DataBean) adapter.getData().get(position);
                NewsJumpUtil.jumpVideo(getContext(),dataBean);

            }
        });
        mLiveHallListAdapter.addHeaderView(headerView);
    }

    /**
     * 添加头条动态
     */
    private void addDynamicHeader(NewRecommendInfo strsBean) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_commend_dynamic_layout, null, false);
        Banner bannerView=headerView.findViewById(R.id.banner);
        ImageView hotImg=headerView.findViewById(R.id.hot_img);
        TextView hotTitle=headerView.findViewById(R.id.hot_title);
        GlideUtils.with(mContext,strsBean.getChannelImg(),hotImg);
        hotTitle.setText(strsBean.getChannelName());
        VideoNewAdapter videoNewAdapter=new VideoNewAdapter(mContext,strsBean.getData());
        // The share callback opens ShareDialog2 with a link built from the video id, plus its
        // title and cover image. Results arrive at umShareListener.
        videoNewAdapter.setSharetListener(new VideoNewAdapter.onShareListener() {
            @Override
            public void OnShareListener(NewRecommendInfo.DataBean dataBean) {
                // Fast repeated taps are ignored, so one tap cannot open several share dialogs.
                if (!CommonUtils.isFastDoubleClick()) {

                    ShareDialog2.newInstance("http://news.example/videoshare/video.html?id=" + dataBean.getShort_video_id(), dataBean.getShort_video_title(), dataBean.getShort_video_surface_img(), "分享自@示例资讯", 2, umShareListener)
                            .show(getChildFragmentManager(), "share");
                }

            }
        });
        bannerView.setAdapter(videoNewAdapter);
        RectangleIndicator indicator = headerView.findViewById(R.id.indicator);
        bannerView.setIndicator(indicator, false);
        bannerView.setIndicatorWidth(CommonUtils.dip2px(mContext, 12), CommonUtils.dip2px(mContext, 12));
        bannerView.setIndicatorSelectedColorRes(R.color.news_color);
        bannerView.setIndicatorNormalColor(mContext.getResources().getColor(R.color.banner_normal));

        // This banner advances every 8000 ms, slower than the top banner.
        bannerView.setLoopTime(8000);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The item is read from strsBean's data, the same list given to VideoNewAdapter,
                // so the position matches the shown page.
                NewRecommendInfo.DataBean dataBean = strsBean.getData().get(position);
                NewsJumpUtil.jumpVideo(getContext(),dataBean);
            }
        });
        // Headers are added in the order their sections are processed, so this one lands below any
        // header added earlier in the same response.
        mLiveHallListAdapter.addHeaderView(headerView);
    }
}

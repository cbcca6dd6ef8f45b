/*
 * Shows one user's profile header and their posts, paged 10 at a time, for the user id in extra
 * "id". Pull-to-refresh and the first load both go through onRefreshData, which resets pageIndex
 * to 0. The adapter's load-more increments pageIndex. Both paths call getUserDetail, whose handler
 * branches on pageIndex. Page 0 replaces the list and fills the header; later pages append or end
 * paging. Video playback is released whenever the screen pauses.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.SlideAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.PersonalHomeInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页（extra id）：头像、昵称、签名、发帖数、获赞数和他发布的帖子（getUserDetail，每页10条）
 */
public class PersonalHomeActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private String userId;
    private SmartRefreshLayout refreshLayout;
    private SlideAdapter slideAdapter;
    private View headView;
    /**
     * Shared by the load paths and the response handlers. The handlers read the current value, not
     * a copy taken when the request was made.
     */
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_home;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        userId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.txt_title)).setText("个人主页");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        slideAdapter = new SlideAdapter(new ArrayList<SlideDetailsInfo>());
        recyclerView.setAdapter(slideAdapter);
        slideAdapter.setOnItemClickListener(this);
        slideAdapter.setOnLoadMoreListener(this, recyclerView);
        // Image taps open the previewer with the post's image list and the tapped index.
        slideAdapter.setListener(new SlideAdapter.onImgClickListener() {
            @Override
            public void onImgListener(List<String> imgList, int index) {
                startActivity(new Intent(PersonalHomeActivity.this, ImgPreviewActivity.class)
                        .putExtra("imgUrlList", (Serializable) imgList)
                        .putExtra("From", "Other").putExtra("index", index));
            }
        });
        headView = View.inflate(this, R.layout.head_personal_home, null);
        slideAdapter.addHeaderView(headView);
        // Keeps the header visible when the empty view is shown.
        slideAdapter.setHeaderAndEmpty(true);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
            }
        });
        // The refresh layout only handles pull-to-refresh; paging is driven by the adapter's
        // load-more instead.
        refreshLayout.setEnableLoadMore(false);
        // Exits when no user id was passed. Listeners are set first, but no request is made.
        if (CommonUtils.isEmpty(userId)) {
            finish();
            return;
        }
        baseShowLoading(getResources().getString(R.string.loading));
        onRefreshData();
    }

    private void onRefreshData() {
        pageIndex = 0;
        // Adapter load-more stays off during a refresh so a load-more request cannot race page 0.
        // It is turned back on only after page 0 returns posts.
        slideAdapter.setEnableLoadMore(false);
        getUserDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        getUserDetail();
    }

    private void getUserDetail() {
        JSONObject object = new JSONObject();
        object.put("userId", userId);
        object.put("loginUserId", UserManager.getUserId());
        object.put("page_index", pageIndex);
        // Ten posts per page; for example, page_index 2 asks for the third batch.
        object.put("page_count", 10);
        String sign = CommonUtils.signUtils(object.toString());
        RetrofitManager.getService().getUserDetail(sign, object.toString(), ApiConstants.TimeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<PersonalHomeInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<PersonalHomeInfo> result) {
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        PersonalHomeInfo info = result.getData();
                        // The header is refreshed only from the page-0 response; later pages leave
                        // it untouched.
                        if (info != null && pageIndex == 0) {
                            showUser(info.getBanner());
                        }
                        List<SlideDetailsInfo> list = info == null ? null : info.getPostsList();
                        // No posts on page 0 means the user has none, so the list is cleared and
                        // the empty view shown. On a later page it means the end of the list.
                        if (list == null || list.isEmpty()) {
                            if (pageIndex == 0) {
                                slideAdapter.setNewData(null);
                                slideAdapter.setEmptyView(getRecycleEmptyView());
                            } else {
                                slideAdapter.loadMoreEnd();
                            }
                        } else if (pageIndex == 0) {
                            slideAdapter.setNewData(list);
                            slideAdapter.setEnableLoadMore(true);
                        } else {
                            slideAdapter.addData(list);
                            slideAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        if (pageIndex == 0) {
                            slideAdapter.setEmptyView(getRecycleEmptyView());
                        } else {
                            // Rolls the page back so the next retry asks for the same page. For
                            // example, a failed load of page 2 resets the index to 1, and the
                            // retry increments it to 2 again.
                            pageIndex--;
                            slideAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showUser(PersonalHomeInfo.BannerBean user) {
        if (user == null) {
            return;
        }
        GlideUtils.with(this, user.getUserHeadImg(), R.drawable.icon_default_head, (ImageView) headView.findViewById(R.id.img_head));
        ((TextView) headView.findViewById(R.id.tv_name)).setText(user.getUserName());
        ((TextView) headView.findViewById(R.id.tv_title)).setText(CommonUtils.isEmpty(user.getUserTitle()) ? "" : user.getUserTitle());
        ((TextView) headView.findViewById(R.id.tv_posts_num)).setText(user.getUserPostsNum() + "");
        ((TextView) headView.findViewById(R.id.tv_thumb_num)).setText(user.getUserPostsThumbNum() + "");
        // 认证用户显示认证标识
        headView.findViewById(R.id.authentication).setVisibility(user.getAuditState() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SlideDetailsInfo info = (SlideDetailsInfo) adapter.getData().get(position);
        // The post id is passed as a string next to the whole post object.
        startActivity(new Intent(this, SlideDetailsActivity.class)
                .putExtra("data", info)
                .putExtra("postsId", "" + info.getPosts_id()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playing in the list once the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}

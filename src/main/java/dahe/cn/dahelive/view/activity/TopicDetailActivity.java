/*
 * Shows one topic as a header view, holding the topic text and image, above a paged list of its
 * posts, which getTopicPosts fetches ten at a time. A pull-to-refresh and a successful return from
 * the publish screen both go through onRefreshData, which resets pageIndex to 0. The adapter's
 * load-more raises pageIndex, and each response reads it to decide whether to replace the list,
 * append to it or end load more. A failed later page steps the index back. The join button sends a
 * logged-in user to the post editor, prefilled with the topic wrapped in #.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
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
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.SlideAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情：话题头部（图片、标题）和带这个话题的帖子（topicDetail，每页10条），可参与话题发帖
 */
public class TopicDetailActivity extends NewBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the publish screen. onActivityResult refreshes only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_PUBLISH = 100;

    /**
     * Topic text with every # removed. It is wrapped in # for the title, the header and the
     * prefilled post, and sent bare as topic_title.
     */
    private String topic;
    private SmartRefreshLayout refreshLayout;
    private SlideAdapter slideAdapter;
    /**
     * Added to the adapter once. showTopic later loads the topic image into it.
     */
    private View headView;
    /**
     * Page to request, 0 being the first. It is shared by onRefreshData, onLoadMoreRequested and
     * the response handlers.
     */
    private int pageIndex = 0;

    /**
     * 打开话题详情，topic 不带 #
     */
    public static Intent getIntentValue(Context context, String topic) {
        return new Intent(context, TopicDetailActivity.class).putExtra("topic", topic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        topic = getIntent().getStringExtra("topic");
        // A null extra becomes "". Every # is removed before trimming, so "#Spring trip# " becomes
        // "Spring trip", and callers may pass the topic with or without #.
        topic = topic == null ? "" : topic.replace("#", "").trim();
        ((TextView) findViewById(R.id.txt_title)).setText("#" + topic + "#");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_join_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a login, so a user who is not logged in is sent to the login
                // page instead.
                if (!BaseApplication.isLogin()) {
                    toActivity(new Intent(TopicDetailActivity.this, LoginNewActivity.class));
                    return;
                }
                // Opened for a result, so that a successful publish reloads the list through
                // onActivityResult.
                toActivity(new Intent(TopicDetailActivity.this, DynamicsActivity.class)
                        .putExtra("type", 0).putExtra("data", "#" + topic + "#"), REQUEST_PUBLISH);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        slideAdapter = new SlideAdapter(new ArrayList<SlideDetailsInfo>());
        recyclerView.setAdapter(slideAdapter);
        slideAdapter.setOnItemClickListener(this);
        slideAdapter.setOnLoadMoreListener(this, recyclerView);
        slideAdapter.setListener(new SlideAdapter.onImgClickListener() {
            @Override
            public void onImgListener(List<String> imgList, int index) {
                startActivity(new Intent(TopicDetailActivity.this, ImgPreviewActivity.class)
                        .putExtra("imgUrlList", (Serializable) imgList)
                        .putExtra("From", "Other").putExtra("index", index));
            }
        });
        headView = View.inflate(this, R.layout.head_topic_detail, null);
        ((TextView) headView.findViewById(R.id.topic_tv)).setText("#" + topic + "#");
        slideAdapter.addHeaderView(headView);
        // Keeps the header visible while the empty view is showing.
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
        // Load more comes from the adapter's onLoadMoreRequested, so the refresh layout's own
        // load-more is switched off and its onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);
        // Hidden again in onNext or in onError.
        baseShowLoading(getResources().getString(R.string.loading));
        onRefreshData();
    }

    private void onRefreshData() {
        pageIndex = 0;
        // Load more stays off until the first page comes back with items, so it cannot fire during
        // a refresh.
        slideAdapter.setEnableLoadMore(false);
        getTopicPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. The response reads it to append, and onError steps it back on
        // failure.
        pageIndex++;
        getTopicPosts();
    }

    private void getTopicPosts() {
        JSONObject object = new JSONObject();
        object.put("topic_title", topic);
        object.put("user_id", UserManager.getUserId());
        // pageIndex counts pages from 0, with page_count items per page, for example page 2
        // covering items 20 to 29.
        object.put("page_index", pageIndex);
        object.put("page_count", 10);
        // The same JSON string is signed by CommonUtils.signUtils and sent as the body.
        RetrofitManager.getService().topicDetail(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<NewsSlideInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<NewsSlideInfo> result) {
                        baseHideLoading();
                        refreshLayout.finishRefresh();
                        NewsSlideInfo data = result.getData();
                        // The header image is updated only from the first page's response.
                        if (data != null && pageIndex == 0) {
                            showTopic(data.getTopictitlelist());
                        }
                        List<SlideDetailsInfo> list = data == null ? null : data.getDataList();
                        // With no posts, the first page shows the empty view and a later page ends
                        // load more. With posts, the first page replaces the list and turns load
                        // more on, and a later page is appended.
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
                            // Steps back so the retry asks for the same page. A failure on page 2
                            // returns pageIndex to 1, and the next load-more requests page 2
                            // again.
                            pageIndex--;
                            slideAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 头部：话题图片
     */
    private void showTopic(List<NewsSlideInfo.TopictitlelistBean> topics) {
        // A null or empty list leaves the header image as it was.
        if (topics == null || topics.isEmpty()) {
            return;
        }
        // Only the first entry's image is used.
        NewsSlideInfo.TopictitlelistBean bean = topics.get(0);
        GlideUtils.with(this, bean.getTopicImg(), R.drawable.icon_zw_16_9, (ImageView) headView.findViewById(R.id.topic_iv));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is looked up directly in the adapter's data list. The post id is also
        // passed as a string.
        SlideDetailsInfo info = (SlideDetailsInfo) adapter.getData().get(position);
        startActivity(new Intent(this, SlideDetailsActivity.class)
                .putExtra("data", info)
                .putExtra("postsId", "" + info.getPosts_id()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 0 only after a successful publish started from the join button.
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK) {
            onRefreshData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all Jzvd players so that videos in the list stop when the screen is left.
        Jzvd.releaseAllVideos();
    }
}

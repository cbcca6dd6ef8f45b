/*
 * Binds a mixed feed of WealthInfo.DataListBean rows (articles, live streams, short videos, user
 * posts, topic banners, reporter lists, ads and section titles) into a RecyclerView using
 * BaseQuickAdapter's multi-item support. getDefItemViewType maps each item's typesOf, refined by
 * imgType or adv_type, to a view-type id. The constructor ties each id to a layout, and convert
 * switches on that id to fill the row. Shared helpers (setDefaultValut, companyLabel,
 * setDefaultOneImg, setVideo) fill the title, time, source, label, thumbnail and player found in
 * many layouts, each picking bean fields by typesOf. Click handlers start activities through
 * mContext, and two of them cast it to Activity.
 */
package dahe.cn.dahelive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;
import cn.cyvotor.library.utils.string.XDStringUtils;
import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.customview.ExpandableSideTextView;
import dahe.cn.dahelive.customview.JzvdStdRound;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.ReporterDetailsActivity;
import dahe.cn.dahelive.view.activity.ReporterListActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.SpecialActivity;
import dahe.cn.dahelive.view.activity.TopicDetailActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.event.ChangeTabEvent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are keyed by the integer returned from getDefItemViewType below, and each key must have a
 * layout registered in the constructor, or convert will look up views the inflated layout does not
 * contain.
 */
public class WealthNewsAdapter2 extends BaseMultiItemQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {
    /**
     * The ids 20 to 23 belong to the imgType-driven article layouts and lie outside every other
     * id, so no two addItemType keys collide. The remaining ids reuse the typesOf value that
     * produces them, except that typesOf 11 splits into 111 and 113.
     */
    private static final int TYPE_news0 = 20;
    private static final int TYPE_news1 = 21;
    private static final int TYPE_news2 = 22;
    private static final int TYPE_news3 = 23;

    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_7 = 7;
    private static final int TYPE_8 = 8;
    private static final int TYPE_9 = 9;
    private static final int TYPE_111 = 111;
    private static final int TYPE_113 = 113;
    private static final int TYPE_12 = 12;
    private static final int TYPE_13 = 13;
    private static final int TYPE_14 = 14;
    private static final int TYPE_28 = 28;
    private static final int TYPE_50 = 50;
    private static final int TYPE_100 = 100;


    /**
     * The trailing space is part of the pattern, so "#Rain#" at the very end of a post, or
     * "#Rain#," with punctuation after it, is not treated as a topic and stays in the text.
     */
    public static final Pattern TOPIC_URL = Pattern.compile("#[^#]+# ");


    /**
     * Several ids share a layout (TYPE_news1, TYPE_3, TYPE_4 and TYPE_111 all use
     * wealth_news_item_layout1), so they share view ids such as tv_news_title and iv_news, which
     * is what lets convert handle them with the same helper calls.
     */
    public WealthNewsAdapter2(List<WealthInfo.DataListBean> data) {
        super(data);

        addItemType(TYPE_news0, R.layout.wealth_news_item_layout6);
        addItemType(TYPE_news1, R.layout.wealth_news_item_layout1);
        addItemType(TYPE_news2, R.layout.wealth_news_item_layout3);
        addItemType(TYPE_news3, R.layout.wealth_news_item_layout2);

        addItemType(TYPE_3, R.layout.wealth_news_item_layout1);
        addItemType(TYPE_4, R.layout.wealth_news_item_layout1);
        addItemType(TYPE_5, R.layout.wealth_news_item_layout7);
        addItemType(TYPE_7, R.layout.wealth_live_item_layout);
        addItemType(TYPE_8, R.layout.wealth_news_item_layout_home_video);
        addItemType(TYPE_9, R.layout.item_slide_recycleview);
        addItemType(TYPE_111, R.layout.wealth_news_item_layout1);
        addItemType(TYPE_113, R.layout.wealth_news_item_layout_big_special);

        addItemType(TYPE_12, R.layout.wealth_news_item_slide_special);

        addItemType(TYPE_13, R.layout.wealth_news_item_reporter);

        addItemType(TYPE_14, R.layout.wealth_news_item_layout_ad);

        // The literal 28 equals TYPE_28, so convert's TYPE_28 case is the one that binds this
        // layout.
        addItemType(28, R.layout.wealth_news_item_layout_news_video);

        addItemType(TYPE_50, R.layout.wealth_news_item_layout_video);

        addItemType(TYPE_100, R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean item) {

        // helper.getItemViewType() returns the id that getDefItemViewType produced for this
        // position, so each case can rely on the views of the layout registered for that id in the
        // constructor.
        switch (helper.getItemViewType()) {

            // These three ids share layout1, where iv_news sits in a RelativeLayout, so
            // setDefaultOneImg is called with isBigPic false. That gives a one-third-width 4:3
            // thumbnail next to the title.
            case TYPE_3:
            case TYPE_4:
            case TYPE_news1: {//news1
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                ImageView iv_news = helper.getView(R.id.iv_news);
                setDefaultOneImg(iv_news, item, false);
            }
            break;

            // A subscription block: the community name and avatar, then a horizontal list of that
            // community's articles. A new SubscribeAdapter is built on every bind, so the nested
            // list always reflects the current item's getNewsList().
            case TYPE_5: {
                //订阅
                helper.setText(R.id.subscribe_name, item.getCommunityName());

                RoundedImageView subscribe_head_img = helper.getView(R.id.subscribe_head_img);
                GlideUtils.with(mContext, item.getCommunityImg(), subscribe_head_img);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                SubscribeAdapter subscribeAdapter = new SubscribeAdapter(item.getNewsList());
                recyclerView.setAdapter(subscribeAdapter);

                subscribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The nested adapter's data is the bean list passed to SubscribeAdapter,
                        // so casting the clicked entry back to DataListBean lets NewsJumpUtil
                        // route it like any top-level feed item.
                        WealthInfo.DataListBean dataBean = (WealthInfo.DataListBean) adapter.getData().get(position);
                        NewsJumpUtil.newsJump(dataBean, mContext);
                    }
                });
            }
            break;

            case TYPE_7://直播新闻
            {
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                ImageView iv_news = helper.getView(R.id.iv_news);
                RelativeLayout live_rl = helper.getView(R.id.live_rl);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_rl.getLayoutParams();
                // The card is full screen width minus 24dp of side margin, at 16:9. For example, a
                // 1080px screen with 24dp = 72px gives width 1008, then 1008 / 16 = 63 and 63 * 9
                // = 567. Dividing before multiplying truncates, so the height can come out a few
                // pixels short of an exact 16:9.
                int width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24);
                int height = width / 16 * 9;
                layoutParams.width = width;
                layoutParams.height = height;
                live_rl.setLayoutParams(layoutParams);

                // The WeakReference is dereferenced straight away while the strong local iv_news
                // still holds the view, so get() returns that same view and the null check passes
                // whenever iv_news is non-null.
                ImageView news_img_ref = new WeakReference<>(iv_news).get();
                if (!CommonUtils.isEmpty(item.getVideo_img()) && news_img_ref != null) {
                    GlideUtils.with(mContext, item.getVideo_img(), news_img_ref, width, height);
                }

                // A live_state of 1 shows the "直播中" badge. Any other value, including 0 or unknown
                // states, shows "回放".
                if (item.getLive_state() == 1) {
                    helper.setText(R.id.status_live_tv, "直播中");
                } else {
                    helper.setText(R.id.status_live_tv, "回放");
                }
                // The viewer count goes through XDStringUtils.formatNumber in its English style
                // rather than being printed as a raw integer.
                helper.setText(R.id.watch_live_tv, XDStringUtils.formatNumber(item.getUser_num(), XDStringUtils.XDFormatterNumber.English));
            }
            break;


            case TYPE_8://短视频
            {
                companyLabel(helper, item);
                setDefaultValut(helper, item);
                RelativeLayout img_rl = helper.getView(R.id.img_rl);
                ImageView iv_news = helper.getView(R.id.iv_news);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_rl.getLayoutParams();

                int width, height;
                // A playback_type of 0 gives a full-width 16:9 frame. Any other value gives a
                // half-width frame at 9:5. Example: a width of 1008 halves to 504, 504 / 5 = 100
                // after truncation, and 100 * 9 = 900 tall.
                if (item.getPlayback_type() == 0) {
                    width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24);
                    height = width / 16 * 9;
                } else {
                    width = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24)) / 2;
                    height = width / 5 * 9;
                }


                layoutParams.width = width;
                layoutParams.height = height;
                img_rl.setLayoutParams(layoutParams);

                ImageView iv_news_ref = new WeakReference<>(iv_news).get();

                XDImgAndTextLayout time_xd = helper.getView(R.id.time_xd);

                // getVideoTime can throw on a malformed length. The badge then shows "00:00", so
                // the row still binds the cover image below.
                try {
                    time_xd.setText(CommonUtils.getVideoTime(item.getShort_video_time_length()));
                } catch (Exception e) {
                    time_xd.setText("00:00");
                    e.printStackTrace();
                }

                // With no cover URL the image view is collapsed. Because views are recycled, the
                // VISIBLE branch must set visibility back explicitly.
                if (!CommonUtils.isEmpty(item.getShort_video_surface_img())) {
                    iv_news.setVisibility(View.VISIBLE);
                    if (iv_news_ref != null) {
                        int w = width;
                        int h = height;
                        GlideUtils.with(mContext, item.getShort_video_surface_img(), iv_news_ref, w, h);
                    }
                } else {
                    iv_news.setVisibility(View.GONE);
                }
            }

            break;


            // A user post ("动态"). The whole binding is inside one try block, so any exception
            // stops at that point and leaves the remaining views with whatever the recycled holder
            // last showed, apart from a log line.
            case TYPE_9:
                try {

                    // tv_describe briefly gets the user name and is overwritten further down by
                    // user_title or "". ll_share and ll_praise are registered as child-click
                    // views, so taps on them reach the adapter's item-child click listener rather
                    // than being handled here.
                    helper.setText(R.id.tv_name, item.getUser_name())
                            .setText(R.id.tv_describe, item.getUser_name())
                            .addOnClickListener(R.id.ll_share)
                            .addOnClickListener(R.id.ll_praise);

                    if (!CommonUtils.isEmpty(item.getPosts_publish_time())) {
                        String time = item.getPosts_publish_time();
                        helper.setText(R.id.tv_releasetime, "" + DateUtils.formatNewsTime(time));
                    }

                    // An audit_state of 2 colours the name with R.color.authentication and shows
                    // the verification badge. Every other value resets both, which matters for
                    // recycled rows.
                    if (item.getAudit_state() == 2) {
                        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.authentication))
                                .setGone(R.id.authentication, true);
                    } else {
                        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_FF333333))
                                .setGone(R.id.authentication, false);
                    }

                    RoundedImageView img_head = helper.getView(R.id.img_head);

                    GlideUtils.with(mContext, item.getUser_head_img(), R.drawable.icon_default_head, img_head);


                    img_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A reporter id takes priority and opens the reporter page. Otherwise
                            // the user's home opens only when the poster is not the logged-in user
                            // (BaseApplication.getUserId_2()), so tapping your own avatar does
                            // nothing. The equals call needs a non-null getUser_id().
                            if (!CommonUtils.isEmpty(item.getReporterId())) {
                                Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                                intent.putExtra("id", item.getReporterId());
                                mContext.startActivity(intent);
                            } else if (!item.getUser_id().equals(BaseApplication.getUserId_2())) {
                                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                                intent.putExtra("id", item.getUser_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });


                    // A post that wraps a news article shows the embedded article card and hides
                    // the topic strip. In this branch the text is shown as is, with no "#topic# "
                    // stripping.
                    if (item.getNews_detail() != null) {
                        helper.setGone(R.id.root_side_news, true);
                        helper.setGone(R.id.topic_ll, false);
                        helper.setText(R.id.news_title, item.getNews_detail().getNewsTitle());
                        RoundedImageView news_img = helper.getView(R.id.news_img);
                        GlideUtils.with(mContext, item.getNews_detail().getNewsImg(), R.drawable.icon_zw_16_9, news_img);
                        helper.getView(R.id.root_side_news).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // News typesOf 1 opens as an external link with "&type=1" appended
                                // to its URL, which assumes the URL already has a query string.
                                // TypesOf 2 opens NewsDetailActivity. Any other value does nothing
                                // on tap.
                                if (item.getNews_detail().getTypesOf() == 1) {//外链
                                    NewsJumpUtil.jumpExternalLink(mContext, "", item.getNews_detail().getNewsTitle(), item.getNews_detail().getNewsUrl() + "&type=1", item.getNews_detail().getNewsId());
                                } else if (item.getNews_detail().getTypesOf() == 2) {//普通新闻
                                    NewsDetailActivity.start(mContext, item.getNews_detail().getNewsId(), item.getNews_detail().getNewsUrl(), 1);
                                }
                            }
                        });

                        // Tapping the expand control of the collapsed text opens the full post in
                        // SlideDetailsActivity through openPostOnExpand.
                        ExpandableSideTextView mTvContent = helper.getView(R.id.est_content);
                        mTvContent.setText(item.getPosts_content(), helper.getLayoutPosition());
                        openPostOnExpand(mContext, mTvContent, item);
                    } else {
                        helper.setGone(R.id.root_side_news, false);
                        // Without an embedded article the root_side_news card is hidden, and
                        // getTopicContent decides whether to show the topic strip and strips
                        // topics from the text.
                        getTopicContent(mContext, helper, item, item.getPosts_content());
                    }

                    if (!CommonUtils.isEmpty(item.getUser_title())) {
                        helper.setText(R.id.tv_describe, item.getUser_title());
                    } else {
                        helper.setText(R.id.tv_describe, "");
                    }


                    // A zero count shows the word label ("赞", "评论") instead of "0". Otherwise the
                    // number is shown as plain text.
                    if (item.getPosts_thumb_up_num() == 0) {
                        helper.setText(R.id.tv_praiseNum, "赞");
                    } else {
                        helper.setText(R.id.tv_praiseNum, item.getPosts_thumb_up_num() + "");
                    }


                    if (item.getPosts_comment_num() == 0) {
                        helper.setText(R.id.tv_comment, "评论");
                    } else {
                        helper.setText(R.id.tv_comment, item.getPosts_comment_num() + "");
                    }


                    if (!CommonUtils.isEmpty(item.getLocation_address())) {
                        helper.setGone(R.id.ll_address, true).setText(R.id.tv_show_position, item.getLocation_address());
                    } else {
                        helper.setGone(R.id.ll_address, false);
                    }

                    // A typesOf 14 (ad) item in this layout shows its label in labelColour, or
                    // #666666 when that is empty, and hides the bottom action bar. An unparsable
                    // colour makes Color.parseColor throw, which ends in the outer catch.
                    if (item.getTypesOf() == 14) {
                        helper.setText(R.id.tv_ad, item.getNewsLabel())
                                .setTextColor(R.id.tv_ad, Color.parseColor(CommonUtils.isEmpty(item.getLabelColour()) ? "#666666" : item.getLabelColour()))
                                .setGone(R.id.bottom_ll, false);
                    }

                    RecyclerView img_recycleview = helper.getView(R.id.img_recycleview);
                    RoundedImageView single = helper.getView(R.id.single);

                    // posts_img is a list of image beans, flattened to a list of URL strings so
                    // that the grid adapter and the preview activity can share it.
                    if (item.getPosts_img() != null) {    //posts_img为动态图片
                        List<String> imgArray = new ArrayList<>();
                        for (SlideDetailsInfo.PostsimgBean postsimgBean : item.getPosts_img()) {
                            imgArray.add(postsimgBean.getImgUrl());
                        }
                        // Exactly one image gets a single sized view instead of the grid. A
                        // non-null but empty list falls through to the grid branch, which then
                        // shows an empty three-column grid.
                        if (imgArray.size() == 1) {
                            single.setVisibility(View.VISIBLE);
                            img_recycleview.setVisibility(View.GONE);

                            // The single image is sized from the screen width by imgType. Type 1
                            // gives half width by half plus 160px, type 2 swaps those, and type 3
                            // is a half-width square. On a 1080px screen, type 1 is 540 x 700. Any
                            // other imgType keeps the previous size and loads no image.
                            if (item.getPosts_img().get(0).getImgType() == 1) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) single.getLayoutParams();
                                layoutParams.width = CommonUtils.getScreenWidth(mContext) / 2;
                                layoutParams.height = CommonUtils.getScreenWidth(mContext) / 2 + 160;
                                single.setLayoutParams(layoutParams);

                                GlideUtils.with(mContext, imgArray.get(0), single);

                            } else if (item.getPosts_img().get(0).getImgType() == 2) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) single.getLayoutParams();
                                layoutParams.width = CommonUtils.getScreenWidth(mContext) / 2 + 160;
                                layoutParams.height = CommonUtils.getScreenWidth(mContext) / 2;
                                single.setLayoutParams(layoutParams);
                                GlideUtils.with(mContext, imgArray.get(0), single);

                            } else if (item.getPosts_img().get(0).getImgType() == 3) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) single.getLayoutParams();
                                layoutParams.width = CommonUtils.getScreenWidth(mContext) / 2;
                                layoutParams.height = CommonUtils.getScreenWidth(mContext) / 2;
                                single.setLayoutParams(layoutParams);
                                GlideUtils.with(mContext, imgArray.get(0), single);
                            }


                            // The preview gets the whole URL list and index 0.
                            // overridePendingTransition needs mContext to be an Activity, so this
                            // adapter must be created with an Activity context, or the cast throws
                            // on tap.
                            single.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, ImgPreviewActivity.class)
                                            .putExtra("imgUrlList", (Serializable) imgArray)
                                            .putExtra("From", "Other")
                                            .putExtra("index", 0));

                                    ((Activity) mContext).overridePendingTransition(R.anim.a5, 0);//分别是进入动画和退出动画
                                }
                            });

                        } else {
                            // Two or more images go into a three-column grid. The tapped grid
                            // position is passed as the preview's start index, so the grid and the
                            // preview list must keep the same order.
                            img_recycleview.setVisibility(View.VISIBLE);
                            single.setVisibility(View.GONE);
                            ItemGoodsRecycleAda adcAdapter = new ItemGoodsRecycleAda(imgArray);

                            img_recycleview.setLayoutManager(new GridLayoutManager(mContext, 3));
                            img_recycleview.setAdapter(adcAdapter);

                            adcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    mContext.startActivity(new Intent(mContext, ImgPreviewActivity.class)
                                            .putExtra("imgUrlList", (Serializable) imgArray)
                                            .putExtra("From", "Other")
                                            .putExtra("index", position));

                                    ((Activity) mContext).overridePendingTransition(R.anim.a5, 0);//分别是进入动画和退出动画
                                }
                            });
                        }

                    } else {    //没有动态图片
                        img_recycleview.setVisibility(View.GONE);
                        single.setVisibility(View.GONE);
                    }

                    // The player is shown when posts_video or adv_video is non-empty and hidden
                    // otherwise. This call comes last, so an exception earlier in the block leaves
                    // the player as the recycled view had it.
                    setVideo(helper, item);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("Exception" + e.getMessage());
                }

                break;


            // Article video: the same 16:9 full-width cover sizing as TYPE_7, with the image
            // hidden when there is no short_video_surface_img.
            case TYPE_28://新闻 视频
            {
                companyLabel(helper, item);
                setDefaultValut(helper, item);
                RelativeLayout img_rl = helper.getView(R.id.img_rl);
                ImageView iv_news = helper.getView(R.id.iv_news);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_rl.getLayoutParams();
                int width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24);
                int height = width / 16 * 9;
                layoutParams.width = width;
                layoutParams.height = height;
                img_rl.setLayoutParams(layoutParams);

                ImageView iv_news_ref = new WeakReference<>(iv_news).get();

                if (!CommonUtils.isEmpty(item.getShort_video_surface_img())) {
                    iv_news.setVisibility(View.VISIBLE);
                    if (iv_news_ref != null) {
                        int w = width;
                        int h = height;
                        GlideUtils.with(mContext, item.getShort_video_surface_img(), iv_news_ref, w, h);
                    }
                } else {
                    iv_news.setVisibility(View.GONE);
                }
            }

            break;


            // Hot-video carousel. When hotvideolist is null or empty nothing is bound, and the row
            // keeps whatever a recycled holder last showed.
            case TYPE_50://热门视频轮播
                if (item.getHotvideolist() != null && item.getHotvideolist().size() > 0) {

                    // Each banner entry's newsLabel is overwritten with the parent's video_title,
                    // which BannerPaddingViewHolder shows as hot_title. This changes the shared
                    // bean objects, so the label persists after this bind.
                    for (int i = 0; i < item.getHotvideolist().size(); i++) {
                        item.getHotvideolist().get(i).setNewsLabel(item.getVideo_title());
                    }

                    MZBannerView mBanner_normal = helper.getView(R.id.banner_normal);
                    //页面点击的事件监听在setPages之前设置
                    mBanner_normal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {
                            // position is the page index within hotvideolist, so the list must not
                            // change between setPages and a tap.
                            NewsJumpUtil.jumpVideo(mContext, item.getHotvideolist().get(position));
                        }
                    });
                    // The banner height is the content width times 5/9, multiplied before
                    // dividing. Example: a width of 1008 gives 5040 / 9 = 560. Only the height is
                    // changed, and the width comes from the layout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner_normal.getLayoutParams();
                    layoutParams.height = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24)) * 5 / 9;
                    mBanner_normal.setLayoutParams(layoutParams);

                    mBanner_normal.setPages(item.getHotvideolist(), new MZHolderCreator<BannerPaddingViewHolder>() {
                        @Override
                        public BannerPaddingViewHolder createViewHolder() {
                            return new BannerPaddingViewHolder();
                        }
                    });
                }
                break;

            // A section header row that shows only the group name.
            case TYPE_100://标题
                helper.setText(R.id.tv_title, item.getGroupName());

                break;

            // Topic entries with imgType 1 use the standard small-thumbnail article layout.
            // setDefaultValut and setDefaultOneImg choose subjectTitle, pubTime and imgPath for
            // typesOf 11.
            case TYPE_111: { //精选专题
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                ImageView iv_news = helper.getView(R.id.iv_news);
                setDefaultOneImg(iv_news, item, false);

            }
            break;

            case TYPE_113://专题大图
            {
                ImageView iv_news = helper.getView(R.id.iv_news);
                // A wide topic banner at 3:1. Example: a width of 1008 gives a height of 336.
                int width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24);
                int height = width / 3;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_news.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                iv_news.setLayoutParams(layoutParams);
                ImageView iv_news_ref = new WeakReference<>(iv_news).get();
                if (!CommonUtils.isEmpty(item.getImgPath())) {
                    // imgPath is a comma-separated list and only the first entry is shown. A value
                    // made only of commas splits to an empty array, so urlString stays "" and
                    // GlideUtils receives an empty URL.
                    List<String> imageUrls = Arrays.asList(item.getImgPath().split(","));
                    String urlString = "";
                    if (imageUrls.size() >= 1) {
                        urlString = imageUrls.get(0);
                    }

                    iv_news.setVisibility(View.VISIBLE);

                    if (iv_news_ref != null) {
                        int w = width;
                        int h = height;
                        GlideUtils.with(mContext, urlString, iv_news_ref, w, h);
                    }
                } else {
                    iv_news.setVisibility(View.GONE);
                }

            }
            break;

            case TYPE_12://精选专题轮播
                setSlideSpecial(helper, item);
                break;

            case TYPE_13://记者
                // The reporter strip is bound only when there is at least one reporter. A new
                // HomeReporterAdapter and listener are created on each bind.
                if (item.getReporterList() != null && item.getReporterList().size() > 0) {
                    helper.setText(R.id.reporter_title, item.getTitle());

                    HomeReporterAdapter homeReporterAdapter = new HomeReporterAdapter();
                    RecyclerView reporter_recycleview = helper.getView(R.id.reporter_recycleview);
                    reporter_recycleview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    reporter_recycleview.setAdapter(homeReporterAdapter);
                    homeReporterAdapter.setNewData(item.getReporterList());

                    homeReporterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WealthInfo.DataListBean.ReporterList mReporterList = (WealthInfo.DataListBean.ReporterList) adapter.getData().get(position);
                            // Reporters without an id are shown but ignore taps.
                            if (!CommonUtils.isEmpty(mReporterList.getReporterId())) {
                                Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                                intent.putExtra("id", mReporterList.getReporterId());
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    LinearLayout ll_more_reporter = helper.getView(R.id.ll_more_reporter);
                    ll_more_reporter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ReporterListActivity.class);
                            mContext.startActivity(intent);
                        }
                    });

                }

                break;


            // Video ads (adv_type 2): title, time and label come from the adv_* fields via typesOf
            // 14, and setVideo plays adv_video with adv_video_img as its poster.
            case TYPE_14://新闻 广告
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                setVideo(helper, item);
                break;

            // Text-only article (imgType 0, unknown imgType or unmatched typesOf): only the title,
            // time, source and label are filled.
            case TYPE_news0://news0
                setDefaultValut(helper, item);
                companyLabel(helper, item);


                break;


            // One large image: isBigPic true makes setDefaultOneImg use full-width 16:9 and
            // LinearLayout params, which matches layout2, where iv_news sits in a LinearLayout.
            case TYPE_news3: {//news3
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                ImageView iv_news = helper.getView(R.id.iv_news);
                setDefaultOneImg(iv_news, item, true);
            }
            break;

            // Three-image row. Ads (adv_type 3) read their comma list from adv_img and articles
            // read newsImg. Missing entries stay "", so a two-URL value leaves the third view
            // loading an empty URL.
            case TYPE_news2: {//news2
                try {
                    setDefaultValut(helper, item);
                    companyLabel(helper, item);
                    String newsImg = "";
                    //广告图片取adv_img
                    if (item.getTypesOf() == 14) {
                        newsImg = item.getAdv_img();
                    } else {
                        newsImg = item.getNewsImg();
                    }


                    String urlString1 = "";
                    String urlString2 = "";
                    String urlString3 = "";
                    // Split example: "a.jpg,b.jpg" fills url 1 and 2 only, and "," splits to zero
                    // entries because String.split drops trailing empty strings.
                    if (!CommonUtils.isEmpty(newsImg)) {
                        List<String> imageUrls = Arrays.asList(newsImg.split(","));

                        if (imageUrls.size() >= 1) {
                            urlString1 = imageUrls.get(0);
                        }
                        if (imageUrls.size() >= 2) {
                            urlString2 = imageUrls.get(1);
                        }
                        if (imageUrls.size() >= 3) {
                            urlString3 = imageUrls.get(2);
                        }
                    }

                    // Three squares fill the width minus 48dp of margins and gaps. Example: 1080px
                    // with 48dp = 144px gives (1080 - 144) / 3 = 312 per side.
                    int size = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 48)) / 3;

                    ImageView iv_news1 = helper.getView(R.id.iv_news1);
                    ImageView iv_news2 = helper.getView(R.id.iv_news2);
                    ImageView iv_news3 = helper.getView(R.id.iv_news3);

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_news1.getLayoutParams();
                    layoutParams1.width = size;
                    layoutParams1.height = size;
                    iv_news1.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iv_news2.getLayoutParams();
                    layoutParams2.width = size;
                    layoutParams2.height = size;
                    iv_news2.setLayoutParams(layoutParams2);

                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) iv_news3.getLayoutParams();
                    layoutParams3.width = size;
                    layoutParams3.height = size;
                    iv_news3.setLayoutParams(layoutParams3);

                    ImageView iv_news1_ref = new WeakReference<>(iv_news1).get();
                    if (iv_news1_ref != null) {
                        GlideUtils.with(mContext, urlString1, iv_news1_ref, size, size);
                    }

                    ImageView iv_news2_ref = new WeakReference<>(iv_news2).get();
                    if (iv_news2_ref != null) {
                        GlideUtils.with(mContext, urlString2, iv_news2_ref, size, size);
                    }

                    ImageView iv_news3_ref = new WeakReference<>(iv_news3).get();
                    if (iv_news3_ref != null) {
                        GlideUtils.with(mContext, urlString3, iv_news3_ref, size, size);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("Exception" + e.getMessage());
                }
            }

            break;


            // Reached only for a view type no case above names. Only the title, time and source
            // are filled.
            default:
                setDefaultValut(helper, item);
                break;
        }
    }

    /**
     * Topic carousel: the heading, a "join" link to SpecialActivity carrying subjectId, and a
     * horizontal list of the topic's articles. A null item binds nothing.
     */
    private void setSlideSpecial(BaseViewHolder helper, WealthInfo.DataListBean item) {
        if (item != null) {
            helper.setText(R.id.title_special_tv, item.getSubjectTitle());

            helper.getView(R.id.join_special_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SpecialActivity.class);
                    intent.putExtra("id", item.getSubjectId());
                    mContext.startActivity(intent);
                }
            });

            if (item.getDataList() != null && item.getDataList().size() > 0) {
                RecyclerView mSpecialRv = helper.getView(R.id.special_recyclerview);
                mSpecialRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

                HomeSpecialAdapter homeSpecialAdapter = new HomeSpecialAdapter();
                mSpecialRv.setAdapter(homeSpecialAdapter);

                homeSpecialAdapter.setNewData(item.getDataList());

                homeSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping an entry reads it again from item.getDataList() by position, so
                        // the list handed to setNewData and this lookup must stay the same.
                        NewsJumpUtil.newsJump(item.getDataList().get(position), mContext);
                    }
                });
            }
        }
    }

    /**
     * Fills title, time and source. Each part picks its bean field by typesOf, because different
     * content kinds carry their data in different fields. A failure anywhere is caught at the end,
     * so later parts are skipped.
     */
    private void setDefaultValut(BaseViewHolder helper, WealthInfo.DataListBean item) {
        try {

            // Title source by typesOf: 3 and 4 use itemTitle, 7 video_title, 8 short_video_title,
            // 11 subjectTitle, 14 adv_title, and every other value newsTitle.
            if (item.getTypesOf() == 3 || item.getTypesOf() == 4) {
                helper.setText(R.id.tv_news_title, item.getItemTitle());
            } else if (item.getTypesOf() == 7) {
                helper.setText(R.id.tv_news_title, item.getVideo_title());
            } else if (item.getTypesOf() == 8) {
                helper.setText(R.id.tv_news_title, item.getShort_video_title());
            } else if (item.getTypesOf() == 11) {
                helper.setText(R.id.tv_news_title, item.getSubjectTitle());
            } else if (item.getTypesOf() == 14) {
                helper.setText(R.id.tv_news_title, item.getAdv_title());
            } else {
                helper.setText(R.id.tv_news_title, item.getNewsTitle());
            }

            // The time field is chosen for typesOf 3 and 4 (itemPubTime), 2 and 28
            // (newsPublishDate), 8 (short_video_publish_time) and 11 (pubTime). If formatNewsTime
            // throws, tv_time is not made visible. Any other typesOf leaves tv_time untouched.
            if (item.getTypesOf() == 3 || item.getTypesOf() == 4) {
                if (!CommonUtils.isEmpty(item.getItemPubTime())) {
                    String time = item.getItemPubTime();
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(time));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            } else if (item.getTypesOf() == 2 || item.getTypesOf() == 28) {
                if (!CommonUtils.isEmpty(item.getNewsPublishDate())) {
                    String time = item.getNewsPublishDate();
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(time));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }  else if (item.getTypesOf() == 8) {
                if (!CommonUtils.isEmpty(item.getShort_video_publish_time())) {
                    String time = item.getShort_video_publish_time();
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(time));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            } else if (item.getTypesOf() == 11) {
                if (!CommonUtils.isEmpty(item.getPubTime())) {
                    String time = item.getPubTime();
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(time));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }


            // Source by typesOf: 2, 5, 7, 8 and 28 show communityName, 3, 4, 11 and 14 show
            // user_name, and all others hide tv_news_source.
            if (item.getTypesOf() == 2 || item.getTypesOf() == 5 || item.getTypesOf() == 7 || item.getTypesOf() == 8 || item.getTypesOf() == 28) {
                helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getCommunityName());
            } else if (item.getTypesOf() == 3 || item.getTypesOf() == 4 || item.getTypesOf() == 11 || item.getTypesOf() == 14) {
                helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getUser_name());
            } else {
                helper.setGone(R.id.tv_news_source, false);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sizes and loads the single article image. The caller must pass isBigPic to match the layout,
     * because the big form casts the params to LinearLayout.LayoutParams and the small form to
     * RelativeLayout.LayoutParams, and a mismatch throws ClassCastException.
     */
    private void setDefaultOneImg(ImageView news_img, WealthInfo.DataListBean item, boolean isBigPic) {

        int width, height;
        if (isBigPic) {
            width = CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24);
            // Big form: content width at 16:9. Example: 1008 gives 1008 / 16 = 63 and 63 * 9 =
            // 567.
            height = width / 16 * 9;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) news_img.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = (int) width;
            news_img.setLayoutParams(layoutParams);
        } else {
            // Small form: a third of the content width at 4:3. Example: 1008 / 3 = 336, then 336 /
            // 4 = 84 and 84 * 3 = 252.
            width = (CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24)) / 3;
            height = width / 4 * 3;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) news_img.getLayoutParams();
            layoutParams.width = (int) width;
            layoutParams.height = (int) height;
            news_img.setLayoutParams(layoutParams);
        }

        ImageView news_img_ref = new WeakReference<>(news_img).get();

        // The image field follows the same typesOf groups as setDefaultValut: 3 and 4 use itemImg,
        // 7 video_img, 8 short_video_surface_img, 11 the first imgPath entry, 14 adv_img, and
        // everything else the first newsImg entry.
        if (item.getTypesOf() == 3 || item.getTypesOf() == 4) {

            if (!CommonUtils.isEmpty(item.getItemImg()) && news_img_ref != null) {
                int w = width;
                int h = height;
                GlideUtils.with(mContext, item.getItemImg(), news_img, w, h);
            }

        } else if (item.getTypesOf() == 7) {
            if (!CommonUtils.isEmpty(item.getVideo_img()) && news_img_ref != null) {
                int w = width;
                int h = height;
                GlideUtils.with(mContext, item.getVideo_img(), news_img, w, h);
            }
        } else if (item.getTypesOf() == 8) {

            if (!CommonUtils.isEmpty(item.getShort_video_surface_img()) && news_img_ref != null) {
                int w = width;
                int h = height;
                GlideUtils.with(mContext, item.getShort_video_surface_img(), news_img, w, h);
            }
        } else if (item.getTypesOf() == 11) {
            if (!CommonUtils.isEmpty(item.getImgPath()) && news_img_ref != null) {
                int w = width;
                int h = height;
                List<String> imageUrls = Arrays.asList(item.getImgPath().split(","));
                GlideUtils.with(mContext, imageUrls.size() >= 1 ? imageUrls.get(0) : "", news_img, w, h);
            }
        } else if (item.getTypesOf() == 14) {
            // Only null is excluded here, so an empty adv_img still reaches GlideUtils.
            if (item.getAdv_img() != null) {
                GlideUtils.with(mContext, item.getAdv_img(), news_img, width, height);
            }
        } else {
            // For comma lists the first entry is used, and a list that splits to nothing loads "".
            if (!CommonUtils.isEmpty(item.getNewsImg())) {
                List<String> imageUrls = Arrays.asList(item.getNewsImg().split(","));
                String urlString1 = "";
                if (imageUrls.size() >= 1) {
                    urlString1 = imageUrls.get(0);
                }

                if (news_img_ref != null) {
                    int w = width;
                    int h = height;
                    GlideUtils.with(mContext, urlString1, news_img, w, h);
                }
            }
        }
    }

    /**
     * Shows the coloured label for the typesOf values listed below and hides it for all others.
     * Any exception, including a bad colour string, is caught, leaving the label in whatever state
     * it had reached.
     */
    private void companyLabel(BaseViewHolder helper, WealthInfo.DataListBean item) {
        try {
            TextView tv_news_lable = helper.getView(R.id.tv_news_lable);
            if (item.getTypesOf() == 2 || item.getTypesOf() == 3 || item.getTypesOf() == 4 || item.getTypesOf() == 7 || item.getTypesOf() == 8 || item.getTypesOf() == 11 ||  item.getTypesOf() == 14||  item.getTypesOf() == 28 || item.getTypesOf() == 50) {
                if (!CommonUtils.isEmpty(item.getNewsLabel())) {
                    tv_news_lable.setText(item.getNewsLabel());
                    tv_news_lable.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isEmpty(item.getLabelColour())) {
                        // labelColour must be a string Color.parseColor accepts, such as
                        // "#RRGGBB". An empty value falls back to R.color.news_bottom_txt_color.
                        tv_news_lable.setTextColor(Color.parseColor(item.getLabelColour()));
                    } else {
                        tv_news_lable.setTextColor(mContext.getResources().getColor(R.color.news_bottom_txt_color));
                    }
                } else {
                    tv_news_lable.setVisibility(View.GONE);
                }
            } else {
                tv_news_lable.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Pulls hashtag topics out of a post. TOPIC_URL needs '#', at least one non-'#' character,
     * '#', then a space. The first match becomes the tappable topic, and every match is cut from
     * the displayed text. Example: "#Rain# heavy today" shows topic "Rain" and text "heavy today".
     * Text without '#' hides topic_ll. A null text throws NullPointerException when the
     * matcher is built.
     */
    public static  void  getTopicContent(Context context ,BaseViewHolder helper, WealthInfo.DataListBean item, String trim) {
        // The matcher keeps the original string, so the replacements below, which reassign trim,
        // do not disturb the ongoing find() loop.
        Matcher matcher = TOPIC_URL.matcher(trim);

        // The contains check is a cheap pre-test. A '#' without a matching "#...# " still ends
        // with find false and the strip hidden.
        if (trim.contains("#")) {
            boolean find = false;

            String topic_url = "";
            while (matcher.find()) {
                if (!find) {
                    // Only the first match becomes the topic, with every '#' removed and the text
                    // trimmed. For "#Rain# #Wind# hi" the topic is "Rain", and both tags are
                    // removed from the text by the literal replace below.
                    topic_url = matcher.group().replace("#", "").trim();
                    find = true;
                }
                //内容去掉话题
                trim = trim.replace(matcher.group(), "");
            }

            if (find) {
                // topic_url is reassigned in the loop and so is not effectively final. This copy
                // lets the anonymous click listener capture it.
                String finalTopicContent = topic_url;
                helper.setGone(R.id.topic_ll, true).setText(R.id.topic_tv, "话题: " + topic_url);
                ((LinearLayout) helper.getView(R.id.topic_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(TopicDetailActivity.getIntentValue(context, finalTopicContent));
                    }
                });
            } else {
                helper.setGone(R.id.topic_ll, false);
            }
        } else {
            helper.setGone(R.id.topic_ll, false);
        }

        // The content view is always filled, whether or not a topic was found, and it gets the
        // expand-to-detail listener too.
        ExpandableSideTextView mTvContent = helper.getView(R.id.est_content);
        mTvContent.setText(trim, helper.getLayoutPosition());
        openPostOnExpand(context, mTvContent, item);
    }

    /**
     * Registers the expand callback. On tap it copies the post's fields into a new
     * SlideDetailsInfo and opens SlideDetailsActivity, passing the same post id again as a string
     * extra.
     */
    private static void openPostOnExpand(Context context, ExpandableSideTextView mTvContent, WealthInfo.DataListBean item) {
        mTvContent.setOnExpandTextListener(new ExpandableSideTextView.OnExpandTextListener() {
            @Override
            public void onExpandClick() {
                SlideDetailsInfo dataInfo = new SlideDetailsInfo();
                // audit_state becomes a String by concatenation, and location_address is always
                // sent as "" regardless of the item's address.
                dataInfo.setAudit_state(item.getAudit_state() + "");
                dataInfo.setLocation_address("");
                dataInfo.setPosts_content(item.getPosts_content());
                dataInfo.setPosts_id(item.getPosts_id());
                dataInfo.setPosts_img(item.getPosts_img());
                dataInfo.setPosts_share_num(item.getPosts_share_num());
                dataInfo.setPosts_browse_num(item.getPosts_browse_num());
                dataInfo.setPosts_comment_num(item.getPosts_comment_num());
                dataInfo.setPosts_thumb_up_num(item.getPosts_thumb_up_num());
                dataInfo.setPosts_video(item.getPosts_video());
                dataInfo.setPosts_video_img(item.getPosts_video_img());
                dataInfo.setUser_title(item.getUser_title());
                dataInfo.setUser_name(item.getUser_name());
                dataInfo.setPosts_publish_time(item.getPosts_publish_time());
                context.startActivity(new Intent(context, SlideDetailsActivity.class).putExtra("data", dataInfo).putExtra("postsId", item.getPosts_id() + ""));
            }
        });
    }

    /**
     * Shows the rounded player when the item has either a post video or an ad video, sized to the
     * content width at 16:9 (1008 * 9 / 16 = 567, multiplied before dividing). Otherwise the
     * player container is hidden.
     */
    private void setVideo(BaseViewHolder helper, WealthInfo.DataListBean item) {
        if (!CommonUtils.isEmpty(item.getPosts_video()) || !CommonUtils.isEmpty(item.getAdv_video())) {
            helper.setGone(R.id.item_hp_layout_player, true);
            JzvdStdRound jzvdStd = helper.getView(R.id.videoplayer);
            ViewGroup.LayoutParams layoutParams = jzvdStd.getLayoutParams();
            layoutParams.height = (((CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24)) * 9) / 16);
            jzvdStd.setLayoutParams(layoutParams);

            // These are static fields on JzvdStd, so setting them here affects the fullscreen and
            // normal orientation of every player in the app, not just this row.
            JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Ads (typesOf 14) read adv_video and adv_video_img, and all other items read
            // posts_video and posts_video_img. The URL is passed through the application's
            // getProxyUrl before playback, and positionInList records the row so the player can be
            // matched to its list position.
            if (item.getTypesOf() == 14) {
                String url = BaseApplication.getProxy(mContext).getProxyUrl(item.getAdv_video());
                jzvdStd.setUp(new JZDataSource(url), 0);
                jzvdStd.positionInList = helper.getLayoutPosition();
                GlideUtils.with(mContext, CommonUtils.isEmpty(item.getAdv_video_img()) ? "" : item.getAdv_video_img(), R.drawable.icon_zw_16_9, jzvdStd.posterImageView);

            } else {
                String url = BaseApplication.getProxy(mContext).getProxyUrl(item.getPosts_video());
                jzvdStd.setUp(new JZDataSource(url), 0);
                jzvdStd.positionInList = helper.getLayoutPosition();
                GlideUtils.with(mContext, CommonUtils.isEmpty(item.getPosts_video_img()) ? "" : item.getPosts_video_img(), R.drawable.icon_zw_16_9, jzvdStd.posterImageView);
            }
        } else {
            helper.setGone(R.id.item_hp_layout_player, false);
        }
    }

    /**
     * Sets up the player from short_video_url and short_video_surface_img, with the same static
     * orientation settings as setVideo.
     */
    private void setListVideo(BaseViewHolder helper, WealthInfo.DataListBean item) {
        JzvdStdRound jzvdStd = helper.getView(R.id.videoplayer);
        JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        String url = BaseApplication.getProxy(mContext).getProxyUrl(item.getShort_video_url());
        jzvdStd.setUp(new JZDataSource(url), 0);
        jzvdStd.positionInList = helper.getLayoutPosition();

        GlideUtils.with(mContext, item.getShort_video_surface_img() == null ? "" : item.getShort_video_surface_img(), R.drawable.icon_zw_16_9, jzvdStd.posterImageView);

        // Once playback starts, the overlay that would cover the video is hidden: the duration
        // badge for typesOf 8, or type_name_tv for typesOf 28.
        jzvdStd.setOnPlayListener(new JzvdStdRound.onPlayListener() {
            @Override
            public void onStatePlaying() {
                if (item.getTypesOf() == 8) {
                    XDImgAndTextLayout time_xd = helper.getView(R.id.time_xd);
                    time_xd.setVisibility(View.GONE);
                } else if (item.getTypesOf() == 28) {
                    TextView type_name_tv = helper.getView(R.id.type_name_tv);
                    type_name_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Decides the layout for a row. typesOf picks the family, and imgType (for 1, 2 and 11) or
        // adv_type (for 14) picks the variant. Unrecognised values fall back to TYPE_news0, the
        // text-only layout.
        int typesOf = getItem(position).getTypesOf();
        int imgType = getItem(position).getImgType();
        if (typesOf == 1) {
            // Types 1 and 2 map imgType the same way: 0 is text only, 1 a small image, 2 three
            // images, 3 a big image, and any other value text only.
            if (imgType == 0) {
                return TYPE_news0;
            } else if (imgType == 1) {
                return TYPE_news1;
            } else if (imgType == 2) {
                return TYPE_news2;
            } else if (imgType == 3) {
                return TYPE_news3;
            } else {
                return TYPE_news0;
            }
        } else if (typesOf == 2) {
            if (imgType == 0) {
                return TYPE_news0;
            } else if (imgType == 1) {
                return TYPE_news1;
            } else if (imgType == 2) {
                return TYPE_news2;
            } else if (imgType == 3) {
                return TYPE_news3;
            } else {
                return TYPE_news0;
            }
        } else if (typesOf == 3) {
            return TYPE_3;
        } else if (typesOf == 4) {
            return TYPE_4;
        } else if (typesOf == 5) {
            return TYPE_5;
        } else if (typesOf == 7) {
            return TYPE_7;
        } else if (typesOf == 8) {
            return TYPE_8;
        } else if (typesOf == 9) {
            return TYPE_9;
        } else if (typesOf == 11) {
            // Topic items with imgType 1 use the small-thumbnail layout, and all other imgType
            // values use the 3:1 big banner.
            if (getItem(position).getImgType() == 1) {
                return TYPE_111;
            } else {
                return TYPE_113;
            }
        } else if (typesOf == 12) {
            return TYPE_12;
        } else if (typesOf == 13) {
            return TYPE_13;
        } else if (typesOf == 14) {
            // Ads choose by adv_type: 1 a big image, 2 video, 3 three images, and 4 or any other
            // value a small image.
            if (getItem(position).getAdv_type() == 1) {
                return TYPE_news3;
            } else if (getItem(position).getAdv_type() == 2) {
                return TYPE_14;
            } else if (getItem(position).getAdv_type() == 3) {
                return TYPE_news2;
            } else if (getItem(position).getAdv_type() == 4) {
                return TYPE_news1;
            } else {
                return TYPE_news1;
            }
        } else if (typesOf == 50) {
            return TYPE_50;
        } else if (typesOf == 28) {
            return TYPE_28;
        } else if (typesOf == 100) {
            return TYPE_100;
        } else {
            return TYPE_news0;
        }
    }

    /**
     * Page holder for the hot-video carousel. Each banner page gets its own holder, which caches
     * its child views in createView for use by onBind.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<NewRecommendInfo.DataBean> {
        private TextView hot_title;
        private RoundedImageView mImageView;
        private TextView video_title;
        private TextView tv_news_lable;
        private TextView news_time_tv;
        private XDImgAndTextLayout comment_xd;
        private LinearLayout ll_more_hot;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // createView inflates banner_item_padding with no parent and caches every child view
            // that onBind writes to. onBind must therefore run on the same holder after
            // createView.
            mImageView = (RoundedImageView) view.findViewById(R.id.banner_image);
            video_title = view.findViewById(R.id.video_title);
            tv_news_lable = view.findViewById(R.id.tv_news_lable);
            hot_title = view.findViewById(R.id.hot_title);

            news_time_tv = view.findViewById(R.id.news_time_tv);
            comment_xd = view.findViewById(R.id.comment_xd);
            ll_more_hot = view.findViewById(R.id.ll_more_hot);
            return view;
        }

        @Override
        public void onBind(Context context, int position, NewRecommendInfo.DataBean data) {
            // 数据绑定
            GlideUtils.with(context, data.getShort_video_surface_img(), mImageView);

            video_title.setText(data.getShort_video_title());
            tv_news_lable.setText(data.getUser_name());
            // hot_title is the label copied from the parent item. If formatNewsTime or
            // formatNumber throws, the time is cleared and the comment count shows "0" instead.
            try {
                hot_title.setText(data.getNewsLabel());
                news_time_tv.setText(DateUtils.formatNewsTime(data.getShort_video_publish_time()));
                comment_xd.setText(XDStringUtils.formatNumber(data.getShort_video_comment_num(), XDStringUtils.XDFormatterNumber.English));
            } catch (Exception e) {
                news_time_tv.setText("");
                comment_xd.setText("0");
                e.printStackTrace();
            }
            // The "more" link does not open a screen itself. It posts a ChangeTabEvent on the
            // default EventBus for whichever subscriber is registered.
            ll_more_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChangeTabEvent());
                }
            });


        }
    }

}

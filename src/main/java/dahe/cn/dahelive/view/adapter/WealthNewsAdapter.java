/*
 * Fills each row of a RecyclerView feed of WealthInfo.DataListBean items, choosing a row layout
 * per item. getDefItemViewType turns each item's typesOf, and for some kinds also its imgType or
 * adv_type, into a view-type constant. The constructor registers one layout per constant, and
 * convert switches on that constant to bind the row. Shared pieces are filled by helpers that
 * branch on typesOf again, not on the view type: setDefaultValut for title, time and source,
 * companyLabel for the coloured tag, setDefaultOneImg for a single cover, and setVideo for the
 * inline player. Post text goes through getTopicContent and openPostOnExpand, and many clicks
 * start other activities through mContext.
 */
package dahe.cn.dahelive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * View-type constants and raw typesOf values are separate number spaces that overlap only in part:
 * typesOf 1, 2 and 11 become 20–23, 111 or 113, while 3, 4, 5, 7, 8, 9, 12, 13, 28, 50 and 100
 * pass through unchanged.
 */
public class WealthNewsAdapter extends BaseMultiItemQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {
    //普通新闻
    private final static int TYPE_news0 = 20;
    /**
     * View types 21–23 serve typesOf 1 and 2 items whose imgType is 1, 2 or 3, and some typesOf 14
     * ads. Type 20, declared just above, serves imgType 0, any other imgType, and any unrecognised
     * typesOf.
     */
    private final static int TYPE_news1 = 21;
    private final static int TYPE_news2 = 22;
    private final static int TYPE_news3 = 23;


    /**
     * Used both as a view type and as a typesOf value: setDefaultValut, setDefaultOneImg and
     * companyLabel compare getTypesOf() against this same constant.
     */
    private static final int TYPE_3 = 3;

    /**
     * Shares layout1 and the whole convert branch with TYPE_3, and is treated like it in every
     * helper.
     */
    private static final int TYPE_4 = 4;

    //订阅
    private static final int TYPE_5 = 5;

    //直播展示
    private static final int TYPE_7 = 7;

    //发现短视频
    private static final int TYPE_8 = 8;

    //话题
    private static final int TYPE_9 = 9;

    //热门视频轮播
    private static final int TYPE_50 = 50;

    //11,专题
    private static final int TYPE_special1 = 111;  //1张图
    /**
     * Chosen for typesOf 11 items whose imgType is anything other than 1. Those with imgType 1 get
     * TYPE_special1, so the raw value 11 is never itself a view type.
     */
    private static final int TYPE_special3 = 113;   // 大图

    //12.专题轮播
    private static final int TYPE_12 = 12;


    //记者
    private static final int TYPE_13 = 13;

    //新闻广告
    private static final int TYPE_14 = 14;

    /**
     * Row for typesOf 28: a full-width 16:9 cover with a title, time and source.
     */
    private static final int TYPE_28 = 28;
    /**
     * Section header row for typesOf 100, bound only with the item's group name.
     */
    private static final int TYPE_100 = 100;

    /**
     * Each addItemType pairs a view type with its row layout. Types 21, 3, 4 and 111 share
     * wealth_news_item_layout1, and convert binds all four through one branch, so that layout must
     * carry every id that branch touches.
     */
    public WealthNewsAdapter(List<WealthInfo.DataListBean> data) {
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
        addItemType(TYPE_special1, R.layout.wealth_news_item_layout1);
        addItemType(TYPE_special3, R.layout.wealth_news_item_layout_big_special);
        addItemType(TYPE_12, R.layout.wealth_news_item_slide_special);
        addItemType(TYPE_13, R.layout.wealth_news_item_reporter);
        addItemType(TYPE_14, R.layout.wealth_news_item_layout_ad);
        addItemType(TYPE_28, R.layout.wealth_news_item_layout_news_video);
        addItemType(TYPE_50, R.layout.wealth_news_item_layout_video);
        addItemType(TYPE_100, R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean item) {
        // The switch value is what getDefItemViewType returned, not typesOf. An ad with typesOf 14
        // and adv_type 1 therefore lands in the TYPE_news3 branch, while setDefaultValut, reading
        // typesOf, still gives it the ad title.
        switch (helper.getItemViewType()) {
            case TYPE_news0: {
                setDefaultValut(helper, item);
                companyLabel(helper, item);

                break;
            }
            // Three-image row. Widths and heights are computed before the try's image calls, so a
            // failure in any later step is only logged.
            case TYPE_news2: {
                int singleImgHeight = 0;
                int singleImgWidth = 0;
                try {
                    setDefaultValut(helper, item);
                    companyLabel(helper, item);
                    String img = "";
                    // Ads keep their picture list in adv_img and articles in newsImg. Both are
                    // comma-separated URL strings.
                    if (item.getTypesOf() == 14) {
                        img = item.getAdv_img();
                    } else {
                        img = item.getNewsImg();
                    }
                    String img1 = "";
                    String img2 = "";
                    String img3 = "";

                    // The split URLs are assigned in reverse variable order: the first URL goes to
                    // img3 and then to iv_news1, the second to iv_news2, and the third, held in
                    // img1, to iv_news3. Missing entries stay "" and are still handed to
                    // GlideUtils.
                    if (!CommonUtils.isEmpty(img)) {
                        List<String> newsImgUrlList = Arrays.asList(img.split(","));
                        if (newsImgUrlList.size() >= 1) {
                            img3 = newsImgUrlList.get(0);
                        }

                        if (newsImgUrlList.size() >= 2) {
                            img2 = newsImgUrlList.get(1);
                        }
                        if (newsImgUrlList.size() >= 3) {
                            img1 = newsImgUrlList.get(2);
                        }
                    }
                    // Each of the three tiles is square and a third of the screen minus 48dp. If
                    // dip2px turns 48dp into 144 px on a 1080 px screen, every tile is (1080 −
                    // 144) / 3 = 312 px on each side.
                    singleImgWidth = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 48f)) / 3;
                    singleImgHeight = singleImgWidth;
                    ImageView iv_news1 = ((ImageView) helper.getView(R.id.iv_news1));
                    ImageView iv_news2 = ((ImageView) helper.getView(R.id.iv_news2));
                    ImageView iv_news3 = ((ImageView) helper.getView(R.id.iv_news3));
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_news1.getLayoutParams();
                    lp.width = singleImgWidth;
                    lp.height = singleImgHeight;
                    iv_news1.setLayoutParams(lp);
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv_news2.getLayoutParams();
                    lp2.width = singleImgWidth;
                    lp2.height = singleImgHeight;
                    iv_news2.setLayoutParams(lp2);
                    LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) iv_news3.getLayoutParams();
                    lp3.width = singleImgWidth;
                    lp3.height = singleImgHeight;
                    iv_news3.setLayoutParams(lp3);
                    ImageView img_news11 = new WeakReference<>(iv_news1).get();
                    if (null != img_news11) {
                        GlideUtils.with(mContext, img3, img_news11, singleImgWidth, singleImgHeight);
                    }

                    ImageView img_news12 = new WeakReference<>(iv_news2).get();
                    if (null != img_news12) {
                        GlideUtils.with(mContext, img2, img_news12, singleImgWidth, singleImgHeight);
                    }
                    ImageView img_news13 = new WeakReference<>(iv_news3).get();
                    if (null != img_news13) {
                        GlideUtils.with(mContext, img1, img_news13, singleImgWidth, singleImgHeight);
                    }
                } catch (Exception e) {
                    // Any exception in this row, such as a layout-params cast failing, is printed
                    // and logged, and the row stays partly bound.
                    e.printStackTrace();
                    LogUtils.d("Exception"+e.getMessage());

                }
                break;
            }
            // One large 16:9 cover. setDefaultOneImg with true casts iv_news's params to
            // LinearLayout.LayoutParams, so layout2 must place iv_news inside a LinearLayout.
            case TYPE_news3: {
                companyLabel(helper, item);
                setDefaultValut(helper, item);
                setDefaultOneImg((ImageView) helper.getView(R.id.iv_news), item, true);
                break;
            }
            // Has no body and no break, so view type 21 falls through into the single-small-image
            // branch below.
            case TYPE_news1: {

            }

            case TYPE_3:
            case TYPE_4:
            // The false flag sizes the cover to one third width at 4:3 and casts to
            // RelativeLayout.LayoutParams, so every layout reaching here needs iv_news inside a
            // RelativeLayout.
            case TYPE_special1: {
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                setDefaultOneImg((ImageView) helper.getView(R.id.iv_news), item, false);
                break;
            }



            // Subscription row. On each bind the nested horizontal RecyclerView gets a fresh
            // SubscribeAdapter over getNewsList(), and a new click listener is set on it.
            case TYPE_5: {
                helper.setText(R.id.subscribe_name, item.getCommunityName());
                RoundedImageView subscribe_head_img = (RoundedImageView) helper.getView(R.id.subscribe_head_img);
                GlideUtils.with(mContext, item.getCommunityImg(), subscribe_head_img);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                SubscribeAdapter subscribeAdapter = new SubscribeAdapter(item.getNewsList());
                recyclerView.setAdapter(subscribeAdapter);
                subscribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The cast assumes the nested list holds DataListBean objects. The tapped
                        // bean is routed by NewsJumpUtil.newsJump, as other news taps are.
                        WealthInfo.DataListBean dataListBean = (WealthInfo.DataListBean) adapter.getData().get(position);

                        NewsJumpUtil.newsJump(dataListBean, mContext);
                    }
                });
                break;
            }
            // Live row. The frame around the cover, not the ImageView itself, is resized to full
            // width minus 24dp.
            case TYPE_7: {
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                ImageView iv_news = ((ImageView) helper.getView(R.id.iv_news));
                RelativeLayout liveRl = (RelativeLayout) helper.getView(R.id.live_rl);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveRl.getLayoutParams();
                int logoWidth = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24f);
                // The division runs before the multiplication, so the remainder is dropped first.
                // A width of 1010 gives 1010 / 16 = 63, times 9 = 567.
                int logoHeight = (logoWidth / 16) * 9;
                layoutParams.width = logoWidth;
                layoutParams.height = logoHeight;
                liveRl.setLayoutParams(layoutParams);
                ImageView iv_news_live = new WeakReference<>(iv_news).get();
                if (!CommonUtils.isEmpty(item.getVideo_img()) && null != iv_news_live) {
                    GlideUtils.with(mContext, item.getVideo_img(), iv_news_live, logoWidth, logoHeight);
                }
                // A live_state of 1 shows the "直播中" (live now) text. Every other state, 0
                // included, shows "回放" (replay).
                if (item.getLive_state() == 1) {
                    helper.setText(R.id.status_live_tv, "直播中");
                } else {
                    helper.setText(R.id.status_live_tv, "回放");
                }
                // The viewer count goes through XDStringUtils with its English number style, not a
                // plain toString.
                helper.setText(R.id.watch_live_tv, XDStringUtils.formatNumber(item.getUser_num(), XDStringUtils.XDFormatterNumber.English));
                break;
            }
            //短视频
            case TYPE_8: {
                // Short-video row. The frame size depends on playback_type, and the cover image
                // and duration are bound inside it.
                companyLabel(helper, item);
                setDefaultValut(helper, item);
                RelativeLayout imgRL = (RelativeLayout) helper.getView(R.id.img_rl);
                ImageView shortIV = (ImageView) helper.getView(R.id.iv_news);
                RelativeLayout.LayoutParams shortlayoutParams = (RelativeLayout.LayoutParams) imgRL.getLayoutParams();

                int shortlogoWidth = 0;
                int shortlogoHeight = 0;
                // A playback_type of 0 gives a landscape frame, full width minus 24dp at 16:9. Any
                // other value gives a portrait frame: half that width and 9/5 as tall. With 1008
                // px available the portrait frame is 504 wide and (504 / 5) × 9 = 900 tall.
                if (item.getPlayback_type() == 0) {
                    shortlogoWidth = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24f);
                    shortlogoHeight = (shortlogoWidth / 16) * 9;
                } else {
                    shortlogoWidth = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24f)) / 2;
                    shortlogoHeight = (shortlogoWidth / 5) * 9;

                }
                shortlayoutParams.width = shortlogoWidth;
                shortlayoutParams.height = shortlogoHeight;
                imgRL.setLayoutParams(shortlayoutParams);
                ImageView short_news_live = new WeakReference<>(shortIV).get();
                XDImgAndTextLayout time_xd = helper.getView(R.id.time_xd);
                // If getVideoTime throws on the stored length, the badge shows "00:00" instead and
                // the row still binds.
                try {
                    time_xd.setText(CommonUtils.getVideoTime(item.getShort_video_time_length()));
                } catch (Exception e) {
                    time_xd.setText("00:00");
                    e.printStackTrace();
                }
                // The cover is shown only when a surface image URL exists. Otherwise the image
                // view is set to GONE, leaving the empty frame.
                if (!CommonUtils.isEmpty(item.getShort_video_surface_img())) {
                    short_news_live.setVisibility(View.VISIBLE);
                    if (null != short_news_live) {
                        GlideUtils.with(mContext, item.getShort_video_surface_img(), short_news_live, shortlogoWidth, shortlogoHeight);
                    }
                } else {
                    short_news_live.setVisibility(View.GONE);
                }

                break;
            }
            //发现帖子
            case TYPE_9: {
                // Post row. All binding sits in one try, so an exception at any step stops the
                // rest of this row and is only logged.
                try {
                    // tv_describe first gets the user name and is overwritten further down by
                    // user_title or "". The share and praise ids are registered as child clicks,
                    // which BaseQuickAdapter reports through its item-child click callback.
                    helper.setText(R.id.tv_name, item.getUser_name()).setText(R.id.tv_describe, item.getUser_name())
                            .addOnClickListener(R.id.ll_share).addOnClickListener(R.id.ll_praise);
                    if (!CommonUtils.isEmpty(item.getPosts_publish_time())) {
                        helper.setText(R.id.tv_releasetime, "" + DateUtils.formatNewsTime(item.getPosts_publish_time()));
                    }
                    // An audit_state of 2 shows the authentication badge and tints the name. Every
                    // other state hides the badge and uses the normal text colour.
                    if (item.getAudit_state() == 2) {
                        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.authentication))
                                .setGone(R.id.authentication, true);
                    } else {
                        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_FF333333))
                                .setGone(R.id.authentication, false);

                    }
                    RoundedImageView roundimg = helper.getView(R.id.img_head);
                    GlideUtils.with(mContext, item.getUser_head_img(), R.drawable.icon_default_head, roundimg);
                    //进入个人界面
                    roundimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A non-empty reporterId opens the reporter's detail page. Otherwise
                            // the poster's personal home opens, unless user_id equals the id from
                            // BaseApplication.getUserId_2(), in which case the tap does nothing.
                            if (!CommonUtils.isEmpty(item.getReporterId())) {
                                Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                                intent.putExtra("id", item.getReporterId());
                                mContext.startActivity(intent);
                            } else {

                                if (!item.getUser_id().equals(BaseApplication.getUserId_2())) {
                                    Intent mIntent = new Intent(mContext, PersonalHomeActivity.class);
                                    mIntent.putExtra("id", item.getUser_id());
                                    mContext.startActivity(mIntent);
                                }
                            }
                        }
                    });
                    // When the post embeds a news item, the news card is shown and the topic strip
                    // is hidden. The full post text is bound without topic extraction, unlike the
                    // else branch.
                    if (item.getNews_detail() != null) {
                        helper.setGone(R.id.root_side_news, true).setText(R.id.news_title, item.getNews_detail().getNewsTitle());
                        helper.setGone(R.id.topic_ll, false);
                        GlideUtils.with(mContext, item.getNews_detail().getNewsImg(), R.drawable.icon_zw_16_9, ((RoundedImageView) helper.getView(R.id.news_img)));
                        helper.getView(R.id.root_side_news).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // typesOf 1 of the embedded news opens its URL as an external link
                                // with "&type=1" appended. typesOf 2 opens NewsDetailActivity, and
                                // any other value ignores the tap.
                                if (item.getNews_detail().getTypesOf() == 1) {
                                    NewsJumpUtil.jumpExternalLink(mContext, "", item.getNews_detail().getNewsTitle(), item.getNews_detail().getNewsUrl() + "&type=1", item.getNews_detail().getNewsId());
                                } else if (item.getNews_detail().getTypesOf() == 2) {
                                    NewsDetailActivity.start(mContext, item.getNews_detail().getNewsId(), item.getNews_detail().getNewsUrl(), 1);
                                }
                            }
                        });
                        ExpandableSideTextView content_tv = ((ExpandableSideTextView) helper.getView(R.id.est_content));
                        content_tv.setText(item.getPosts_content(), helper.getLayoutPosition());
                        openPostOnExpand(mContext, content_tv, item);
                    } else {
                        // With no embedded news, getTopicContent strips "#topic# " tags from the
                        // text and shows the first tag in the topic strip.
                        helper.setGone(R.id.root_side_news, false);
                        getTopicContent(mContext, helper, item, item.getPosts_content());
                    }

                    if (!CommonUtils.isEmpty(item.getUser_title())) {
                        helper.setText(R.id.tv_describe, item.getUser_title());
                    } else {
                        helper.setText(R.id.tv_describe, "");
                    }
                    // A zero count shows the word "赞" (like) or "评论" (comment) in place of the
                    // number.
                    if (item.getPosts_thumb_up_num() == 0) {
                        helper.setText(R.id.tv_praiseNum, "赞");
                    } else {
                        helper.setText(R.id.tv_praiseNum, "" + item.getPosts_thumb_up_num());
                    }
                    if (item.getPosts_comment_num() == 0) {
                        helper.setText(R.id.tv_comment, "评论");
                    } else {
                        helper.setText(R.id.tv_comment, "" + item.getPosts_comment_num());
                    }
                    //地址
                    if (!CommonUtils.isEmpty(item.getLocation_address())) {
                        helper.setGone(R.id.ll_address, true).setText(R.id.tv_show_position, item.getLocation_address());
                    } else {
                        helper.setGone(R.id.ll_address, false);
                    }
                    // An ad in a post row shows its label, coloured with labelColour or #666666
                    // when that is empty, and hides the bottom action bar. A malformed colour
                    // string makes parseColor throw, which ends binding through the outer catch.
                    if (item.getTypesOf() == 14) {//广告
                        helper.setText(R.id.tv_ad, item.getNewsLabel())
                                .setTextColor(R.id.tv_ad, Color.parseColor(CommonUtils.isEmpty(item.getLabelColour()) ? "#666666" : item.getLabelColour()))
                                .setGone(R.id.bottom_ll, false);
                    }
                    RecyclerView img_recycleview = helper.getView(R.id.img_recycleview);
                    RoundedImageView singleImg = helper.getView(R.id.single);
                    // A null image list hides both the single view and the grid. Exactly one image
                    // uses the sized single view. Any other count, an empty list included, goes to
                    // the 3-column grid.
                    if (item.getPosts_img() != null) {
                        List<String> imgUrlList = new ArrayList();
                        for (SlideDetailsInfo.PostsimgBean postsImg : item.getPosts_img()) {
                            imgUrlList.add(postsImg.getImgUrl());
                        }
                        if (imgUrlList.size() == 1) {
                            singleImg.setVisibility(View.VISIBLE);
                            img_recycleview.setVisibility(View.GONE);
                            // imgType picks the single image's shape from the screen width w: 1 is
                            // w/2 wide by w/2 + 160 px tall, 2 is the reverse, and 3 is a w/2
                            // square. On a 1080 px screen type 1 is 540 × 700. Any other imgType
                            // sets no size and loads nothing.
                            if (item.getPosts_img().get(0).getImgType() == 1) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImg.getLayoutParams();
                                params.width = CommonUtils.getScreenWidth(mContext) / 2;
                                params.height = CommonUtils.getScreenWidth(mContext) / 2 + 160;
                                singleImg.setLayoutParams(params);
                                GlideUtils.with(mContext, imgUrlList.get(0), singleImg);

                            } else if (item.getPosts_img().get(0).getImgType() == 2) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImg.getLayoutParams();
                                params.width = CommonUtils.getScreenWidth(mContext) / 2 + 160;
                                params.height = CommonUtils.getScreenWidth(mContext) / 2;
                                singleImg.setLayoutParams(params);
                                GlideUtils.with(mContext, imgUrlList.get(0), singleImg);
                            } else if (item.getPosts_img().get(0).getImgType() == 3) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImg.getLayoutParams();
                                params.width = CommonUtils.getScreenWidth(mContext) / 2;
                                params.height = CommonUtils.getScreenWidth(mContext) / 2;
                                singleImg.setLayoutParams(params);
                                GlideUtils.with(mContext, imgUrlList.get(0), singleImg);
                            }
                            // Opens the preview at index 0 with the one-URL list. The transition
                            // call casts mContext to Activity, so this adapter needs an Activity
                            // context.
                            singleImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, ImgPreviewActivity.class).putExtra("imgUrlList", (Serializable) imgUrlList).putExtra("From", "Other").putExtra("index", 0));
                                    ((Activity) mContext).overridePendingTransition(R.anim.a5, 0);

                                }
                            });
                        } else {
                            // The grid adapter gets its own URL list, the same one passed to the
                            // preview, so a grid position is directly a preview index.
                            img_recycleview.setVisibility(View.VISIBLE);
                            singleImg.setVisibility(View.GONE);
                            ItemGoodsRecycleAda imgRecycleAda = new ItemGoodsRecycleAda(imgUrlList);
                            img_recycleview.setLayoutManager(new GridLayoutManager(mContext, 3));
                            img_recycleview.setAdapter(imgRecycleAda);

                            imgRecycleAda.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The tapped grid position becomes the preview's starting
                                    // index into imgUrlList.
                                    mContext.startActivity(new Intent(mContext, ImgPreviewActivity.class).putExtra("imgUrlList", (Serializable) imgUrlList).putExtra("From", "Other").putExtra("index", position));
                                    ((Activity) mContext).overridePendingTransition(R.anim.a5, 0);

                                }
                            });
                        }
                    } else {
                        img_recycleview.setVisibility(View.GONE);
                        singleImg.setVisibility(View.GONE);
                    }
                    //视频
                    setVideo(helper, item);
                } catch (Exception e) {
                    // Reached for any failure in the post row, including one thrown inside
                    // getTopicContent or setVideo, which are called within this try.
                    e.printStackTrace();
                    LogUtils.d("Exception"+e.getMessage());

                }
            }
            break;
            // Hot-video carousel. The parent item's video_title is copied into every child's
            // newsLabel on each bind; BannerPaddingViewHolder.onBind later shows it as the
            // heading. A null or empty list leaves the banner unconfigured.
            case TYPE_50: {
                if (item.getHotvideolist() != null && item.getHotvideolist().size() > 0) {
                    for (int i = 0; i < item.getHotvideolist().size(); i++) {
                        item.getHotvideolist().get(i).setNewsLabel(item.getVideo_title());
                    }
                    MZBannerView banner = helper.getView(R.id.banner_normal);
                    banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int i) {

                            // The page index from the banner is used directly as an index into
                            // getHotvideolist(), the same list given to setPages.
                            NewsJumpUtil.jumpVideo(mContext, item.getHotvideolist().get(i));
                        }
                    });

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                    // Here the multiplication comes first, so less is truncated: (1008 × 5) / 9 =
                    // 560 px tall for 1008 px of width.
                    layoutParams.height = ((ScreenUtils.getScreenWidth() - (CommonUtils.dip2px(mContext, 24f))) * 5 / 9);
                    banner.setLayoutParams(layoutParams);
                    // Each page view comes from a new BannerPaddingViewHolder, which inflates its
                    // layout in createView before onBind fills it.
                    banner.setPages(item.getHotvideolist(), new MZHolderCreator<BannerPaddingViewHolder>() {
                        @Override
                        public BannerPaddingViewHolder createViewHolder() {
                            return new BannerPaddingViewHolder();
                        }
                    });
                }
            }
            break;
            // Special-topic carousel, delegated to setSlideSpecial.
            case TYPE_12: {
                setSlideSpecial(helper, item);
                break;
            }
            // Reporter strip. It is bound only when the list is non-empty; a fresh
            // HomeReporterAdapter and listeners are attached on every bind.
            case TYPE_13: {
                if (item.getReporterList() != null && item.getReporterList().size() > 0) {
                    helper.setText(R.id.reporter_title, item.getTitle());
                    HomeReporterAdapter reporterListAdapter = new HomeReporterAdapter();
                    RecyclerView reporterRecyclerview = helper.getView(R.id.reporter_recycleview);
                    LinearLayoutManager subLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    reporterRecyclerview.setLayoutManager(subLinearLayoutManager);
                    reporterRecyclerview.setAdapter(reporterListAdapter);
                    reporterListAdapter.setNewData(item.getReporterList());
                    reporterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WealthInfo.DataListBean.ReporterList iteam = (WealthInfo.DataListBean.ReporterList) adapter.getData().get(position);
                            // A reporter with an empty id ignores the tap, so no details page
                            // opens without an id.
                            if (!CommonUtils.isEmpty(iteam.getReporterId())) {
                                Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                                intent.putExtra("id", iteam.getReporterId());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    // The "more" control always opens the full reporter list, with no extras.
                    helper.getView(R.id.ll_more_reporter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ReporterListActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            }
            // Large special-topic banner. It does not call setDefaultValut or companyLabel, so
            // only the image is bound here.
            case TYPE_special3: {
                ImageView iv_news = ((ImageView) helper.getView(R.id.iv_news));
                int singleImgWidth = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24f);
                // The banner is one third as tall as it is wide: 1008 px of width gives 336 px.
                int singleImgHeight = singleImgWidth / 3;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_news.getLayoutParams();
                lp.height = singleImgHeight;
                lp.width = singleImgWidth;
                iv_news.setLayoutParams(lp);
                ImageView img_news = new WeakReference<>(iv_news).get();

                String imgPath = "";
                // Only the first comma-separated URL in imgPath is used. An empty imgPath hides
                // the image view.
                if (!CommonUtils.isEmpty(item.getImgPath())) {
                    List<String> newsImgUrlList = Arrays.asList(item.getImgPath().split(","));
                    if (newsImgUrlList.size() >= 1) {
                        imgPath = newsImgUrlList.get(0);
                    }
                    img_news.setVisibility(View.VISIBLE);
                    if (null != img_news) {
                        GlideUtils.with(mContext, imgPath, img_news, singleImgWidth, singleImgHeight);
                    }
                } else {
                    img_news.setVisibility(View.GONE);
                }
                break;

            }
            // Video ad row: text from setDefaultValut, which picks adv_title for typesOf 14, and
            // the inline player from setVideo.
            case TYPE_14: {
                setDefaultValut(helper, item);
                companyLabel(helper, item);
                setVideo(helper, item);
                break;
            }
            // News-video row. It is sized like the landscape short-video case, but it has no
            // duration badge and no playback_type check.
            case TYPE_28: {
                companyLabel(helper, item);
                setDefaultValut(helper, item);
                RelativeLayout imgRL = (RelativeLayout) helper.getView(R.id.img_rl);
                ImageView shortIV = (ImageView) helper.getView(R.id.iv_news);
                RelativeLayout.LayoutParams shortlayoutParams = (RelativeLayout.LayoutParams) imgRL.getLayoutParams();

                int shortlogoWidth = 0;
                int shortlogoHeight = 0;
                // Always landscape: full width minus 24dp, at 16:9 with the division done first.
                shortlogoWidth = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24f);
                shortlogoHeight = (shortlogoWidth / 16) * 9;

                shortlayoutParams.width = shortlogoWidth;
                shortlayoutParams.height = shortlogoHeight;
                imgRL.setLayoutParams(shortlayoutParams);
                ImageView short_news_live = new WeakReference<>(shortIV).get();
                if (!CommonUtils.isEmpty(item.getShort_video_surface_img())) {
                    short_news_live.setVisibility(View.VISIBLE);
                    if (null != short_news_live) {
                        GlideUtils.with(mContext, item.getShort_video_surface_img(), short_news_live, shortlogoWidth, shortlogoHeight);
                    }
                } else {
                    short_news_live.setVisibility(View.GONE);
                }

                break;

            }

            // Header row. Only tv_title is set, from getGroupName().
            case TYPE_100:
                helper.setText(R.id.tv_title,item.getGroupName());
                break;
            // Every value getDefItemViewType returns has its own case above, so this branch runs
            // only for a view type outside that set.
            default:
                setDefaultValut(helper, item);
                break;
        }

    }

    /**
     * Binds the topic title and a "join" control that opens SpecialActivity with subjectId. The
     * horizontal list below is built only when the item's dataList is non-empty.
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
            // When dataList is null or empty, no adapter is set, and the RecyclerView keeps
            // whatever it had before.
            if (item.getDataList() != null && item.getDataList().size() > 0) {

                RecyclerView special_recyclerview = helper.getView(R.id.special_recyclerview);
                LinearLayoutManager subLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                special_recyclerview.setLayoutManager(subLinearLayoutManager);
                HomeSpecialAdapter homeSpecialAdapter = new HomeSpecialAdapter();
                special_recyclerview.setAdapter(homeSpecialAdapter);
                homeSpecialAdapter.setNewData(item.getDataList());
                homeSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes item.getDataList(), the same list given to
                        // setNewData, so taps follow that list's order.
                        NewsJumpUtil.newsJump(item.getDataList().get(position), mContext);
                    }
                });
            }
        }
    }


    /**
     * Fills title, publish time and source by testing typesOf in three separate chains. Each field
     * is read from the bean property that matches the item kind.
     */
    private void setDefaultValut(BaseViewHolder helper, WealthInfo.DataListBean item) {
        // One outer try covers all three parts. If a layout lacks one of the ids, the remaining
        // parts are skipped silently.
        try {
            //标题
            if (item.getTypesOf() == TYPE_3 || item.getTypesOf() == TYPE_4) {
                // typesOf 3 and 4 use itemTitle, 7 uses video_title, 8 short_video_title, 11
                // subjectTitle, and 14 adv_title. Every other kind, 1, 2, 5 and 28 included, uses
                // newsTitle.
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

            //时间
            if (item.getTypesOf() == TYPE_3 || item.getTypesOf() == TYPE_4) {
                // Each time branch hides tv_time when its date field is empty. If formatNewsTime
                // throws, the inner catch leaves tv_time as it was, and the source part still
                // runs.
                if (!CommonUtils.isEmpty(item.getItemPubTime())) {
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getItemPubTime()));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            } else if (item.getTypesOf() == 1 || item.getTypesOf() == 2||item.getTypesOf() == 28) {
                // typesOf 1, 2 and 28 share newsPublishDate. Kinds with no time branch here, such
                // as 7 and 14, neither set nor hide tv_time.
                if (!CommonUtils.isEmpty(item.getNewsPublishDate())) {
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getNewsPublishDate()));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            } else if (item.getTypesOf() == 8) {
                if (!CommonUtils.isEmpty(item.getShort_video_publish_time())) {
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getShort_video_publish_time()));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            } else if (item.getTypesOf() == 11) {

                if (!CommonUtils.isEmpty(item.getPubTime())) {
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getPubTime()));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }

            }

            //作者
            if (item.getTypesOf() == TYPE_3 || item.getTypesOf() == TYPE_4 || item.getTypesOf() == 11 || item.getTypesOf() == 14) {
                // typesOf 3, 4, 11 and 14 show user_name. Kinds 1, 2, 5, 7, 8 and 28 show
                // communityName, and every other kind hides the source view.
                helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getUser_name());
            } else if (item.getTypesOf() == 1 || item.getTypesOf() == 2 || item.getTypesOf() == 5
                    || item.getTypesOf() == 7 || item.getTypesOf() == 8 ||item.getTypesOf() == 28) {
                helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getCommunityName());
            } else {
                helper.setGone(R.id.tv_news_source, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes iv_news and loads one cover chosen by typesOf. showBigImg decides the size and also
     * which LayoutParams class the cast expects. This method has no try, so a mismatched parent
     * layout throws into convert.
     */
    private void setDefaultOneImg(ImageView iv_news, WealthInfo.DataListBean item, boolean showBigImg) {
        int singleImgWidth = 0;
        int singleImgHeight = 0;
        // Big mode gives full width minus 24dp at 16:9, with truncating division first: 1008 px
        // wide gives 567 px tall.
        if (showBigImg) {
            singleImgWidth = CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24f);
            singleImgHeight = (singleImgWidth / 16) * 9;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_news.getLayoutParams();
            lp.height = singleImgHeight;
            lp.width = singleImgWidth;
            iv_news.setLayoutParams(lp);
        } else {
            // Small mode gives a third of that width at 4:3. A 1008 px span gives 336 px, and 336
            // / 4 × 3 = 252 px tall.
            singleImgWidth = (CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24f)) / 3;
            singleImgHeight = (singleImgWidth / 4) * 3;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_news.getLayoutParams();
            lp.width = singleImgWidth;
            lp.height = singleImgHeight;
            iv_news.setLayoutParams(lp);
        }
        ImageView img_news = new WeakReference<>(iv_news).get();
        // Covers come from itemImg for typesOf 3 and 4, video_img for 7, and
        // short_video_surface_img for 8. An empty URL skips loading, and the view keeps any
        // earlier image.
        if (item.getTypesOf() == TYPE_3 || item.getTypesOf() == TYPE_4) {
            if (!CommonUtils.isEmpty(item.getItemImg()) && null != img_news) {
                GlideUtils.with(mContext, item.getItemImg(), iv_news, singleImgWidth, singleImgHeight);
            }
        } else if (item.getTypesOf() == 7) {
            if (!CommonUtils.isEmpty(item.getVideo_img()) && null != img_news) {
                GlideUtils.with(mContext, item.getVideo_img(), iv_news, singleImgWidth, singleImgHeight);
            }
        } else if (item.getTypesOf() == 8) {
            if (!CommonUtils.isEmpty(item.getShort_video_surface_img()) && null != img_news) {
                GlideUtils.with(mContext, item.getShort_video_surface_img(), iv_news, singleImgWidth, singleImgHeight);
            }
        } else if (item.getTypesOf() == 11) {
            if (!CommonUtils.isEmpty(item.getImgPath()) && null != img_news) {
                // For special topics only the first comma-separated entry of imgPath is loaded.
                List<String> imgPathList = Arrays.asList(item.getImgPath().split(","));
                GlideUtils.with(mContext, imgPathList.size() >= 1 ? imgPathList.get(0) : "", iv_news, singleImgWidth, singleImgHeight);
            }
        } else if (item.getTypesOf() == 14) {
            // Ads are checked only for null, not emptiness, so an empty adv_img string is still
            // passed to GlideUtils.
            if (item.getAdv_img() != null) {
                GlideUtils.with(mContext, item.getAdv_img(), iv_news, singleImgWidth, singleImgHeight);
            }
        } else {
            if (!CommonUtils.isEmpty(item.getNewsImg())) {

                // For all other kinds only the first URL of the comma-separated newsImg is used.
                List<String> newsImgUrlList = Arrays.asList(item.getNewsImg().split(","));
                String img = "";
                if (newsImgUrlList.size() >= 1) {
                    img = newsImgUrlList.get(0);
                }
                if (null != img_news) {
                    GlideUtils.with(mContext, img, iv_news, singleImgWidth, singleImgHeight);
                }
            }
        }
    }


    /**
     * Shows tv_news_lable only for the typesOf values listed below, and only when newsLabel is
     * non-empty. typesOf 1 is not listed, so those articles never show a tag.
     */
    private void companyLabel(BaseViewHolder helper, WealthInfo.DataListBean item) {
        try {
            TextView lable_tv = (TextView) helper.getView(R.id.tv_news_lable);
            if (item.getTypesOf() == TYPE_3 || item.getTypesOf() == TYPE_4 || item.getTypesOf() == TYPE_7 || item.getTypesOf() == 8 || item.getTypesOf() == 11 || item.getTypesOf() == 14 || item.getTypesOf() == 28 || item.getTypesOf() == 50
                    || item.getTypesOf() == 2) {
                if (!CommonUtils.isEmpty(item.getNewsLabel())) {
                    lable_tv.setText(item.getNewsLabel());
                    lable_tv.setVisibility(View.VISIBLE);

                    // A custom colour must be a string Color.parseColor accepts. Otherwise it
                    // throws, the catch below swallows the exception, and the label stays visible
                    // with its previous colour.
                    if (!CommonUtils.isEmpty(item.getLabelColour())) {
                        lable_tv.setTextColor(Color.parseColor(item.getLabelColour()));
                    } else {
                        lable_tv.setTextColor(mContext.getResources().getColor(R.color.news_bottom_txt_color));
                    }

                } else {
                    lable_tv.setVisibility(View.GONE);
                }
            } else {
                lable_tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Also reached if the row layout has no tv_news_lable, since getView then returns
            // null.
            e.printStackTrace();
        }
    }



    /**
     * Shows and configures the inline player when either posts_video or adv_video is non-empty;
     * when both are empty the player container is hidden.
     */
    private void setVideo(BaseViewHolder helper, WealthInfo.DataListBean item) {
        if (CommonUtils.isEmpty(item.getPosts_video()) && CommonUtils.isEmpty(item.getAdv_video())) {
            helper.setGone(R.id.item_hp_layout_player, false);
        } else {
            helper.setGone(R.id.item_hp_layout_player, true);
            JzvdStdRound videoplayer = helper.getView(R.id.videoplayer);
            ViewGroup.LayoutParams layoutParams = videoplayer.getLayoutParams();
            // Only the height is changed, to 16:9 of full width minus 24dp with multiplication
            // first: 1008 × 9 / 16 = 567 px.
            int logoWidth = CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24f);
            int logoHeight = (logoWidth * 9) / 16;
            layoutParams.height = logoHeight;
            videoplayer.setLayoutParams(layoutParams);

            // These are static fields on JzvdStd, so setting them here applies to every player in
            // the app, not just this row.
            JzvdStd.FULLSCREEN_ORIENTATION = 0;
            JzvdStd.NORMAL_ORIENTATION = 1;
            videoplayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Ads play adv_video with adv_video_img as the poster. Every other kind plays
            // posts_video with posts_video_img.
            if (item.getTypesOf() == 14) {

                // The URL is first passed to getProxyUrl of the proxy from
                // BaseApplication.getProxy, and the returned proxy address is what the player
                // streams.
                String proxyUrl = BaseApplication.getProxy(mContext).getProxyUrl(item.getAdv_video());
                videoplayer.setUp(new JZDataSource(proxyUrl), 0);
                // The player is told the row's current layout position as positionInList.
                videoplayer.positionInList =helper.getLayoutPosition();
                GlideUtils.with(mContext, CommonUtils.isEmpty(item.getAdv_video_img())?"":item.getAdv_video_img(), R.drawable.icon_zw_16_9, videoplayer.posterImageView);
            } else {

                String proxyUrl = BaseApplication.getProxy(mContext).getProxyUrl(item.getPosts_video());
                videoplayer.setUp(new JZDataSource(proxyUrl), 0);
                videoplayer.positionInList = helper.getLayoutPosition();
                GlideUtils.with(mContext, CommonUtils.isEmpty(item.getPosts_video_img())?"":item.getPosts_video_img(), R.drawable.icon_zw_16_9, videoplayer.posterImageView);
            }


        }
    }

    /**
     * Matches a '#', one or more characters that are not '#', a closing '#', and then exactly one
     * space. In "#Spring trip# see you" it matches "#Spring trip# ", but a tag at the very end
     * with no trailing space is not matched.
     */
    public static final Pattern TOPIC_URL = Pattern.compile("#[^#]+# ");

    //提取发现话题
    public static void getTopicContent(Context context, BaseViewHolder helper, WealthInfo.DataListBean item, String content) {
        // Same pattern as TOPIC_URL, compiled again on each call. A null content throws on the
        // next line, and the caller in convert catches it.
        Pattern pattern = Pattern.compile("#[^#]+# ");
        Matcher matcher = pattern.matcher(content);
        helper.setGone(R.id.topic_ll, false);
        // The topic strip is hidden first, so text without any '#' leaves it hidden and skips
        // extraction entirely.
        if (content.contains("#")) {

            boolean isFindString = false;
            String topicContent = "";
            // The matcher scans the original string even though content is reassigned. Tracing
            // "#A# #B# text": the first match sets the topic to "A", and the removals strip both
            // tags, leaving "text".
            while (matcher.find()) {
                if (!isFindString) {
                    isFindString = true;
                    topicContent = matcher.group();
                    topicContent = topicContent.replace("#", "");
                    topicContent = topicContent.trim();// 去掉空格

                }
                // String.replace removes every occurrence of the matched tag, not just this one,
                // so a repeated tag disappears on its first match.
                content = content.replace(matcher.group(), "");
            }

            // The strip reads "话题: " (topic) followed by the first tag only. Any later tags are
            // removed from the text but not shown.
            if (isFindString) {
                helper.setGone(R.id.topic_ll, true).setText(R.id.topic_tv, "话题: " + topicContent);
                // The copy exists because the anonymous listener can capture only an effectively
                // final local, and topicContent is reassigned above.
                String finalTopicContent = topicContent;
                ((LinearLayout) helper.getView(R.id.topic_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(TopicDetailActivity.getIntentValue(context, finalTopicContent));
                    }
                });
            } else {
                helper.setGone(R.id.topic_ll, false);
            }
        }

        // Shows the tag-stripped text, passing the row's layout position along with it to
        // ExpandableSideTextView.
        ExpandableSideTextView content_tv = ((ExpandableSideTextView) helper.getView(R.id.est_content));
        content_tv.setText(content, helper.getLayoutPosition());
        openPostOnExpand(context, content_tv, item);
    }

    /**
     * Sets the expand action of the text view to open the full post. The listener is replaced on
     * each bind, so it always refers to the currently bound item.
     */
    private static void openPostOnExpand(Context context, ExpandableSideTextView content_tv, WealthInfo.DataListBean item) {
        content_tv.setOnExpandTextListener(new ExpandableSideTextView.OnExpandTextListener() {
            @Override
            public void onExpandClick() {

                // Builds a SlideDetailsInfo from the post fields on the item. It passes the
                // original posts_content, tags included, not the stripped text shown in the row.
                SlideDetailsInfo data = new SlideDetailsInfo();
                data.setAudit_state("" + item.getAudit_state());
                // The address is set to an empty string rather than copied from the item, and
                // audit_state is turned into a string.
                data.setLocation_address("");
                data.setPosts_content(item.getPosts_content());
                data.setPosts_id(item.getPosts_id());
                data.setPosts_img(item.getPosts_img());
                data.setPosts_share_num(item.getPosts_share_num());
                data.setPosts_browse_num(item.getPosts_browse_num());
                data.setPosts_comment_num(item.getPosts_comment_num());
                data.setPosts_thumb_up_num(item.getPosts_thumb_up_num());
                data.setPosts_video(item.getPosts_video());
                data.setPosts_video_img(item.getPosts_video_img());
                data.setUser_title(item.getUser_title());
                data.setUser_name(item.getUser_name());
                data.setPosts_publish_time(item.getPosts_publish_time());

                // The post id is sent twice: inside the data object and as a string extra under
                // "postsId".
                context.startActivity(new Intent(context, SlideDetailsActivity.class).putExtra("data", data).putExtra("postsId", "" + item.getPosts_id()));


            }
        });
    }


    /**
     * Binds short_video_url to the row's player through the same proxy as setVideo, with the
     * surface image as poster and "" when it is null.
     */
    private void setListVideo(BaseViewHolder helper, WealthInfo.DataListBean item) {
        JzvdStdRound videoplayer = helper.getView(R.id.videoplayer);
        JzvdStd.FULLSCREEN_ORIENTATION = 0;
        JzvdStd.NORMAL_ORIENTATION = 1;
        String proxyUrl = BaseApplication.getProxy(mContext).getProxyUrl(item.getShort_video_url());
        videoplayer.setUp(new JZDataSource(proxyUrl), 0);
        videoplayer.positionInList = helper.getLayoutPosition();
        GlideUtils.with(mContext,  item.getShort_video_surface_img()==null?"": item.getShort_video_surface_img(), R.drawable.icon_zw_16_9, videoplayer.posterImageView);
        // When playback starts it hides the overlay that would cover the video: the duration badge
        // for typesOf 8, or type_name_tv for typesOf 28.
        videoplayer.setOnPlayListener(new JzvdStdRound.onPlayListener() {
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


    /**
     * Maps each item to a view type. News and ads use a second field to choose among the picture
     * layouts, and any typesOf not listed falls back to TYPE_news0.
     */
    @Override
    protected int getDefItemViewType(int position) {
        int type = getItem(position).getTypesOf();
        int imgType = getItem(position).getImgType();
        // typesOf 1 and 2 map the same way: imgType 0 gives 20 (text), 1 gives 21 (small image), 2
        // gives 22 (three images), 3 gives 23 (large image), and any other value gives 20.
        if (type == 1) {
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

        } else if (type == 2) {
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
        } else if (type == TYPE_3) {
            return TYPE_3;
        } else if (type == TYPE_4) {
            return TYPE_4;
        } else if (type == TYPE_5) {
            return TYPE_5;
        } else if (type == TYPE_7) {
            return TYPE_7;
        } else if (type == TYPE_8) {
            return TYPE_8;
        } else if (type == TYPE_9) {
            return TYPE_9;
        } else if (type == 11) {
            // typesOf 11 with imgType 1 gives the small-image view 111; any other imgType gives
            // the wide banner 113.
            if (getItem(position).getImgType() == 1) {
                return TYPE_special1;
            } else {
                return TYPE_special3;
            }

        } else if (type == 12) {
            return TYPE_12;
        } else if (type == 13) {
            return TYPE_13;
        } else if (type == 14) {
            // Ads choose their layout by adv_type: 1 gives the large image (23), 2 the video ad
            // (14), and 3 three images (22). Both 4 and any other value give the small image (21).
            if (getItem(position).getAdv_type() == 1) {
                return TYPE_news3;
            } else if (getItem(position).getAdv_type() == 2) {
                return TYPE_14;
            } else if (getItem(position).getAdv_type() == 3) {
                return TYPE_news2;
            }else if (getItem(position).getAdv_type() == 4) {
                return TYPE_news1;
            }
            else {
                return TYPE_news1;
            }
        } else if (type == 50) {
            return TYPE_50;

        } else if (type == 28) {
            return TYPE_28;

        } else if (type == 100) {
            return TYPE_100;

        }else {
            // Unknown typesOf values bind as plain text rows, through the TYPE_news0 case of
            // convert.
            return TYPE_news0;

        }

    }


    /**
     * 热门视频轮播项
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<NewRecommendInfo.DataBean> {
        /**
         * The views are found once in createView and reused by every onBind, so they are null
         * until createView has run.
         */
        private RoundedImageView mImageView;
        private TextView tv_news_lable, news_time_tv, hot_title;
        private TextView video_title;
        private LinearLayout ll_more_hot;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // The layout is inflated with a null parent, so LayoutInflater ignores the layout
            // params declared on its root.
            mImageView = (RoundedImageView) view.findViewById(R.id.banner_image);
            video_title = (TextView) view.findViewById(R.id.video_title);
            tv_news_lable = (TextView) view.findViewById(R.id.tv_news_lable);
            hot_title = (TextView) view.findViewById(R.id.hot_title);
            news_time_tv = (TextView) view.findViewById(R.id.news_time_tv);
            ll_more_hot = (LinearLayout) view.findViewById(R.id.ll_more_hot);
            return view;

        }

        /**
         * Fills one carousel page from a hot-video bean: cover, title, the user name in the label
         * slot, the heading and the time.
         */
        @Override
        public void onBind(Context context, int position, NewRecommendInfo.DataBean data) {
            // 数据绑定
            GlideUtils.with(context, data.getShort_video_surface_img(), mImageView);
            // hot_title shows newsLabel, which the TYPE_50 branch of convert overwrote with the
            // parent's video_title before setPages.
            video_title.setText(data.getShort_video_title());
            tv_news_lable.setText(data.getUser_name());
            // If formatNewsTime throws, only the time is blanked. hot_title is set first inside
            // the same try, so it keeps its value.
            try {
                hot_title.setText(data.getNewsLabel());
                news_time_tv.setText(DateUtils.formatNewsTime(data.getShort_video_publish_time()));
            } catch (Exception e) {
                news_time_tv.setText("");
                e.printStackTrace();
            }
            // The "more" control on every page posts a ChangeTabEvent on the default EventBus and
            // leaves the tab switch to whichever subscriber handles it.
            ll_more_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new ChangeTabEvent());

                }
            });

        }
    }
}

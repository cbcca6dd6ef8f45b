/*
 * Binds feed posts (SlideDetailsInfo) into the item_slide_recycleview row layout: author header,
 * topic link, body text, linked news card, video player and images. convert runs for each bound
 * row inside a catch-all. It calls getTopicContent for the text and topic and setVideo for the
 * player. A tap on the like area calls praiseOrCancel, which posts to the server and updates the
 * row's count on success. Rows whose typesOf is 14 get a coloured label instead of the bottom bar,
 * with no like handling and no avatar navigation. Grid image taps go to the listener given through
 * setListener, while a single image opens the preview itself.
 */
package dahe.cn.dahelive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.customview.ExpandableSideTextView;
import dahe.cn.dahelive.customview.JzvdStdRound;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.ReporterDetailsActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.TopicDetailActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlideAdapter extends BaseQuickAdapter<SlideDetailsInfo,BaseViewHolder> {

    /**
     * When true, every row shows the delete icon and registers it as a child click, so the host
     * reacts through the adapter's child-click listener; only the three-argument constructor sets
     * it.
     */
    private boolean isDel = false;

    /**
     * Passes null as the data list; rows are supplied later through the base adapter's data
     * methods.
     */
    public SlideAdapter() {
        super(R.layout.item_slide_recycleview, null);
    }

    public SlideAdapter(List<SlideDetailsInfo> list) {
        super(R.layout.item_slide_recycleview, list);
    }

    public SlideAdapter(List<SlideDetailsInfo> list,boolean isDel) {
        super(R.layout.item_slide_recycleview, list);
        this.isDel = isDel;
    }


    /**
     * Binds one post into a recycled row. Views that depend on optional fields are shown in one
     * branch and hidden in the other, because a holder reused from another post keeps its earlier
     * state. Any exception while binding is caught and logged, so one bad post leaves its row
     * partly bound instead of stopping the list.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final SlideDetailsInfo item) {
        try {
            // Type 14 rows skip the share child click, the counts and the like handler; their
            // bottom bar is hidden further down.
            if(item.getTypesOf()!=14){
                //点击事件
                helper.addOnClickListener(R.id.ll_share);

                // A zero count shows the label text instead of a number, e.g. 0 gives the label
                // and 7 gives "7"; the comment count below follows the same rule.
                if(item.getPosts_thumb_up_num()==0){ //点赞数
                    helper.setText(R.id.tv_praiseNum,"赞");
                }else{
                    helper.setText(R.id.tv_praiseNum,item.getPosts_thumb_up_num()+"");
                }

                if(item.getPosts_comment_num()==0){
                    helper.setText(R.id.tv_comment,"评论");
                }else{
                    helper.setText(R.id.tv_comment,item.getPosts_comment_num()+"");
                }


                LinearLayout praiseLayout = (LinearLayout) helper.getView(R.id.ll_praise);//点赞
                // Each bind sets a fresh listener, replacing the old one, so it captures this
                // row's item and holder. Logged-out users are sent to the login screen instead of
                // liking.
                praiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(BaseApplication.isLogin()){
                            // Action type 1 is the like request; praiseOrCancel changes the local
                            // count only after the server answers with state 1.
                            praiseOrCancel(item.getPosts_id(),1,item,BaseApplication.getUserId_2(),helper);
                        }else{
                            mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                        }
                    }
                });
            }


            //话题内容
            getTopicContent(mContext,helper,item,item.getPosts_content());

            // A linked news item shows the news card and hides the topic strip that
            // getTopicContent may just have shown, so the news card wins when a post has both.
            if(item.getNews_detail()!=null){
                helper.setGone(R.id.root_side_news,true)
                        .setText(R.id.news_title,item.getNews_detail().getNewsTitle());
                GlideUtils.with(mContext,item.getNews_detail().getNewsImg(),R.drawable.icon_zw_16_9, (RoundedImageView) helper.getView(R.id.news_img));

                helper.getView(R.id.root_side_news).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // News typesOf 1 opens the news URL as an external link with "&type=1"
                        // appended; typesOf 2 opens the native news detail screen; any other value
                        // does nothing on tap.
                        if(item.getNews_detail().getTypesOf()==1){
                            NewsJumpUtil.jumpExternalLink(mContext, "", item.getNews_detail().getNewsTitle(), item.getNews_detail().getNewsUrl()+"&type=1", item.getNews_detail().getNewsId());
                        }else if(item.getNews_detail().getTypesOf()==2){
                            NewsDetailActivity.start(mContext, item.getNews_detail().getNewsId(), item.getNews_detail().getNewsUrl(), 1);
                        }
                    }
                });
                helper.setGone(R.id.topic_ll,false);
            }else{
                helper.setGone(R.id.root_side_news,false);
            }


            if(isDel){
                helper.setGone(R.id.iv_del_slide,true)
                        .addOnClickListener(R.id.iv_del_slide);
            }
            if(!CommonUtils.isEmpty(item.getPosts_publish_time())){

                helper.setText(R.id.tv_releasetime,""+ DateUtils.formatNewsTime(item.getPosts_publish_time()));
            }

            RoundedImageView headImage = helper.getView(R.id.img_head);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 14 avatars ignore taps. A reporter id takes precedence over the user
                    // id, and the user's own avatar, or a row with neither id, opens nothing.
                    if(item.getTypesOf()!=14){
                        if (!CommonUtils.isEmpty(item.getReporterId())) {
                            Intent i = new Intent(mContext, ReporterDetailsActivity.class);
                            i.putExtra("id", item.getReporterId());
                            mContext.startActivity(i);
                        } else {
                            if (item.getUser_id() != null && !item.getUser_id().equals(BaseApplication.getUserId_2())) {
                                Intent i = new Intent(mContext, PersonalHomeActivity.class);
                                i.putExtra("id", item.getUser_id());
                                mContext.startActivity(i);
                            }
                        }
                    }
                }
            });
            // With no audit state, type 14 uses the app's main colour and other posts the normal
            // name colour. An audit state of "2" uses the authentication colour and shows the
            // verified badge. Any other state looks like an unverified user.
            if(CommonUtils.isEmpty(item.getAudit_state())){
                if(item.getTypesOf()!=14){
                    helper.setText(R.id.tv_name,item.getUser_name())
                            .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.slide_name_color))
                            .setGone(R.id.authentication,false);
                }else {
                    helper.setText(R.id.tv_name,item.getUser_name())
                            .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.app_main))
                            .setGone(R.id.authentication,false);
                }
            }else {
                if(item.getAudit_state().equals("2")){
                    helper.setText(R.id.tv_name,item.getUser_name())
                            .setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.authentication))
                            .setGone(R.id.authentication,true);
                }else{
                    helper.setText(R.id.tv_name,item.getUser_name())
                            .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.slide_name_color))
                            .setGone(R.id.authentication,false);
                }
            }

            if(!CommonUtils.isEmpty(item.getLocation_address())){
                helper.setGone(R.id.ll_address,true)
                        .setText(R.id.tv_show_position,item.getLocation_address());
            }else{
                helper.setGone(R.id.ll_address,false);
            }

            // The label takes the item's colour, or #666666 when none is given. Color.parseColor
            // throws on a malformed colour string; the outer catch absorbs it, leaving the rest of
            // the row unbound.
            if(item.getTypesOf()==14){
                helper.setText(R.id.tv_ad,item.getNewsLabel())
                        .setTextColor(R.id.tv_ad, Color.parseColor(CommonUtils.isEmpty(item.getLabelColour())?"#666666":item.getLabelColour()))
                        .setGone(R.id.tv_ad,true)
                        .setGone(R.id.bottom_ll,false);
            }
            else{
                helper.setGone(R.id.tv_ad,false)
                        .setGone(R.id.bottom_ll,true);
            }

            //视频
            setVideo(helper, item);

            RoundedImageView imageView = helper.getView(R.id.img_head);
            GlideUtils.with(mContext,item.getUser_head_img(),R.drawable.icon_default_head,imageView);
            RecyclerView recyclerView = helper.getView(R.id.img_recycleview);
            RoundedImageView singleImg = helper.getView(R.id.single);
            // With a non-null image list, exactly one image uses the sized single view, and any
            // other count, an empty list included, uses the three-column grid.
            if(item.getPosts_img()!=null){
                final List<String> imgArray = new ArrayList<>();
                for(SlideDetailsInfo.PostsimgBean bean : item.getPosts_img()){

                    imgArray.add(bean.getImgUrl());
                }
                if(imgArray.size()==1){
                    singleImg.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    //判断图片类型  1：竖图，2：横图，3：方图
                    if(item.getPosts_img().get(0).getImgType()==1){
                        // Portrait (type 1): half the screen width wide and 160 px taller than
                        // that, e.g. a 1080 px screen gives 540 × 700.
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) singleImg.getLayoutParams();
                        linearParams.width = CommonUtils.getScreenWidth(mContext)/2; //控件的宽
                        linearParams.height = CommonUtils.getScreenWidth(mContext)/2+160;//控件的高
                        singleImg.setLayoutParams(linearParams);

                        ImageView iv = new WeakReference<ImageView>(singleImg).get();
                        if(iv!=null){
                            GlideUtils.with(mContext,imgArray.get(0),iv);
                        }
                    }else if(item.getPosts_img().get(0).getImgType()==2){

                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) singleImg.getLayoutParams();
                        // Landscape (type 2) swaps the portrait sizes: 160 px wider than tall,
                        // e.g. 700 × 540 on a 1080 px screen.
                        linearParams.width = CommonUtils.getScreenWidth(mContext)/2+160; //控件的宽
                        linearParams.height = CommonUtils.getScreenWidth(mContext)/2;//控件的高
                        singleImg.setLayoutParams(linearParams);

                        ImageView iv = new WeakReference<ImageView>(singleImg).get();

                        if(iv!=null){
                            GlideUtils.with(mContext,imgArray.get(0),singleImg);
                        }
                    }else if(item.getPosts_img().get(0).getImgType()==3){
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) singleImg.getLayoutParams();
                        // Square (type 3): half the screen width on both sides, e.g. 540 × 540.
                        // Any other type value changes neither the size nor the image.
                        linearParams.width = CommonUtils.getScreenWidth(mContext)/2; //控件的宽
                        linearParams.height = CommonUtils.getScreenWidth(mContext)/2;//控件的高
                        singleImg.setLayoutParams(linearParams);

                        ImageView iv = new WeakReference<ImageView>(singleImg).get();

                        if(iv!=null){
                            GlideUtils.with(mContext,imgArray.get(0),singleImg);
                        }
                    }

                    // A single image opens the preview directly at index 0, tagged "Other", then
                    // applies the a5 enter animation; the cast requires mContext to be an
                    // Activity.
                    singleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, ImgPreviewActivity.class)
                                    .putExtra("imgUrlList", (Serializable) imgArray)
                                    .putExtra("From","Other")
                                    .putExtra("index",0));
                            ((Activity) mContext).overridePendingTransition(R.anim.a5,0);
                        }

                    });
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    singleImg.setVisibility(View.GONE);
                    // A new grid adapter is made on every bind so the grid always shows this
                    // post's images; taps go to the outer listener with the full URL list and the
                    // tapped position, and are dropped when no listener is set.
                    ItemGoodsRecycleAda itemGoodsRecycleAda = new ItemGoodsRecycleAda(imgArray);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                    recyclerView.setAdapter(itemGoodsRecycleAda);

                    itemGoodsRecycleAda.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            if(listener!=null){
                                listener.onImgListener(imgArray,position);
                            }

                        }
                    });

                }
            }else{
                // A null image list hides both the single view and the grid.
                recyclerView.setVisibility(View.GONE);
                singleImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("Exception"+e.getMessage());
        }

    }

    /**
     * Shows the player only when a video URL is present. The player spans the screen width minus
     * 20 dp at 16:9, with integer division: on a 1080 px screen where 20 dp is 60 px, that is 1020
     * × 573. The URL goes through the application's proxy before setUp, and positionInList records
     * the row's layout position.
     */
    private void setVideo(BaseViewHolder helper, SlideDetailsInfo item) {
        if(CommonUtils.isEmpty(item.getPosts_video())){
            helper.setGone(R.id.item_hp_layout_player,false);
        }else{
            helper.setGone(R.id.item_hp_layout_player,true);

            final JzvdStdRound player = helper.getView(R.id.videoplayer);
            ViewGroup.LayoutParams linearParams = player.getLayoutParams();
            linearParams.width = CommonUtils.getScreenWidth(mContext)- CommonUtils.dip2px(mContext,20); //控件的宽
            linearParams.height = (CommonUtils.getScreenWidth(mContext)-CommonUtils.dip2px(mContext,20))*9/16;//控件的高
            player.setLayoutParams(linearParams);

            player.positionInList = helper.getLayoutPosition();
            String proxyUrl = BaseApplication.getProxy(mContext).getProxyUrl(item.getPosts_video());
            player.setUp(new JZDataSource(proxyUrl),0);
            player.topContainer.setVisibility(View.GONE);
            // A null cover URL is passed as an empty string, together with the 16:9 placeholder
            // drawable.
            GlideUtils.with(mContext,item.getPosts_video_img()==null?"":item.getPosts_video_img(),R.drawable.icon_zw_16_9,player.posterImageView);

        }
    }

    /**
     * Receives taps on grid images with the post's full URL list and the tapped index;
     * single-image posts never call it.
     */
    public interface onImgClickListener{
        void onImgListener(List<String> imgList, int index);
    }
    public void setListener(onImgClickListener listener){
        this.listener = listener;
    }
    private onImgClickListener listener;

    /**
     * Sends user_id, posts_id and action_type as JSON on the IO scheduler and handles the reply on
     * the main thread. The item changes only when the response state is 1, and errors are only
     * logged. For type 1 the shown count is updated at once. For any other type, the model count
     * drops by one and the shown text stays until the next bind.
     */
    private void praiseOrCancel(final int postsId, final int type , final SlideDetailsInfo item , String userId, final BaseViewHolder helper) {
        JSONObject obj = new JSONObject();
        obj.put("user_id",userId);
        obj.put("posts_id",postsId);
        obj.put("action_type",type);
        RetrofitManager.getService().postsThumbup("YOUR_API_KEY",obj.toString())
                .subscribeOn(Schedulers.io()) // 指定被观察者的事件产生所在的线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定观察者获取事件时所在线程
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        LogUtils.getResult(result);
                        // On a like the state flag becomes 1 and the count rises, e.g. 4 becomes 5
                        // shown as "5", which also replaces the zero label.
                        if(result.getState()==1){
                            if (type == 1) {
                                item.setThumb_up_state(1);
                                item.setPosts_thumb_up_num(item.getPosts_thumb_up_num()+1);
                                helper.setText(R.id.tv_praiseNum,""+item.getPosts_thumb_up_num());
                            }  else {
                                item.setThumb_up_state(0);
                                item.setPosts_thumb_up_num(item.getPosts_thumb_up_num()-1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("------onError-------"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Splits post text into a topic and a body. Every match of hash, non-hash text, hash and one
     * space is removed from the text. The first match, stripped of hashes and trimmed, becomes the
     * topic shown in topic_ll and opened on tap. E.g. "#Food# nice lunch" gives topic "Food" and
     * body "nice lunch". The remaining text goes to the expandable view, whose expand tap opens
     * the post details or, for type 14, a banner jump.
     */
    public static  void getTopicContent(final Context context, BaseViewHolder helper, final SlideDetailsInfo item , String content) {
        //**********话题部分*************
        Pattern patternPermitName = Pattern.compile("#[^#]+# ");
        Matcher m2 = patternPermitName.matcher(content);
        final String finalTopicContent ;
        // The contains check only picks which branch hides the strip; a "#" without the full
        // pattern, e.g. "a#b", finds no topic and leaves the text as is.
        if(content.contains("#")){
            String topicContent="";
            boolean isHaveTopic = false;

            while (m2.find()) {
                if(!isHaveTopic){
                    topicContent = m2.group().replace("#","").trim();
                    isHaveTopic = true;
                }

                // String.replace removes every occurrence of the matched text at once, so a topic
                // repeated later is cut in one step; the matcher keeps scanning the original
                // string, not the shortened one.
                content = content.replace(m2.group(),"");
            }
            finalTopicContent = topicContent;
            if(isHaveTopic){
                helper.setGone(R.id.topic_ll,true)
                        .setText(R.id.topic_tv,"话题: "+topicContent );
                ((LinearLayout) helper.getView(R.id.topic_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(TopicDetailActivity.getIntentValue(context, finalTopicContent));
                    }
                });
            }else{
                helper.setGone(R.id.topic_ll,false);
            }
        }else{
            finalTopicContent="";
            helper.setGone(R.id.topic_ll,false);
        }

        ExpandableSideTextView textView = helper.getView(R.id.est_content);
        textView.setText(content, helper.getLayoutPosition());
        textView.setOnExpandTextListener(new ExpandableSideTextView.OnExpandTextListener() {
            @Override
            public void onExpandClick() {
                // Regular posts open the detail screen with the item itself and its id as a
                // string.
                if(item.getTypesOf()!=14){
                    LogUtils.d("话题===item.getPosts_id() "+item.getPosts_id());
                    context.startActivity(new Intent(context, SlideDetailsActivity.class)
                            .putExtra("data",item)
                            .putExtra("postsId",""+item.getPosts_id()));
                }else {
                    LogUtils.d(" item.getAction()"+item.getAction());
                    WealthInfo.BannerBean banner = new WealthInfo.BannerBean();
                    // Type 14 rows are rebuilt as a banner for BannerJumpUtil. Action types 1 and
                    // 2 carry the action and news id, 8 carries the short-video and author fields,
                    // and 28 carries news and video fields. Any other type carries only its action
                    // type and action.
                    if(item.getAction_type()==1||item.getAction_type()==2){
                        banner.setActionType(item.getAction_type());
                        banner.setAction(item.getAction());
                        banner.setCarouselName(""+"");
                        banner.setNewsId(item.getNewsId());
                    }else if(item.getAction_type()==8){
                        banner.setTypesOf(8);
                        banner.setShort_video_title(item.getShort_video_title());
                        banner.setShort_video_surface_img(item.getShort_video_surface_img());
                        banner.setShort_video_comment_num(item.getShort_video_comment_num());
                        banner.setShort_video_url(item.getShort_video_url());
                        banner.setShort_video_id(item.getShort_video_id());
                        banner.setUser_head(item.getUser_head());
                        banner.setUser_name(item.getUser_name());
                        banner.setCommunityId(item.getCommunityId());
                        banner.setCommunityName(item.getCommunityName());
                        banner.setCommunityImg(item.getCommunityImg());
                        banner.setUser_id(item.getUser_id());
                        banner.setAspect_ratio(item.getAspect_ratio());
                        banner.setPlayback_type(item.getPlayback_type());
                        banner.setEdit_man(item.getEdit_man());
                        banner.setWords_newsman(item.getWords_newsman());
                        banner.setActionType(8);
                    } else if (item.getAction_type() ==28){
                        banner.setNewsTitle(item.getNewsTitle());
                        banner.setShort_video_title(item.getNewsTitle());
                        banner.setShort_video_surface_img(item.getShort_video_surface_img());   //视频封面图
                        banner.setShort_video_comment_num(item.getShort_video_comment_num());
                        banner.setShort_video_url(item.getShort_video_url());
                        banner.setShort_video_id(item.getShort_video_id());

                        banner.setCommunityImg(item.getCommunityImg());
                        banner.setCommunityName(item.getCommunityName());
                        banner.setCommunityId(item.getCommunityId());
                        banner.setUser_id(item.getUser_id());
                        banner.setNewsId(item.getNewsId());
                        // This overwrites the comment count set above with the news comment count.
                        banner.setShort_video_comment_num(item.getNewsCommentsNum());
                        banner.setNewsUrl(item.getNewsUrl());
                        banner.setAspect_ratio(item.getAspect_ratio());
                        banner.setPlayback_type(item.getPlayback_type());
                        banner.setTypesOf(28);
                        banner.setActionType(28);
                    }else{
                        banner.setActionType(item.getAction_type());
                        banner.setAction(item.getAction());
                    }
                    BannerJumpUtil.bannerJump(banner,context);
                }
            }
        });
    }
}

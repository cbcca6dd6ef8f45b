/*
 * Routes a tap on a banner or ad to a screen according to its actionType. action is used as a URL
 * or as an id, and for several types a non-zero or non-empty bean field takes precedence over it.
 * Intents built here go through start, which adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context
 * can launch them. Link, news, vote, sign-up and video types are handed to NewsJumpUtil or
 * NewsDetailActivity.start. A null bean, a null context or an unlisted type does nothing.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.content.Intent;

import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.SpecialActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.activity.news.CommunityActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

/**
 * banner、广告跳转工具类
 */
public class BannerJumpUtil {

    /**
     * 按 actionType 跳转（与 NewsJumpUtil 的 typesOf 同义）
     * 1.外链2.新闻3.投票4.报名5.社区6.社区H5 7.直播8.视频9.帖子11.专题28.短视频
     * action：外链/新闻为地址，其余为对应的 id
     */
    public static void bannerJump(WealthInfo.BannerBean bean, Context context) {
        if (bean == null || context == null) {
            return;
        }
        // A null action becomes empty so that string building and toInt below do not throw.
        String action = bean.getAction() == null ? "" : bean.getAction();
        switch (bean.getActionType()) {
            case 1:
                //外部链接，本站链接带上用户ID
                String url = action;
                if (CommonUtils.isDaHe(url)) {
                    // userId is joined with & when the URL already has a query, and with ?
                    // otherwise, so "a.html?x=1" becomes "a.html?x=1&userId=<id>".
                    url += (url.contains("?") ? "&" : "?") + "userId=" + BaseApplication.getUserId_2();
                }
                NewsJumpUtil.jumpExternalLink(context, "", bean.getCarouselName(), url, bean.getNewsId());
                break;
            case 2:
                //新闻
                NewsDetailActivity.start(context, bean.getNewsId(), action, 1);
                break;
            case 3:
                //投票
                int voteId = bean.getNewsId() != 0 ? bean.getNewsId() : toInt(action);
                NewsDetailActivity.start(context, voteId, "https://news.portal.example/site/static/vote/vote.html?vote_activity_id=" + voteId, 3);
                break;
            case 4:
                //报名
                int signId = bean.getNewsId() != 0 ? bean.getNewsId() : toInt(action);
                NewsDetailActivity.start(context, signId, "https://news.portal.example/site/static/vote/registration.html?sign_up_activity_id=" + signId, 4);
                break;
            case 5:
                //社区详情（订阅号）
                Intent subscribe = new Intent(context, SubscribeDetailsActivity.class);
                subscribe.putExtra("title", "").putExtra("url", "").putExtra("img_url", "")
                        .putExtra("id", bean.getCommunityId() != 0 ? bean.getCommunityId() + "" : action);
                start(context, subscribe);
                break;
            case 6:
                //社区H5
                Intent community = new Intent(context, CommunityActivity.class);
                // "&c=1" is appended with & whether or not action already contains a "?".
                community.putExtra("title", "").putExtra("url", action + "&c=1").putExtra("img_url", "").putExtra("id", "");
                start(context, community);
                break;
            case 7:
                //直播间
                Intent live = new Intent(context, LiveVideoPlayerActivity.class);
                // video_id is used unless CommonUtils.isEmpty reports it empty; then action is the
                // studio id.
                live.putExtra("studio_id", CommonUtils.isEmpty(bean.getVideo_id()) ? action : bean.getVideo_id());
                start(context, live);
                break;
            case 8:
            // Both video kinds take one path. toVideoBean copies actionType into typesOf, so 8 and
            // 28 stay distinguishable after the hand-off.
            case 28:
                //视频、短视频
                NewsJumpUtil.jumpVideo(context, toVideoBean(bean));
                break;
            case 9:
                //帖子
                Intent posts = new Intent(context, SlideDetailsActivity.class);
                posts.putExtra("postsId", action);
                start(context, posts);
                break;
            case 11:
                //专题
                Intent special = new Intent(context, SpecialActivity.class);
                // An unparsable action passes id 0.
                special.putExtra("id", toInt(action));
                start(context, special);
                break;
            default:
                break;
        }
    }

    //banner 视频字段转为播放页数据
    private static NewRecommendInfo.DataBean toVideoBean(WealthInfo.BannerBean bean) {
        // A new DataBean gets the banner's video, author, community and news fields copied one by
        // one.
        NewRecommendInfo.DataBean data = new NewRecommendInfo.DataBean();
        data.setShort_video_title(bean.getShort_video_title());
        data.setShort_video_surface_img(bean.getShort_video_surface_img());
        data.setShort_video_comment_num(bean.getShort_video_comment_num());
        data.setShort_video_url(bean.getShort_video_url());
        data.setShort_video_id(bean.getShort_video_id());
        data.setUser_head(bean.getUser_head());
        data.setUser_name(bean.getUser_name());
        data.setCommunityId(bean.getCommunityId());
        data.setCommunityName(bean.getCommunityName());
        data.setCommunityImg(bean.getCommunityImg());
        data.setUser_id(bean.getUser_id());
        data.setNewsId(bean.getNewsId());
        data.setNewsUrl(bean.getNewsUrl());
        data.setAspect_ratio(bean.getAspect_ratio());
        data.setPlayback_type(bean.getPlayback_type());
        data.setEdit_man(bean.getEdit_man());
        data.setWords_newsman(bean.getWords_newsman());
        data.setTypesOf(bean.getActionType());
        return data;
    }

    //context 可能是 Application，统一新开任务栈
    private static void start(Context context, Intent intent) {
        // setFlags replaces any flags already on the intent with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static int toInt(String value) {
        try {
            // trim accepts surrounding spaces. Any failure, including a null value or a number
            // outside the int range, returns 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

/*
 * Turns one home-feed recommendation item into a screen launch. newsJump switches on the item's
 * typesOf code and does one of four things: starts an activity directly, opens a link through
 * jumpExternalLink, hands a rebuilt banner bean to BannerJumpUtil, or copies video fields into a
 * NewRecommendInfo.DataBean for the vertical video screen. Every Intent built here carries
 * FLAG_ACTIVITY_NEW_TASK, so the Context passed in need not be an Activity. Separately,
 * updataDataNumber compares a cached feed page with a freshly fetched one and returns an offset
 * derived from how many items match.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.content.Intent;

import cn.cyvotor.library.utils.log.XDLogUtils;

import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.SpecialActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.activity.news.NewsWailianDetailActivity;
import dahe.cn.dahelive.view.activity.video.VerticalVideoActivity;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;

import java.util.List;

/**
 * 首页推荐跳转工具类
 */

public class NewsJumpUtil {

    /**
     * 首页推荐跳转
     * 1.外链2.新闻3.投票4.报名5.社区7.直播8.视频9.帖子11.专题14.banner28.短视频
     *
     * @param wealthInfo
     */
    public static void newsJump(WealthInfo.DataListBean wealthInfo, Context context) {
        // Codes without a case, such as 6 or 10, match nothing in the switch, and nothing is
        // opened.
        switch (wealthInfo.getTypesOf()) {
            case 1:
                //外部链接
                String onInputUrl = wealthInfo.getNewsUrl();
                // Only links accepted by CommonUtils.isDaHe get the user id. The separator depends
                // on whether a query already exists: a link ending in ?a=1 becomes ?a=1&userId=
                // followed by the id, while a link with no query gets ?userId= followed by the id.
                if (CommonUtils.isDaHe(wealthInfo.getNewsUrl())) {
                    //判断?   并且添加用户ID
                    if (onInputUrl.contains("?")) {
                        onInputUrl += "&userId=" + BaseApplication.getUserId_2();
                    } else {
                        onInputUrl += "?userId=" + BaseApplication.getUserId_2();
                    }
                }
                // An empty type string is passed, and no isShare extra is set on this path.
                jumpExternalLink(context, "", wealthInfo.getNewsTitle(), onInputUrl, wealthInfo.getNewsId());
                break;
            case 2:
                //新闻
                NewsDetailActivity.start(context, wealthInfo.getNewsId(), wealthInfo.getNewsUrl(), 1);
                break;
            case 3:
                //投票
                String voteUrl = "https://news.portal.example/site/static/vote/vote.html?vote_activity_id=" + wealthInfo.getNewsId();
                NewsDetailActivity.start(context, wealthInfo.getNewsId(), voteUrl, 3);
                break;
            case 4:
                //报名  签到
                String signUrl = "https://news.portal.example/site/static/vote/registration.html?sign_up_activity_id=" + wealthInfo.getNewsId();
                NewsDetailActivity.start(context, wealthInfo.getNewsId(), signUrl, 4);
                break;
            case 5:
                //社区详情
                Intent intent = new Intent(context, SubscribeDetailsActivity.class);
                // The community id is sent as a String extra by concatenating it with an empty
                // string, so the receiving side has to read it with getStringExtra.
                intent.putExtra("id", wealthInfo.getCommunityId() + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                break;
            case 7:
                //直播间
                Intent intentLive = new Intent(context, LiveVideoPlayerActivity.class);
                // The room id is video_id; action carries it only when video_id is empty (as in
                // BannerJumpUtil).
                if (!CommonUtils.isEmpty(wealthInfo.getVideo_id())) {
                    intentLive.putExtra("studio_id", wealthInfo.getVideo_id());
                } else {
                    intentLive.putExtra("studio_id", wealthInfo.getAction());
                }
                intentLive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentLive);
                break;
            case 8:
                //视频新开一个页面
                NewRecommendInfo.DataBean bean = new NewRecommendInfo.DataBean();
                bean.setShort_video_title(wealthInfo.getShort_video_title());
                bean.setShort_video_surface_img(wealthInfo.getShort_video_surface_img());
                bean.setShort_video_comment_num(wealthInfo.getShort_video_comment_num());
                bean.setShort_video_url(wealthInfo.getShort_video_url());
                bean.setShort_video_id(wealthInfo.getShort_video_id());
                bean.setUser_head(wealthInfo.getUser_head());
                bean.setUser_name(wealthInfo.getUser_name());
                bean.setCommunityId(wealthInfo.getCommunityId());
                bean.setCommunityName(wealthInfo.getCommunityName());
                bean.setCommunityImg(wealthInfo.getCommunityImg());
                bean.setUser_id(wealthInfo.getUser_id());
                // typesOf stays 8 here, while the type 28 path below sets 28.
                bean.setTypesOf(wealthInfo.getTypesOf());
                bean.setAspect_ratio(wealthInfo.getAspect_ratio());
                bean.setPlayback_type(wealthInfo.getPlayback_type());
                bean.setEdit_man(wealthInfo.getEdit_man());
                bean.setWords_newsman(wealthInfo.getWords_newsman());
                // Logs through XDLogUtils rather than LogUtils, so the isDebug flag does not
                // silence it.
                XDLogUtils.d("wealthInfo===="+wealthInfo.getTypesOf());
                jumpVideo(context, bean);
                break;
            case 9:
                Intent commentIntent = new Intent(context, SlideDetailsActivity.class);
                // The post id travels as a String extra under the key postsId.
                commentIntent.putExtra("postsId", wealthInfo.getPosts_id() + "");
                commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(commentIntent);
                break;
            case 11:
                //专题
                Intent intentSpecial = new Intent(context, SpecialActivity.class);
                // subjectId is put with whatever type its getter returns, under the key id.
                intentSpecial.putExtra("id", wealthInfo.getSubjectId());
                intentSpecial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentSpecial);
                break;
            case 14:
                //banner
                WealthInfo.BannerBean bannerBean = new WealthInfo.BannerBean();
                bannerBean.setAction(wealthInfo.getAction());
                bannerBean.setActionType(wealthInfo.getAction_type());
                bannerBean.setNewsId(wealthInfo.getNewsId());
                if (wealthInfo.getAction_type() == 8) {
                    //视频(新开一个页面)
                    bannerBean.setTypesOf(8);
                    bannerBean.setShort_video_title(wealthInfo.getShort_video_title());
                    bannerBean.setShort_video_surface_img(wealthInfo.getShort_video_surface_img());
                    bannerBean.setShort_video_comment_num(wealthInfo.getShort_video_comment_num());
                    bannerBean.setShort_video_url(wealthInfo.getShort_video_url());
                    bannerBean.setShort_video_id(wealthInfo.getShort_video_id());
                    bannerBean.setUser_head(wealthInfo.getUser_head());
                    bannerBean.setUser_name(wealthInfo.getUser_name());
                    bannerBean.setCommunityId(wealthInfo.getCommunityId());
                    bannerBean.setCommunityName(wealthInfo.getCommunityName());
                    bannerBean.setCommunityImg(wealthInfo.getCommunityImg());
                    bannerBean.setUser_id(wealthInfo.getUser_id());
                    bannerBean.setAspect_ratio(wealthInfo.getAspect_ratio());
                    bannerBean.setPlayback_type(wealthInfo.getPlayback_type());
                    bannerBean.setEdit_man(wealthInfo.getEdit_man());
                    bannerBean.setWords_newsman(wealthInfo.getWords_newsman());
                    bannerBean.setActionType(8);
                } else if (wealthInfo.getAction_type() == 28) {
                    bannerBean.setShort_video_title(wealthInfo.getShort_video_title());
                    bannerBean.setShort_video_surface_img(wealthInfo.getShort_video_surface_img());
                    bannerBean.setShort_video_url(wealthInfo.getShort_video_url());
                    bannerBean.setShort_video_id(wealthInfo.getShort_video_id());
                    bannerBean.setCommunityImg(wealthInfo.getCommunityImg());
                    bannerBean.setCommunityName(wealthInfo.getCommunityName());
                    bannerBean.setCommunityId(wealthInfo.getCommunityId());
                    bannerBean.setUser_id(wealthInfo.getUser_id());
                    bannerBean.setNewsId(wealthInfo.getNewsId());
                    bannerBean.setShort_video_comment_num(wealthInfo.getShort_video_comment_num());
                    bannerBean.setNewsUrl(wealthInfo.getNewsUrl());
                    bannerBean.setAspect_ratio(wealthInfo.getAspect_ratio());
                    bannerBean.setPlayback_type(wealthInfo.getPlayback_type());
                    bannerBean.setTypesOf(28);
                    bannerBean.setActionType(28);

                }
                // Carousel name and image are set to empty strings rather than left null before
                // the hand-off.
                bannerBean.setCarouselName("");
                bannerBean.setCarouselImg("");
                BannerJumpUtil.bannerJump(bannerBean, context);
                break;
            case 28:
                // Unlike type 8, the title comes from newsTitle and the comment count from
                // newsCommentsNum. The screen is started directly rather than through jumpVideo,
                // with the same effect.
                NewRecommendInfo.DataBean news = new NewRecommendInfo.DataBean();
                news.setShort_video_title(wealthInfo.getNewsTitle());
                news.setShort_video_surface_img(wealthInfo.getShort_video_surface_img());
                news.setShort_video_url(wealthInfo.getShort_video_url());
                news.setShort_video_id(wealthInfo.getShort_video_id());
                news.setCommunityImg(wealthInfo.getCommunityImg());
                news.setCommunityName(wealthInfo.getCommunityName());
                news.setCommunityId(wealthInfo.getCommunityId());
                news.setUser_id(wealthInfo.getUser_id());
                news.setNewsId(wealthInfo.getNewsId());
                news.setShort_video_comment_num(wealthInfo.getNewsCommentsNum());
                news.setNewsUrl(wealthInfo.getNewsUrl());
                news.setAspect_ratio(wealthInfo.getAspect_ratio());
                news.setPlayback_type(wealthInfo.getPlayback_type());
                news.setTypesOf(28);
                VerticalVideoActivity.start(context, news);
                break;
        }
    }

    /**
     * 比较客户端缓存数据与服务器返回数据中相同的条目数，返回偏移值
     **/
    public static int updataDataNumber(List<WealthInfo.DataListBean> backupData, List<WealthInfo.DataListBean> data) {
        // Counts every pair of a cached item and a new item that share a type from 1 to 9 and the
        // same identity key. All pairs are scanned, so two lists of 10 make 100 comparisons, and
        // an item duplicated in either list is counted once per match.
        int changeNumber = 0;
        try {
            for (int i = 0; i < backupData.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    // The identity key depends on the type: newsUrl for 1, newsId for 2 to 4,
                    // communityId for 5 and 6, video_id for 7, short_video_id for 8 and posts_id
                    // for 9. String keys are compared with equals, the others with ==.
                    if (backupData.get(i).getTypesOf() == 1 && data.get(j).getTypesOf() == 1) {
                        //外链  相同则计数
                        if (backupData.get(i).getNewsUrl().equals(data.get(j).getNewsUrl())) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 2 && data.get(j).getTypesOf() == 2) {
                        //新闻  相同则计数
                        if (backupData.get(i).getNewsId() == data.get(j).getNewsId()) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 3 && data.get(j).getTypesOf() == 3) {
                        //投票  相同则计数
                        if (backupData.get(i).getNewsId() == data.get(j).getNewsId()) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 4 && data.get(j).getTypesOf() == 4) {
                        //签到  相同则计数
                        if (backupData.get(i).getNewsId() == data.get(j).getNewsId()) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 5 && data.get(j).getTypesOf() == 5) {
                        //v3圈点赞列表  相同则计数
                        if (backupData.get(i).getCommunityId() == data.get(j).getCommunityId()) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 6 && data.get(j).getTypesOf() == 6) {
                        //新建帖子列表  相同则计数
                        if (backupData.get(i).getCommunityId() == data.get(j).getCommunityId()) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 7 && data.get(j).getTypesOf() == 7) {
                        //直播  相同则计数
                        if (backupData.get(i).getVideo_id().equals(data.get(j).getVideo_id())) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 8 && data.get(j).getTypesOf() == 8) {
                        //视频  相同则计数
                        if (backupData.get(i).getShort_video_id().equals(data.get(j).getShort_video_id())) {
                            changeNumber++;
                        }
                    } else if (backupData.get(i).getTypesOf() == 9 && data.get(j).getTypesOf() == 9) {
                        //已关注圈的热帖  相同则计数
                        if (backupData.get(i).getPosts_id() == data.get(j).getPosts_id()) {
                            changeNumber++;
                        }
                    }
                }
            }
            XDLogUtils.d("getTypesOf" + "  update" + changeNumber);
        } catch (Exception e) {
            e.printStackTrace();
            XDLogUtils.d("updataData" + e.getMessage());
            // Any exception, such as a null list or a null string key on the cached side, ends the
            // scan and yields the neutral offset 1.
            return 1;
        }
        // Zero matches means the pages do not overlap, and this is reported as 1 rather than 0.
        if (changeNumber == 0) {
            //不做后续change处理
            return 1;
        } else {
            //总长度 - change的就是偏移值
            int scopeNum = 10 - changeNumber;
            // The offset assumes a page of 10 items: 3 matches give 10 - 3 = 7, while exactly 10
            // matches would give 0 and are reported as 1, so a caller never receives 0 from this
            // method.
            if(scopeNum==0){
                //不返回0 给个1
                return 1;
            }
            return scopeNum;
        }
    }


    /**
     * 打开外部链接，isShare 为 false 时页面不显示分享按钮（如稿件预览）
     */
    public static void jumpExternaNoSharelLink(Context context, String type, String title, String url, int newsId, boolean isShare) {
        // Identical to jumpExternalLink except for the extra isShare boolean.
        Intent intent = new Intent(context, NewsWailianDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("id", newsId);
        intent.putExtra("isShare", isShare);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开外部链接
     *
     * @param context
     * @param type          类型
     * @param title         链接标题
     * @param url           链接路径
     * @param newsId        新闻ID
     */
    public static void jumpExternalLink(Context context, String type, String title, String url, int newsId) {
        // Extras go under the keys title, type, url and id, with id as an int; no isShare extra is
        // set.
        Intent intent = new Intent(context, NewsWailianDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("id", newsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 首页推荐短视频跳转
     */
    public static void jumpVideo(Context context, NewRecommendInfo.DataBean dataBean) {
        // A thin wrapper; the type 8 case reaches the video screen through it.
        VerticalVideoActivity.start(context, dataBean);
    }

}

/*
 * Declares the app's HTTP endpoints as a Retrofit service, with each method returning an RxJava
 * Observable of a server response wrapper. Almost every call is a form-encoded POST that carries a
 * "sign" field and a "data" field. When SignInterceptor is on the client, it reads that "data"
 * field back out of the form body, signs it with a fresh timestamp, and attaches the result as
 * query parameters and headers. Only "data" feeds that signature, so extra fields such as
 * "timestr" or "file" travel unsigned. Responses come in two wrapper families, XD* and
 * Base*Generic*, and callers must unwrap whichever one a method declares.
 */
package dahe.cn.dahelive.retrofit;

import com.baidu.mapapi.search.core.PoiInfo;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.bean.CirCleFriendBean;
import dahe.cn.dahelive.bean.CircleFriendBaseInfoBean;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.model.CityModel;
import dahe.cn.dahelive.model.Level0Item;
import dahe.cn.dahelive.view.bean.ADInfo;
import dahe.cn.dahelive.view.bean.AllSubscriptionInfo;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;
import dahe.cn.dahelive.view.bean.ChannelAllInfo;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.CommentInfo;
import dahe.cn.dahelive.view.bean.CommonInfo;
import dahe.cn.dahelive.view.bean.HomeInfo;
import dahe.cn.dahelive.view.bean.HouseInfo;
import dahe.cn.dahelive.view.bean.LiveAppointmentInfo;
import dahe.cn.dahelive.view.bean.LiveInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.NewsCommentsInfo;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;
import dahe.cn.dahelive.view.bean.PersonalHomeInfo;
import dahe.cn.dahelive.view.bean.PosterInfo;
import dahe.cn.dahelive.view.bean.ReporterInfo;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;
import dahe.cn.dahelive.view.bean.ResouSearchInfo;
import dahe.cn.dahelive.view.bean.SearchSubscribeBean;
import dahe.cn.dahelive.view.bean.SelectCityInfo;
import dahe.cn.dahelive.bean.IntegralAddResultBean;
import dahe.cn.dahelive.bean.IntegralDetailBean;
import dahe.cn.dahelive.bean.IntegralTaskBean;
import dahe.cn.dahelive.bean.InviteUserBean;
import dahe.cn.dahelive.view.bean.DraftSelectPerson;
import dahe.cn.dahelive.view.bean.IntegralBean;
import dahe.cn.dahelive.view.bean.RichEditListInfo;
import dahe.cn.dahelive.view.bean.RichPublishBackBean;
import dahe.cn.dahelive.view.bean.TransLogBean;
import dahe.cn.dahelive.bean.PostersListBean;
import dahe.cn.dahelive.bean.HostListBean;
import dahe.cn.dahelive.bean.IntegralDailyBean;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.bean.SubscribeFocusBean;
import dahe.cn.dahelive.view.bean.ShopInfo;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import dahe.cn.dahelive.view.bean.SpecialInfo;
import dahe.cn.dahelive.view.bean.StartPageReturnModel;
import dahe.cn.dahelive.view.bean.SubscribeInfo;
import dahe.cn.dahelive.view.bean.VideoSignInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.video.model.LivePlayModel;
import dahe.cn.dahelive.view.video.model.OneDescussionModel;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;
import dahe.cn.dahelive.view.video.model.ShortVideoDescDataModel;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface RetrofitInterface {
    /**
     * Home channel list. getTabChannel below decodes into the same XDListResult<ChannelAllInfo>,
     * so one parsing path serves both; only the server path differs.
     */
    @FormUrlEncoded
    @POST("/dahe/applastnewinterface/gethomechannel?")
    Observable<XDListResult<ChannelAllInfo>> getHomeChannel(@Field("sign") String sign, @Field("data") String data);

    /**
     * Ordinary tab channels, in the same list shape as getHomeChannel. The data string decides
     * which channels come back, and the interceptor signs that string.
     */
    @FormUrlEncoded
    @POST("/dahe/applastnewinterface/getordinarychannel?")
    Observable<XDListResult<ChannelAllInfo>> getTabChannel(@Field("sign") String sign, @Field("data") String data);

    /**
     * Banner and channel block for the home page, returned as one HomeInfo object inside XDResult
     * rather than as a list.
     */
    @FormUrlEncoded
    @POST("/dahe/applastnewinterface/getBannerAndChannel?")
    Observable<XDResult<HomeInfo>> getHomeData(@Field("sign") String sign, @Field("data") String data);

    /**
     * Channel feed as WealthInfo. Its nested DataListBean is also the item type of the collect,
     * history, push, search and subscribe-number lists further down, so list items from all of
     * them share one model.
     */
    @FormUrlEncoded
    @POST("/dahe/applastnewinterface/getdatanew?")
    Observable<XDResult<WealthInfo>> getHomeWealthData(@Field("sign") String sign, @Field("data") String data);

    /**
     * First of the three apphouse calls (code, check, save). It returns a CommonInfo in the
     * BaseGenericResult envelope, not XDResult, so it needs the other unwrapping path.
     */
    @FormUrlEncoded
    @POST("/dahe/apphouse/housecheckcode?")
    Observable<BaseGenericResult<CommonInfo>> getHousePhoneCode(@Field("sign") String sign, @Field("data") String data);

    /**
     * House check returning a typed HouseInfo. Like every apphouse call, it uses
     * BaseGenericResult.
     */
    @FormUrlEncoded
    @POST("/dahe/apphouse/housecheck?")
    Observable<BaseGenericResult<HouseInfo>> houseCheck(@Field("sign") String sign, @Field("data") String data);

    /**
     * Declared with the raw BaseGenericResult type, so Java leaves any payload untyped and callers
     * can read only what the raw wrapper exposes.
     */
    @FormUrlEncoded
    @POST("/dahe/apphouse/saveinfo?")
    Observable<BaseGenericResult> saveInfo(@Field("sign") String sign, @Field("data") String data);

    /**
     * Live-room home data as a single LiveInfo. The appyzb calls after it cover appointments, the
     * comment list and comment submission, and each has its own response type.
     */
    @FormUrlEncoded
    @POST("/dahe/appyzb/liveroomhomedata?")
    Observable<XDResult<LiveInfo>> liveList(@Field("sign") String sign, @Field("data") String data);

    @FormUrlEncoded
    @POST("/dahe/appyzb/getmakelive?")
    Observable<XDListResult<LiveAppointmentInfo>> liveAppointment(@Field("sign") String sign, @Field("data") String data);

    //直播评论列表
    @FormUrlEncoded
    @POST("/dahe/appyzb/getcomments")
    Observable<XDListResult<OneDescussionModel>> liveCommentList(@Field("sign") String sign, @Field("data") String data);

    //直播提交评论
    @FormUrlEncoded
    @POST("/dahe/appyzb/addcomments?")
    Observable<XDResult> sendLiveComment(@Field("sign") String sign, @Field("data") String data);

    //图片上传
    @Multipart
    @POST("/dahe/appposts/imgpath")
    Observable<BaseGenericResult> uploadImg(@Part MultipartBody.Part filePart);

    //发布图文消息
    @FormUrlEncoded
    @POST("/dahe/applastnewinterface/publishposts")
    Observable<XDResult<String>> savePosts(@Field("sign") String sign, @Field("data") String data);

    //获取主题信息
    @FormUrlEncoded
    @POST("/dahe/appdahefive/topicdetail?")
    Observable<BaseGenericResult<NewsSlideInfo>> topicDetail(@Field("sign") String sign, @Field("data") String data);

    //获取新闻奇点详情
    @FormUrlEncoded
    @POST("/dahe/appdahefive/getpostsdetail")
    Observable<BaseGenericResult<SlideDetailsInfo>> getPostsDetails(@Field("sign") String sign, @Field("data") String data);

    //设置主题回复状态
    @FormUrlEncoded
    @POST("/dahe/appposts/commentthumbup")
    Observable<BaseGenericResult> postsCommentThumbup(@Field("sign") String sign, @Field("data") String data);

    //设置点赞回复状态
    @FormUrlEncoded
    @POST("/dahe/appposts/poststhumbup")
    Observable<BaseGenericResult> postsThumbup(@Field("sign") String sign, @Field("data") String data);

    //获取新闻奇点详情时获取评论
    @FormUrlEncoded
    @POST("/dahe/appposts/listpostscomment")
    Observable<BaseListGenericResult<CommentInfo>> getPostsCommentList(@Field("sign") String sign, @Field("data") String data);

    //获取评论组点赞信息
    @FormUrlEncoded
    @POST("/dahe/appposts/groupcomment")
    Observable<BaseListGenericResult<CommentInfo>> getPostsCommentGroup(@Field("sign") String sign, @Field("data") String data);

    //发表评论
    @FormUrlEncoded
    @POST("/dahe/appposts/addpostscomment")
    Observable<BaseGenericResult> sendComment(@Field("sign") String sign, @Field("data") String data);

    //删除新闻奇点
    @FormUrlEncoded
    @POST("/dahe/appposts/deleteposts")
    Observable<BaseGenericResult> delPosts(@Field("sign") String sign, @Field("data") String data);

    //获取非重要配置信息
    @FormUrlEncoded
    @POST("/dahe/appsysconfig/post")
    Observable<BaseGenericResult> getPost(@Field("sign") String sign, @Field("data") String data);

    //参与定制升级
    @FormUrlEncoded
    @POST("/dahe/appsysconfig/incomm")
    Observable<BaseGenericResult> getIncomm(@Field("sign") String sign, @Field("data") String data);

    //所有个人底部 注册信息重要配置信息
    @FormUrlEncoded
    @POST("/dahe/appsysconfig/sysconfig")
    Observable<BaseGenericResult<ShopInfo>> sysConfig(@Field("sign") String sign, @Field("data") String data);

    //分享信息
    @FormUrlEncoded
    @POST("/dahe/appshare/getshareinfo")
    Observable<BaseGenericResult<ShareInfo>> getShareInfo(@Field("sign") String sign, @Field("data") String data);

    //举报及是否注册信息
    @FormUrlEncoded
    @POST("/dahe/appsysconfig/share")
    Observable<BaseGenericResult> getShare(@Field("sign") String sign, @Field("data") String data);

    /**
     * Last of the appsysconfig calls (post, incomm, sysconfig, share, register). Only sysconfig
     * has a typed ShopInfo payload; the others, this one included, return raw BaseGenericResult.
     */
    @FormUrlEncoded
    @POST("/dahe/appsysconfig/register")
    Observable<BaseGenericResult> getRegist(@Field("sign") String sign, @Field("data") String data);

    //用户添加收藏
    @FormUrlEncoded
    @POST("/dahe/appuser/addcollect")
    Observable<BaseGenericResult> addCollect(@Field("sign") String sign, @Field("data") String data);

    //用户删除收藏
    @FormUrlEncoded
    @POST("/dahe/appuser/deletecollect")
    Observable<BaseGenericResult> delCollect(@Field("sign") String sign, @Field("data") String data);

    //新闻版块添加评论
    @FormUrlEncoded
    @POST("/dahe/appcomments/addcomments?")
    Observable<BaseGenericResult> addNewsComments(@Field("sign") String sign, @Field("data") String data);

    //新闻获取评论列表
    @FormUrlEncoded
    @POST("/dahe/appcomments/commentslist?")
    Observable<XDListResult<NewsCommentsInfo>> getNewsCommentsList(@Field("sign") String sign, @Field("data") String data);

    //用户获取收藏列表
    @FormUrlEncoded
    @POST("/dahe/appuser/collectlistinfo")
    Observable<BaseListGenericResult<WealthInfo.DataListBean>> collectList(@Field("sign") String sign, @Field("data") String data);

    //广告参数
    @FormUrlEncoded
    @POST("/dahe/appdaheadv/gethomepageadv?")
    Observable<XDResult<ADInfo>> getAD(@Field("sign") String sign, @Field("data") String data);

    //广告点击数
    @FormUrlEncoded
    @POST("/dahe/appdaheadv/getstatisticsclick?")
    Observable<BaseGenericResult> getADClick(@Field("sign") String sign, @Field("data") String data, @Field("timestr") String timestr);

    //获取上传签名
    @FormUrlEncoded
    @POST("/dahe/app/v1/common/getSignature?")
    Observable<XDResult<VideoSignInfo>> getSignature(@Field("sign") String sign, @Field("data") String data);

    //短视频评论列表
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/listcomments?")
    Observable<XDListResult<ShortVideoCommentModel>> getVideoCommentList(@Field("sign") String sign, @Field("data") String data);

    /**
     * Unread check decoded into CommonInfo within BaseGenericResult. The short-video calls that
     * follow use the XD envelope instead, and two of them name absolute URLs that bypass the base
     * URL. getRelatedVideo and setFollowVideo share one path and differ only in the declared
     * result type.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahehomethird/ishasunread?")
    Observable<BaseGenericResult<CommonInfo>> isHaveUnread(@Field("sign") String sign, @Field("data") String data);

    //评论点赞
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/thumbupactioncomments?")
    Observable<XDResult<String>> shortVideoThumbupComment(@Field("sign") String sign, @Field("data") String data);

    //短视频提交评论
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/addcomments?")
    Observable<XDResult> sendVideoComment(@Field("sign") String sign, @Field("data") String data);

    //保存短视频信息
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/addshortvideo?")
    Observable<XDResult> reporterUploadVideo(@Field("sign") String sign, @Field("data") String data);

    //短视频获取
    @FormUrlEncoded
    @POST("http://api.app-host.example/dahe/applasthole/shortvideodatav5?")
    Observable<XDListResult<NewRecommendInfo>> getVideoList(@Field("sign") String sign, @Field("data") String data);

    //短视频详情
    @FormUrlEncoded
    @POST("http://api.app-host.example/dahe/appshortvideo/getshortvideodetail?")
    Observable<XDResult<ShortVideoDescDataModel>> getShortVideoDetail(@Field("sign") String sign, @Field("data") String data);

    //短视频相关推荐
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/getshortvideorelevantrecommendations?")
    Observable<XDListResult<NewRecommendInfo.DataBean>> getRelatedVideo(@Field("sign") String sign, @Field("data") String data);

    //上传拍客视频
    @FormUrlEncoded
    @POST("/dahe/app/v1/broke/save?")
    Observable<XDResult> uploadBrokeNews(@Field("sign") String sign, @Field("data") String data);

    //拍客列表
    @FormUrlEncoded
    @POST("/dahe/app/v1/broke/list?")
    Observable<XDListResult<BrokeNewsInfo>> getBrokeList(@Field("sign") String sign, @Field("data") String data);

    //选择城市
    @FormUrlEncoded
    @POST("/dahe/appcity/gethenancity")
    Observable<BaseListGenericResult<SelectCityInfo>> getCity(@Field("sign") String sign);

    //上传视频图片
    @FormUrlEncoded
    @POST("/dahe/app/v1/common/upload?")
    Observable<XDResult<VideoSignInfo>> uploadBrokeImage(@Field("sign") String sign, @Field("data") String data);

    //查询内容是否违规
    @FormUrlEncoded
    @POST("/dahe/app/v1/broke/userAudit?")
    Observable<XDResult> checkBroke(@Field("sign") String sign, @Field("data") String data);

    //审核
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/appleadershipreview?")
    Observable<XDResult<String>> checkVideo(@Field("sign") String sign, @Field("data") String data);

    //修改删除或者私有可见状态
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/updateVideo?")
    Observable<XDResult<String>> changeVideo(@Field("sign") String sign, @Field("data") String data);

    //获取拍客详情界面
    @FormUrlEncoded
    @POST("/dahe/app/v1/broke/detail?")
    Observable<XDResult<BrokeNewsDetailsInfo>> uploadBrokeDetails(@Field("sign") String sign, @Field("data") String data);

    //完善用户资料
    @FormUrlEncoded
    @POST
    Observable<BaseGenericResult> editUserData(@Url String url, @Field("sign") String sign, @Field("data") String data, @Field("file") File file);

    //关注拍客
    @FormUrlEncoded
    @POST("/dahe/appcommunity/editfollownumber")
    Observable<XDResult> subscriptionFollow(@Field("sign") String sign, @Field("data") String data);

    //拍客主页视频
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/uservideolist?")
    Observable<XDListResult<ReporterUploadVideoInfo>> reporterVideoList(@Field("sign") String sign, @Field("data") String data);

    //获取直播间信息
    @FormUrlEncoded
    @POST("/dahe/appyzb/gestudioidtoinfo")
    Observable<XDResult<LivePlayModel>> getStudioInfo(@Field("sign") String sign, @Field("data") String data);

    //热搜关键词
    @FormUrlEncoded
    @POST("/dahe/appsearch/gethotkeyword?")
    Observable<BaseListGenericResult<ResouSearchInfo>> resouSearch(@Field("sign") String sign);

    //获取用户信息
    @FormUrlEncoded
    @POST("/dahe/appmobileuser/userdetail?")
    Observable<BaseGenericResult<PersonalHomeInfo>> getUserDetail(@Field("sign") String sign, @Field("data") String data, @Field("timestr") String timestr);

    //保存华为token
    @FormUrlEncoded
    @POST("/dahe/appmobilepush/savetoken")
    Observable<BaseGenericResult> saveHWToken(@Field("sign") String sign, @Field("data") String data, @Field("timestr") String timestr);

    /**
     * Article search returning DataListBean items in BaseListGenericResult. searchVideoList below
     * returns the same item type in XDListResult, so the two searches need different unwrapping
     * even though their items match.
     */
    @FormUrlEncoded
    @POST("/dahe/appsearch/searchlist")
    Observable<BaseListGenericResult<WealthInfo.DataListBean>> searchList(@Field("sign") String sign, @Field("data") String data);

    //视频搜索
    @FormUrlEncoded
    @POST("/dahe/appyzbsearch/searchlist?")
    Observable<XDListResult<WealthInfo.DataListBean>> searchVideoList(@Field("sign") String sign, @Field("data") String data);

    //发布奇点评论提交点赞
    @FormUrlEncoded
    @POST("/dahe/appdahenews/newsthumbup")
    Observable<BaseGenericResult> newsthumbUp(@Field("sign") String sign, @Field("data") String data);

    //用户查询点赞信息
    @FormUrlEncoded
    @POST("/dahe/appdahenews/newsthumbrecord")
    Observable<BaseGenericResult<CommonInfo>> newsThumbrecord(@Field("sign") String sign, @Field("data") String data);

    //启动页
    @FormUrlEncoded
    @POST("http://api.app-host.example/dahe/appdaheadv/getstartpage?")
    Observable<XDResult<StartPageReturnModel>> getStartPage(@Field("sign") String sign, @Field("data") String data);

    //请求分享图片
    @FormUrlEncoded
    @POST("/dahe/appshare/getShareImg?")
    Observable<XDResult<PosterInfo>> getShareImg(@Field("sign") String sign, @Field("data") String data);

    //海报列表
    @FormUrlEncoded
    @POST("/dahe/appshare/getposterlist?")
    Observable<XDResult<List<PostersListBean>>> getPosterList(@Field("sign") String sign, @Field("data") String data);

    //积分任务提交（分享、签到等）
    @FormUrlEncoded
    @POST("/dahe/appintegral/addintegral?")
    Observable<XDResult<IntegralAddResultBean>> addIntegral(@Field("sign") String sign, @Field("data") String data);

    //获取用户是否是拍客
    @FormUrlEncoded
    @POST("http://api.app-host.example/dahe/appreporter/isreporter")
    Observable<BaseGenericResult<LoginInfo>> isReporter(@Field("sign") String sign, @Field("data") String data);

    //拍客数据管理
    @FormUrlEncoded
    @POST("/dahe/appreporter/reporterdatalist?")
    Observable<BaseGenericResult> reporterDataList(@Field("sign") String sign, @Field("data") String data);

    //关注、取消关注
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/followaction")
    Observable<XDResult> videoFollow(@Field("sign") String sign, @Field("data") String data);

    //订阅号关注
    @FormUrlEncoded
    @POST("/dahe/appshortvideo/getshortvideorelevantrecommendations?")
    Observable<XDResult> setFollowVideo(@Field("sign") String sign, @Field("data") String data);

    //用户评论列表
    @FormUrlEncoded
    @POST("/dahe/appuser/usercommentlist")
    Observable<BaseListGenericResult<CommentInfo>> userCommentList(@Field("sign") String sign, @Field("data") String data);

    //编辑红点状态
    @FormUrlEncoded
    @POST("dahe/appuser/editcommentreadstate")
    Observable<BaseGenericResult> editCommentState(@Field("sign") String sign, @Field("data") String data);

    //帖子列表（拍客、身边、兴趣小组、话题）
    @FormUrlEncoded
    @POST("/dahe/applasthole/listposts?")
    Observable<BaseGenericResult<NewsSlideInfo>> listPosts(@Field("sign") String sign, @Field("data") String data);

    /**
     * Sends only the data field and no sign field; the interceptor still derives sign and time
     * from data. The path matches reporterPosts apart from the trailing '?', and reporterPosts
     * also sends sign.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahefive/reporterposts?")
    Observable<BaseListGenericResult<SlideDetailsInfo>> toUserListPosts(@Field("data") String data);

    //编辑关注
    @FormUrlEncoded
    @POST("/dahe/appcommunity/editfollownumber")
    Observable<XDResult<String>> editFollow(@Field("sign") String sign, @Field("data") String data);

    /**
     * Header data for one subscribe number as a SubscribeInfo. Its content list comes from
     * subscribeNumberListData, a separate call, so a screen showing both makes two requests.
     */
    @FormUrlEncoded
    @POST("/dahe/appsubscribenumber/subscribenumberheaderdata?")
    Observable<XDResult<SubscribeInfo>> subscribeNumberDetail(@Field("sign") String sign, @Field("data") String data);

    //订阅号
    @FormUrlEncoded
    @POST("/dahe/appsubscribenumber/subscribenumberdetail?")
    Observable<XDListResult<WealthInfo.DataListBean>> subscribeNumberListData(@Field("sign") String sign, @Field("data") String data);

    /**
     * Passes timestr as an extra form field, as getADClick, getUserDetail and saveHWToken also do.
     * The interceptor signs only data and adds its own time query parameter, so this timestr is
     * outside the signature.
     */
    @FormUrlEncoded
    @POST("/dahe/appmobilecommu/listsub?")
    Observable<BaseListGenericResult<AllSubscriptionInfo>> subscriptionList(@Field("sign") String sign, @Field("data") String data, @Field("timestr") String timestr);

    /**
     * Third-party login returning LoginInfo in XDResult. quickLogin returns the same type in the
     * same envelope, while isReporter wraps LoginInfo in BaseGenericResult instead.
     */
    @FormUrlEncoded
    @POST("/dahe/appdaheclientuser/thirdlogin")
    Observable<XDResult<LoginInfo>> thirdLogin(@Field("sign") String sign, @Field("data") String data);

    //删除足迹
    @FormUrlEncoded
    @POST("/dahe/appuser/deletebrowsinghistory")
    Observable<BaseGenericResult> delHistory(@Field("sign") String sign, @Field("data") String data);

    //推送消息列表
    @FormUrlEncoded
    @POST("/dahe/appuser/userpushlist?")
    Observable<BaseListGenericResult<WealthInfo.DataListBean>> pushMsg(@Field("sign") String sign, @Field("data") String data);

    //用户足迹
    @FormUrlEncoded
    @POST("/dahe/appuser/browsinghistorylistinfo")
    Observable<BaseListGenericResult<WealthInfo.DataListBean>> historyList(@Field("sign") String sign, @Field("data") String data);

    /**
     * Follow-state query for a community item. The raw BaseGenericResult type leaves the result
     * untyped.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahenews/communityfollowrecord")
    Observable<BaseGenericResult> queryFollow(@Field("sign") String sign, @Field("data") String data);

    /**
     * Subject detail decoded into SpecialInfo within BaseGenericResult.
     */
    @FormUrlEncoded
    @POST("/dahe/appsubject/subjectdetail?")
    Observable<BaseGenericResult<SpecialInfo>> subjectDetail(@Field("sign") String sign, @Field("data") String data);

    /**
     * Returns one WealthInfo.DataListBean rather than a list, the same item type the feed lists
     * use, so a single item can reuse the list item's model.
     */
    @FormUrlEncoded
    @POST("/dahe/appsubject/aicitynews")
    Observable<BaseGenericResult<WealthInfo.DataListBean>> getAICityNews(@Field("sign") String sign, @Field("data") String data);

    /**
     * Topic title search. Results are CommonInfo items in BaseListGenericResult.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahefour/topictitlelist?")
    Observable<BaseListGenericResult<CommonInfo>> topicSearchList(@Field("sign") String sign, @Field("data") String data);

    /**
     * 转给我的帖子（爆料、@我的），TrunFragment 按 turnType、type、state 过滤
     */
    @FormUrlEncoded
    @POST("/dahe/appdahehomethird/reporterposts?")
    Observable<BaseListGenericResult<SlideDetailsInfo>> toReporterPosts(@Field("sign") String sign, @Field("data") String data);

    /**
     * Same path as toUserListPosts without the trailing '?', and this one also sends sign.
     * toReporterPosts above uses a different prefix (appdahehomethird) but the same
     * SlideDetailsInfo list shape.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahefive/reporterposts")
    Observable<BaseListGenericResult<SlideDetailsInfo>> reporterPosts(@Field("sign") String sign, @Field("data") String data);

    /**
     * Like toUserListPosts, it sends only data. The interceptor still adds the sign and time query
     * parameters and the headers computed from it.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahefive/userpubposts")
    Observable<BaseListGenericResult<SlideDetailsInfo>> userListPosts(@Field("data") String data);

    /**
     * Items use the nested WealthInfo.DataListBean.ReporterList type, so reporter entries are
     * parsed with a class defined inside the feed model.
     */
    @FormUrlEncoded
    @POST("/dahe/appreporter/reporterlist?")
    Observable<BaseListGenericResult<WealthInfo.DataListBean.ReporterList>> reporterList(@Field("sign") String sign, @Field("data") String data);

    /**
     * Detail of one reporter as ReporterInfo in BaseGenericResult.
     */
    @FormUrlEncoded
    @POST("/dahe/appreporter/reporterdetail?")
    Observable<BaseGenericResult<ReporterInfo>> reporterDetails(@Field("sign") String sign, @Field("data") String data);

    /**
     * Posts from appdahefive/myposts, in the same BaseListGenericResult<SlideDetailsInfo> shape as
     * the other post lists.
     */
    @FormUrlEncoded
    @POST("/dahe/appdahefive/myposts?")
    Observable<BaseListGenericResult<SlideDetailsInfo>> reporterSelfPosts(@Field("sign") String sign, @Field("data") String data);

    /**
     * City data with an untyped payload. The gethenancity list is fetched separately by getCity
     * (sign only, so the interceptor signs an empty data value) and by getLocationCity (sign and
     * data).
     */
    @FormUrlEncoded
    @POST("/dahe/appcity/getcitydata")
    Observable<BaseGenericResult> getCityData(@Field("sign") String sign, @Field("data") String data);

    /**
     * The payload is a plain String inside BaseGenericResult, not a bean.
     */
    @FormUrlEncoded
    @POST("/dahe/appduiba/autologin")
    Observable<BaseGenericResult<String>> autoLogin(@Field("sign") String sign, @Field("data") String data);

    /**
     * Quick login returning LoginInfo. getPhoneCode, under the same appdaheclientuser prefix,
     * fetches a CodeInfo from quicklogingetcode.
     */
    @FormUrlEncoded
    @POST("/dahe/appdaheclientuser/quicklogin")
    Observable<XDResult<LoginInfo>> quickLogin(@Field("sign") String sign, @Field("data") String data);

    //取消注销账号（isCancel "0"）
    @FormUrlEncoded
    @POST("/dahe/appdaheclientuser/accountoff")
    Observable<XDResult<Object>> accountOff(@Field("sign") String sign, @Field("data") String data);

    /**
     * Requests a quick-login code. The CodeInfo payload comes inside XDResult.
     */
    @FormUrlEncoded
    @POST("/dahe/appdaheclientuser/quicklogingetcode")
    Observable<XDResult<CodeInfo>> getPhoneCode(@Field("sign") String sign, @Field("data") String data);

    //兴趣小组列表（type 0 全部，1 我加入的）
    @FormUrlEncoded
    @POST("/dahe/appcircle/circlelist?")
    Observable<XDResult<List<CirCleFriendBean>>> getCircleFriend(@Field("sign") String sign, @Field("data") String data);

    //加入、退出兴趣小组
    @FormUrlEncoded
    @POST("/dahe/appcircle/joinandcancel?")
    Observable<BaseGenericResult<Object>> joinAndCancel(@Field("sign") String sign, @Field("data") String data);

    //兴趣小组资料
    @FormUrlEncoded
    @POST("/dahe/appcircle/circledetail?")
    Observable<BaseGenericResult<CircleFriendBaseInfoBean>> getCircleFriendDetail(@Field("sign") String sign, @Field("data") String data);

    //兴趣小组圈友
    @FormUrlEncoded
    @POST("/dahe/appcircle/circleuserlist?")
    Observable<BaseListGenericResult<CircleFriendBaseInfoBean.CircleUsersDTO>> getCircleFriendList(@Field("sign") String sign, @Field("data") String data);

    //搜索用户
    @FormUrlEncoded
    @POST("/dahe/appsearch/searchuserlist?")
    Observable<BaseListGenericResult<FocusListBean>> searchUserList(@Field("sign") String sign, @Field("data") String data);

    //搜索订阅号
    @FormUrlEncoded
    @POST("/dahe/appsearch/searchsublist?")
    Observable<BaseListGenericResult<SearchSubscribeBean>> getSubscribeList(@Field("sign") String sign, @Field("data") String data);

    //关注/取消关注用户 state 1关注 0取消
    @FormUrlEncoded
    @POST("/dahe/appmobileuser/addorcancelfocus?")
    Observable<BaseGenericResult<Object>> addOrCancelFocus(@Field("sign") String sign, @Field("data") String data);

    //我关注的人
    @FormUrlEncoded
    @POST("/dahe/appmobileuser/myfocuslist?")
    Observable<XDResult<List<FocusListBean>>> getMyFocusList(@Field("sign") String sign, @Field("data") String data);

    //按部门分组的记者
    @FormUrlEncoded
    @POST("/dahe/appreporter/groupreporterlist?")
    Observable<XDResult<List<Level0Item>>> getGroupReportList(@Field("sign") String sign, @Field("data") String data);

    //河南城市列表（定位页）
    @FormUrlEncoded
    @POST("/dahe/appcity/gethenancity")
    Observable<BaseListGenericResult<CityModel>> getLocationCity(@Field("sign") String sign, @Field("data") String data);

    //附近地点（发帖选位置）
    @FormUrlEncoded
    @POST("/dahe/appcity/searchpoi?")
    Observable<BaseListGenericResult<PoiInfo>> searchPoi(@Field("sign") String sign, @Field("data") String data);

    //某用户的关注列表
    @FormUrlEncoded
    @POST("/dahe/appmobileuser/focuslist?")
    Observable<XDResult<List<FocusListBean>>> getFocusList(@Field("sign") String sign, @Field("data") String data);

    //某用户的粉丝列表
    @FormUrlEncoded
    @POST("/dahe/appmobileuser/fanslist?")
    Observable<XDResult<List<FocusListBean>>> getFansList(@Field("sign") String sign, @Field("data") String data);

    //我关注的订阅号
    @FormUrlEncoded
    @POST("/dahe/appmobilecommu/myfollowsub?")
    Observable<BaseGenericResult<List<SearchSubscribeBean>>> getMySubscribeFocusList(@Field("sign") String sign, @Field("data") String data);
    //首页关注：关注用户的帖子和推荐用户
    @FormUrlEncoded
    @POST("/dahe/appdahefive/followposts?")
    Observable<BaseGenericResult<NewsSlideInfo>> getHomeFocusList(@Field("sign") String sign, @Field("data") String data);

    //首页关注：关注的订阅号和订阅号内容
    @FormUrlEncoded
    @POST("/dahe/appsubscribenumber/followsubscribelist?")
    Observable<BaseGenericResult<SubscribeFocusBean>> getSubscribeFocusList(@Field("sign") String sign, @Field("data") String data);

    //热榜
    @FormUrlEncoded
    @POST("/dahe/appdahefive/hotlist?")
    Observable<XDResult<HostListBean>> getHotList(@Field("sign") String sign, @Field("data") String data);

    //完成积分活动任务
    @FormUrlEncoded
    @POST("/dahe/appintegral/submitdaily?")
    Observable<XDResult<IntegralDailyBean>> submitIntegralDaily(@Field("sign") String sign, @Field("data") String data);

    //我的邀请码和邀请记录（pageNum 分页）
    @FormUrlEncoded
    @POST("/dahe/appintegral/getcodeandintegral?")
    Observable<XDResult<IntegralBean>> getCodeAndIntefral(@Field("sign") String sign, @Field("data") String data);

    //绑定邀请码
    @FormUrlEncoded
    @POST("/dahe/appintegral/inviteuser?")
    Observable<XDResult<InviteUserBean>> inviteUser(@Field("sign") String sign, @Field("data") String data);

    //积分任务列表
    @FormUrlEncoded
    @POST("/dahe/appintegral/tasklist?")
    Observable<XDResult<IntegralTaskBean>> getIntegralTaskList(@Field("sign") String sign, @Field("data") String data);

    //积分记录
    @FormUrlEncoded
    @POST("/dahe/appintegral/integrallist?")
    Observable<XDResult<List<IntegralDetailBean>>> getIntegralDetailList(@Field("sign") String sign, @Field("data") String data);

    //稿件列表（type 0 新闻 1 视频，state 状态）
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/list?")
    Observable<XDListResult<RichEditListInfo>> manuScriptList(@Field("sign") String sign, @Field("data") String data);

    //删除稿件
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/delete?")
    Observable<XDResult<Object>> deleteManuScript(@Field("sign") String sign, @Field("data") String data);

    //传稿（transState 2）、驳回（transState 4）
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/trans?")
    Observable<XDResult<Object>> sendDraft(@Field("sign") String sign, @Field("data") String data);

    //传稿可选的同事
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/transuserlist?")
    Observable<BaseListGenericResult<DraftSelectPerson>> getDraftSelectPersonList(@Field("sign") String sign, @Field("data") String data);

    //稿件流转记录
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/translog?")
    Observable<BaseListGenericResult<TransLogBean>> getTransLog(@Field("sign") String sign, @Field("data") String data);

    //提交稿件（新建或编辑，msId 为空时新建）
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/save?")
    Observable<XDResult<RichPublishBackBean>> saveManuScript(@Field("sign") String sign, @Field("data") String data);

    //稿件校验：错别字、敏感词、重点关注词
    @FormUrlEncoded
    @POST("/dahe/appmanuscript/proofread?")
    Observable<XDResult<JsonObject>> proofreadManuScript(@Field("sign") String sign, @Field("data") String data);
}

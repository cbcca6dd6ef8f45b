/*
 * Holds one start-page or carousel entry as a flat set of mutable fields, each read and written
 * through a plain getter and setter with no validation, conversion or null checks. The fields
 * cover several kinds of entry at once (news, on-demand video, short video, live stream, carousel
 * and subscription), and the field comments say which kinds fill which fields, so any one instance
 * leaves many fields at their defaults. Int codes such as playback_type, startType, actionType,
 * typesOf and startpage_type are what a caller branches on to decide how to show or open the
 * entry. Unset ints read as 0 and unset strings as null, and for several of these codes 0 is
 * itself a meaningful value.
 */
package dahe.cn.dahelive.view.bean;

public class StartPageReturnModel {
    private String carouselName;//轮播图文字
    private String carouselImg;//轮播图图片链接；

    /**
     * Stored as a double and left at 0.0 when never set, which a caller must tell apart from a
     * real ratio.
     */
    private double aspect_ratio;//音频播放的时候传
    /**
     * Because int fields start at 0, an instance whose status was never set reads as the first
     * listed code, not as an unknown state; the same holds for playback_type, typesOf, startType,
     * startpage_type and isfollow below.
     */
    private int short_video_status;//0上架，1下架，，点播、直播、短视频、轮播图都传，，；
    private String short_video_id;//    点播、短视频传
    private String user_name;//  点播传直播研究员
    private String video_img; //点播传直播封面

    private String short_video_publish_time;//点播短视频发布时间
    private int newsCommentsNum;//评论数量
    /**
     * Compared against zero rather than matched to fixed codes: per its comment any value above 0
     * allows the jump, so 0 (the default) and any negative value both block it.
     */
    private int audit_status;//大于0才能跳
    private int short_video_comment_num;//短视频评论数量
    private String short_video_url;//点播、短视频传
    private String words_newsman;//点播传直播主播
    private String user_head;//点播传直播头像
    private String short_video_surface_img;//点播、短视频传
    /**
     * An unset value reads as 0, which its comment lists as on-demand, so an entry meant as live
     * must set 1 explicitly.
     */
    private int playback_type;//    0点播、1直播、轮播图传
    private String edit_man;//编辑
    private int short_video_browse_num;//点播、短视频传
    /**
     * Its comment expects an empty string rather than null for entries that are not on-demand, but
     * the setter accepts null, so readers should allow for both.
     */
    private String short_video_desc;//点播传Live_Info,否则传空；
    private int user_num;//    粉丝数
    /**
     * The duration is kept as a String, not a number, so no arithmetic or range check happens
     * here; it is stored and returned exactly as given.
     */
    private String short_video_time_length;//    点播、短视频传
    private String short_video_title;
    private String video_title;//点播传直播标题
    private String user_id;
    private int short_video_share_num;
    /**
     * Used as a flag with only 0 and 1 described; nothing here restricts it to those two values,
     * so a setter call with 2 is stored unchanged.
     */
    private int isfollow;//0是没有订阅，1为已订阅
    private String video_id;
    private int news_thumbs_up;//新闻点赞数
    private String communityImg;//订阅传
    private String communityName;//订阅传
    /**
     * carouselId and newsId carry the same comment but are separate fields; setting one does not
     * set the other, so code that reads the id must read the field the sender filled.
     */
    private int carouselId;//轮播图id，点八卦杂志新闻，评论跳详情用，，作为id传给后台演化算法推送数据
    private String newsTitle;//例：大河视讯详情页分享第一行文字，数据库见twoField新闻六,轮播图传
    /**
     * Held as a String here, while SubscribeInfo keeps its communityId as an int, so moving the
     * value between the two beans needs a conversion.
     */
    private String communityId;//大河视讯详情页分享用，轮播图传
    private String newsUrl;//外链接,轮播图传
    /**
     * Chooses which target is meant: by its comment 0 means the link in newsUrl and 1 a news item,
     * so a default 0 points at newsUrl even when neither was set.
     */
    private int typesOf;//0外链接、1新闻
    private int startpage_id;//启动页唯一标识ID,传给后台。演化算法推送数据
    /**
     * Two sources share this one bean, so this code is what tells a caller which of them an
     * instance came from; an unset value reads as the first source.
     */
    private int startType;//0直播图、1启动页轮播图两个接口合一个，app进入应有区分；
    /**
     * Its comment lists the codes out of numeric order (0, 1, 3, then 2); the values themselves,
     * not their listing order, are what a caller must match.
     */
    private int actionType;//0、无、1、点八卦杂志，、轮播图、启动页轮播图、3点直播，2云销、跳转H5小程序，；
    /**
     * An int with no unit fixed by this class; the default 0 means no display time was supplied.
     */
    private int show_time;//启动页轮播图显示时间。
    private int newsId;//	轮播图id，点八卦杂志新闻，评论跳详情用，，作为id传给后台演化算法推送数据
    private int startpage_type;//0新闻，1直播；
    /**
     * A free-form String with no documented values here, unlike the numeric actionType above it;
     * both are stored independently and nothing keeps them consistent.
     */
    private String action;
    /**
     * Separate from newsUrl: url carries the carousel jump link while newsUrl carries the external
     * link, and the bean never copies one into the other.
     */
    private String url;//		轮播图跳转链接；
    /**
     * Each accessor pair below reads or writes its field directly, so a getter returns exactly the
     * last value set, or the type default if none was.
     */
    public String getCarouselName() {
        return carouselName;
    }

    public void setCarouselName(String carouselName) {
        this.carouselName = carouselName;
    }

    public String getCarouselImg() {
        return carouselImg;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public double getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(double aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public int getShort_video_status() {
        return short_video_status;
    }

    public void setShort_video_status(int short_video_status) {
        this.short_video_status = short_video_status;
    }

    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getShort_video_publish_time() {
        return short_video_publish_time;
    }

    public void setShort_video_publish_time(String short_video_publish_time) {
        this.short_video_publish_time = short_video_publish_time;
    }

    public int getNewsCommentsNum() {
        return newsCommentsNum;
    }

    public void setNewsCommentsNum(int newsCommentsNum) {
        this.newsCommentsNum = newsCommentsNum;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public int getShort_video_comment_num() {
        return short_video_comment_num;
    }

    public void setShort_video_comment_num(int short_video_comment_num) {
        this.short_video_comment_num = short_video_comment_num;
    }

    public String getShort_video_url() {
        return short_video_url;
    }

    public void setShort_video_url(String short_video_url) {
        this.short_video_url = short_video_url;
    }

    public String getWords_newsman() {
        return words_newsman;
    }

    public void setWords_newsman(String words_newsman) {
        this.words_newsman = words_newsman;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getShort_video_surface_img() {
        return short_video_surface_img;
    }

    public void setShort_video_surface_img(String short_video_surface_img) {
        this.short_video_surface_img = short_video_surface_img;
    }

    public int getPlayback_type() {
        return playback_type;
    }

    public void setPlayback_type(int playback_type) {
        this.playback_type = playback_type;
    }

    public String getEdit_man() {
        return edit_man;
    }

    public void setEdit_man(String edit_man) {
        this.edit_man = edit_man;
    }

    public int getShort_video_browse_num() {
        return short_video_browse_num;
    }

    public void setShort_video_browse_num(int short_video_browse_num) {
        this.short_video_browse_num = short_video_browse_num;
    }

    public String getShort_video_desc() {
        return short_video_desc;
    }

    public void setShort_video_desc(String short_video_desc) {
        this.short_video_desc = short_video_desc;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public String getShort_video_time_length() {
        return short_video_time_length;
    }

    public void setShort_video_time_length(String short_video_time_length) {
        this.short_video_time_length = short_video_time_length;
    }

    public String getShort_video_title() {
        return short_video_title;
    }

    public void setShort_video_title(String short_video_title) {
        this.short_video_title = short_video_title;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getShort_video_share_num() {
        return short_video_share_num;
    }

    public void setShort_video_share_num(int short_video_share_num) {
        this.short_video_share_num = short_video_share_num;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public int getNews_thumbs_up() {
        return news_thumbs_up;
    }

    public void setNews_thumbs_up(int news_thumbs_up) {
        this.news_thumbs_up = news_thumbs_up;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(int carouselId) {
        this.carouselId = carouselId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public int getTypesOf() {
        return typesOf;
    }

    public void setTypesOf(int typesOf) {
        this.typesOf = typesOf;
    }

    public int getStartpage_id() {
        return startpage_id;
    }

    public void setStartpage_id(int startpage_id) {
        this.startpage_id = startpage_id;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getStartpage_type() {
        return startpage_type;
    }

    public void setStartpage_type(int startpage_type) {
        this.startpage_type = startpage_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The setter stores its argument as is, so passing null leaves getUrl returning null.
     */
    public void setUrl(String url) {
        this.url = url;
    }


}

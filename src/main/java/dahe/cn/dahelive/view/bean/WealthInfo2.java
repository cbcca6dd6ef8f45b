/*
 * Represents one row of a mixed feed list, holding fields for forum posts (posts_*), videos
 * (video_*, user_*) and news (news*, label, image layout) side by side, plus a nested list of news
 * entries. It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose
 * multi-type adapters ask each item for getItemType to pick a layout; here that method returns the
 * constant 0, so every instance reports the same type whatever fields are filled. NewsListBean
 * repeats the news field set so one row can carry several news items in newsList. Everything else
 * is plain storage with direct accessors and no validation.
 */
package dahe.cn.dahelive.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WealthInfo2 implements MultiItemEntity {


    /**
     * newsTop : 0
     * newsCommentsNum : 0
     * labelColour : FF165E
     * actionType : 0
     * newsId : 179
     * typesOf : 0
     * newsTitle : 再现“湄公河”的暖萌呆萌神警案件，他却变了迈克尔·王子…
     * newsPublishDate : 15分钟前
     * action : detail
     * communityName : 大河车经
     * newsLabel : 热点
     * communityId : 100001
     * imgLocation : 1
     * imgType : 0
     */
    //投票传的参数
    private int live_state;//直播状态；0直播、1预告传；默认传0就可以；
    /**
     * A 0/1 flag per its comment; when never set it reads 0, the not-pinned value.
     */
    private int posts_top_state;//数字类型	是否置顶：0未置顶；1置顶
    private int posts_thumb_up_num;//数字类型	点赞数
    private String user_id;//帖子创建人的用户ID
    private int posts_comment_num;//数字类型	评论数
    private String posts_publish_time;//帖子发布时间
    private String posts_content;//字符串	帖子描述内容
    /**
     * The post id is an int while user_id and communityId for the same post are Strings, so each
     * must be compared with its own type.
     */
    private int posts_id;//广告帖子ID
    private String user_name;//字符串	用户名称
    private int posts_browse_num;//浏览量
    /**
     * A layout code read together with imgType; the default 0 is the code its comment gives for
     * leaving the image empty, so a row without this value has no image position.
     */
    private int imgLocation;//0置空；1底部；2中部；3作者下边；4视频；5浮层；
    /**
     * Several images arrive as one comma-joined String and the getter returns it unsplit; callers
     * must split it themselves and handle null, since the setter accepts it.
     */
    private String posts_img;//图片列表，多张图片时以逗号相隔
    /**
     * Independent of posts_thumb_up_num: setting this flag does not change the count, so code that
     * flips one must update the other itself.
     */
    private int thumb_up_state;//数字类型	是否点赞（接口返回值）0未点赞，1点赞；传这个
    private int posts_share_num;//数字类型	分享数
    /**
     * The default 0 is the text-only code in its comment, so a row lacking this value reads as
     * text-only.
     */
    private int imgType;//0文；1大图；2右图；3三图；4组图
    private String communityName;//帖子所属圈子名称
    private String communityId;//帖子所属圈子ID
    private String newsLabel;


    //视频用的参数
    private String video_title;//视频标题
    private int user_num;//粉丝数量；
    private String user_head_img;//用户头像
    private String video_id;//视频播放地址；
    private String video_img;//视频封面图片；

    /**
     * The getter hands back this same list object, not a copy, so adding to or clearing the
     * returned list changes this item; the field is null until setNewsList is called.
     */
    private List<NewsListBean> newsList;

    /**
     * These accessors sit above the fields they use, which are declared further down; Java
     * resolves fields anywhere in the class, so moving either block changes nothing.
     */
    public String getLabelColour() {
        return labelColour;
    }

    public void setLabelColour(String labelColour) {
        this.labelColour = labelColour;
    }

    public int getNewsCommentsNum() {
        return newsCommentsNum;
    }

    public void setNewsCommentsNum(int newsCommentsNum) {
        this.newsCommentsNum = newsCommentsNum;
    }

    public int getNewsTop() {
        return newsTop;
    }

    public void setNewsTop(int newsTop) {
        this.newsTop = newsTop;
    }

    /**
     * Stored exactly as received; the sample above shows six hex digits with no leading '#', and
     * no prefix is added here, so code parsing it as a colour must handle that form.
     */
    private String labelColour;    //标签颜色

    private int newsTop;
    private int newsCommentsNum;//评论数量
    private int actionType;//0、无、1、点八卦杂志，、轮播图、启动页轮播图、3点直播，

    /**
     * Returns the constant 0 for every instance, independent of imgType, live_state or any other
     * field, so a multi-type adapter maps all these rows to the single layout registered for type
     * 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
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

    /**
     * When unset these read as 0 or null, and typesOf 0 is the external-link code, so a row with
     * nothing set points at newsUrl, which is then null.
     */
    private int newsId;
    private String newsUrl;//		外链接
    private int typesOf;//		0外链接、1新闻
    private String newsTitle;
    private String newsPublishDate;
    private String newsImg;
    /**
     * A String command rather than a numeric code; the sample shows "detail", and nothing here
     * checks it against actionType.
     */
    private String action;//比如 detail

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsPublishDate() {
        return newsPublishDate;
    }

    public void setNewsPublishDate(String newsPublishDate) {
        this.newsPublishDate = newsPublishDate;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getNewsLabel() {
        return newsLabel;
    }

    public void setNewsLabel(String newsLabel) {
        this.newsLabel = newsLabel;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int getImgLocation() {
        return imgLocation;
    }

    public void setImgLocation(int imgLocation) {
        this.imgLocation = imgLocation;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getPosts_share_num() {
        return posts_share_num;
    }

    public void setPosts_share_num(int posts_share_num) {
        this.posts_share_num = posts_share_num;
    }

    public int getThumb_up_state() {
        return thumb_up_state;
    }

    public void setThumb_up_state(int thumb_up_state) {
        this.thumb_up_state = thumb_up_state;
    }

    public String getPosts_img() {
        return posts_img;
    }

    public void setPosts_img(String posts_img) {
        this.posts_img = posts_img;
    }

    public int getPosts_browse_num() {
        return posts_browse_num;
    }

    public void setPosts_browse_num(int posts_browse_num) {
        this.posts_browse_num = posts_browse_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getPosts_id() {
        return posts_id;
    }

    public void setPosts_id(int posts_id) {
        this.posts_id = posts_id;
    }

    public String getPosts_content() {
        return posts_content;
    }

    public void setPosts_content(String posts_content) {
        this.posts_content = posts_content;
    }

    public String getPosts_publish_time() {
        return posts_publish_time;
    }

    public void setPosts_publish_time(String posts_publish_time) {
        this.posts_publish_time = posts_publish_time;
    }

    public int getPosts_comment_num() {
        return posts_comment_num;
    }

    public void setPosts_comment_num(int posts_comment_num) {
        this.posts_comment_num = posts_comment_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPosts_thumb_up_num() {
        return posts_thumb_up_num;
    }

    public void setPosts_thumb_up_num(int posts_thumb_up_num) {
        this.posts_thumb_up_num = posts_thumb_up_num;
    }

    public int getPosts_top_state() {
        return posts_top_state;
    }

    public void setPosts_top_state(int posts_top_state) {
        this.posts_top_state = posts_top_state;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Defaults to 0, the live code its field comment says to send by default, so only the preview
     * case needs a setLive_state call.
     */
    public int getLive_state() {
        return live_state;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }

    /**
     * Static, so an entry exists without an outer WealthInfo2 instance; it holds the same sixteen
     * news fields as the outer class but does not implement MultiItemEntity, so it is not an
     * adapter item on its own.
     */
    public static class NewsListBean {
        /**
         * newsTop : 0
         * newsCommentsNum : 0
         * labelColour : FF165E
         * actionType : 0
         * newsId : 179
         * typesOf : 0
         * newsTitle : 再现“湄公河”的暖萌呆萌神警案件，他却变了迈克尔·王子
         * newsPublishDate : 15分钟前
         * action : detail
         * communityName : 大河车经
         * newsLabel : 热点
         * communityId : 100001
         * imgLocation : 1
         * imgType : 0
         */

        private int newsTop;
        /**
         * The fields match the sample keys above one for one; communityId stays a String even
         * though the sample value is numeric.
         */
        private int newsCommentsNum;
        private String labelColour;
        private int actionType;
        private int newsId;
        private String newsUrl;
        private int typesOf;
        private String newsTitle;
        private String newsPublishDate;
        private String newsImg;
        private String action;
        private String communityName;
        private String newsLabel;
        private String communityId;
        /**
         * imgLocation and imgType default to 0 like the outer fields, so an entry missing them
         * reads as no image position and text-only.
         */
        private int imgLocation;
        private int imgType;

        public String getLabelColour() {
            return labelColour;
        }

        public void setLabelColour(String labelColour) {
            this.labelColour = labelColour;
        }

        public int getNewsCommentsNum() {
            return newsCommentsNum;
        }

        public void setNewsCommentsNum(int newsCommentsNum) {
            this.newsCommentsNum = newsCommentsNum;
        }

        public int getNewsTop() {
            return newsTop;
        }

        public void setNewsTop(int newsTop) {
            this.newsTop = newsTop;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getNewsId() {
            return newsId;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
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

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsPublishDate() {
            return newsPublishDate;
        }

        public void setNewsPublishDate(String newsPublishDate) {
            this.newsPublishDate = newsPublishDate;
        }

        public String getNewsImg() {
            return newsImg;
        }

        public void setNewsImg(String newsImg) {
            this.newsImg = newsImg;
        }


        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public int getImgLocation() {
            return imgLocation;
        }

        public void setImgLocation(int imgLocation) {
            this.imgLocation = imgLocation;
        }

        public int getImgType() {
            return imgType;
        }

        /**
         * None of these setters check range, so an imgType outside the 0 to 4 codes listed on the
         * outer field is stored unchanged.
         */
        public void setImgType(int imgType) {
            this.imgType = imgType;
        }
    }
}

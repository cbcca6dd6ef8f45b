/*
 * Holds two independent records, a popup one and a suspension one, as plain mutable data inside
 * one serializable container. ADInfo only stores references to a PopupBean and a SuspensionBean.
 * Either may be null until set, and nothing here fills, checks or links them. Both nested records
 * use the same field names and the same types, except newsId, which is an int in PopupBean and a
 * String in SuspensionBean. Only SuspensionBean adds the share and login flags and a share
 * address. Every class here implements Serializable, so a whole ADInfo graph can be written and
 * read with Java serialization.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * Serializing an ADInfo also writes whatever PopupBean and SuspensionBean it references, which
 * works because both nested classes implement Serializable. No serialVersionUID is declared, so
 * the runtime derives one from the class shape. Adding, removing or retyping a field therefore
 * changes that value, and bytes written before the change fail to load after it.
 */
public class ADInfo implements Serializable{


    /**
     * Returns the stored reference itself, not a copy, so any change made through the returned
     * PopupBean shows in this ADInfo too. On a fresh instance it returns null, and callers must
     * handle that.
     */
    public PopupBean getPopup() {
        return popup;
    }

    /**
     * Stores the argument as given, null included, and drops any earlier popup without touching
     * it. Nothing ties the new popup to the current suspension value.
     */
    public void setPopup(PopupBean popup) {
        this.popup = popup;
    }

    /**
     * Declared below its accessors, which Java allows. As an object field it starts as null until
     * setPopup runs.
     */
    private PopupBean popup;

    /**
     * Same contract as getPopup: it returns the shared reference, or null when setSuspension was
     * never called.
     */
    public SuspensionBean getSuspension() {
        return suspension;
    }

    /**
     * Replaces the suspension reference wholesale and accepts null. The popup field is left as it
     * was, so the two can be set in any order or not at all.
     */
    public void setSuspension(SuspensionBean suspension) {
        this.suspension = suspension;
    }

    /**
     * Independent of popup. An ADInfo may carry either record, both, or neither, and no invariant
     * links them.
     */
    private SuspensionBean suspension;




    /**
     * Static nested class, so it holds no hidden reference to an outer ADInfo. It can be created
     * on its own with new ADInfo.PopupBean() through the implicit no-argument constructor, and
     * serialized alone.
     */
    public static class PopupBean implements Serializable{




        /**
         * Names mix camelCase and snake_case and are kept as they stand. Java serialization
         * records fields by name, so renaming any of them breaks reading data written before the
         * rename. Until set, String fields read null, int fields read 0 and the double reads 0.0.
         */
        private String newsTitle;
        private String newsUrl;
        /**
         * For every int field a default 0 cannot be told apart from a 0 that was set on purpose.
         * Code that needs to know whether a value arrived must track that outside this class.
         */
        private int carouselId;
        private String carouselName;
        private String carouselImg;
        private int communityId;
        private int news_thumbs_up;
        private String communityImg;
        private String communityName;
        /**
         * The only double in the record. If a caller divides by it while it is still 0.0, double
         * arithmetic yields Infinity or NaN rather than throwing, and nothing here rules 0.0 out.
         */
        private double aspect_ratio;
        private int short_video_status;
        private String short_video_id;
        private String user_name;
        private String video_img;
        /**
         * Held as raw text. Nothing in this class parses or checks its format, so any date
         * handling falls to the caller.
         */
        private String short_video_publish_time;
        private int newsCommentsNum;
        private int short_video_comment_num;
        private int audit_status;
        private int typesOf;
        private String short_video_url;
        private String words_newsman;
        private String user_head;
        private String short_video_surface_img;
        private int playback_type;
        private String edit_man;
        private int short_video_browse_num;
        private String short_video_desc;
        private int user_num;
        private String short_video_time_length;
        private String short_video_title;
        private String video_title;
        private String user_id;
        private int short_video_share_num;
        private int isfollow;
        private String video_id;
        private int table_id;
        /**
         * An int here, while the same-named field in SuspensionBean is a String. Copying between
         * the two classes needs a conversion, for example 42 becomes "42" with String.valueOf.
         */
        private int newsId;
        private int action_type;
        private String adv_close_img;
        /**
         * Both end_time and start_time are plain strings. No check keeps start before end, and
         * either may be null or empty.
         */
        private String end_time;
        private int adv_status;
        private String remark;
        private String start_time;
        private String action;
        private String adv_img;
        private int data_status;



        /**
         * Every accessor pair in this class follows one pattern: the getter returns the field and
         * the setter assigns it with no validation. Negative ints, null Strings and empty Strings
         * are all accepted unchanged.
         */
        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public int getCarouselId() {
            return carouselId;
        }

        public void setCarouselId(int carouselId) {
            this.carouselId = carouselId;
        }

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

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        /**
         * Accessor names keep the field's underscores. JavaBeans-style introspection on
         * getNews_thumbs_up therefore reports a property named news_thumbs_up, not a camelCase
         * one.
         */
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

        /**
         * Returns 0.0 when never set, the same value a deliberate 0.0 would give.
         */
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

        /**
         * Stored as a bare int with no set of allowed values checked here. Any number passes
         * through setTypesOf and comes back unchanged.
         */
        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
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

        /**
         * Returned as an int, not a boolean. Callers compare it against whatever numeric codes
         * they expect, and an unset field reads 0.
         */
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

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        /**
         * Yields 0 when never set. Unlike the SuspensionBean counterpart, it can never be null.
         */
        public int getNewsId() {
            return newsId;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getAdv_close_img() {
            return adv_close_img;
        }

        public void setAdv_close_img(String adv_close_img) {
            this.adv_close_img = adv_close_img;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * Another int status with no range check. The value from setAdv_status is returned exactly
         * as stored.
         */
        public int getAdv_status() {
            return adv_status;
        }

        public void setAdv_status(int adv_status) {
            this.adv_status = adv_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAdv_img() {
            return adv_img;
        }

        public void setAdv_img(String adv_img) {
            this.adv_img = adv_img;
        }

        /**
         * The last accessor of PopupBean. PopupBean has nothing matching the isShare, isLogin and
         * shareAddress members that SuspensionBean adds below.
         */
        public int getData_status() {
            return data_status;
        }

        public void setData_status(int data_status) {
            this.data_status = data_status;
        }
    }

    /**
     * A separate class, not a subclass of PopupBean, so neither can stand in for the other. Moving
     * data between them is field by field, and newsId needs a type conversion on the way.
     */
    public static class SuspensionBean implements Serializable{

        private String newsTitle;
        private int carouselId;
        private String carouselName;
        private String carouselImg;
        /**
         * Sits in a different position than in PopupBean. Field order does not affect behaviour,
         * and Java serialization matches fields by name, not position.
         */
        private String newsUrl;
        private int communityId;
        private int news_thumbs_up;
        private String communityImg;
        private String communityName;
        private double aspect_ratio;
        private int short_video_status;
        private String short_video_id;
        private String user_name;
        private String video_img;
        private String short_video_publish_time;
        private int newsCommentsNum;
        private int short_video_comment_num;
        private int audit_status;
        private int typesOf;
        private String short_video_url;
        private String words_newsman;
        private String user_head;
        private String short_video_surface_img;
        private int playback_type;
        private String edit_man;
        private int short_video_browse_num;
        private String short_video_desc;
        private int user_num;
        private String short_video_time_length;
        private String short_video_title;
        private String video_title;
        private String user_id;
        private int short_video_share_num;
        private int isfollow;
        private String video_id;
        private int table_id;
        /**
         * A String here, so it may hold null, empty or non-numeric text. Converting it with
         * Integer.parseInt throws NumberFormatException in those cases, while "42" parses to 42.
         */
        private String newsId;
        private int action_type;
        private String adv_close_img;
        private String end_time;
        private int adv_status;
        private String remark;
        private String start_time;
        private String action;
        private String adv_img;
        private int data_status;



        /**
         * Accessors here come in a slightly different order than in PopupBean, but the contract is
         * the same: plain read and plain write with no checks.
         */
        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public int getCarouselId() {
            return carouselId;
        }

        public void setCarouselId(int carouselId) {
            this.carouselId = carouselId;
        }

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

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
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

        /**
         * Same behaviour as in PopupBean: 0.0 until set, with no guard against zero or negative
         * values.
         */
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

        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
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

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        /**
         * Returns null when never set, where PopupBean's getNewsId returns 0. Callers handling
         * both records must cover both cases.
         */
        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getAdv_close_img() {
            return adv_close_img;
        }

        public void setAdv_close_img(String adv_close_img) {
            this.adv_close_img = adv_close_img;
        }

        /**
         * Returns the stored text unchanged. Comparing it with getStart_time as times requires the
         * caller to parse both.
         */
        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getAdv_status() {
            return adv_status;
        }

        public void setAdv_status(int adv_status) {
            this.adv_status = adv_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAdv_img() {
            return adv_img;
        }

        public void setAdv_img(String adv_img) {
            this.adv_img = adv_img;
        }

        public int getData_status() {
            return data_status;
        }

        public void setData_status(int data_status) {
            this.data_status = data_status;
        }

        /**
         * 是否需要分享、是否需要登录（1 是），网页分享地址
         */
        private int isShare;
        /**
         * These fields are also described by the block comment above, but documentation tools
         * attach that comment only to isShare. Like isShare, isLogin is an int that reads 0 on a
         * fresh instance.
         */
        private int isLogin;
        /**
         * Null until setShareAddress runs. Nothing here checks that it holds a well-formed address
         * or that it is set whenever isShare is.
         */
        private String shareAddress;

        /**
         * A fresh instance returns 0 here, which is not the value the block comment above marks as
         * yes.
         */
        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        /**
         * Reads 0 until set, so an instance built without calling setIsLogin never reports the yes
         * value.
         */
        public int getIsLogin() {
            return isLogin;
        }

        /**
         * Accepts any int. Values other than the yes value from the block comment are stored
         * unchanged, not normalized.
         */
        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public String getShareAddress() {
            return shareAddress;
        }

        /**
         * Stores the string as given, null or empty included, and does not change isShare.
         */
        public void setShareAddress(String shareAddress) {
            this.shareAddress = shareAddress;
        }
    }

}

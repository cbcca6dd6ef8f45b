/*
 * Describes one recommendation section: a channel name and image, a section type code and a list
 * of DataBean entries. Each DataBean mixes short-video fields such as cover, url, counts,
 * duration, aspect ratio and author with news fields such as newsId, newsUrl, label and community,
 * plus a further group of video and status fields reached only through setters. Access is through
 * plain getter and setter pairs with no validation, and is_follow is the one field that two
 * differently named setters write.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class and its DataBean both implement Serializable, so serializing a whole section also
 * needs the data list itself to be a serializable List implementation.
 */
public class NewRecommendInfo implements Serializable {
    /**
     * Section-level type code; each DataBean has its own typesOf, and the two are separate fields,
     * so setting one never changes the other.
     */
    private int typesOf;
    private List<DataBean> data;
    private String channelImg;
    private String channelName;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTypesOf() {
        return typesOf;
    }

    public void setTypesOf(int typesOf) {
        this.typesOf = typesOf;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Neither this class nor the outer one implements MultiItemEntity, so typesOf here is only
     * data and gives no adapter item type.
     */
    public static class DataBean implements Serializable {

        private int typesOf;
        private String short_video_surface_img;
        private int communityId;
        /**
         * Follow state as an int; it is written by both setIs_follow and setIsfollow.
         */
        private int is_follow;
        private String user_head;
        private String user_name;
        /**
         * Defaults to 0.0 when never set, and nothing here guarantees a positive ratio.
         */
        private double aspect_ratio;
        /**
         * short_video_id is a String while newsId is an int, so the two kinds of key compare with
         * equals and == respectively.
         */
        private String short_video_id;
        private int playback_type;
        /**
         * Publish time is kept as the raw String, with no parsing or format check.
         */
        private String short_video_publish_time;
        /**
         * Browse, comment and share counts are plain ints with no lower bound check; each reads 0
         * when never set.
         */
        private int short_video_browse_num;
        /**
         * Duration is a float here, while NewRecommendInfo2 keeps its duration as a String, so
         * moving a value between the two needs explicit formatting or parsing.
         */
        private float short_video_time_length;
        private int short_video_comment_num;
        private String short_video_title;
        private String user_id;
        private int short_video_share_num;
        private String short_video_url;
        private int send_comments_type;
        private String words_newsman;
        private String edit_man;
        /**
         * Label colour is stored as given; no colour parsing happens in this class.
         */
        private String labelColour;
        private String carouselName;
        private String newsLabel;
        private String communityImg;
        private String communityName;
        private String newsUrl;
        /**
         * News fields sit beside the video fields in the same entry, so one DataBean can carry
         * both kinds of data at once.
         */
        private int newsId;
        private int newsCommentsNum;
        // 猜你喜欢等列表转成视频页数据时带过来的字段
        private String action;
        /**
         * audit_status and short_video_status are independent ints; neither setter touches the
         * other.
         */
        private int audit_status;
        private String short_video_desc;
        private int short_video_status;
        private int user_num;
        /**
         * video_id, video_title and video_img are separate from short_video_id, short_video_title
         * and short_video_surface_img, so setting one group leaves the other unchanged.
         */
        private String video_id;
        private String video_title;
        private String video_img;

        /**
         * carouselName is kept per entry and is unrelated to the section's channelName.
         */
        public String getCarouselName() {
            return carouselName;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }

        public String getWords_newsman() {
            return words_newsman;
        }

        public void setWords_newsman(String words_newsman) {
            this.words_newsman = words_newsman;
        }

        public String getEdit_man() {
            return edit_man;
        }

        public void setEdit_man(String edit_man) {
            this.edit_man = edit_man;
        }

        public String getLabelColour() {
            return labelColour;
        }

        public void setLabelColour(String labelColour) {
            this.labelColour = labelColour;
        }

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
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

        public int getNewsCommentsNum() {
            return newsCommentsNum;
        }

        public void setNewsCommentsNum(int newsCommentsNum) {
            this.newsCommentsNum = newsCommentsNum;
        }

        /**
         * Returns the entry's own typesOf, never the section's.
         */
        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
        }

        public String getShort_video_surface_img() {
            return short_video_surface_img;
        }

        public void setShort_video_surface_img(String short_video_surface_img) {
            this.short_video_surface_img = short_video_surface_img;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        /**
         * user_head, user_name and user_id are separate fields, and nothing keeps them consistent
         * with one another.
         */
        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public double getAspect_ratio() {
            return aspect_ratio;
        }

        public void setAspect_ratio(double aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public String getShort_video_id() {
            return short_video_id;
        }

        public void setShort_video_id(String short_video_id) {
            this.short_video_id = short_video_id;
        }

        public int getPlayback_type() {
            return playback_type;
        }

        public void setPlayback_type(int playback_type) {
            this.playback_type = playback_type;
        }

        public String getShort_video_publish_time() {
            return short_video_publish_time;
        }

        public void setShort_video_publish_time(String short_video_publish_time) {
            this.short_video_publish_time = short_video_publish_time;
        }

        public int getShort_video_browse_num() {
            return short_video_browse_num;
        }

        public void setShort_video_browse_num(int short_video_browse_num) {
            this.short_video_browse_num = short_video_browse_num;
        }

        public float getShort_video_time_length() {
            return short_video_time_length;
        }

        public void setShort_video_time_length(float short_video_time_length) {
            this.short_video_time_length = short_video_time_length;
        }

        public int getShort_video_comment_num() {
            return short_video_comment_num;
        }

        public void setShort_video_comment_num(int short_video_comment_num) {
            this.short_video_comment_num = short_video_comment_num;
        }

        public String getShort_video_title() {
            return short_video_title;
        }

        public void setShort_video_title(String short_video_title) {
            this.short_video_title = short_video_title;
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

        public String getShort_video_url() {
            return short_video_url;
        }

        public void setShort_video_url(String short_video_url) {
            this.short_video_url = short_video_url;
        }

        public int getSend_comments_type() {
            return send_comments_type;
        }

        public void setSend_comments_type(int send_comments_type) {
            this.send_comments_type = send_comments_type;
        }

        /**
         * Stores action as given, including null; no check ties it to any other field.
         */
        public void setAction(String action) {
            this.action = action;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        // 关注状态即 is_follow
        public void setIsfollow(int isfollow) {
            // Writes the same is_follow field as setIs_follow, so whichever of the two runs last
            // decides the stored follow state; for example setIs_follow(1) then setIsfollow(0)
            // leaves 0.
            this.is_follow = isfollow;
        }

        public void setShort_video_desc(String short_video_desc) {
            this.short_video_desc = short_video_desc;
        }

        public void setShort_video_status(int short_video_status) {
            this.short_video_status = short_video_status;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        /**
         * Last of the plain setters; like the rest it accepts null and overwrites any earlier
         * value.
         */
        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }
    }
}

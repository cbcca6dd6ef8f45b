/*
 * Mutable data holder for one item that can carry a post, a linked news record, a carousel entry,
 * a community reference or a short video, with each field set and read through a plain getter and
 * setter. Nothing in the class checks fields or relates them to one another, and nothing marks
 * which group of fields is filled: unset ints read 0, and unset Strings, lists and nested objects
 * read null. Three nested static types describe a linked news record, one post image and one
 * comment, and the outer object holds them by reference. The outer class and all three nested
 * classes implement Serializable, so a whole instance can be written as one object graph, provided
 * the List objects it holds are themselves serializable.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes written before the change then fail to read back
 * with InvalidClassException.
 */
public class SlideDetailsInfo implements Serializable {

    /**
     * Counters and state flags here are primitive ints, so a field never set stays 0 and cannot be
     * told apart from an explicit 0.
     */
    private int news_thumbs_up;
    private int posts_top_state;
    private String user_head_img;
    /**
     * user_id and reporterId are Strings while posts_id, newsId and communityId are ints. Compare
     * the first group with equals and the second with ==, and convert explicitly before comparing
     * across the two.
     */
    private String user_id;
    private int posts_id;
    private String location_address;
    private String reporterId;
    /**
     * Counts are int, so a caller that increments one locally wraps at the top of the range:
     * 2147483647 + 1 gives -2147483648.
     */
    private int posts_share_num;
    /**
     * Publish times are kept as raw Strings with no parsing or format check here, so any ordering
     * or formatting is up to the reader.
     */
    private String posts_publish_time;
    private int posts_comment_num;
    private int posts_browse_num;
    private int posts_thumb_up_num;
    private String posts_content;
    private String posts_video;
    private String posts_video_img;
    private int thumb_up_state;
    /**
     * audit_state is a String and audit_status further down is an int; they are independent
     * fields, and setting one never changes the other.
     */
    private String audit_state;
    private String user_title;
    private String user_name;
    /**
     * Both lists are null until set, so callers check for null before iterating or reading a size.
     */
    private List<PostsimgBean> posts_img;
    private List<CommentlistBean> commentlist;
    private String action;
    private int action_type;
    private String remark;
    private int typesOf;
    /**
     * news_detail has its own newsId, typesOf, newsUrl and newsTitle. These are not linked to the
     * outer fields of the same names, so updating one copy leaves the other as it was.
     */
    private NewsDetailBean news_detail;
    private int playback_type;//	回播类型
    private String video_title;
    private String video_id;
    private String video_img;
    /**
     * isfollow is an int with default 0; the class gives no meaning to any particular value.
     */
    private int isfollow;
    private int newsId;  //新闻id
    private String newsUrl;  //新闻url
    private String newsTitle;  //	新闻标题
    private String newsLabel;
    private String labelColour;
    private String carouselImg;
    private String carouselName;
    private int carouselId;
    private int communityId;
    private int newsCommentsNum;  //	新闻评论数
    private String edit_man;//编辑姓名
    private String communityName;
    private String communityImg;
    /**
     * A double keeps a fractional ratio: 1080 and 1920 give 0.5625 here, while int division of the
     * same two numbers gives 0.
     */
    private double aspect_ratio;//	视频长宽比
    private String short_video_title;//	短视频标题
    private int short_video_share_num;//短视频分享量
    private int short_video_browse_num;//短视频浏览量
    /**
     * The duration is a String, not a number, so sums or comparisons of durations need parsing by
     * the caller.
     */
    private String short_video_time_length;//	短视频时长
    private int short_video_comment_num;//	短视频评论量
    private String short_video_url;//	短视频url
    private String short_video_surface_img;
    private String short_video_desc;//	短视频描述
    private int user_num;
    /**
     * user_head is a separate field from user_head_img above. Each getter returns only its own
     * field, with no fallback from one to the other.
     */
    private String user_head;
    private String short_video_publish_time;
    private int audit_status;
    /**
     * audit_status and short_video_status are plain ints that default to 0. No setter constrains
     * their range.
     */
    private int short_video_status;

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

    /**
     * Returns 0.0 when never set. A caller that divides by it, for example to derive a height from
     * a width, gets Infinity rather than an exception, because double division by zero does not
     * throw.
     */
    public double getAspect_ratio() {
        return aspect_ratio;
    }

    /**
     * No range check: zero, negative and NaN values are stored as given.
     */
    public void setAspect_ratio(double aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public int getShort_video_status() {
        return short_video_status;
    }

    public void setShort_video_status(int short_video_status) {
        this.short_video_status = short_video_status;
    }

    /**
     * Reads short_video_id, which is declared below this accessor pair. Java lets methods use
     * fields declared later in the class body, so this position does not affect behaviour.
     */
    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    private String short_video_id;//	短视频id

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

    /**
     * Declared after its accessors, like short_video_id. Field order in the body does not change
     * what the getter and setter do.
     */
    private String words_newsman;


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

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsLabel() {
        return newsLabel;
    }

    public void setNewsLabel(String newsLabel) {
        this.newsLabel = newsLabel;
    }

    public String getLabelColour() {
        return labelColour;
    }

    public void setLabelColour(String labelColour) {
        this.labelColour = labelColour;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTypesOf() {
        return typesOf;
    }

    public void setTypesOf(int typesOf) {
        this.typesOf = typesOf;
    }

    /**
     * Returns null when nothing was set, so a chained call such as getNews_detail().getNewsUrl()
     * throws NullPointerException unless the result is checked first.
     */
    public NewsDetailBean getNews_detail() {
        return news_detail;
    }

    /**
     * Stores the given reference rather than a copy, so later changes made through the same
     * NewsDetailBean object show up through getNews_detail.
     */
    public void setNews_detail(NewsDetailBean news_detail) {
        this.news_detail = news_detail;
    }

    public String getPosts_video() {
        return posts_video;
    }

    public void setPosts_video(String posts_video) {
        this.posts_video = posts_video;
    }

    public String getPosts_video_img() {
        return posts_video_img;
    }

    public void setPosts_video_img(String posts_video_img) {
        this.posts_video_img = posts_video_img;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public int getThumb_up_state() {
        return thumb_up_state;
    }

    public void setThumb_up_state(int thumb_up_state) {
        this.thumb_up_state = thumb_up_state;
    }

    public int getPosts_share_num() {
        return posts_share_num;
    }

    public void setPosts_share_num(int posts_share_num) {
        this.posts_share_num = posts_share_num;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object's comments.
     */
    public List<CommentlistBean> getCommentlist() {
        return commentlist;
    }

    /**
     * Keeps the caller's list reference, so if the caller changes that list later, getCommentlist
     * returns the changed contents.
     */
    public void setCommentlist(List<CommentlistBean> commentlist) {
        this.commentlist = commentlist;
    }

    /**
     * Returns the stored image list by reference and null when unset, the same rules as
     * getCommentlist.
     */
    public List<PostsimgBean> getPosts_img() {
        return posts_img;
    }

    public void setPosts_img(List<PostsimgBean> posts_img) {
        this.posts_img = posts_img;
    }

    /**
     * Static nested class, so it has no link to an enclosing SlideDetailsInfo and can be created
     * or serialized on its own. It carries the id, type, URL, title and image of one news record,
     * each independent of the outer fields with matching names.
     */
    public static class NewsDetailBean implements Serializable {
        private int newsId;
        private int typesOf;
        private String newsUrl;
        private String newsTitle;
        private String newsImg;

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

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
        }

        public String getNewsImg() {
            return newsImg;
        }

        public void setNewsImg(String newsImg) {
            this.newsImg = newsImg;
        }
    }

    /**
     * Describes one post image by URL, type, width and height. Width and height are ints, so
     * convert them before computing a ratio: 1080 / 1920 in int arithmetic is 0, while 1080.0 /
     * 1920 is 0.5625.
     */
    public static class PostsimgBean implements Serializable{

        private int imgHeight;
        private String imgUrl;
        private int imgType;
        private int imgWidth;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        /**
         * Returns 0 when unset. Dividing by it in int arithmetic throws ArithmeticException, while
         * double division gives Infinity or NaN.
         */
        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        /**
         * imgType is an int that defaults to 0; no value is checked or mapped here.
         */
        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }
    }

    /**
     * One comment, with a set of user_* author fields and a separate set of send_user_* fields.
     * The two sets are stored independently, so filling one leaves the other null.
     */
    public static class CommentlistBean implements Serializable {

        private String comment_content;
        private String comment_publish_time;
        private int comment_top_state;
        /**
         * This posts_id belongs to each comment and is stored apart from the outer posts_id;
         * nothing keeps the two equal.
         */
        private int posts_id;
        private String send_user_head_img;
        private String send_user_id;
        private String send_user_name;
        private int show_type;
        private String user_head_img;
        private String user_id;
        private String user_name;
        /**
         * posts_comment_id is an int while comment_group_id is a String, so the two ids cannot be
         * compared without conversion.
         */
        private int posts_comment_id;
        private String comment_group_id;
        private String comment_img;
        /**
         * comment_thumb_up_state and comment_thumb_up_number are independent. Setting the state
         * never changes the count, so a caller that toggles a like updates both itself.
         */
        private int comment_thumb_up_state;
        private int comment_thumb_up_number;
        /**
         * comment_num defaults to 0 and, like the other counters, accepts any int, including
         * negatives.
         */
        private int comment_num;

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getComment_group_id() {
            return comment_group_id;
        }

        public void setComment_group_id(String comment_group_id) {
            this.comment_group_id = comment_group_id;
        }

        public String getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id;
        }

        public int getComment_thumb_up_number() {
            return comment_thumb_up_number;
        }

        /**
         * Stores the count as given, with no lower bound, so decrementing from 0 locally yields
         * -1.
         */
        public void setComment_thumb_up_number(int comment_thumb_up_number) {
            this.comment_thumb_up_number = comment_thumb_up_number;
        }

        public int getComment_thumb_up_state() {
            return comment_thumb_up_state;
        }

        public void setComment_thumb_up_state(int comment_thumb_up_state) {
            this.comment_thumb_up_state = comment_thumb_up_state;
        }

        public String getComment_img() {
            return comment_img;
        }

        public void setComment_img(String comment_img) {
            this.comment_img = comment_img;
        }

        public String getSend_user_head_img() {
            return send_user_head_img;
        }

        public void setSend_user_head_img(String send_user_head_img) {
            this.send_user_head_img = send_user_head_img;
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

        public String getSend_user_name() {
            return send_user_name;
        }

        public void setSend_user_name(String send_user_name) {
            this.send_user_name = send_user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getComment_publish_time() {
            return comment_publish_time;
        }

        public void setComment_publish_time(String comment_publish_time) {
            this.comment_publish_time = comment_publish_time;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public int getComment_top_state() {
            return comment_top_state;
        }

        public void setComment_top_state(int comment_top_state) {
            this.comment_top_state = comment_top_state;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getUser_head_img() {
            return user_head_img;
        }

        public void setUser_head_img(String user_head_img) {
            this.user_head_img = user_head_img;
        }

        public int getPosts_comment_id() {
            return posts_comment_id;
        }

        public void setPosts_comment_id(int posts_comment_id) {
            this.posts_comment_id = posts_comment_id;
        }
    }
}

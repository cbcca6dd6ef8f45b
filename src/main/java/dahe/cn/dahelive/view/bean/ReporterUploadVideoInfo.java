/*
 * Holds one short video record: ids, title, description, URLs and images, uploader fields,
 * community fields, playback and status codes, counters, aspect ratio and length, plus editorial
 * names and a review remark. It implements Serializable, and every field is a primitive or a
 * String, so Java serialization can write the whole object. Fields and accessors are interleaved
 * in no fixed order, and the accessors only store and return values, with nothing derived or
 * checked.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and earlier serialized copies then fail to deserialize with
 * InvalidClassException.
 */
public class ReporterUploadVideoInfo implements Serializable{

    private String newsLabel;
    private String labelColour;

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

    /**
     * short_video_status and audit_status are two separate int codes with no shared logic here,
     * and neither is derived from the other.
     */
    private int short_video_status;
    private String short_video_id;
    private String user_name;
    private String video_img;
    /**
     * short_video_publish_time is kept as text and is never parsed here.
     */
    private String short_video_publish_time;
    /**
     * Two comment counters exist, newsCommentsNum and short_video_comment_num; they are
     * independent fields and may hold different values.
     */
    private int newsCommentsNum;
    private int audit_status;
    private int short_video_comment_num;
    private int typesOf;
    private String short_video_url;
    private String action;
    private String communityName;
    /**
     * communityId is an int here, unlike the String communityId of
     * ReporterActicleInfo.DataListBean.
     */
    private int communityId;
    /**
     * isfollow is a plain int flag that reads 0 when unset.
     */
    private int isfollow;
    private String user_head;
    private String short_video_surface_img;
    /**
     * playback_type is an int code, and this class gives its values no meaning.
     */
    private int playback_type;
    private int short_video_browse_num;
    private String short_video_desc;
    /**
     * user_num is an int counter that reads 0 when unset.
     */
    private int user_num;
    /**
     * The length is a float and aspect_ratio is a double; both read 0 when unset, so any code that
     * divides by aspect_ratio must handle zero.
     */
    private float short_video_time_length;
    private String short_video_title;
    /**
     * video_title and short_video_title, like video_img and short_video_surface_img, are separate
     * fields that are stored and returned independently.
     */
    private String video_title;
    private String user_id;
    /**
     * The share and browse counters are ints, so they cannot hold values above 2147483647.
     */
    private int short_video_share_num;
    private String communityImg;

    public double getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(double aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    private double aspect_ratio;

    public String getEdit_man() {
        return edit_man;
    }

    public void setEdit_man(String edit_man) {
        this.edit_man = edit_man;
    }

    /**
     * edit_man, leadershipreview_man, words_newsman and leadershipreview_remark are free text
     * Strings that default to null.
     */
    private String edit_man;

    public String getLeadershipreview_man() {
        return leadershipreview_man;
    }

    public void setLeadershipreview_man(String leadershipreview_man) {
        this.leadershipreview_man = leadershipreview_man;
    }

    public String getLeadershipreview_remark() {
        return leadershipreview_remark;
    }

    public void setLeadershipreview_remark(String leadershipreview_remark) {
        this.leadershipreview_remark = leadershipreview_remark;
    }

    public String getWords_newsman() {
        return words_newsman;
    }

    public void setWords_newsman(String words_newsman) {
        this.words_newsman = words_newsman;
    }

    private String leadershipreview_man;
    private String words_newsman;
    private String leadershipreview_remark;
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

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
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

    public float getShort_video_time_length() {
        return short_video_time_length;
    }

    public void setShort_video_time_length(float short_video_time_length) {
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

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
    /**
     * video_id is a String distinct from short_video_id, and setting one leaves the other
     * unchanged.
     */
    private String video_id;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}

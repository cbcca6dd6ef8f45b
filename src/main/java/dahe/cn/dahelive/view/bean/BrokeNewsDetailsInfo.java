/*
 * Holds one detail record as plain mutable state: a flat set of news, community, group,
 * short-video, video and user fields, plus a list of attached entries held as BrokeListBean
 * objects. Every accessor reads or writes its own field directly, with no validation, copying or
 * logic linking one field to another. A value therefore stays exactly as it was last set, and
 * setting one field never changes another. Unset int fields read 0, the float reads 0.0f, and
 * String and list fields read null, so a caller cannot tell an unset number from a real zero. No
 * call order is required, and any getter may run before its setter.
 */
package dahe.cn.dahelive.view.bean;

import java.util.List;

/**
 * Unlike BrokeNewsInfo, this class does not implement Serializable, and neither does its nested
 * BrokeListBean. Neither can be written with Java object serialization or passed where a
 * Serializable is required.
 */
public class BrokeNewsDetailsInfo {

    /**
     * Field names mix camelCase and snake_case, and each accessor copies the field name as it
     * stands, for example getShort_video_id and getAspect_ratio. A rename has to change the field
     * and both of its accessors together.
     */
    private String newsImg;
    private int userAuditStatus;
    private String brokeUserName;
    private int typesOf;
    private int adoptStatus;
    private int communityId;
    /**
     * Named community_name here but communityName in BrokeNewsInfo, with accessors
     * getCommunity_name and getCommunityName. Code that moves values between the two classes has
     * to map this field by hand.
     */
    private String community_name;
    private String communityImg;
    private String createDate;
    /**
     * An unset ratio reads 0.0f. In Java, float division by 0.0f gives Infinity or NaN instead of
     * throwing, so a zero here shows up later as a bad size rather than as an error.
     */
    private float aspect_ratio;
    private String brokeGroupTitle;
    private int connectType;
    private int newsId;
    private String labelColour;
    /**
     * The group id is a String, while newsId and communityId are ints. Comparing or passing ids
     * between them needs an explicit conversion.
     */
    private String brokeGroupId;
    private int connectStatus;
    private String brokeGroupIntroduce;
    private String action;
    private String refuseReason;
    private String newsTitle;
    private String newsLabel;
    /**
     * The list is stored and returned as the same reference, with no copy. If a caller adds to the
     * list it got from getBrokeList, this record sees the change too.
     */
    private List<BrokeListBean> brokeList;
    private String newsUrl;

    /**
     * These short-video counters are ints that default to 0. Nothing here bounds them or rejects
     * negative values.
     */
    private int short_video_comment_num;
    private String short_video_url;
    private String short_video_publish_time;
    private String short_video_surface_img;
    private String short_video_title;
    private String short_video_id;
    private int playback_type;
    /**
     * Kept as a String, unlike BrokeListBean.timeLength, which is an int. The two durations cannot
     * be compared or added without parsing this one first.
     */
    private String short_video_time_length;
    private String short_video_desc;
    private String user_id;
    private String user_head;
    private int short_video_browse_num;
    private int short_video_share_num;
    private String user_name;
    private int user_num;
    private String groupLabel;
    /**
     * Stored as an int rather than a boolean. It reads 0 until set, and the setter accepts any int
     * value.
     */
    private int isfollow;  //是否关注
    /**
     * The video_* fields are separate from the short_video_* fields. For example, setVideo_title
     * leaves getShort_video_title unchanged, so code must fill whichever group it later reads.
     */
    private String video_img;
    private String video_title;
    private String video_id;

    public String getBrokeUserName() {
        return brokeUserName;
    }

    public void setBrokeUserName(String brokeUserName) {
        this.brokeUserName = brokeUserName;
    }

    public int getUserAuditStatus() {
        return userAuditStatus;
    }

    public void setUserAuditStatus(int userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
    }

    public String getConnectAction() {
        return connectAction;
    }

    public void setConnectAction(String connectAction) {
        this.connectAction = connectAction;
    }

    /**
     * This field is declared among the accessors rather than with the other fields. Java allows
     * that, and it behaves like any other field: it stays null until setConnectAction runs.
     */
    private String connectAction;

    public float getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(float aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public String getBrokeGroupTitle() {
        return brokeGroupTitle;
    }

    public void setBrokeGroupTitle(String brokeGroupTitle) {
        this.brokeGroupTitle = brokeGroupTitle;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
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

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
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

    public int getAdoptStatus() {
        return adoptStatus;
    }

    public void setAdoptStatus(int adoptStatus) {
        this.adoptStatus = adoptStatus;
    }


    public int getShort_video_comment_num() {
        return short_video_comment_num;
    }

    public void setShort_video_comment_num(int short_video_comment_num) {
        this.short_video_comment_num = short_video_comment_num;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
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

    public String getBrokeGroupId() {
        return brokeGroupId;
    }

    public void setBrokeGroupId(String brokeGroupId) {
        this.brokeGroupId = brokeGroupId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the field with no null check. It returns null until setBrokeList has been called, so
     * code that loops over the result must guard for null.
     */
    public List<BrokeListBean> getBrokeList() {
        return brokeList;
    }

    /**
     * Keeps the caller's list object itself, so the caller and this record share one list from
     * then on.
     */
    public void setBrokeList(List<BrokeListBean> brokeList) {
        this.brokeList = brokeList;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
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

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public int getShort_video_browse_num() {
        return short_video_browse_num;
    }

    public void setShort_video_browse_num(int short_video_browse_num) {
        this.short_video_browse_num = short_video_browse_num;
    }

    public String getBrokeGroupIntroduce() {
        return brokeGroupIntroduce;
    }

    public void setBrokeGroupIntroduce(String brokeGroupIntroduce) {
        this.brokeGroupIntroduce = brokeGroupIntroduce;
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

    /**
     * Describes one attached entry: a label, a cover image, an id, a URL, an int type and an int
     * duration. Because it is a static nested class, an instance holds no reference to an outer
     * BrokeNewsDetailsInfo and can be created on its own with new
     * BrokeNewsDetailsInfo.BrokeListBean(). Like the outer class, it has plain accessors with no
     * checks.
     */
    public static class BrokeListBean {

        private String fileLabel;
        private String fileCoverImage;
        private String fileId;
        private String fileUrl;
        /**
         * A bare int with no named constants here. It reads 0 until set, so code that branches on
         * it sees 0 for an entry whose type was never filled in.
         */
        private int fileType;
        /**
         * An int duration whose unit this class does not fix. It reads 0 when never set.
         */
        private int timeLength;

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileCoverImage() {
            return fileCoverImage;
        }

        public void setFileCoverImage(String fileCoverImage) {
            this.fileCoverImage = fileCoverImage;
        }

        public String getFileLabel() {
            return fileLabel;
        }

        public void setFileLabel(String fileLabel) {
            this.fileLabel = fileLabel;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    }
}

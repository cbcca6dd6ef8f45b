/*
 * Holds one news record as a flat set of mutable fields: ids, title, image and URL, community and
 * group data, status ints, short-video fields and counters. Each getter returns its field and each
 * setter overwrites it, with no validation and no links between fields, so setting one value never
 * changes another. The class implements Serializable but declares no serialVersionUID, so Java
 * derives the stream version from the shape of the class. Adding, removing or retyping a field
 * changes that version, and an object serialized before the change then fails to deserialize.
 * Unset ints read 0, the float reads 0.0f, and Strings read null.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

public class BrokeNewsInfo implements Serializable {

    /**
     * actionType is an int and action is a String. They are stored separately, and nothing here
     * keeps them consistent with each other.
     */
    private int actionType;
    private int typesOf;
    private String newsTitle;
    private String user_id;
    private String brokeGroupId;
    private String action;
    private int communityId;
    /**
     * Named communityName here but community_name in BrokeNewsDetailsInfo, so the accessor names
     * differ too: getCommunityName here, getCommunity_name there. Copying between the two classes
     * needs an explicit mapping.
     */
    private String communityName;
    private int id;
    private int newsId;
    private String newsImg;
    private String createDate;
    private String newsLabel;
    private String newsUrl;
    private String labelColour;
    /**
     * groupLabel and brokeGroupTitle are two independent fields. If only brokeGroupTitle was set,
     * getGroupLabel still returns null.
     */
    private String groupLabel;  //爆料标题
    private String brokeGroupTitle; //爆料标题
    private String brokeUserName;
    private int userAuditStatus;
    private int adoptStatus;
    /**
     * connectType, connectAction and connectStatus are three separate fields. Changing one leaves
     * the others as they were.
     */
    private int connectType;
    private String connectAction;
    private int playback_type;
    private String short_video_surface_img;
    private String short_video_title;
    private int short_video_comment_num;
    private String user_head;
    /**
     * An unset ratio reads 0.0f. In Java, float division by it gives Infinity or NaN rather than
     * an exception.
     */
    private float aspect_ratio;
    private String short_video_publish_time;
    private String user_name;
    private String short_video_desc;
    private int user_num;
    private String short_video_time_length;
    private int short_video_share_num;
    private String short_video_id;
    private int connectStatus;
    /**
     * newsPublishDate, createDate and short_video_publish_time are plain Strings. This class
     * parses none of them and checks no format, so ordering records by date needs parsing
     * elsewhere.
     */
    private String newsPublishDate;
    private String communityImg;
    private String short_video_url;
    /**
     * imgLocation and imgType are bare ints with no constants declared here. Both read 0 until
     * set.
     */
    private int imgLocation;
    private int imgType;
    /**
     * coverImage, newsImg and short_video_surface_img are independent image fields. None of them
     * falls back to another when it is null.
     */
    private String coverImage;
    /**
     * Separate from short_video_comment_num. The two counters are set and read independently, so
     * updating one leaves the other stale.
     */
    private int newsCommentsNum; //评论数
    /**
     * A bare int that reads 0 until set. The setter accepts any value.
     */
    private int newsTop;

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

    public String getShort_video_url() {
        return short_video_url;
    }

    public void setShort_video_url(String short_video_url) {
        this.short_video_url = short_video_url;
    }

    public String getConnectAction() {
        return connectAction;
    }

    public void setConnectAction(String connectAction) {
        this.connectAction = connectAction;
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

    public int getAdoptStatus() {
        return adoptStatus;
    }

    public void setAdoptStatus(int adoptStatus) {
        this.adoptStatus = adoptStatus;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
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

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getImgLocation() {
        return imgLocation;
    }

    public void setImgLocation(int imgLocation) {
        this.imgLocation = imgLocation;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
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

    public String getNewsPublishDate() {
        return newsPublishDate;
    }

    public void setNewsPublishDate(String newsPublishDate) {
        this.newsPublishDate = newsPublishDate;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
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

    public float getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(float aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getShort_video_surface_img() {
        return short_video_surface_img;
    }

    public void setShort_video_surface_img(String short_video_surface_img) {
        this.short_video_surface_img = short_video_surface_img;
    }

    public String getShort_video_publish_time() {
        return short_video_publish_time;
    }

    public void setShort_video_publish_time(String short_video_publish_time) {
        this.short_video_publish_time = short_video_publish_time;
    }

    public int getShort_video_comment_num() {
        return short_video_comment_num;
    }

    public void setShort_video_comment_num(int short_video_comment_num) {
        this.short_video_comment_num = short_video_comment_num;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public int getPlayback_type() {
        return playback_type;
    }

    public void setPlayback_type(int playback_type) {
        this.playback_type = playback_type;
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

    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }
}

/*
 * Represents one row of a multi-item recommendation feed whose item type is its typesOf value. A
 * row can carry a short video's own fields, an AdvBean advert, or a channel block with a name,
 * image and list of DataBean entries, and getItemType passes typesOf to the adapter so it can pick
 * the layout for that kind of row. AdvBean can nest another AdvBean through its adv field, ending
 * where that field is null. All members are plain fields behind getter and setter pairs with no
 * validation.
 */
package dahe.cn.dahelive.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements MultiItemEntity but not Serializable; of the nested classes only AdvBean implements
 * Serializable.
 */
public class NewRecommendInfo2 implements MultiItemEntity {

    private String short_video_surface_img;
    private String user_head;
    private String user_name;
    private String short_video_id;
    private String short_video_publish_time;
    private int short_video_browse_num;
    /**
     * audit_status is a raw int with no named values; it reads 0 when never set.
     */
    private int audit_status;
    /**
     * Duration kept as a String, unlike the float in NewRecommendInfo.DataBean, so it is held
     * exactly as received with no parsing.
     */
    private String short_video_time_length;
    private int short_video_comment_num;
    private String short_video_title;
    private String user_id;
    private int short_video_share_num;
    private String short_video_url;
    /**
     * Feeds getItemType; an instance whose typesOf is never set reports item type 0, the int
     * default.
     */
    private int typesOf;
    /**
     * Sort key kept as an int; nothing in this class sorts by it, and each DataBean holds its own
     * channelSort.
     */
    private int channelSort;
    /**
     * Null unless set, so a row built without an advert returns null from getAdv.
     */
    private AdvBean adv;
    private String channelImg;
    private String channelName;
    /**
     * Null until set; an empty list and a null list are both possible and are not told apart here.
     */
    private List<DataBean> data;

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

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

    public int getChannelSort() {
        return channelSort;
    }

    public void setChannelSort(int channelSort) {
        this.channelSort = channelSort;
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

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    public String getShort_video_surface_img() {
        return short_video_surface_img;
    }

    public void setShort_video_surface_img(String short_video_surface_img) {
        this.short_video_surface_img = short_video_surface_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getShort_video_time_length() {
        return short_video_time_length;
    }

    public void setShort_video_time_length(String short_video_time_length) {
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

    @Override
    public int getItemType() {
        // Returns typesOf directly with no mapping, so changing typesOf after the row is placed in
        // an adapter changes the type reported on the next call.
        return typesOf;
    }


    /**
     * Advert settings for a feed slot: images and url, timing window, status codes, the action to
     * run and who created it. It implements Serializable, so every field, the nested adv included,
     * must stay serializable.
     */
    public static class AdvBean implements Serializable {

        private String adv_channel;
        private int adv_status;
        private String adv_stop_img;
        /**
         * adv_time, adv_type, adv_status and data_status are raw ints with no named values, each
         * reading 0 when never set.
         */
        private int adv_time;
        private int adv_type;
        private String adv_url;
        private String createtime;
        private int data_status;
        /**
         * Start and end times are unparsed Strings; nothing here checks their format or that the
         * end comes after the start.
         */
        private String end_time;
        /**
         * A boolean named isplayad gets the accessor isIsplayad under bean naming, the is prefix
         * being added to a name that already starts with is; it defaults to false.
         */
        private boolean isplayad;
        private String start_time;
        /**
         * newsId is a String here, while NewRecommendInfo.DataBean holds its newsId as an int, so
         * copying between them needs a conversion.
         */
        private String newsId;
        /**
         * action and action_type are set separately, and nothing here checks that they agree.
         */
        private String action;
        private int action_type;
        private String remark;
        private String user_id;
        private String user_name;
        private int table_id;
        /**
         * skip is a plain int with no range check; 0 when never set.
         */
        private int skip;
        /**
         * Self-typed field: an AdvBean can hold another AdvBean to any depth the data supplies,
         * and the chain ends where adv is null, so code walking it must stop at null.
         */
        private AdvBean adv;

        public AdvBean getAdv() {
            return adv;
        }

        public void setAdv(AdvBean adv) {
            this.adv = adv;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getAdv_stop_img() {
            return adv_stop_img;
        }

        public void setAdv_stop_img(String adv_stop_img) {
            this.adv_stop_img = adv_stop_img;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public void setAdv_url(String adv_url) {
            this.adv_url = adv_url;
        }


        public boolean isIsplayad() {
            return isplayad;
        }

        public void setIsplayad(boolean isplayad) {
            this.isplayad = isplayad;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getAdv_type() {
            return adv_type;
        }

        public void setAdv_type(int adv_type) {
            this.adv_type = adv_type;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAdv_channel() {
            return adv_channel;
        }

        public void setAdv_channel(String adv_channel) {
            this.adv_channel = adv_channel;
        }

        public int getAdv_status() {
            return adv_status;
        }

        public void setAdv_status(int adv_status) {
            this.adv_status = adv_status;
        }

        public int getSkip() {
            return skip;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getAdv_time() {
            return adv_time;
        }

        public void setAdv_time(int adv_time) {
            this.adv_time = adv_time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getData_status() {
            return data_status;
        }

        public void setData_status(int data_status) {
            this.data_status = data_status;
        }
    }

    /**
     * Entry of a channel block. Its fields use camelCase names, unlike the snake_case of the outer
     * class, and it implements neither Serializable nor MultiItemEntity, so its typesOf is only
     * data.
     */
    public static class DataBean {

        /**
         * carouselImg and carouselName are set independently; nothing ties an image to its name.
         */
        private String carouselImg;
        /**
         * actionType and action are separate fields with no check that they agree; actionType
         * reads 0 when never set.
         */
        private int actionType;
        private String action;
        private String carouselName;
        /**
         * typesOf and channelSort here belong to the entry and are independent of the outer row's
         * fields of the same names.
         */
        private int typesOf;
        private int channelSort;
        /**
         * browseNum and commentNum are plain ints with no lower bound check.
         */
        private int browseNum;
        private String videoTitle;
        private String userName;
        private int commentNum;
        /**
         * Duration as a String, matching the outer row's short_video_time_length type.
         */
        private String timeLength;
        private String channelName;
        /**
         * channelId is an int while shortVideoId is a String, so they compare with == and equals
         * respectively.
         */
        private int channelId;
        private String shortVideoId;
        private String channelImg;
        /**
         * userImg is this entry's user picture, separate from the outer row's user_head.
         */
        private String userImg;

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getChannelImg() {
            return channelImg;
        }

        public void setChannelImg(String channelImg) {
            this.channelImg = channelImg;
        }

        public String getCarouselName() {
            return carouselName;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
        }

        public int getChannelSort() {
            return channelSort;
        }

        public void setChannelSort(int channelSort) {
            this.channelSort = channelSort;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getCarouselImg() {
            return carouselImg;
        }

        public void setCarouselImg(String carouselImg) {
            this.carouselImg = carouselImg;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getShortVideoId() {
            return shortVideoId;
        }

        public void setShortVideoId(String shortVideoId) {
            // Last accessor; like the others it stores the value as given, null included.
            this.shortVideoId = shortVideoId;
        }
    }
}

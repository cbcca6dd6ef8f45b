/*
 * Holds a list of video records: VideoBean adds one list of DataBean entries to whatever
 * HomeBaseBean carries. Each DataBean is a flat record of several dozen values, reached only
 * through plain getter and setter pairs. No method computes, validates or converts anything. A
 * caller always reads exactly what was last set, or the Java default if the value was never set.
 * DataBean is Serializable, so one entry can go through Java serialization on its own, apart from
 * the enclosing list.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean extends HomeBaseBean {

    /**
     * Stays null until setData is called, so a caller that iterates the result must handle null.
     * An empty list is stored exactly as given.
     */
    private List<DataBean> data;

    /**
     * Returns the stored reference itself, not a copy. Any change a caller makes to this list is
     * seen by every later getData call.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's own list rather than a copy. Later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being a static nested class, an entry can be created or deserialized without a VideoBean
     * instance. Implementing Serializable lets an entry be written whole wherever Java
     * serialization is used.
     */
    public static class DataBean implements Serializable {
        /**
         * A field that is never set keeps its default: 0 for the numeric fields and null for the
         * Strings. No setter below rejects a value, so the int fields may hold any int, including
         * negatives, not only 0 and 1.
         */
        private int share_img_state;
        private String newsUrl;
        /**
         * The identifiers differ in type. newsId and communityId are int, carouselId is long, and
         * user_id, video_id and short_video_id are Strings. Comparing identifiers of different
         * kinds needs an explicit conversion.
         */
        private int newsId;
        private String video_img;
        private int short_video_status;
        private String short_video_url;
        /**
         * Kept as a String rather than a number. Any parsing into a duration or formatting for
         * display is left to the caller.
         */
        private String short_video_time_length;
        private String user_name;
        private String user_head;
        private String short_video_surface_img;
        private String short_video_desc;
        private String short_video_title;
        /**
         * Also kept as raw text. No date parsing or time-zone handling happens anywhere in this
         * class.
         */
        private String short_video_publish_time;
        /**
         * The counters are int, so each tops out at 2147483647. This class does no arithmetic on
         * them, so it never overflows them itself.
         */
        private int short_video_share_num;
        private int short_video_browse_num;
        private int short_video_comment_num;
        private String user_id;
        private int isfollow;
        private String video_id;
        /**
         * This is the only floating-point field, and it is 0.0 when never set. A caller that
         * divides by it in that case gets Infinity or NaN, not an exception.
         */
        private double aspect_ratio;
        private int audit_status;
        /**
         * This is the only long field, so identifiers beyond the int range fit here without
         * truncation.
         */
        private long carouselId;
        private String carouselName;
        private String words_newsman;
        private String edit_remark;
        private String action;
        private int typesOf;
        private int actionType;
        private int communityId;
        private String communityName;
        private String shareAddress;
        private String communityImg;
        private int playback_type;
        private String videoUrl;
        private String communityDescribe;
        private int isShare;
        private int user_num;
        private int newsCommentsNum;
        private String edit_man;
        private int copyright;
        private String carouselImg;
        private String leadershipreview_man;
        private String leadershipreview_man_id;
        private String leadershipreview_remark;
        private int isLogin;
        private int startType;

        public int getShare_img_state() {
            return share_img_state;
        }

        public void setShare_img_state(int share_img_state) {
            this.share_img_state = share_img_state;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }


        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public int getNewsId() {
            return newsId;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        public String getLeadershipreview_man_id() {
            return leadershipreview_man_id;
        }

        public void setLeadershipreview_man_id(String leadershipreview_man_id) {
            this.leadershipreview_man_id = leadershipreview_man_id;
        }

        /**
         * Returns the stored double unchanged, with no rounding or range check.
         */
        public double getAspect_ratio() {
            return aspect_ratio;
        }

        public void setAspect_ratio(double aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public int getCopyright() {
            return copyright;
        }

        public void setCopyright(int copyright) {
            this.copyright = copyright;
        }

        /**
         * Returns a long. Assigning the result to an int needs an explicit cast, which drops the
         * high 32 bits of larger values.
         */
        public long getCarouselId() {
            return carouselId;
        }

        public void setCarouselId(long carouselId) {
            this.carouselId = carouselId;
        }

        public int getShort_video_status() {
            return short_video_status;
        }

        public void setShort_video_status(int short_video_status) {
            this.short_video_status = short_video_status;
        }

        /**
         * The backing field short_video_id is declared further down, after these accessors. Java
         * resolves fields by name whatever the declaration order, so its position has no effect on
         * these methods.
         */
        public String getShort_video_id() {
            return short_video_id;
        }

        public void setShort_video_id(String short_video_id) {
            this.short_video_id = short_video_id;
        }

        /**
         * Sitting between accessor pairs changes nothing. The field still starts as null and
         * behaves like the other private fields.
         */
        private String short_video_id;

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

        public String getCarouselName() {
            return carouselName;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }



        public int getShort_video_comment_num() {
            return short_video_comment_num;
        }

        public void setShort_video_comment_num(int short_video_comment_num) {
            this.short_video_comment_num = short_video_comment_num;
        }

        /**
         * Returns the int flag exactly as stored. No conversion to boolean happens, so a caller
         * decides which values count as set.
         */
        public int getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public String getLeadershipreview_man() {
            return leadershipreview_man;
        }

        public void setLeadershipreview_man(String leadershipreview_man) {
            this.leadershipreview_man = leadershipreview_man;
        }

        /**
         * videoUrl is a separate field from short_video_url and newsUrl. Setting one never changes
         * the others, so the caller must choose which one to read.
         */
        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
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

        public String getWords_newsman() {
            return words_newsman;
        }

        public void setWords_newsman(String words_newsman) {
            this.words_newsman = words_newsman;
        }

        public String getLeadershipreview_remark() {
            return leadershipreview_remark;
        }

        public void setLeadershipreview_remark(String leadershipreview_remark) {
            this.leadershipreview_remark = leadershipreview_remark;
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

        public int getStartType() {
            return startType;
        }

        public void setStartType(int startType) {
            this.startType = startType;
        }

        public int getShort_video_browse_num() {
            return short_video_browse_num;
        }

        public void setShort_video_browse_num(int short_video_browse_num) {
            this.short_video_browse_num = short_video_browse_num;
        }

        public String getEdit_remark() {
            return edit_remark;
        }

        public void setEdit_remark(String edit_remark) {
            this.edit_remark = edit_remark;
        }

        public String getShort_video_desc() {
            return short_video_desc;
        }

        public void setShort_video_desc(String short_video_desc) {
            this.short_video_desc = short_video_desc;
        }

        public String getCommunityDescribe() {
            return communityDescribe;
        }

        public void setCommunityDescribe(String communityDescribe) {
            this.communityDescribe = communityDescribe;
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

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }


        /**
         * short_video_title and video_title are stored separately. Both may be set, either may be
         * null, and nothing here keeps them in step.
         */
        public String getShort_video_title() {
            return short_video_title;
        }

        public void setShort_video_title(String short_video_title) {
            this.short_video_title = short_video_title;
        }

        /**
         * Returns video_title, whose field is declared just below these accessors. It is
         * independent of short_video_title.
         */
        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        private String video_title;


        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the int counter as stored. Incrementing it after an action is up to the caller,
         * through setShort_video_share_num.
         */
        public int getShort_video_share_num() {
            return short_video_share_num;
        }

        public void setShort_video_share_num(int short_video_share_num) {
            this.short_video_share_num = short_video_share_num;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }
        public String getCommunityImg() {
            return communityImg;
        }

        public void setCommunityImg(String communityImg) {
            this.communityImg = communityImg;
        }

        /**
         * Returns isfollow unchanged. Nothing in this class flips it, so a caller toggling the
         * value must call setIsfollow with the new number.
         */
        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;

        }
        /**
         * Returns shareAddress as set, with no check that the text is well formed.
         */
        public String getShareAddress() {
            return shareAddress;
        }

        public void setShareAddress(String shareAddress) {
            this.shareAddress = shareAddress;
        }
        /**
         * Returns the String video_id, which is distinct from short_video_id. Both are set
         * independently, and no method derives one from the other.
         */
        public String getVideo_id() {
            return video_id;
        }

        /**
         * Stores the id as given, with no trimming or null check. An empty string and null are
         * kept as different values.
         */
        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

    }
}

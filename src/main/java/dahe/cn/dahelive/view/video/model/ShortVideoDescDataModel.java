/*
 * Holds the detail of one short video, with an optional advertisement in the nested AdvBean. The
 * detail covers its address, cover, counts, title and description, author and editor names, like
 * and follow flags, a related community and a list of recommended items. Accessors only copy
 * fields with no checks. Unset strings, the adv object and the recommendation list read as null,
 * and unset ints and booleans read as zero or false. AdvBean implements Serializable and the outer
 * class does not, so only the advertisement can be passed on by itself as a Serializable.
 */
package dahe.cn.dahelive.view.video.model;

import dahe.cn.dahelive.view.bean.NewRecommendInfo;

import java.io.Serializable;
import java.util.List;

public class ShortVideoDescDataModel {
    private String user_id;
    private String short_video_url;
    private String user_head; //短视频作者头像
    /**
     * The video id is a String, whereas ShortVideoCommentModel keeps its comment id as an int.
     */
    private String short_video_id;
    private String short_video_surface_img; //封面
    private String short_video_publish_time; //创建时间
    /**
     * The browse, comment and share counts are plain ints with no clamping.
     */
    private int short_video_browse_num; //浏览数
    private String short_video_desc;
    /**
     * Held as a String, so this class does no arithmetic or unit conversion on the duration.
     */
    private String short_video_time_length; //播放时长
    private int short_video_comment_num; //评论数
    private String short_video_title; //标题
    private int short_video_share_num; //分享数
    /**
     * Stored as an int, like isfollow below, while AdvBean uses a real boolean for isplayad.
     */
    private int isthumbup; //是否赞
    private int isfollow; //是否关注
    /**
     * edit_man and words_newsman are plain strings, and either stays null when never set.
     */
    private String edit_man; //责任编辑人
    private String words_newsman;//新闻采编人
    /**
     * Null until setAdv is called, so code that reads its fields must check for null first.
     */
    private AdvBean adv;
    /**
     * The three community fields are independent; nothing here requires a description or image
     * when a name is set.
     */
    private String communityName; //相关社群名称
    private String communityDescribe;
    private String communityImg;
    private List<NewRecommendInfo.DataBean> relevantRecommendations;//相关内容推荐

    /**
     * The paired accessors below copy fields one to one; unlike in LivePlayModel, no setter here
     * turns null into "".
     */
    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityDescribe() {
        return communityDescribe;
    }

    public void setCommunityDescribe(String communityDescribe) {
        this.communityDescribe = communityDescribe;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    /**
     * Returns the same list the setter received, with no copy made either way. Changes made
     * through any reference to it show in this model, and it is null until set.
     */
    public List<NewRecommendInfo.DataBean> getRelevantRecommendations() {
        return relevantRecommendations;
    }

    public void setRelevantRecommendations(List<NewRecommendInfo.DataBean> relevantRecommendations) {
        this.relevantRecommendations = relevantRecommendations;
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

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

    public int getIsthumbup() {
        return isthumbup;
    }

    public void setIsthumbup(int isthumbup) {
        this.isthumbup = isthumbup;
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

    public String getShort_video_desc() {
        return short_video_desc;
    }

    public void setShort_video_desc(String short_video_desc) {
        this.short_video_desc = short_video_desc;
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

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * Static nested, so an AdvBean can be built and filled without any ShortVideoDescDataModel
     * instance.
     */
    public static class AdvBean implements Serializable {

        private int table_id;
        private String adv_channel;
        /**
         * adv_time, like skip and adv_type below, is a plain int with no unit or range enforced.
         */
        private int adv_time;
        private String adv_url;
        /**
         * The bean's only boolean; every other flag-like field here is an int.
         */
        private boolean isplayad;

        /**
         * newsId is a String while table_id is an int; ids are not kept in one type.
         */
        private String newsId;
        private int action_type;
        /**
         * createtime, start_time and end_time are raw strings; nothing here parses them or checks
         * that start comes before end.
         */
        private String createtime;
        private String end_time;
        private String start_time;
        /**
         * user_name and user_id inside AdvBean are separate from the outer model's user_id and are
         * set on their own.
         */
        private String user_name;
        private int adv_status;
        private String action;
        private int skip;
        private int adv_type;
        private String remark;
        private String user_id;
        private String adv_stop_img;
        /**
         * data_status is an int like adv_status, and this class gives neither value a meaning.
         */
        private int  data_status;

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

        /**
         * Putting the "is" prefix on a field that already starts with "is" gives isIsplayad; Java
         * bean introspection reads it as the property isplayad.
         */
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
}

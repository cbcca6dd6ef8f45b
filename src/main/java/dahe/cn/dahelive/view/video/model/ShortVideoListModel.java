/*
 * Holds one short-video list entry as a mutable bean: twelve scalar values about a video and a
 * user, plus a nested AdvBean. Each value is a private field behind a getter and setter that store
 * and return it with no checks, conversion or copying. No constructor is declared, so the implicit
 * no-argument one leaves Strings and the AdvBean null, ints 0 and the boolean false until setters
 * run. Only the nested AdvBean implements Serializable; the outer class does not.
 */
package dahe.cn.dahelive.view.video.model;

import java.io.Serializable;

public class ShortVideoListModel {

    private String user_id;
    private String user_name;
    private String short_video_id;
    private String user_head;
    private String short_video_title;
    /**
     * Publish time is kept as a String and is not parsed in this class, so its format is whatever
     * the setter received; sorting by date or doing date arithmetic means parsing it first.
     */
    private String short_video_publish_time;
    /**
     * The counts are ints, so they read 0 when unset and cannot hold values above 2,147,483,647.
     * The setters also store negative numbers as given.
     */
    private int short_video_browse_num;
    private int short_video_comment_num;
    private String short_video_url;
    /**
     * The length is a String, not a number, so it cannot be summed or compared numerically without
     * parsing.
     */
    private String short_video_time_length;
    private String short_video_surface_img;
    /**
     * audit_status is an int with no range check. An entry whose setter never ran reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int audit_status;
    /**
     * Null until setAdv runs, so code that reads AdvBean values through getAdv() needs a null
     * check first.
     */
    private AdvBean adv;

    /**
     * Returns the stored AdvBean reference itself, so changes made through it also show up in this
     * entry.
     */
    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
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

    public String getShort_video_id() {
        return short_video_id;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShort_video_surface_img() {
        return short_video_surface_img;
    }

    public void setShort_video_surface_img(String short_video_surface_img) {
        this.short_video_surface_img = short_video_surface_img;
    }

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

    public String getShort_video_url() {
        return short_video_url;
    }

    public void setShort_video_url(String short_video_url) {
        this.short_video_url = short_video_url;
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

    /**
     * Static nested, so it can be built as new ShortVideoListModel.AdvBean() without an outer
     * instance. It implements Serializable and holds only Strings, ints and a boolean, so it can
     * go through Java serialization on its own. It is a different type from
     * ShortVideoListModel1.AdvBean despite the shared simple name.
     */
    public static class AdvBean implements Serializable{


        /**
         * newsId, adv_stop_img, adv_url and isplayad exist only in this AdvBean and not in
         * ShortVideoListModel1.AdvBean, so code that copies between the two has to handle them
         * separately.
         */
        private String  newsId;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        /**
         * createtime, start_time and end_time are plain Strings; nothing here checks that they
         * parse or that start comes before end.
         */
        private String createtime;
        private String user_name;
        private String user_id;
        private int skip;
        private String remark;
        private String end_time;
        private int table_id;
        private String adv_channel;
        private String start_time;
        private int adv_status;
        private int adv_time;
        private int data_status;
        private int adv_type;
        private int action_type;
        private String action;
        private String adv_stop_img;
        private String adv_url;

        /**
         * Named isIsplayad because the bean convention puts "is" before a boolean property name;
         * under bean introspection the property is still isplayad.
         */
        public boolean isIsplayad() {
            return isplayad;
        }

        public void setIsplayad(boolean isplayad) {
            this.isplayad = isplayad;
        }

        /**
         * Declared after its accessors, which Java allows; it is false until setIsplayad is
         * called.
         */
        private boolean  isplayad;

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

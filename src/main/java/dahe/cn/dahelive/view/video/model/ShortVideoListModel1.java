/*
 * Holds one short-video entry as a mutable bean with the same twelve scalar values as
 * ShortVideoListModel, plus a share count and a nested AdvBean of its own. Each field sits behind
 * a getter and setter that store and return it with no checks or copies. Its AdvBean shares
 * fifteen values with ShortVideoListModel.AdvBean but has adv_img and adv_close_img in place of
 * newsId, adv_stop_img, adv_url and isplayad. The two model classes are unrelated types, so an
 * instance of one cannot be assigned to the other and its values must be copied field by field.
 */
package dahe.cn.dahelive.view.video.model;

public class ShortVideoListModel1 {


    private String user_head;
    private String short_video_id;
    private String short_video_surface_img;
    private String user_name;
    private String short_video_publish_time;
    private int short_video_browse_num;
    /**
     * An int with no range check, so an unset value reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int audit_status;
    /**
     * Stored as a String rather than a number, so numeric comparison needs parsing first.
     */
    private String short_video_time_length;
    private int short_video_comment_num;
    private String short_video_title;
    /**
     * Typed as this file's own AdvBean, not ShortVideoListModel.AdvBean. It is null until setAdv
     * runs.
     */
    private AdvBean adv;
    private String user_id;
    /**
     * Present here but not in ShortVideoListModel, so converting an entry to that class loses the
     * share count. It reads 0 when never set.
     */
    private int short_video_share_num;
    private String short_video_url;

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

    /**
     * Returns the stored reference itself, so edits made through the returned AdvBean change this
     * entry's AdvBean too.
     */
    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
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

    /**
     * Static nested and, unlike the same-named class in ShortVideoListModel, not declared
     * Serializable. Java serialization of an instance would throw NotSerializableException.
     */
    public static class AdvBean {

        private String createtime;
        private int action_type;
        private String user_name;
        private int adv_status;
        /**
         * adv_img and adv_close_img exist only in this AdvBean. The other AdvBean has adv_stop_img
         * and adv_url instead, so copying between the two needs an explicit mapping.
         */
        private String adv_img;
        private int skip;
        private String remark;
        private String adv_close_img;
        /**
         * end_time and start_time are Strings that are not parsed or compared here; any ordering
         * between them is up to the caller.
         */
        private String end_time;
        private int table_id;
        private String adv_channel;
        private String start_time;
        private String user_id;
        /**
         * adv_time is an int with no unit attached in this class and reads 0 when unset.
         */
        private int adv_time;
        private String action;
        private int data_status;
        private int adv_type;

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
    }
}

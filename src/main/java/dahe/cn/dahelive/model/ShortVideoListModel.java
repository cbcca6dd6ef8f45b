/*
 * Holds one entry of a short video list: the video's id, title, cover, play address, length,
 * counts and publish time, the publisher's id, name and head image, and a review status. Unlike
 * the detail model it carries no like, follow, share or description fields. Accessors copy values
 * in and out with no checks; unset ints read 0 and unset Strings read null.
 */
package dahe.cn.dahelive.model;

public class ShortVideoListModel {
    /**
     * Length is display text, kept as a String as in the detail model, so it is not parsed or
     * validated here.
     */
    private String short_video_time_length;
    private int short_video_comment_num;
    private String short_video_title;
    private String short_video_id;
    private String user_id;
    private String short_video_surface_img;
    private String user_head;
    private String user_name;
    private String short_video_url;  //短视频播放地址
    /**
     * Publish time is a String, so any ordering by it is textual, not chronological, unless its
     * text format happens to sort that way.
     */
    private String short_video_publish_time;  //发布时间
    private int short_video_browse_num;  //短视频播放次数
    /**
     * An instance whose status was never set reads 0, which the encoding here treats as pending
     * review; values outside 0 to 2 are stored as given.
     */
    private int audit_status;  //审核状态：0:待审、1:通过、2:不通过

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
}

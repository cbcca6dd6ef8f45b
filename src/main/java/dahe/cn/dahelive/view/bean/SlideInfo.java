/*
 * Flat mutable holder for one post: author, content, media, location, publish time and counters,
 * each behind a plain getter and setter with no validation or cross-field logic. Unlike
 * SlideDetailsInfo, it keeps posts_img as a single String rather than a list of image objects,
 * does not implement Serializable, and adds a boolean praise flag alongside the int
 * thumb_up_state.
 */
package dahe.cn.dahelive.view.bean;

public class SlideInfo {

    /**
     * Explicitly false, which matches the boolean default. It is separate from thumb_up_state, so
     * setPraise never changes that int, and the two can disagree unless the caller keeps them in
     * step.
     */
    private boolean praise = false;

    private String posts_video_img;
    private String posts_video;
    private String location_address;
    private String reporterId;
    private String user_title;
    private String audit_state;
    /**
     * An int that defaults to 0, so an unset state reads the same as an explicit 0.
     */
    private int thumb_up_state;
    private String posts_publish_time;
    private int posts_share_num;
    /**
     * One String holding the post's image value, stored and returned as given with no parsing
     * here.
     */
    private String posts_img;
    /**
     * Counters are ints defaulting to 0. A local increment past 2147483647 wraps to -2147483648.
     */
    private int posts_comment_num;
    private int posts_browse_num;
    /**
     * user_id is a String while posts_id is an int, so compare them with equals and ==
     * respectively.
     */
    private String user_id;
    private String user_name;
    private int posts_id;
    private String posts_content;
    private int posts_thumb_up_num;
    private int posts_top_state;
    private String user_head_img;

    public String getPosts_video_img() {
        return posts_video_img;
    }

    public void setPosts_video_img(String posts_video_img) {
        this.posts_video_img = posts_video_img;
    }

    public String getPosts_video() {
        return posts_video;
    }

    public void setPosts_video(String posts_video) {
        this.posts_video = posts_video;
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

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getPosts_publish_time() {
        return posts_publish_time;
    }

    public void setPosts_publish_time(String posts_publish_time) {
        this.posts_publish_time = posts_publish_time;
    }

    public int getPosts_share_num() {
        return posts_share_num;
    }

    public void setPosts_share_num(int posts_share_num) {
        this.posts_share_num = posts_share_num;
    }

    public String getPosts_img() {
        return posts_img;
    }

    public void setPosts_img(String posts_img) {
        this.posts_img = posts_img;
    }

    public int getPosts_comment_num() {
        return posts_comment_num;
    }

    public void setPosts_comment_num(int posts_comment_num) {
        this.posts_comment_num = posts_comment_num;
    }

    public int getPosts_browse_num() {
        return posts_browse_num;
    }

    public void setPosts_browse_num(int posts_browse_num) {
        this.posts_browse_num = posts_browse_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public int getPosts_thumb_up_num() {
        return posts_thumb_up_num;
    }

    /**
     * Stores the count as given. It is not derived from praise or thumb_up_state, so a like toggle
     * has to update this count and the flags separately.
     */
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
}

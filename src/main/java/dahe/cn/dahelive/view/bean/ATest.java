/*
 * Holds one flat record of video and user fields plus a label and a label colour, as plain mutable
 * data with one getter and setter per field. Nothing here derives, checks or links any of the
 * values.
 */
package dahe.cn.dahelive.view.bean;

/**
 * Unlike the neighbouring records, this class does not implement Serializable. Writing it with
 * Java serialization throws NotSerializableException.
 */
public class ATest {


    /**
     * Until set, String fields read null, int fields read 0 and aspect_ratio reads 0.0. Setters
     * store whatever they are given.
     */
    private String user_head;
    private String user_name;
    private int playback_type;
    private String video_img;
    private String short_video_publish_time;
    private String short_video_desc;
    private String short_video_time_length;
    private int short_video_comment_num;
    private String video_title;
    private String user_id;
    private int short_video_share_num;
    private int typesOf;
    private String action;
    private String video_id;
    private int user_num;
    /**
     * The only double here. A default 0.0 looks the same as a deliberate 0.0, and dividing by it
     * gives Infinity or NaN rather than an exception.
     */
    private double aspect_ratio;
    public double getAspect_ratio() {
        return aspect_ratio;
    }
    public void setAspect_ratio(double aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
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

    public int getPlayback_type() {
        return playback_type;
    }

    public void setPlayback_type(int playback_type) {
        this.playback_type = playback_type;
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

    public int getShort_video_comment_num() {
        return short_video_comment_num;
    }

    public void setShort_video_comment_num(int short_video_comment_num) {
        this.short_video_comment_num = short_video_comment_num;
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

    public int getTypesOf() {
        return typesOf;
    }

    public void setTypesOf(int typesOf) {
        this.typesOf = typesOf;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * These accessors sit above the fields they use, which are declared further down. Java
     * resolves fields regardless of declaration order.
     */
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
     * Both label fields are plain Strings with no format check, and either may stay null.
     */
    private String newsLabel;
    private String labelColour;
    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

}

/*
 * Holds the detail of one short video together with its publisher's profile and the viewer's
 * relation to both, as a mutable bean with one getter and one setter per field. Every setter
 * stores its argument unchanged and every getter returns the stored value, so no field is checked,
 * trimmed or derived from another. Until a setter runs, the int fields read 0 and the String
 * fields read null.
 */
package dahe.cn.dahelive.model;

public class ShortVideoDescDataModel {
    /**
     * Kept as an int flag rather than a boolean; the setter accepts any int, and an unset instance
     * reads 0.
     */
    private int isthumbup;  //是否点赞
    private String user_head;  //用户头像地址
    private String short_video_id;   //短视频id
    private String short_video_surface_img;   //短视频封面图片地址
    private String user_name;   //用户名称
    private String short_video_publish_time;   //短视频发布时间
    /**
     * The counters are plain ints with no lower bound, so a negative value passes through
     * unchanged, and adding 1 to Integer.MAX_VALUE (2147483647) in a caller wraps to a negative
     * number before it is stored.
     */
    private int short_video_browse_num;   //短视频浏览量
    private String short_video_desc;   //短视频描述
    /**
     * Stored as display text, not a number of seconds, so nothing here can sort or add lengths; a
     * caller that needs arithmetic must parse the text itself.
     */
    private String short_video_time_length;   //短视频时间长度   例如：(2"14')
    private int short_video_comment_num;  //短视频评论数量
    private String short_video_title;  //短视频标题
    private String user_id;  //用户id
    private int short_video_share_num;  //短视频分享数量
    private String short_video_url;  //短视频播放地址

    /**
     * Because ints start at 0, a model whose setIsfollow was never called reports not following
     * under the encoding noted here.
     */
    private int isfollow;  //是否关注该用户：0:不是、1:是
    private String user_title;  //用户头衔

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

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }
}

/*
 * Describes one home-page video or live item: ids, title, cover image, author name and avatar,
 * viewer count, a jump target with its action type, a display type, a live state and a creation
 * timestamp. The three constants name display-type numbers, but the setters accept any int, so
 * nothing ties show_type to them.
 */
package dahe.cn.dahelive.model;

public class HomePageVideoModel {

    /**
     * video_id : -1
     * user_id : no user id
     * video_title : 小视频title5
     * show_type : 1
     */

    public final static int SHOW_NORMAL = 1;
    public final static int SHOW_BIG = 2;
    public final static int SHOW_SMALL = 3;


    private int user_num;//在线观看人数
    /**
     * Kept as a String, although the sample above shows a numeric value.
     */
    private String video_id;
    private String user_id;
    private String video_title;
    private String video_img;
    private String user_name;
    private String user_head;
    /**
     * Its meaning depends on action_type, and this class stores both without checking that they
     * agree.
     */
    private String action; //跳转url
    /**
     * Defaults to 0, which matches none of SHOW_NORMAL, SHOW_BIG or SHOW_SMALL.
     */
    private int show_type;
    private int action_type; //0、跳转H5 1、跳转商品列表 2、跳转直播间、3跳转视频
    private int live_state;//（0、未直播 1、直播中 2、已结束）
    /**
     * A boxed Long, so it is null until set, and unboxing a null value to long throws
     * NullPointerException.
     */
    private Long create_date; //时间戳

    /**
     * Returns the boxed value, which may be null.
     */
    public Long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Long create_date) {
        this.create_date = create_date;
    }

    public int getLive_state() {
        return live_state;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

}

/*
 * Plain data holder for one video entry; every field is set and read only through its getter and
 * setter, with no checks on the values. The three SHOW_ constants are named values for show_type,
 * but nothing here links the field to them. A new instance has show_type 0, which matches none of
 * the constants.
 */
package dahe.cn.dahelive.view.fragment.search;

public class HomePageVideoModel {

    public static final int SHOW_NORMAL = 1;//显示普通的
    public static final int SHOW_BIG = 2;//需要显示大图
    public static final int SHOW_SMALL = 3;//显示缩略图

    /**
     * Boxed Long, so it stays null until set; unboxing a null from getCreate_date into a long
     * throws NullPointerException.
     */
    private Long  create_date;
    private int   live_state;
    private String  user_name;
    private String  user_head;
    private String  user_id;
    private String  video_id;
    private String   action;
    private String  video_img;
    private String  video_title;
    /**
     * The primitive ints in this class start at 0, not null, until a setter runs.
     */
    private int   user_num;
    /**
     * setShow_type accepts any int, not only the SHOW_ values 1 to 3.
     */
    private int   show_type;
    private int   action_type;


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

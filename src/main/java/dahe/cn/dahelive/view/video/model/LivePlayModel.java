/*
 * Holds the data for one live room: names, ids and pictures, stream and advertisement settings,
 * user, like and comment counts, state, follow info and an interactive button. Each getter returns
 * its field and each setter stores its argument, with three exceptions. The setters for
 * pushed_back_flow_end, studio_broadcast_address and advertising_path turn a null argument into
 * "", so values passed through them can be compared with "" without a null check. A field that is
 * never set keeps the Java default: null for strings and zero for ints.
 */
package dahe.cn.dahelive.view.video.model;

public class LivePlayModel {

    private String studiouser;  //工作人员usid

    private String subscribe_name; //大号名称
    private String subscribe_img; //大号头像
    private int is_follow; //是否关注

    private String studio_name;
    /**
     * studio_id is a String while subscribe_id is an int; the two ids are not kept in one type.
     */
    private String studio_id;
    private int send_comments_type;
    private String channel_name;
    private String pushed_back_flow_end;
    private String studio_broadcast_address;
    private String advertising_path;
    /**
     * advertising_skip and advertising_time_length are plain ints, and this class enforces no unit
     * or range for them.
     */
    private int advertising_skip;
    private int advertising_time_length;
    /**
     * Start and end times are kept as the strings received; nothing here parses them or checks
     * their order.
     */
    private String live_start_time;
    private String user_name;
    private String studio_picture;
    /**
     * The counters are plain ints; the setters store any value given, negatives included, with no
     * clamping.
     */
    private int user_num;
    private int like_num;
    private int comm_num;
    private int live_state;//直播间状态
    private String live_end_time;
    private String customName;//互动按钮对应的自定义名称
    private int customOpen;//互动开关
    private String customUrl;//互动按钮点击后的地址

    private int subscribe_id;//订阅号id
    private int total_number;//总的订阅人数
    /**
     * Stored as an int flag with no range check, like is_follow and customOpen.
     */
    private int is_open_live_tab;
    public String getStudiouser() {
        return studiouser;
    }

    public void setStudiouser(String studiouser) {
        this.studiouser = studiouser;
    }

    public String getSubscribe_name() {
        return subscribe_name;
    }

    public void setSubscribe_name(String subscribe_name) {
        this.subscribe_name = subscribe_name;
    }

    public String getSubscribe_img() {
        return subscribe_img;
    }

    public void setSubscribe_img(String subscribe_img) {
        this.subscribe_img = subscribe_img;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getPushed_back_flow_end() {
        return pushed_back_flow_end;
    }

    /**
     * Null and "" both become "" here, while any other value, even one made only of spaces, is
     * stored as given. For example, setPushed_back_flow_end(null) makes the getter return "".
     */
    public void setPushed_back_flow_end(String pushed_back_flow_end) {

        // The || short-circuits, so equals runs only on a non-null value and cannot throw.
        if(pushed_back_flow_end == null || pushed_back_flow_end.equals(""))
        {
            this.pushed_back_flow_end = "";
        }
        else
            this.pushed_back_flow_end = pushed_back_flow_end;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }

    public String getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(String studio_id) {
        this.studio_id = studio_id;
    }

    public int getSend_comments_type() {
        return send_comments_type;
    }

    public void setSend_comments_type(int send_comments_type) {
        this.send_comments_type = send_comments_type;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getStudio_broadcast_address() {
        return studio_broadcast_address;
    }

    public void setStudio_broadcast_address(String studio_broadcast_address) {
        // Same null-to-empty rule as setPushed_back_flow_end.
        if(studio_broadcast_address == null || studio_broadcast_address.equals(""))
            this.studio_broadcast_address = "";
        else
          this.studio_broadcast_address = studio_broadcast_address;
    }

    public String getAdvertising_path() {
        return advertising_path;
    }

    public void setAdvertising_path(String advertising_path) {
        // Same rule again. The guard sits only in the setter, so a model whose advertising_path
        // was never set still returns null from the getter, not "".
        if(advertising_path == null || advertising_path.equals(""))
            this.advertising_path = "";
        else
           this.advertising_path = advertising_path;
    }

    public int getIs_open_live_tab() {
        return is_open_live_tab;
    }

    public void setIs_open_live_tab(int is_open_live_tab) {
        this.is_open_live_tab = is_open_live_tab;
    }

    public int getAdvertising_time_length() {
        return advertising_time_length;
    }

    public void setAdvertising_time_length(int advertising_time_length) {
        this.advertising_time_length = advertising_time_length;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComm_num() {
        return comm_num;
    }

    public void setComm_num(int comm_num) {
        this.comm_num = comm_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getStudio_picture() {
        return studio_picture;
    }

    public void setStudio_picture(String studio_picture) {
        this.studio_picture = studio_picture;
    }

    public int getAdvertising_skip() {
        return advertising_skip;
    }

    public void setAdvertising_skip(int advertising_skip) {
        this.advertising_skip = advertising_skip;
    }

    public int getLive_state() {
        return live_state;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    /**
     * customName, customOpen and customUrl are stored independently; nothing here ties the name
     * and address to the switch being on.
     */
    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getCustomOpen() {
        return customOpen;
    }

    public void setCustomOpen(int customOpen) {
        this.customOpen = customOpen;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }
}

/*
 * Holds the data of one live room: title and id, channel, host name, online, like and comment
 * counts, a pre-roll advertisement with its length and skip flag, subscription details, a custom
 * presenter block and several address and time strings. Three string setters, for the broadcast
 * address, the advertisement path and pushed_back_flow_end, turn null or empty input into an empty
 * string. Every other setter stores its argument unchanged.
 */
package dahe.cn.dahelive.model;

/**
 * It has only the default constructor, so every int starts at 0 and every String at null until its
 * setter runs, even for the fields whose setters normalize null.
 */
public class LivePlayModel {
    /**
     * customName :
     * customOpen : 0
     * customUrl :
     * studio_id : 5sssssssasa
     */
    //直播标题
    private String studio_name;
    //直播间id
    private String studio_id;

    /**
     * Only codes 1 and 2 are described, the setter takes any int, and the field reads 0 until set.
     */
    private int send_comments_type;//发消息控制权限1都可以2老师备注
    //直播频道名称
    private String channel_name;
    //直播频道id
    private int channel_id;

    //用户名
    private String user_name;
    //直播在线人数
    private int user_num;
    //返回当前地址
    private String studio_broadcast_address;
    //前置广告内容
    private String advertising_path;
    /**
     * The default of 0 before any set is neither the open code nor the closed code.
     */
    private int is_open_live_tab;//控制是否添加直播专区 1是开启 2是关闭

    /**
     * Stored as a bare int, and no unit is fixed in this class.
     */
    private int advertising_time_length;//广告时间
    //直播开始时间
    private String live_start_time;
    //点赞数
    private int like_num;
    private String studio_picture;
    private int comm_num;//评论数
    private int advertising_skip;//是否跳过广告

    private int live_state;//直播状态
    private String live_end_time;//回放结束时间
    private int subscribe_id;//订阅id
    private int total_number;
    private String subscribe_name;
    /**
     * It goes through a normalizing setter, so after setPushed_back_flow_end it is never null,
     * although it is null before the first call.
     */
    private String pushed_back_flow_end;
    private String subscribe_img;

    /**
     * Only 0 and 1 are described, and any other int is stored as given.
     */
    private int is_follow;//是否关注 1是已关注0是未关注


    private String customName;//创建者名字
    /**
     * Three codes are listed, and 0 is also the default, so an unset record reads as the not-shown
     * code.
     */
    private int customOpen;//是否显示 0不显示1显示主持人2系统
    private String customUrl; //图片地址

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
     * Maps null and the empty string to "" and keeps any other value as given. For example,
     * setPushed_back_flow_end(null) and setPushed_back_flow_end("") both leave "", while a string
     * of only spaces is kept unchanged. Once this setter has run, callers can test isEmpty without
     * a null check.
     */
    public void setPushed_back_flow_end(String pushed_back_flow_end) {
        // The null test comes first so that equals is never called on a null reference.
        if (pushed_back_flow_end != null && !pushed_back_flow_end.equals("")) {
            this.pushed_back_flow_end = pushed_back_flow_end;
        } else {
            this.pushed_back_flow_end = "";
        }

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

    /**
     * Can still return null if setStudio_broadcast_address was never invoked, since the field
     * starts null.
     */
    public String getStudio_broadcast_address() {
        return studio_broadcast_address;
    }

    /**
     * Applies the same normalization as setPushed_back_flow_end: a null address is stored as "",
     * and "abc" is kept as "abc".
     */
    public void setStudio_broadcast_address(String studio_broadcast_address) {
        if (studio_broadcast_address != null && !studio_broadcast_address.equals("")) {
            this.studio_broadcast_address = studio_broadcast_address;
        } else {
            this.studio_broadcast_address = "";
        }

    }

    public String getAdvertising_path() {
        return advertising_path;
    }

    /**
     * Applies the same null-to-empty rule, so getAdvertising_path returns null only if this setter
     * was never called.
     */
    public void setAdvertising_path(String advertising_path) {
        if (advertising_path != null && !advertising_path.equals("")) {
            this.advertising_path = advertising_path;
        } else {
            this.advertising_path = "";
        }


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

    /**
     * Times are kept as strings exactly as given, and this class neither parses nor compares them.
     */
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

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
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

    /**
     * Like live_start_time, it is stored as a raw string with no format check.
     */
    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getCustomOpen() {
        return customOpen;
    }

    /**
     * Stores any int, so values outside the three listed codes pass through.
     */
    public void setCustomOpen(int customOpen) {
        this.customOpen = customOpen;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /**
     * Builds one line listing all 27 fields in a fixed order that differs from their declaration
     * order. String values are wrapped in single quotes and ints are not. A null string prints as
     * 'null', for example studio_name='null'.
     */
    @Override
    public String toString() {
        return "LivePlayModel{" +
                "pushed_back_flow_end='" + pushed_back_flow_end + '\'' +
                ", studio_name='" + studio_name + '\'' +
                ", studio_id='" + studio_id + '\'' +
                ", send_comments_type=" + send_comments_type +
                ", channel_name='" + channel_name + '\'' +
                ", user_num=" + user_num +
                ", studio_broadcast_address='" + studio_broadcast_address + '\'' +
                ", advertising_path='" + advertising_path + '\'' +
                ", is_open_live_tab=" + is_open_live_tab +
                ", advertising_time_length=" + advertising_time_length +
                ", live_start_time='" + live_start_time + '\'' +
                ", channel_id=" + channel_id +
                ", like_num=" + like_num +
                ", user_name='" + user_name + '\'' +
                ", studio_picture='" + studio_picture + '\'' +
                ", comm_num=" + comm_num +
                ", advertising_skip=" + advertising_skip +
                ", live_state=" + live_state +
                ", live_end_time='" + live_end_time + '\'' +
                ", subscribe_name='" + subscribe_name + '\'' +
                ", subscribe_img='" + subscribe_img + '\'' +
                ", is_follow=" + is_follow +
                ", total_number=" + total_number +
                ", subscribe_id=" + subscribe_id +
                ", customName='" + customName + '\'' +
                ", customOpen=" + customOpen +
                ", customUrl='" + customUrl + '\'' +
                '}';
    }
}

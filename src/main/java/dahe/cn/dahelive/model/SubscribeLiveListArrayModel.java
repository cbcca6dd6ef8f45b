/*
 * One studio listed under a subscription account, with the same studio and host fields as the hall
 * list entries but no announcement count. All eight fields are read-only; unset strings stay null
 * and the two int fields default to 0.
 */
package dahe.cn.dahelive.model;

/**
 * 订阅号下的一个直播间
 */
public class SubscribeLiveListArrayModel {
    private String studio_id;//直播间id
    private String studio_name;//直播间名称
    private String studio_picture;//封面
    private int live_state;//直播状态
    private int user_num;//观看人数
    private String user_id;//主播id
    private String user_name;//主播昵称
    private String user_head;//主播头像

    public String getStudio_id() {
        return studio_id;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public String getStudio_picture() {
        return studio_picture;
    }

    public int getLive_state() {
        return live_state;
    }

    public int getUser_num() {
        return user_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_head() {
        return user_head;
    }
}

/*
 * Read-only profile header data: avatar, nickname, title, fan and following counts, a follow flag,
 * and two totals, live_total and user_total.
 */
package dahe.cn.dahelive.model;

/**
 * 用户主页资料
 */
public class PersonalDataModel {

    private String user_head;
    private String user_name;
    private String user_title;
    private int fansNumber;
    private int followNumber;
    //1 已关注 0 未关注
    private int isFollow;
    private int live_total;
    private int user_total;

    public String getUser_head() {
        return user_head;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_title() {
        return user_title;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getLive_total() {
        return live_total;
    }

    public int getUser_total() {
        return user_total;
    }
}

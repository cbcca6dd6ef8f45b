/*
 * One read-only row of the gift and recharge history; the diamond count is a plain int, so any
 * sign or unit is added by whatever displays it.
 */
package dahe.cn.dahelive.model;

/**
 * 礼物/充值流水一行（appgift/flowingWater?）
 */
public class GiftRecordModel {

    private String name;          //礼物名称或充值说明
    private int number_size;      //钻石数
    private String time;          //时间
    private String user_name;     //对方昵称（送出：主播；收到：送礼人）

    public String getName() {
        return name;
    }

    public int getNumber_size() {
        return number_size;
    }

    public String getTime() {
        return time;
    }

    public String getUser_name() {
        return user_name;
    }
}

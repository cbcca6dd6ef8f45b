/*
 * Holds the profile of a subscription account together with one batch of its live sessions and its
 * totals for likes, published lives and followers. The live list and total_number are set
 * independently, so nothing here keeps total_number equal to data.size(); a list of 10 items can
 * sit beside a total of 57. The list is stored and handed back by reference and is null until
 * setData runs.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class SubscribeNumInformationModel {

    private String subscribe_name;    //号主名称
    private int subscribe_id;    //号主id
    private String subscribe_img;    //号主头像
    /**
     * 0 when unset, which the encoding here reads as not following.
     */
    private int is_follow;    //是否关注该号主	0:不是	1:是
    private String subscribe_desc;    //号主描述
    private List<SubscribeLiveListArrayModel> data;//直播集合
    /**
     * Totals are ints taken directly from the caller and never recomputed from data.
     */
    private int like_total;  //号获赞数
    private int live_total;  //号发布直播数
    private int user_total;  //号关注人数
    private int total_number;  //直播集合总数

    public int getLike_total() {
        return like_total;
    }

    public void setLike_total(int like_total) {
        this.like_total = like_total;
    }

    public int getLive_total() {
        return live_total;
    }

    public void setLive_total(int live_total) {
        this.live_total = live_total;
    }

    public int getUser_total() {
        return user_total;
    }

    public void setUser_total(int user_total) {
        this.user_total = user_total;
    }

    public String getSubscribe_name() {
        return subscribe_name;
    }

    public void setSubscribe_name(String subscribe_name) {
        this.subscribe_name = subscribe_name;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getSubscribe_desc() {
        return subscribe_desc;
    }

    public void setSubscribe_desc(String subscribe_desc) {
        this.subscribe_desc = subscribe_desc;
    }

    public List<SubscribeLiveListArrayModel> getData() {
        return data;
    }

    public void setData(List<SubscribeLiveListArrayModel> data) {
        this.data = data;
    }

    public String getSubscribe_img() {
        return subscribe_img;
    }

    public void setSubscribe_img(String subscribe_img) {
        this.subscribe_img = subscribe_img;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }


}

/*
 * Carries one community's subscription summary: follower, message and like counts, the follow
 * state, and the community's image, name and id, each behind a direct getter and setter. It
 * implements Serializable so an instance can go through Java serialization.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and earlier serialized forms then fail to read.
 */
public class SubscribeInfo implements Serializable {

    /**
     * follow_number : 1
     * news_pub_number : 2
     * follow_state : 0
     */

    private int follow_number;//订阅数量
    private int news_pub_number;//消息数量
    /**
     * Defaults to 0, the not-subscribed code, so an instance built without this value shows as
     * unsubscribed.
     */
    private int follow_state;//0未订阅，1已订阅
    private String communityImg;//订阅社区照片
    private String communityName;//订阅社区名字
    /**
     * An int here, unlike the String communityId in the other beans, so a non-numeric id cannot be
     * held.
     */
    private int communityId;//社区ID 订阅社区传
    private int news_thumbs_up;

    public int getFollow_number() {
        return follow_number;
    }

    public void setFollow_number(int follow_number) {
        this.follow_number = follow_number;
    }

    public int getNews_pub_number() {
        return news_pub_number;
    }

    public void setNews_pub_number(int news_pub_number) {
        this.news_pub_number = news_pub_number;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getNews_thumbs_up() {
        return news_thumbs_up;
    }

    public void setNews_thumbs_up(int news_thumbs_up) {
        this.news_thumbs_up = news_thumbs_up;
    }
}

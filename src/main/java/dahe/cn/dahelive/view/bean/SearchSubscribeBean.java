/*
 * Holds one subscription account from search results or the followed list: a numeric id, a name,
 * an image, a description and a follow flag. It is Serializable, so it can travel in an Intent.
 * The description getter is the only accessor that changes a value on the way out.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * 订阅号（搜索结果、我关注的订阅号）
 * isFollow：0 未关注，1 已关注
 */
public class SearchSubscribeBean implements Serializable {

    private int communityId;
    private String communityName;
    private String communityImg;
    private String communityDescribe;
    /**
     * The flag is an int, so following or unfollowing means setting 1 or 0 rather than a boolean.
     */
    private int isFollow;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    /**
     * 简介，为空时返回空字符串（调用方直接 trim）
     */
    public String getCommunityDescribe() {
        return communityDescribe == null ? "" : communityDescribe;
    }

    public void setCommunityDescribe(String communityDescribe) {
        this.communityDescribe = communityDescribe;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}

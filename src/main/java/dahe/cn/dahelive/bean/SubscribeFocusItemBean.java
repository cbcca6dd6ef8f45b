/*
 * One followed subscription account shown at the top of the follow page, with its numeric id, name
 * and image. It is Serializable so it can be passed in an Intent or Bundle.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;

/**
 * 关注页顶部：已关注的订阅号
 */
public class SubscribeFocusItemBean implements Serializable {

    private int communityId;
    private String communityName;
    private String communityImg;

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
}

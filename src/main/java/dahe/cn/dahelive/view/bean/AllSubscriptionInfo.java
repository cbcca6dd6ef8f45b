/*
 * Holds one serializable record of a community entry with follow state, follower count and two
 * separate action values, as plain mutable data.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

public class AllSubscriptionInfo implements Serializable{


    /**
     * Stored as an int, not a boolean, and reads 0 until set.
     */
    private int isFollow;
    private String communityImg;
    /**
     * An int here, while the beans in ADInfo hold a String field named action. Data moving between
     * them needs conversion.
     */
    private int action;
    private String communityName;
    private int followNumber;
    private int communityId;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Kept apart from action. Setting one never changes the other, and both default to 0.
     */
    private  int actionType;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(String communityImg) {
        this.communityImg = communityImg;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }
}

/*
 * Holds one circle entry with its id, name, description, icon, background, member and post counts
 * and join state. Serializable lets it travel in an Intent extra. Icon and the two counts have
 * only getters, while the join state can be changed through setState.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;

/**
 * 圈子列表的一项（圈子详情页通过 Intent 传递，所以可序列化）
 */
public class CirCleFriendBean implements Serializable {
    private String circleId;
    private String circleName;
    private String descript;
    private String icon;
    private String bgImg;
    private int userNum;
    private int postsNum;
    /**
     * 加入状态：0 未加入，其他为已加入
     */
    private int state;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getIcon() {
        return icon;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getPostsNum() {
        return postsNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

/*
 * One subscription account together with its latest content items, reusing GuessLikeBean.DataBean
 * for the items. Serializing it succeeds only if that item class is serializable too, because the
 * list is written along with it.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注页列表：一个订阅号及其最新内容
 */
public class SubscribeFocusSubBean implements Serializable {

    private int communityId;
    private String communityName;
    private String communityImg;
    private List<GuessLikeBean.DataBean> dataList;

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
     * Null when no list was set.
     */
    public List<GuessLikeBean.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<GuessLikeBean.DataBean> dataList) {
        this.dataList = dataList;
    }
}

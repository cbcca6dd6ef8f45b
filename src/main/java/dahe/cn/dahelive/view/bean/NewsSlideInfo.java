/*
 * Groups the several lists that one feed result can carry: topic title entries, two lists of
 * SlideDetailsInfo items, WealthInfo banner entries, a group record and recommended users. Each
 * field is a plain reference that starts as null, is replaced through its setter and is read back
 * unchanged through its getter. Nothing is computed, checked or copied, so callers should test
 * each list for null before iterating. Two nested static classes describe the topic entries and
 * the recommended users.
 */
package dahe.cn.dahelive.view.bean;

import dahe.cn.dahelive.bean.CirCleFriendBean;

import java.io.Serializable;
import java.util.List;

public class NewsSlideInfo {

    /**
     * The accessor pair below spells this property Topictitlelist, differing in case from the
     * field name, so callers must use those exact method names.
     */
    private List<TopictitlelistBean> topicTitleList;

    public List<TopictitlelistBean> getTopictitlelist() {
        return topicTitleList;
    }

    public void setTopictitlelist(List<TopictitlelistBean> topictitlelist) {
        this.topicTitleList = topictitlelist;
    }

    /**
     * Only this nested entry implements Serializable; NewsSlideInfo itself does not, so Java
     * serialization can write a single entry or a list of them but not the whole object.
     */
    public static class TopictitlelistBean implements Serializable{

        private String topicImg;
        private int topicSort;
        private String topicTitle;

        public String getTopicImg() {
            return topicImg;
        }

        public void setTopicImg(String topicImg) {
            this.topicImg = topicImg;
        }

        public int getTopicSort() {
            return topicSort;
        }

        public void setTopicSort(int topicSort) {
            this.topicSort = topicSort;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }
    }

    /**
     * Both lists hold SlideDetailsInfo items but are independent fields, so setting one leaves the
     * other untouched.
     */
    private List<SlideDetailsInfo> dataList;
    private List<SlideDetailsInfo> postsList;

    public List<SlideDetailsInfo> getDataList() {
        return dataList;
    }
    public List<SlideDetailsInfo> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<SlideDetailsInfo> postsList) {
        this.postsList = postsList;
    }

    public void setDataList(List<SlideDetailsInfo> dataList) {
        this.dataList = dataList;
    }

    private List<WealthInfo.BannerBean> banner;

    public List<WealthInfo.BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<WealthInfo.BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * 兴趣小组帖子列表附带的小组信息
     */
    private CirCleFriendBean circleInfo;
    /**
     * 关注页推荐的用户
     */
    private List<RecommendUserListBean> recommendUserList;

    public CirCleFriendBean getCircleInfo() {
        return circleInfo;
    }

    public void setCircleInfo(CirCleFriendBean circleInfo) {
        this.circleInfo = circleInfo;
    }

    public List<RecommendUserListBean> getRecommendUserList() {
        return recommendUserList;
    }

    public void setRecommendUserList(List<RecommendUserListBean> recommendUserList) {
        this.recommendUserList = recommendUserList;
    }

    /**
     * 推荐用户：isReporter 为 1 时按 reporterId 打开记者主页
     */
    public static class RecommendUserListBean {
        /**
         * The class has getters only, so these private fields can be filled only by reflection;
         * when a value is absent the Strings stay null and isReporter stays 0.
         */
        private String userId;
        private String userName;
        private String userHeadImg;
        /**
         * auditState is a String here, while the banner beans in PersonalHomeInfo and PersonalInfo
         * hold their auditState as an int.
         */
        private String auditState;
        private int isReporter;
        private String reporterId;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getAuditState() {
            return auditState;
        }

        public int getIsReporter() {
            return isReporter;
        }

        public String getReporterId() {
            return reporterId;
        }
    }
}

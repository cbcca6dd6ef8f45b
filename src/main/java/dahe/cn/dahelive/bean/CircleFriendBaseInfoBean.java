/*
 * Read-only holder for a circle's profile, rules, counts and member list. With private fields and
 * only getters, values can be filled only by reflection, as JSON libraries do.
 */
package dahe.cn.dahelive.bean;

import java.util.List;

/**
 * 圈子资料：基本信息和成员列表
 */
public class CircleFriendBaseInfoBean {
    private String circleName;
    private String icon;
    private String descript;
    private String rule;
    private int userNum;
    private int postsNum;
    private List<CircleUsersDTO> circleUsers;

    public String getCircleName() {
        return circleName;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescript() {
        return descript;
    }

    public String getRule() {
        return rule;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getPostsNum() {
        return postsNum;
    }

    /**
     * Null when the data carried no member list, so check before iterating.
     */
    public List<CircleUsersDTO> getCircleUsers() {
        return circleUsers;
    }

    /**
     * 圈子成员
     */
    public static class CircleUsersDTO {
        private String userId;
        private String userName;
        private String userHeadImg;
        /**
         * 记者id，0 表示不是记者
         */
        private int reporterId;
        private int isReporter;
        /**
         * 认证状态，"2" 为已认证
         */
        private String auditState;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public int getReporterId() {
            return reporterId;
        }

        public int getIsReporter() {
            return isReporter;
        }

        public String getAuditState() {
            return auditState;
        }
    }
}

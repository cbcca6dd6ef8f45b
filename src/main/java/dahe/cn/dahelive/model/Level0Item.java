/*
 * Reporter group for an expandable list: the group name and its members come from data, while
 * mExpandable and each member's select flag hold UI state. Gson and Java serialization both skip
 * transient fields, so a freshly parsed group always starts collapsed.
 */
package dahe.cn.dahelive.model;

import java.util.List;

/**
 * 记者分组（部门）：组名和组内记者，mExpandable 为列表展开状态，只在本地使用
 */
public class Level0Item {
    private String groupName;
    private List<UserListDTO> userList;
    /**
     * Defaults to false, which is the collapsed state.
     */
    private transient boolean mExpandable;

    public String getGroupName() {
        return groupName;
    }

    public List<UserListDTO> getUserList() {
        return userList;
    }

    /**
     * The only way to swap the members after parsing; the group name has no setter.
     */
    public void setUserList(List<UserListDTO> userList) {
        this.userList = userList;
    }

    public boolean ismExpandable() {
        return mExpandable;
    }

    public void setmExpandable(boolean mExpandable) {
        this.mExpandable = mExpandable;
    }

    /**
     * 组内的记者，select 为选人页面的勾选状态
     */
    public static class UserListDTO {
        private String reporterId;
        private String userName;
        private String headImg;
        private String userRescribe;
        /**
         * Not transient, unlike mExpandable, so a member's selection travels with it if the member
         * is serialized.
         */
        private boolean select;

        public String getReporterId() {
            return reporterId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getUserRescribe() {
            return userRescribe;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

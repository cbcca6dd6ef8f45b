/*
 * Pairs one BannerBean describing a user (id, title, name, avatar, audit state and two post
 * counters) with that user's posts as SlideDetailsInfo items. Both parts are set and read
 * independently through plain accessors, start as null and are never validated.
 */
package dahe.cn.dahelive.view.bean;

import java.util.List;

public class PersonalHomeInfo {

    private BannerBean banner;
    private List<SlideDetailsInfo> postsList;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<SlideDetailsInfo> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<SlideDetailsInfo> postsList) {
        this.postsList = postsList;
    }

    /**
     * Field for field the same as PersonalInfo.BannerBean, yet a separate type, so an instance of
     * one cannot be passed where the other is expected.
     */
    public static class BannerBean {

        private String userId;
        private String userTitle;
        /**
         * Both counters are ints that read 0 when never set, so an unset count cannot be told
         * apart from a real zero.
         */
        private int userPostsNum;
        private String userHeadImg;
        private String userName;
        private int auditState;
        private int userPostsThumbNum;

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public int getUserPostsNum() {
            return userPostsNum;
        }

        public void setUserPostsNum(int userPostsNum) {
            this.userPostsNum = userPostsNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public int getUserPostsThumbNum() {
            return userPostsThumbNum;
        }

        public void setUserPostsThumbNum(int userPostsThumbNum) {
            this.userPostsThumbNum = userPostsThumbNum;
        }
    }
}

/*
 * Holds a user banner and a list of that user's posts, where each post is a PostsListBean with
 * snake_case fields rather than the SlideDetailsInfo items that PersonalHomeInfo uses. A post can
 * carry a list of PostsImgBean images and, through news_detail, a linked news item. Every nested
 * class is static, so nested instances hold no reference to an enclosing object. Accessors only
 * store and return references, with no copying, validation or defaults beyond Java's null and 0.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalInfo {

    private BannerBean banner;
    private List<PostsListBean> postsList;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<PostsListBean> getPostsList() {
        return postsList;
    }

    public void setPostsList(List<PostsListBean> postsList) {
        this.postsList = postsList;
    }

    /**
     * Duplicates PersonalHomeInfo.BannerBean field for field; a change to one is not reflected in
     * the other, so both need editing to keep them alike.
     */
    public static class BannerBean {

        private String userId;
        private String userTitle;
        private int userPostsNum;
        private String userHeadImg;
        private String userName;
        /**
         * auditState is kept as an int here, unlike the String auditState in NewsSlideInfo's
         * recommended users.
         */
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

    /**
     * One post: its identity (posts_id, user_id), author display data, text and publish time,
     * state flags and counters. Numbers are ints, so absent counters read 0, and
     * posts_publish_time is kept as text and never parsed here.
     */
    public static class PostsListBean {

        /**
         * audit_state, posts_top_state and thumb_up_state are plain ints; this class gives none of
         * their values a meaning, so any interpretation lives with the callers.
         */
        private int audit_state;
        private SlideDetailsInfo.NewsDetailBean news_detail;
        private int posts_browse_num;
        /**
         * posts_id is an int while user_id is a String, so the two identifiers cannot be compared
         * or stored interchangeably.
         */
        private int posts_id;
        private String posts_content;
        private String posts_publish_time;
        private int posts_comment_num;
        private String user_id;
        private int posts_thumb_up_num;
        private int posts_top_state;
        private String user_head_img;
        private String user_name;
        /**
         * The setter stores the caller's list reference itself, so later changes to that list show
         * through getPosts_img.
         */
        private List<PostsImgBean> posts_img;
        private int thumb_up_state;
        private int posts_share_num;

        public int getPosts_share_num() {
            return posts_share_num;
        }

        public void setPosts_share_num(int posts_share_num) {
            this.posts_share_num = posts_share_num;
        }

        public int getThumb_up_state() {
            return thumb_up_state;
        }

        public void setThumb_up_state(int thumb_up_state) {
            this.thumb_up_state = thumb_up_state;
        }

        public int getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(int audit_state) {
            this.audit_state = audit_state;
        }

        public int getPosts_browse_num() {
            return posts_browse_num;
        }

        public void setPosts_browse_num(int posts_browse_num) {
            this.posts_browse_num = posts_browse_num;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getPosts_id() {
            return posts_id;
        }

        public void setPosts_id(int posts_id) {
            this.posts_id = posts_id;
        }

        public String getPosts_content() {
            return posts_content;
        }

        public void setPosts_content(String posts_content) {
            this.posts_content = posts_content;
        }

        public String getPosts_publish_time() {
            return posts_publish_time;
        }

        public void setPosts_publish_time(String posts_publish_time) {
            this.posts_publish_time = posts_publish_time;
        }

        public int getPosts_comment_num() {
            return posts_comment_num;
        }

        public void setPosts_comment_num(int posts_comment_num) {
            this.posts_comment_num = posts_comment_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getPosts_thumb_up_num() {
            return posts_thumb_up_num;
        }

        public void setPosts_thumb_up_num(int posts_thumb_up_num) {
            this.posts_thumb_up_num = posts_thumb_up_num;
        }

        public int getPosts_top_state() {
            return posts_top_state;
        }

        public void setPosts_top_state(int posts_top_state) {
            this.posts_top_state = posts_top_state;
        }

        public String getUser_head_img() {
            return user_head_img;
        }

        public void setUser_head_img(String user_head_img) {
            this.user_head_img = user_head_img;
        }

        public List<PostsImgBean> getPosts_img() {
            return posts_img;
        }

        public void setPosts_img(List<PostsImgBean> posts_img) {
            this.posts_img = posts_img;
        }

        /**
         * One image of a post; width and height are ints that read 0 when not supplied, so any
         * ratio computed from them must guard against a zero height.
         */
        public static class PostsImgBean {

            private String imgUrl;
            private int imgWidth;
            private int imgHeight;
            private int imgType;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public int getImgType() {
                return imgType;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }
        }

        /**
         * Implements Serializable although PostsListBean does not; because the class is static it
         * carries no hidden outer reference and can be serialized on its own. No serialVersionUID
         * is declared, so the JVM derives one from the class shape, and adding or removing a field
         * makes earlier serialized forms unreadable.
         */
        public static class NewsDetailBean implements Serializable {

            private int newsId;
            /**
             * typesOf is an int here, whereas PushInfo stores its typesOf as a String.
             */
            private int typesOf;
            private String newsTitle;
            private String newsUrl;
            private String newsImg;

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public String getNewsUrl() {
                return newsUrl;
            }

            public void setNewsUrl(String newsUrl) {
                this.newsUrl = newsUrl;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public int getTypesOf() {
                return typesOf;
            }

            public void setTypesOf(int typesOf) {
                this.typesOf = typesOf;
            }

            public String getNewsImg() {
                return newsImg;
            }

            public void setNewsImg(String newsImg) {
                this.newsImg = newsImg;
            }
        }
    }
}

/*
 * Carries a list of DataListBean entries together with a banner list whose element type is left
 * open. Each DataListBean mixes news fields (id, url, title, publish date, image, label and
 * colour), community fields, live and video fields, and counters. All of them are stored and
 * returned through plain accessors with nothing derived. Some fields are declared among the
 * accessors, which Java allows because member order does not affect access.
 */
package dahe.cn.dahelive.view.bean;

import java.util.List;

public class ReporterActicleInfo {
    private List<DataListBean> dataList;
    /**
     * Declared as List<?>, so elements can only be read as Object and callers must cast them to
     * whatever type they expect; setBanner accepts a list of any element type.
     */
    private List<?> banner;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public List<?> getBanner() {
        return banner;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    /**
     * One list entry; nothing here decides which group of fields applies to an entry, and every
     * unset String stays null and every unset int stays 0.
     */
    public static class DataListBean {
        /**
         * newsId and typesOf are ints, while communityId, user_id and video_id are Strings, so the
         * identifiers here are not all of one type.
         */
        private int newsId;
        private String newsUrl;
        private int typesOf;
        private String newsTitle;
        /**
         * The publish date is held as text and is not parsed or checked.
         */
        private String newsPublishDate;
        private String communityImg;
        /**
         * action is a String, and actionType, declared further down, is a separate int; setting
         * one does not change the other.
         */
        private String action;
        private String communityName;
        /**
         * communityId is a String here but an int in ReporterUploadVideoInfo, so moving it between
         * the two needs a conversion such as Integer.parseInt, which throws on non-numeric text.
         */
        private String communityId;
        private String labelColour;
        /**
         * imgLocation, imgType, live_state and newsTop are plain int codes; this class attaches no
         * meaning to them.
         */
        private int imgLocation;
        private String user_name;
        private int user_num;
        private String video_img;
        private int live_state;
        private int imgType;
        private String newsImg;
        private String video_id;
        private String video_title;
        private String user_id;
        private String newsLabel;
        private int newsTop;

        /**
         * newsCommentsNum is an int counter that reads 0 when unset, so a missing value looks the
         * same as no comments.
         */
        public int getNewsCommentsNum() {
            return newsCommentsNum;
        }

        public void setNewsCommentsNum(int newsCommentsNum) {
            this.newsCommentsNum = newsCommentsNum;
        }

        private int newsCommentsNum;

        public int getNewsTop() {
            return newsTop;
        }

        public void setNewsTop(int newsTop) {
            this.newsTop = newsTop;
        }

        private int actionType;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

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

        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsPublishDate() {
            return newsPublishDate;
        }

        public void setNewsPublishDate(String newsPublishDate) {
            this.newsPublishDate = newsPublishDate;
        }

        public String getCommunityImg() {
            return communityImg;
        }

        public void setCommunityImg(String communityImg) {
            this.communityImg = communityImg;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getNewsImg() {
            return newsImg;
        }

        public void setNewsImg(String newsImg) {
            this.newsImg = newsImg;
        }

        public int getImgLocation() {
            return imgLocation;
        }

        public void setImgLocation(int imgLocation) {
            this.imgLocation = imgLocation;
        }

        public int getUser_num() {
            return user_num;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public int getLive_state() {
            return live_state;
        }

        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        public String getLabelColour() {
            return labelColour;
        }

        public void setLabelColour(String labelColour) {
            this.labelColour = labelColour;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}

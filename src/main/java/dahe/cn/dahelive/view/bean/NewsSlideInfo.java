package dahe.cn.dahelive.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the lists for one slide page. This class is not Serializable, but TopictitlelistBean is,
 * so only topic entries can be serialized on their own.
 */
public class NewsSlideInfo {

    /**
     * The field and its accessors differ in case (topicTitleList versus get/setTopictitlelist), so
     * field-based and property-based mapping see different names.
     */
    private List<TopictitlelistBean> topicTitleList;

    public List<TopictitlelistBean> getTopictitlelist() {
        return topicTitleList;
    }

    public void setTopictitlelist(List<TopictitlelistBean> topictitlelist) {
        this.topicTitleList = topictitlelist;
    }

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
     * dataList and postsList share the SlideDetailsInfo element type but are stored and set
     * independently.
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
}

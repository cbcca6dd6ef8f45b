/*
 * Groups the two lists of home page recommendation data, banners and data items, and stores and
 * returns each as the same list reference.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class HomePageRecommendModel {

    /**
     * banner list
     * */
    private List<HomePageBannerModel> bannerlist;

    /**
     * Returns null until setBannerlist is called.
     */
    public List<HomePageBannerModel> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<HomePageBannerModel> bannerlist) {
        this.bannerlist = bannerlist;
    }
    /**
     * 数据列表
     * */
    private List<HomePageDataListModel> datalist;

    public List<HomePageDataListModel> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<HomePageDataListModel> datalist) {
        this.datalist = datalist;
    }

}

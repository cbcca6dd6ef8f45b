/*
 * Holds a topic page as a list of groups. Each ModelDataListBean has a group name, its news items
 * and an is_show flag. The flag starts false and changes only through setIs_show.
 */
package dahe.cn.dahelive.view.bean;

import java.util.List;

/**
 * 专题详情
 */
public class SpecialInfo {
    private List<ModelDataListBean> modelDataList;  //专题分组

    public List<ModelDataListBean> getModelDataList() {
        return modelDataList;
    }

    public void setModelDataList(List<ModelDataListBean> modelDataList) {
        this.modelDataList = modelDataList;
    }

    /**
     * 专题分组
     */
    public static class ModelDataListBean {
        private String modelName;                       //分组名称
        /**
         * Reuses the news item type from WealthInfo, so group items are the same objects used for
         * other news lists.
         */
        private List<WealthInfo.DataListBean> newsList; //分组新闻
        private boolean is_show;                        //点击后是否展开全部

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public List<WealthInfo.DataListBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<WealthInfo.DataListBean> newsList) {
            this.newsList = newsList;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }
    }
}

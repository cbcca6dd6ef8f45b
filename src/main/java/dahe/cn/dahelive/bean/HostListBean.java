/*
 * Holds two lists that a response returns together: keyword entries, each with an index, a text
 * colour and a title string, and data entries that reuse WealthInfo.DataListBean. The setters
 * store the list reference they are given, so the caller and this bean share one list instance.
 */
package dahe.cn.dahelive.bean;

import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class HostListBean {

    private List<KeywordsDTO> keywords;

    public List<KeywordsDTO> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<KeywordsDTO> keywords) {
        this.keywords = keywords;
    }

    private List<WealthInfo.DataListBean> dataList;

    public List<WealthInfo.DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<WealthInfo.DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One keyword entry. All three values are kept as strings, so index is compared and sorted as
     * text here, not as a number.
     */
    public static class KeywordsDTO {

        private String index;


        private String textColor;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /**
         * The accessor keeps the underscore spelling of its field, declared below, so the getter,
         * setter and field names all match.
         */
        public String getSearch_keyword_title() {
            return search_keyword_title;
        }

        public void setSearch_keyword_title(String search_keyword_title) {
            this.search_keyword_title = search_keyword_title;
        }

        private String search_keyword_title;


    }
}

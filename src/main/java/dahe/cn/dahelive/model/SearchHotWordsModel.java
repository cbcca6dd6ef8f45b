/*
 * Wraps a single search keyword title string, with a getter and a setter that store it unchanged.
 */
package dahe.cn.dahelive.model;

public class SearchHotWordsModel {


    private String search_keyword_title;

    public String getSearch_keyword_title() {
        return search_keyword_title;
    }

    public void setSearch_keyword_title(String search_keyword_title) {
        this.search_keyword_title = search_keyword_title;
    }


}

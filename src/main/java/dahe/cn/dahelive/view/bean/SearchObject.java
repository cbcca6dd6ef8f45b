/*
 * Holds a list of news items and renders itself as JSON through Gson whenever toString is called.
 */
package dahe.cn.dahelive.view.bean;

import com.google.gson.Gson;

import java.util.List;

public class SearchObject {

    public List<WealthInfo2.NewsListBean> datas;

    /**
     * Builds a new Gson on each call and writes every non-null field, so a null datas is simply
     * left out of the JSON text.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Holds a gift list response: an integer moneySize and the list of GiftListItemModel entries shown
 * in the sample.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class GiftDataModel {

    /**
     * moneySize : 346
     * data : [{"gift_id":1,"gift_img":"png001","gift_desc":"dsaas","remark":"简介11","name":"小猴子"},
     * {"gift_id":5,"gift_img":"png005","gift_desc":"dsaas2312","remark":"简介5","name":"长夜月明"},{"gift_id":6,"gift_img":"png006","gift_desc":"dsaas2312","remark":"简介6","name":"白日流光"}]
     */

    private int moneySize;
    /**
     * Null until setData is called, and getData returns this same list, not a copy.
     */
    private List<GiftListItemModel> data;

    public int getMoneySize() {
        return moneySize;
    }

    public void setMoneySize(int moneySize) {
        this.moneySize = moneySize;
    }

    public List<GiftListItemModel> getData() {
        return data;
    }

    public void setData(List<GiftListItemModel> data) {
        this.data = data;
    }

}

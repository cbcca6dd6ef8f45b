/*
 * Describes one gift: its id, image reference, description, remark and name. It also has three
 * fields that are absent from the sample record: a selection flag, a corner-badge value and a
 * number. Each setter stores its argument as given.
 */
package dahe.cn.dahelive.model;

public class GiftListItemModel {
    /**
     * gift_id : 1
     * gift_img : png001
     * gift_desc : dsaas
     * remark : 简介11
     * name : 小猴子
     */

    private int gift_id;
    private String gift_img;
    private String gift_desc;
    /**
     * Defaults to false and is not part of the sample record.
     */
    private boolean isselected;//是否选中
    private int showid;//角标
    private String remark;
    private String name;
    /**
     * Absent from the sample, it reads 0 until setNumber_size is called.
     */
    private int number_size;



    public int getNumber_size() {
        return number_size;
    }

    public void setNumber_size(int number_size) {
        this.number_size = number_size;
    }

    /**
     * The boolean getter adds the is prefix to the field name, so it is isIsselected rather than
     * getIsselected.
     */
    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public int getShowid() {
        return showid;
    }

    public void setShowid(int showid) {
        this.showid = showid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }





    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGift_desc() {
        return gift_desc;
    }

    public void setGift_desc(String gift_desc) {
        this.gift_desc = gift_desc;
    }
}

/*
 * Holds one top-up option: its config id, amount, description, channel number and whether it is
 * currently selected.
 */
package dahe.cn.dahelive.model;

public class TopUpNumberModel {

    /**
     * The boolean getter is named isIsselected, so bean-style introspection derives the property
     * name isselected from it; the flag is false until set.
     */
    private boolean isselected;  //是否选中
    private int gc_id;  //配置id
    /**
     * Amount is a double, so rounding and formatting for display are left to the caller.
     */
    private double money_number;  //金额数量
    private String remark;  //描述
    private int appnumber;  //app通道

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public int getGc_id() {
        return gc_id;
    }

    public void setGc_id(int gc_id) {
        this.gc_id = gc_id;
    }

    public double getMoney_number() {
        return money_number;
    }

    public void setMoney_number(double money_number) {
        this.money_number = money_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAppnumber() {
        return appnumber;
    }

    public void setAppnumber(int appnumber) {
        this.appnumber = appnumber;
    }
}

/*
 * Pairs a city name with a selected flag that starts false, so a list can mark the current choice.
 * The flag changes only through setSelect.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 城市选择
 */
public class SelectCityInfo {
    private String city_name;   //城市名称
    private boolean select;     //是否选中

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

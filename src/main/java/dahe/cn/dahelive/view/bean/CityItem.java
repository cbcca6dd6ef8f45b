/*
 * Holds a city's id, display name and pinyin name, and several of its getters return the same
 * fields.
 */
package dahe.cn.dahelive.view.bean;

public class CityItem {
    private String city_id;
    private String city_name;
    private String pinYinName;

    public CityItem() {

    }

    /**
     * The city id is not a parameter here. It stays null until setCityId runs.
     */
    public CityItem(String city_name,String pinYinName) {
        this.city_id = city_id;
        this.city_name = city_name;
        this.pinYinName = pinYinName;
    }

    public String getPinYinName() {
        return pinYinName;
    }

    public String getCityId() {
        return city_id;
    }
    public void setCityId(String city_id){
        this.city_id = city_id;
    }

    /**
     * getItemForIndex and getFullName both return pinYinName, so setPinYinName changes both
     * results.
     */
    public String getItemForIndex() {
        return pinYinName;
    }
    /**
     * Returns the same field as getCityName.
     */
    public String getDisplayInfo() {
        return city_name;
    }

    public String getCityName() {
        return city_name;
    }

    public void setCityName(String city_name) {
        this.city_name = city_name;
    }

    public String getFullName() {
        return pinYinName;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }
}

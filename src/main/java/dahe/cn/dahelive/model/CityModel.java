/*
 * City entry whose id and name are read-only, while select is the only field with a setter, so
 * list screens can mark the chosen city without changing the data.
 */
package dahe.cn.dahelive.model;

import java.io.Serializable;

/**
 * 城市（选择城市后通过 Intent 返回，所以可序列化）
 */
public class CityModel implements Serializable {
    private int city_id;
    private String city_name;
    private boolean select;

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Public, mutable fields pairing a map LatLng with a place name and address.
 */
package dahe.cn.dahelive.view.bean;

import com.baidu.mapapi.model.LatLng;

public class LocationInfo {
    public LatLng location;
    public String name;
    public String address;
}

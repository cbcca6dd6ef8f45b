// Stand-in for the Baidu Map SDK (not served by the registry): only the members this app calls.
package com.baidu.mapapi.search.core;

/** A place found by a search: its name and address. */
public class PoiInfo {

    public String name;
    public String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

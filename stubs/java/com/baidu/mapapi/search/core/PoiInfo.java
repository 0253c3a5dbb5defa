// Stand-in for the Baidu Map SDK search (closed, network): one place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    @Override
    public String toString() {
        return name + " (" + city + " " + address + ")";
    }
}

// Stand-in for Baidu's radar SDK RadarNearbySearchOption: centre, radius (m) and page of a search.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarNearbySearchOption {
    LatLng centerPt;
    int pageNum;
    int pageCapacity = 50;
    int radius = 1000;

    public RadarNearbySearchOption centerPt(LatLng centerPt) {
        this.centerPt = centerPt;
        return this;
    }

    public RadarNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public RadarNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}

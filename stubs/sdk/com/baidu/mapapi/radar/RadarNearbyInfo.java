// Stand-in for Baidu's radar SDK RadarNearbyInfo: another user found by a nearby search.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarNearbyInfo {
    public String userID;
    public String comments;
    public LatLng pt;
    public int distance;
}

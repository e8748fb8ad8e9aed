// Stand-in for Baidu's radar SDK RadarNearbyResult: one page of a nearby search.
package com.baidu.mapapi.radar;

import java.util.ArrayList;
import java.util.List;

public class RadarNearbyResult {
    public int pageNum;
    public int totalNum;
    public List<RadarNearbyInfo> infoList = new ArrayList<RadarNearbyInfo>();
}

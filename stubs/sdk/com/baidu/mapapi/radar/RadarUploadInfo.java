// Stand-in for Baidu's radar SDK RadarUploadInfo: one user's position and comment to upload.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarUploadInfo {
    public String comments;
    public LatLng pt;
}

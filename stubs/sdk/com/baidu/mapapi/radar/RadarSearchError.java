// Stand-in for Baidu's radar SDK RadarSearchError.
package com.baidu.mapapi.radar;

public enum RadarSearchError {
    RADAR_NO_ERROR,
    RADAR_PARAM_ERROR
}

// Stand-in for Baidu's radar SDK RadarUploadInfoCallback: supplies the position for each automatic upload.
package com.baidu.mapapi.radar;

public interface RadarUploadInfoCallback {
    RadarUploadInfo OnUploadInfoCallback();
}

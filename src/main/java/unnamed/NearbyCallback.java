/*
 * Receives the result list from each nearby search that returns a non-null result.
 */
package unnamed;

import com.baidu.mapapi.radar.RadarNearbyInfo;

import java.util.List;

public interface NearbyCallback {
	void onNearbyInfoList(List<RadarNearbyInfo> infoList);
}

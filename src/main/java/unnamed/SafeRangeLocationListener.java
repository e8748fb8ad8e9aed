/*
 * Reacts to location fixes on the safe range screen. Each fix updates the map's location marker.
 * While the activity's showRange flag is set, the first fix also zooms the map, records the fix as
 * the center, starts the radar upload, requests nearby info and draws the range with the nearby
 * markers. The nearby list is shared with SafeRangeSearchListener, which redraws the same view
 * when search results arrive.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.zalriro.skidding.ui.SafeRangeActivity;

import java.util.ArrayList;

public class SafeRangeLocationListener implements LocationCallback {
    final SafeRangeActivity activity;

    public SafeRangeLocationListener(SafeRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // A null fix or a missing map view skips the update entirely.
        if (bdLocation == null || activity.mapView == null)
            return;

        MyLocationData locData = (new MyLocationData.Builder())
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();

        activity.baiduMap.setMyLocationData(locData);

        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        // showRange is cleared before the work below, so the zoom, the center, the upload and the
        // request happen once per time the flag is set.
        if (activity.showRange) {
            activity.showRange = false;
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15.8f));
            SafeRangeActivity.setCenter(activity, latLng);
            SafeRangeActivity.getLocationHelper(activity).startRadarUpload();
            SafeRangeActivity.getLocationHelper(activity).requestNearbyInfo();
            // The helper's list is read right after the request is issued. A null list becomes an
            // empty one, so the drawing and the size check below never see null.
            SafeRangeActivity.setNearbyList(activity, SafeRangeActivity.getLocationHelper(activity).nearbyInfos);

            if (SafeRangeActivity.getNearbyList(activity) == null)
                SafeRangeActivity.setNearbyList(activity, new ArrayList<RadarNearbyInfo>());

            activity.drawSafeRange();
            SafeRangeActivity.drawNearbyMarkers(activity);

            if (SafeRangeActivity.getNearbyList(activity).size() > 0) {
                SpatialRelationUtil.isCircleContainsPoint(
                        SafeRangeActivity.getCenter(activity),
                        1000,
                        SafeRangeActivity.getNearbyList(activity).get(0).pt);
            }
        }
    }
}

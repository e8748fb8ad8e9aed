package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.zalriro.skidding.ui.SafeRangeActivity;

import java.util.ArrayList;

/**
 * Location callback for the safe-range screen. On the first fix it centres the map and draws the
 * range and nearby markers.
 */
public class SafeRangeLocationListener implements LocationCallback {
    final SafeRangeActivity activity;

    public SafeRangeLocationListener(SafeRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Fixes that arrive after the map view is gone are dropped.
        if (bdLocation == null || activity.mapView == null)
            return;

        MyLocationData locData = (new MyLocationData.Builder())
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();

        activity.baiduMap.setMyLocationData(locData);

        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        // showRange is a one-shot flag. Clearing it first keeps the zoom, search and drawing from
        // repeating on later fixes.
        if (activity.showRange) {
            activity.showRange = false;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(latLng, 15.8f);
            activity.baiduMap.animateMapStatus(msu);
            // The center must be set before drawSafeRange, which reads it.
            activity.setCenter(latLng);
            activity.getLocationHelper().startRadarUpload();
            activity.getLocationHelper().requestNearbyInfo();
            activity.setNearbyList(activity.getLocationHelper().nearbyInfos);

            // Null results become an empty list, so the draw methods and the size check always get
            // a list.
            if (activity.getNearbyList() == null)
                activity.setNearbyList(new ArrayList<RadarNearbyInfo>());

            activity.drawSafeRange();
            activity.drawNearbyMarkers();

            if (activity.getNearbyList().size() > 0) {
                SpatialRelationUtil.isCircleContainsPoint(
                        activity.getCenter(),
                        1000,
                        ((RadarNearbyInfo) activity.getNearbyList().get(0)).pt);
            }
        }
    }
}

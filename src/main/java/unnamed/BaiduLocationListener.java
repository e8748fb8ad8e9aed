/*
 * Handles each location fix for a MapTracker. It records the first fix and forwards every non-null
 * fix to the tracker's callback. It then appends the point to the track and sums the distance
 * between consecutive kept points into the tracker's total.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class BaiduLocationListener implements BDLocationListener {

	final MapTracker owner;

	public BaiduLocationListener(MapTracker owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The first fix is kept before the callback runs, so a search started from it has a centre.
		if (owner.firstFix && location != null) {
			owner.firstFix = false;
			owner.firstFixPoint = new LatLng(location.getLatitude(),
					location.getLongitude());
		}

		if (owner.locationCallback != null && location != null) {
			owner.locationCallback.onLocationReceived(location);
		}

		if (location == null) {
			return;
		}

		// 当前的位置
		LatLng point = new LatLng(location.getLatitude(),
				location.getLongitude());

		// trackPoints is null until MapTracker.startTracking creates it, so fixes that arrive
		// before tracking starts are forwarded but not recorded.
		if (owner.trackPoints != null) {
			owner.trackPoints.add(point);
			// 计算有效的路程
			if (owner.trackPoints.size() >= 2) {
				double distance = DistanceUtil
						.getDistance(owner.trackPoints.get(owner.trackPoints
								.size() - 1), owner.trackPoints
								.get(owner.trackPoints.size() - 2));
				// A jump of 300 or more, in DistanceUtil's units, from the previous kept point is
				// dropped and not counted. For example, a step of 120 adds 120. A jump of 450
				// removes the new point, so the next fix is measured from the older one.
				if (distance < 300) {
					owner.totalDistance += distance;
				} else { // 删除不需要的点
					owner.trackPoints.remove(owner.trackPoints.size() - 1);
				}
			}
		}
	}
}

/*
 * Receives each non-null fix that BaiduLocationListener forwards from MapTracker.
 */
package unnamed;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	void onLocationReceived(BDLocation location);
}

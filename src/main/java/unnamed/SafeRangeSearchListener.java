/*
 * Handles nearby search results for the safe range screen. It copies the location helper's
 * nearbyInfos onto the activity, using an empty list in place of null, and then redraws the safe
 * range and the nearby markers.
 */
package unnamed;

import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.zalriro.skidding.ui.SafeRangeActivity;

import java.util.ArrayList;
import java.util.List;

public class SafeRangeSearchListener implements NearbyCallback {
    final SafeRangeActivity activity;

    public SafeRangeSearchListener(SafeRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNearbyInfoList(List<RadarNearbyInfo> nearbyList) {
        // The stored list is taken from the helper's nearbyInfos field.
        SafeRangeActivity.setNearbyList(activity, SafeRangeActivity.getLocationHelper(activity).nearbyInfos);
        if (SafeRangeActivity.getNearbyList(activity) == null)
            SafeRangeActivity.setNearbyList(activity, new ArrayList<RadarNearbyInfo>());
        activity.drawSafeRange();
        SafeRangeActivity.drawNearbyMarkers(activity);
    }
}

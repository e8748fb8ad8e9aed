/*
 * Asks the activity's Baidu map for a snapshot; MapSnapshotCallback receives the bitmap when it is
 * ready.
 */
package unnamed;

import com.zalriro.skidding.ui.MapModelActivity;

public class MapSnapshotRunnable implements Runnable {

	final MapModelActivity activity;
	
	public MapSnapshotRunnable(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.baiduMap.snapshot(new MapSnapshotCallback(this));
		
	}
}

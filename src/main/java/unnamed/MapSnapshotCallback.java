/*
 * Receives the map snapshot requested by MapSnapshotRunnable. It stores that bitmap on the
 * application instance along with converted images of the summary panel and the result view, then
 * opens ShareActivity and shows a success toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;
import com.zalriro.skidding.application.BaseApplication;
import com.zalriro.skidding.ui.MapModelActivity;
import com.zalriro.skidding.ui.ShareActivity;

class MapSnapshotCallback implements SnapshotReadyCallback {
	final MapSnapshotRunnable task;
	
	MapSnapshotCallback(MapSnapshotRunnable task) {
		this.task = task;
	}
	
	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		
		BaseApplication.getInstance().mapBitmap = bitmap;
		BaseApplication.getInstance().summaryBitmap = ProtocolUtil.convert(MapModelActivity.getSummaryPanel(task.activity));
		BaseApplication.getInstance().resultBitmap = ProtocolUtil.convert(MapModelActivity.getResultView(task.activity));
		
		// All three fields are set before ShareActivity.start is called, so they are in place
		// before the share screen starts.
		ShareActivity.start(task.activity);
		
		Toast.makeText(task.activity, "屏幕截图成功 ", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles the result of uploading the map screen's recorded data. Every message first dismisses
 * and clears the popup. A what of 1 then shows the result view and summary panel, hides the stop
 * and control layouts, and shows a success toast. A what of 0 shows a toast and logs the failure,
 * and -1 only logs the connection failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalriro.skidding.ui.MapModelActivity;

public class MapUploadHandler extends Handler {

	final MapModelActivity activity;
	
	public MapUploadHandler(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(MapModelActivity.getPopupWindow(activity) != null)
		{
			MapModelActivity.getPopupWindow(activity).dismiss();
			// Clearing the reference means a later message skips the dismiss instead of dismissing
			// the same popup again.
			MapModelActivity.setPopupWindow(activity, null);
		}
		switch (msg.what) {
			case 0:
				//失败
				Toast.makeText(activity, "上传刷街数据失败", Toast.LENGTH_SHORT).show();
				Logger.log("MapModelActivity", "上传刷街数据失败");
				break;
			case 1:
				//成功
				Logger.log("MapModelActivity", "上传刷街数据成功--result="+msg.obj);
				MapModelActivity.getResultView(activity).setVisibility(View.VISIBLE);
				MapModelActivity.getStopLayout(activity).setVisibility(View.GONE);
				MapModelActivity.getSummaryPanel(activity).setVisibility(View.VISIBLE);
				MapModelActivity.getControlLayout(activity).setVisibility(View.GONE);
				Toast.makeText(activity, "上传刷街数据成功！", Toast.LENGTH_SHORT).show();
				break;
			case -1:
				//连接网络失败
				Logger.log("MapModelActivity", "上传刷街数据连接失败");
				break;
			default:
				break;
		}
	}
}

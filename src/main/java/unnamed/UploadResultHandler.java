/*
 * Handles the result of uploading ride data for the common model activity. Every message first
 * dismisses the activity's popup window, if one is set, and clears it. what -1 and 0 are logged,
 * and 0 also shows a toast. what 1 marks the session ended, opens MapModelActivity when
 * setupPending is set, and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skidding.ui.CommonModelActivity;
import com.zalriro.skidding.ui.MapModelActivity;

public class UploadResultHandler extends Handler {

	final CommonModelActivity activity;
	
	public UploadResultHandler(CommonModelActivity commonModelActivity) {
		this.activity=commonModelActivity;
		}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (CommonModelActivity.getPopupWindow(activity) != null) {
			CommonModelActivity.getPopupWindow(activity).dismiss();
			CommonModelActivity.setPopupWindow(activity, null);
		}
		
		switch (msg.what) {
		case -1:
			Logger.log("CommonModelActivity", "上传刷街数据连接失败");
			break;
		case 0:
			Logger.log("CommonModelActivity", "上传刷街数据失败");
			Toast.makeText(activity, "上传刷街数据失败", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Logger.log("CommonModelActivity", "上传刷街数据成功--result="+msg.obj);
			Toast.makeText(activity, "上传刷街数据成功！", Toast.LENGTH_SHORT).show();
			CommonModelActivity.getDeviceManager(activity).sessionEnded = true;
			
			if (CommonModelActivity.getDeviceManager(activity).setupPending) {
				// The flag is cleared before starting, so the map screen is opened once per
				// pending request.
				CommonModelActivity.getDeviceManager(activity).setupPending = false;
				activity.startActivity(new Intent(activity, MapModelActivity.class));
			}
			activity.finish();
			break;
		}
	}
	
	
	}

/*
 * Handles the result of a firmware file download for DeviceUpgradeActivity. On failure it logs the
 * error and shows a long toast. On success it stores the file's absolute path in the static
 * firmwarePath, opens the update popup, and then hands the bytes read by UpgradeHelper to the
 * activity.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.DeviceUpgradeActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class DeviceUpgradeCallback 
	extends RequestCallBack<File> {

	final DeviceUpgradeActivity activity;
	
	public DeviceUpgradeCallback(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String message) {
		LogUtils.i(error.toString() + message);
		Toast.makeText(activity.getApplicationContext(), 
					   activity.getString(R.string.firmware_download_fail),
					   Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File response = responseInfo.result;
		DeviceUpgradeActivity.firmwarePath = response.getAbsolutePath();
		DeviceUpgradeActivity.openUpdatePopup(activity);
		// The popup is opened before the firmware is read, so it is already showing when the bytes
		// are set.
		DeviceUpgradeActivity.setFirmwareBytes(activity,
											   UpgradeHelper.readFirmware(
													   		0, 
													   		response, 
													   		activity.getApplicationContext()));
		
	}
}

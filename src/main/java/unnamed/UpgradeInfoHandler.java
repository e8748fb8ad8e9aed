/*
 * Handles the firmware update check result for the upgrade activity. A what=1 message carries the
 * server's JSON, from which the latest version, download URL and file name are stored on the
 * activity; any other what returns at once. The device's firmware version is then compared with
 * the latest one, which leads either to a toast or to startDownload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.UpdatedeviceBean;
import com.zalriro.skidding.ui.DeviceUpgradeActivity;

    public class UpgradeInfoHandler extends Handler
    {
    	
final DeviceUpgradeActivity activity;

public UpgradeInfoHandler(DeviceUpgradeActivity deviceUpgradeActivity) {
	this.activity=deviceUpgradeActivity;
}
        
        
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            switch (message.what)
            {
            default:
                return;

            case 1:
                // message.obj is parsed as JSON. Version is kept as the latest version and Path as
                // the download URL.
                UpdatedeviceBean updatedeviceBean = DeviceUpgradeActivity.getGson(activity).fromJson(message.obj.toString(), UpdatedeviceBean.class);
                DeviceUpgradeActivity.setLatestVersion(activity,updatedeviceBean.errDesc.Version);
                DeviceUpgradeActivity.setDownloadUrl(activity,updatedeviceBean.errDesc.Path);
                // The file name is the last slash-separated segment of the path; for example,
                // a/b/fw.zip gives fw.zip.
                String[] pathSegments = DeviceUpgradeActivity.getDownloadUrl(activity).split("/");
                DeviceUpgradeActivity.setFirmwareFileName(activity,pathSegments[pathSegments.length - 1]);
                break;
            }
            // An empty firmware version means none has been read yet. A download then starts only
            // if a device connection exists; otherwise the no-device toast is shown.
            if (DeviceUpgradeActivity.getFirmwareVersion(activity).contentEquals(""))
            {
            	if (DeviceUpgradeActivity.getDeviceManager(activity).connection == null)
                    Toast.makeText(activity, activity.getString(R.string.device_firmware_no_device), Toast.LENGTH_SHORT).show();
                else
                	DeviceUpgradeActivity.startDownload(activity);
            	return;
            }
            // This is a plain substring test: no download happens when the latest version text
            // appears anywhere in the device's version string.
            if (DeviceUpgradeActivity.getFirmwareVersion(activity).contains(DeviceUpgradeActivity.getLatestVersion(activity)))
            {
                Toast.makeText(activity, activity.getString(R.string.device_version_is_latest), Toast.LENGTH_SHORT).show();
                return;
            } else
            {
            	DeviceUpgradeActivity.startDownload(activity);
                return;
            }
        }
    	
    	
    }

package unnamed;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class UpgradeVersionListener implements StepListener {
		final DeviceUpgradeActivity activity;
	public UpgradeVersionListener(DeviceUpgradeActivity deviceUpgradeActivity) {
		  this.activity=deviceUpgradeActivity;
	}

		/**
		 * Copies the device manager's firmware version into the activity, then shows the label
		 * followed by the stored firmware version.
		 */
		@Override
		public void onVersionReceived() {
			DeviceUpgradeActivity.setFirmwareVersion(activity,DeviceUpgradeActivity.getDeviceManager(activity).firmwareVersion);
			DeviceUpgradeActivity.getStatusText(activity).setText(activity.getString(R.string.device_firmware_version)+DeviceUpgradeActivity.getFirmwareVersion(activity));
		}
	
	}

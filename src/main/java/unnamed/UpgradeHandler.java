/*
 * Handler for the upgrade activity whose handleMessage is empty, so any message sent to it is
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class UpgradeHandler extends Handler {
		final DeviceUpgradeActivity activity;
		public UpgradeHandler(DeviceUpgradeActivity deviceUpgradeActivity) {
			this.activity=deviceUpgradeActivity;
	}

		@Override
		public void handleMessage(Message msg) {
		}
	
	}

/*
 * Runnable that closes the upgrade activity's device connection and then clears the reference. The
 * connection must be non-null when it runs, or the close call throws a NullPointerException.
 */
package unnamed;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class ReleaseConnectionRunnable implements Runnable
    {
    	final DeviceUpgradeActivity activity;
        public ReleaseConnectionRunnable(DeviceUpgradeActivity activity)
        {
            this.activity = activity;
        }
    	
        @Override
        public void run()
        {
        	DeviceUpgradeActivity.getDeviceManager(activity).connection.close();
        	DeviceUpgradeActivity.getDeviceManager(activity).connection = null;
        }
    	
    	}

/*
 * Runnable that starts the upgrade activity's DFU service on each run.
 */
package unnamed;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class PeriodicRefresh implements Runnable
    {
	 final DeviceUpgradeActivity activity;

    public PeriodicRefresh(DeviceUpgradeActivity deviceUpgradeActivity) {
    	this.activity=deviceUpgradeActivity;
	}

	@Override
	public void run()
        {
            activity.startDfuService();
            // Reposting itself repeats this every two seconds until it is removed from
            // activity.handler.
            activity.handler.postDelayed(this, 2000L);
        }
    	
    	
    }

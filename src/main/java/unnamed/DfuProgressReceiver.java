/*
 * Receives Nordic DFU progress broadcasts and passes the progress value and the current and total
 * part numbers to the upgrade activity through dispatchDfuState. Broadcasts with any other action
 * fall through and are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class DfuProgressReceiver extends BroadcastReceiver {

final    DeviceUpgradeActivity activity;
    
	public DfuProgressReceiver(DeviceUpgradeActivity deviceUpgradeActivity) {
	this.activity=deviceUpgradeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
    {
        if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(intent.getAction()))
        {
            int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
            // A missing part extra defaults to 1, so a single-part update reads as part 1 of 1,
            // and a missing progress reads as 0.
            int extraPartCurrent = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
            int extraPartTotal = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);
            Logger.log("DeviceUpgradeActivity", "progress=============>" + progress);
            DeviceUpgradeActivity.dispatchDfuState(activity, progress, extraPartCurrent, extraPartTotal);
            return;
        }
    }
	
	}

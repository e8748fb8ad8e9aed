/*
 * Click listener that dismisses the upgrade activity's popup window, fetched through
 * DeviceUpgradeActivity.getPopupWindow, whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class DismissClickListener implements View.OnClickListener {
    final DeviceUpgradeActivity activity;
        
        public DismissClickListener(DeviceUpgradeActivity activity)
        {
            this.activity = activity;
        }
    	
        @Override
        public void onClick(View view)
        {
            DeviceUpgradeActivity.getPopupWindow(activity).dismiss();
        }
    	
    	
	}

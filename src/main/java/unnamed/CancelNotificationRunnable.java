/*
 * Runnable that, when run, cancels the notification with id 283, using the upgrade activity only
 * as the Context for looking up the NotificationManager system service.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class CancelNotificationRunnable implements Runnable
    {
    	final DeviceUpgradeActivity activity;
        
        public CancelNotificationRunnable(DeviceUpgradeActivity deviceUpgradeActivity)
        {
            this.activity = deviceUpgradeActivity;
        }

        @Override
        public void run()
        {
            ((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
        }
    	
    	
    }

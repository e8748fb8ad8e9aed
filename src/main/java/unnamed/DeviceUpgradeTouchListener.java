/*
 * Touch listener for DeviceUpgradeActivity that consumes nothing: onTouch always returns false, so
 * the view's own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.DeviceUpgradeActivity;

public class DeviceUpgradeTouchListener 
	implements View.OnTouchListener {

	final DeviceUpgradeActivity activity;
	
	public DeviceUpgradeTouchListener(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

}

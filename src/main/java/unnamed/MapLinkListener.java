/*
 * Shows the map screen's link state in its Bluetooth icon. Connecting shows the connected image,
 * while disconnecting and closing both restore the default image.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.MapModelActivity;

public class MapLinkListener 
	implements LinkStateListener {

	final MapModelActivity activity;
	
	public MapLinkListener(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConnected() {
		
		MapModelActivity.getBluetoothIcon(activity).setImageResource(R.drawable.port_shang);
		// When a connection is set, MapRestartRunnable runs one second later on this thread's
		// looper.
		if (MapModelActivity.getBleManager(activity).connection != null) {
			// MapRestartRunnable then clears any queued retryTask and queues it again at once with
			// pendingRequest set to 10.
			new Handler().postDelayed(new MapRestartRunnable(this), 1000);
		}
	}

	@Override
	public void onDisconnected() {
		MapModelActivity.getBluetoothIcon(activity).setImageResource(R.drawable.bg_foot_con_img);
	}

	@Override
	public void onClosed() {
		MapModelActivity.getBluetoothIcon(activity).setImageResource(R.drawable.bg_foot_con_img);
	}
}

package unnamed;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.MapModelActivity;

public class MapLinkCloseListener
	implements ConnectionCloseListener {

	final MapModelActivity activity;
	
	public MapLinkCloseListener(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConnectionClosed() {
		// The connection is closed, then cleared; retryTask posting elsewhere checks it for
		// null. Any pending retryTask is removed too.
		MapModelActivity.getBleManager(activity).connection.close();
		MapModelActivity.getBleManager(activity).connection = null;
		MapModelActivity.getBluetoothIcon(activity).setImageResource(R.drawable.bg_foot_con_img);
		MapModelActivity.getBleManager(activity).handler.removeCallbacks(MapModelActivity.getBleManager(activity).retryTask);
	}

}

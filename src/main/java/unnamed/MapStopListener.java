package unnamed;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.MapModelActivity;

public class MapStopListener
	implements ConnectionCloseListener {

	final MapModelActivity activity;
	
	public MapStopListener(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConnectionClosed() {
		// The stored listener runs once, then is cleared; tick posting elsewhere checks it for
		// null. Any pending tick is removed too.
		MapModelActivity.getBleManager(activity).stopListener.onStop();
		MapModelActivity.getBleManager(activity).stopListener = null;
		MapModelActivity.getBluetoothIcon(activity).setImageResource(R.drawable.bg_foot_con_img);
		MapModelActivity.getBleManager(activity).uiHandler.removeCallbacks(MapModelActivity.getBleManager(activity).tickTask);
	}

}

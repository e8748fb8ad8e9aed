/*
 * Timer task that adds 15 to the map screen's progress on each run and then sends an empty message
 * 1 to the activity's handler.
 */
package unnamed;

import com.zalriro.skidding.ui.MapModelActivity;

import java.util.TimerTask;

public class MapProgressTask extends TimerTask{

	final MapModelActivity activity;
	
	public MapProgressTask(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MapModelActivity.setProgress(activity, MapModelActivity.getProgress(activity) + 15);
		activity.handler.sendEmptyMessage(1);
	}
}

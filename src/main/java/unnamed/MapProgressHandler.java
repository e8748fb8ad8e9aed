/*
 * On each tick, draws the hold progress on the map screen's seek bar, and cancels the timer task
 * once the progress goes past 1500.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skidding.ui.MapModelActivity;

public class MapProgressHandler extends Handler {

	final MapModelActivity activity;
	
	public MapProgressHandler(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// The test is strictly above 1500, so a value of exactly 1500 is still drawn and only a
		// larger value cancels the timer.
		if(MapModelActivity.getProgress(activity) > 1500)
		{
			MapModelActivity.getTimerTask(activity).cancel();
			
		}else{
			MapModelActivity.getSeekBar(activity).setProgress(MapModelActivity.getProgress(activity));
			MapModelActivity.getSeekBar(activity).invalidate();
		}
	}
}

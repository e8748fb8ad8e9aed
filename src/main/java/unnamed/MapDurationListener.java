package unnamed;

import com.zalriro.skidding.ui.MapModelActivity;

public class MapDurationListener 
	implements TimerListener {

	final MapModelActivity activity;
	
	public MapDurationListener(MapModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTick() {
		// Each timer update shows the recorder's duration, formatted, in the elapsed view.
		MapModelActivity.getElapsedView(activity)
						.setText(DurationFormatter.format(MapModelActivity.getRecorder(activity).duration));
	}
}

package unnamed;

import com.zalriro.skidding.ui.CommonModelActivity;

/**
 * Writes the formatted tracker duration into the duration text view and logs the raw value on every
 * tick.
 */
public class TimerTickListener implements TimerListener {
	final CommonModelActivity activity;
    public TimerTickListener(CommonModelActivity commonModelActivity) {
    	this.activity=commonModelActivity;
	}

    @Override
    public void onTick() {
        CommonModelActivity.getDurationText(activity).setText(DurationFormatter.format(CommonModelActivity.getTracker(activity).duration));
        Logger.log("CommonModelActivity", "manager.timer=" + CommonModelActivity.getTracker(activity).duration);
    }
    }

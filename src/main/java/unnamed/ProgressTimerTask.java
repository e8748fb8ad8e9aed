package unnamed;

import com.zalriro.skidding.ui.CommonModelActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. Each run adds 15 to progress, then sends what=1 to the handler so views
 * change on its thread.
 */
public class ProgressTimerTask extends TimerTask {
	final CommonModelActivity activity;
	public ProgressTimerTask(CommonModelActivity commonModelActivity) {
		this.activity=commonModelActivity;
	}

	@Override
	public void run() {
		CommonModelActivity.setProgress(activity, CommonModelActivity.getProgress(activity)+15);
		activity.handler.sendEmptyMessage(1);
	}
	
	
	}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skidding.ui.CommonModelActivity;

/**
 * Hold-to-confirm control. Pressing starts the timer that fills the seek bar, and releasing or a
 * cancelled touch always resets it.
 */
public class StartStopTouchListener implements View.OnTouchListener {
		final CommonModelActivity activity;
	
		public StartStopTouchListener(CommonModelActivity commonModelActivity) {
       this.activity=commonModelActivity; }

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				CommonModelActivity.startRefreshTimer(activity);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release at 1500 or more confirms, since 1500 at 15 per tick takes 100 ticks.
				// The panels swap and recording stops. A cancelled touch confirms nothing.
				if (event.getAction() == MotionEvent.ACTION_UP && CommonModelActivity.getProgress(activity) >= 1500) {
					CommonModelActivity.getRidingPanel(activity).setVisibility(View.INVISIBLE);
					CommonModelActivity.getPausedPanel(activity).setVisibility(View.VISIBLE);
					CommonModelActivity.getTracker(activity).running = false;
					if (CommonModelActivity.getDeviceManager(activity).connection != null) {
						// Remove any pending retryTask before reposting it with pendingRequest 11,
						// so only one is queued.
						CommonModelActivity.getDeviceManager(activity).handler.removeCallbacks(CommonModelActivity.getDeviceManager(activity).retryTask);
						CommonModelActivity.getDeviceManager(activity).pendingRequest = 11;
						CommonModelActivity.getDeviceManager(activity).handler.postDelayed(CommonModelActivity.getDeviceManager(activity).retryTask, 0);
					}
				}
				// Every release or cancel, confirmed or not, cancels the task and returns the bar to
				// zero.
				CommonModelActivity.getRefreshTask(activity).cancel();
				CommonModelActivity.setProgress(activity, 0);
				CommonModelActivity.getSeekBar(activity).setProgress(CommonModelActivity.getProgress(activity));
				CommonModelActivity.getSeekBar(activity).invalidate();
				break;
			}
			return true;
		}
	}

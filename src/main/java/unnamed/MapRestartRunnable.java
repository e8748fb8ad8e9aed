package unnamed;

import com.zalriro.skidding.ui.MapModelActivity;

class MapRestartRunnable implements Runnable {
	final MapLinkListener owner;
	MapRestartRunnable(MapLinkListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Pending retryTask posts are removed before pendingRequest 10 is set and the task is
		// reposted at once, so a single one stays queued.
		MapModelActivity.getBleManager(owner.activity)
						.handler.removeCallbacks(MapModelActivity.getBleManager(owner.activity).retryTask);
		MapModelActivity.getBleManager(owner.activity).pendingRequest = 10;
		MapModelActivity.getBleManager(owner.activity)
						.handler.postDelayed(MapModelActivity.getBleManager(owner.activity).retryTask, 0);
	}
}

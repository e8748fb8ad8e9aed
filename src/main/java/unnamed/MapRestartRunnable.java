package unnamed;

import com.zalriro.skidding.ui.MapModelActivity;

class MapRestartRunnable implements Runnable {
	final MapLinkListener owner;
	MapRestartRunnable(MapLinkListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Pending ticks are removed before mode 10 is set and the tick is reposted at once, so a
		// single tick stays queued.
		MapModelActivity.getBleManager(owner.activity)
						.handler.removeCallbacks(MapModelActivity.getBleManager(owner.activity).retryTask);
		MapModelActivity.getBleManager(owner.activity).pendingRequest = 10;
		MapModelActivity.getBleManager(owner.activity)
						.handler.postDelayed(MapModelActivity.getBleManager(owner.activity).retryTask, 0);
	}
}

package unnamed;

import com.zalriro.skidding.ui.MapModelActivity;

class MapRestartRunnable implements Runnable {
	final MapPlaybackStateListener owner;
	MapRestartRunnable(MapPlaybackStateListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Pending ticks are removed before mode 10 is set and the tick is reposted at once, so a
		// single tick stays queued.
		MapModelActivity.getBleManager(owner.activity)
						.uiHandler.removeCallbacks(MapModelActivity.getBleManager(owner.activity).tickTask);
		MapModelActivity.getBleManager(owner.activity).mode = 10;
		MapModelActivity.getBleManager(owner.activity)
						.uiHandler.postDelayed(MapModelActivity.getBleManager(owner.activity).tickTask, 0);
	}
}

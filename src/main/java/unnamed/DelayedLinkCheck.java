package unnamed;

import com.zalriro.skidding.ui.CommonModelActivity;

class DelayedLinkCheck implements Runnable {
	final DeviceLinkListener owner;

	DelayedLinkCheck(DeviceLinkListener owner) {
		this.owner = owner;
	}

	/**
	 * Replaces any queued retryTask with one that runs three seconds later under pendingRequest
	 * 10.
	 */
	@Override
	public void run() {
		CommonModelActivity.getState(owner.activity).handler
				.removeCallbacks(CommonModelActivity.getState(owner.activity).retryTask);
		CommonModelActivity.getState(owner.activity).pendingRequest = 10;
		CommonModelActivity.getState(owner.activity).handler
				.postDelayed(CommonModelActivity.getState(owner.activity).retryTask, 3000L);
	}
}

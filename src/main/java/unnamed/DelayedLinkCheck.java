/*
 * Runnable that DeviceLinkListener posts one second after a successful link. It reaches the device
 * manager through the listener's activity and reschedules the manager's retryTask under
 * pendingRequest 10.
 */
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
		CommonModelActivity.getDeviceManager(owner.activity).handler
				.removeCallbacks(CommonModelActivity.getDeviceManager(owner.activity).retryTask);
		CommonModelActivity.getDeviceManager(owner.activity).pendingRequest = 10;
		CommonModelActivity.getDeviceManager(owner.activity).handler
				.postDelayed(CommonModelActivity.getDeviceManager(owner.activity).retryTask, 3000L);
	}
}

/*
 * Resends the command chosen by the manager's pendingRequest every 2 s, until a reply removes it,
 * the count passes 3, or the connection is gone. With retryCount starting at 1, sends happen at
 * counts 1, 2 and 3; on the fourth run the count is 4 and the task stops. Because the count is
 * reset to 1 only by accepted replies, it must be reset before the task is posted again.
 */
package unnamed;

import android.text.TextUtils;

class CommandRetryTask implements Runnable {

	final BleDeviceManager manager;

	CommandRetryTask(BleDeviceManager bleDeviceManager) {
		manager = bleDeviceManager;
	}

	@Override
	public void run() {
		if (manager.retryCount > 3) {
			manager.handler.removeCallbacks(this);
		} else {
			Logger.log("MyBluetoothManager", "runnable-----requestFunction="
					+ manager.pendingRequest );
			if (manager.connection == null) {
				manager.handler.removeCallbacks(this);
			} else {
				// The request numbers here are one less than the reply type bytes in
				// ResponseHandler; for example, request 7 (step query) is answered by type 8.
				if (manager.pendingRequest == 0) {
					manager.sendTime();
				} else if (manager.pendingRequest == 1) {
					if (!TextUtils.isEmpty(manager.deviceName)) {
						manager.sendDeviceName();
					}
				} else if (manager.pendingRequest == 2) {
					manager.sendRestart();
				} else if (manager.pendingRequest == 3) {
					manager.closeDevice();
				} else if (manager.pendingRequest == 4) {
					manager.clearData();
				} else if (manager.pendingRequest == 5) {
					manager.restoreFactorySettings();
				} else if (manager.pendingRequest == 6) {
					manager.startUpgrade();
				} else if (manager.pendingRequest == 7) {
					manager.querySteps();
				} else if (manager.pendingRequest == 8) {
					manager.queryElectric();
				} else if (manager.pendingRequest == 9) {
					manager.queryVersion();
				} else if (manager.pendingRequest == 10) {
					// With zero counts and a pending clear, counting is exited first. The exit
					// reply then clears clearPending and sets request 10 again, so the next run
					// takes the else branch and starts counting.
					if (manager.stepCount == 0 && manager.fallTimes == 0
							&& manager.clearPending) {
						manager.exitCounting();
					} else {
						Logger.log("MyBluetoothManager", "stepCount="
								+ manager.stepCount + "   fallTimes="
								+ manager.fallTimes + "   isClearData="
								+ manager.clearPending);
						manager.startCounting();
					}
				} else if (manager.pendingRequest == 11) {
					manager.stopCounting();
				} else if (manager.pendingRequest == 12) {
					manager.exitCounting();
				}
				// The task reschedules itself even when no branch matched, for example when
				// pendingRequest is -1, until the count runs out.
				manager.handler.postDelayed(manager.retryTask, 2000L);
				++manager.retryCount;
			}
		}

	}
}

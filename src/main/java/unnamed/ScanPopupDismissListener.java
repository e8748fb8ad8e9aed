/*
 * Runs whenever the device scan popup closes: stops the manager's Bluetooth LE scan and empties
 * its found-device list, so the next scan starts from none.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.PopupWindow;

class ScanPopupDismissListener implements PopupWindow.OnDismissListener {

	final BleDeviceManager manager;
	ScanPopupDismissListener(BleDeviceManager bleDeviceManager) {
		manager = bleDeviceManager;
	}

	@SuppressLint("NewApi")
	@Override
	public void onDismiss() {
		manager.adapter.stopLeScan(manager.leScanCallback);
		manager.scannedDevices.clear();
	}
}
